/*
 * Turns a QuickSDK order into a Baidu payment and reports the outcome to the pay notifier. pay
 * stores the order ID and order info in fields that getOrderId, getGoodsDes and the notify methods
 * read, so those depend on pay having run, and a later pay replaces them. The Baidu result code
 * chooses success, cancel or failure, and exceptions while building or launching the order become
 * failures too. charge and getPayParams do nothing.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

public class PayAdapter implements IPayAdapter{
	private String tag = ActivityAdapter.TAG;
	private String orderID;
	private OrderInfo orderInfo;

	@Override
	public void pay(Activity activity, String orderID, String channelOrderID, OrderInfo orderInfo, GameRoleInfo roleInfo) {
		Log.d(tag, "pay");
		// Uses the String variant of payFailed, which tolerates a null orderInfo.
		if (orderInfo == null) {
			Log.e(tag, "pay orderInfo is null error, return");
			payFailed("没有订单信息");
			return;
		}
		this.orderID = orderID;
		this.orderInfo = orderInfo;
		try
		{
		PayOrderInfo mPayOrderInfo = new PayOrderInfo();

			mPayOrderInfo.setCooperatorOrderSerial(getOrderId());//订单号
			mPayOrderInfo.setProductName(getGoodsDes());//商品描述
			// Converts to cents, with the small offset guarding the truncating cast: 0.29 * 100 is
			// 28.999999999999996, which would become 28, while adding 1e-6 gives 29.
			mPayOrderInfo.setTotalPriceCent((long) (orderInfo.getAmount() * 100 + 1e-6));
			mPayOrderInfo.setRatio(1);
			mPayOrderInfo.setExtInfo("");

			// With no logged-in user this throws, and the catch below reports a failure.
			String uid = UserAdapter.getInstance().getUserInfo(activity).getUID();
			String quick_channelType = "@quick_" + AppConfig.getInstance().getConfigValue("channel_type");
			//去掉uid中的@quick_渠道类型后缀
			String cpUid = uid.replace(quick_channelType,"");
			mPayOrderInfo.setCpUid(cpUid);
			BDGameSDK.pay(activity, mPayOrderInfo, null, new IResponse<PayOrderInfo>() {
				@Override
				public void onResponse(int i, String s, PayOrderInfo payOrderInfo) {
					// 0 is success and -30 is cancel; -31, -32 and every other code are failures
					// carrying the SDK's description.
					switch (i){
						case 0:
							//支付成功
							paySuccessed();
							break;
						case -30:
							//支付取消
							payCanceled();
							break;
						case -31:
							payFailed(s);
							break;
						case -32:
							payFailed(s);
							break;
						default:
							payFailed(s);
							break;
					}
				}
			});
		}
		catch(Exception ex)
		{
			ExCollector.reportError(ex, ExNode.PAY);
			payFailed(ex);
		}
	}
	@Override
	public void charge(Activity activity, OrderInfo callbackInfo,
			GameRoleInfo roleInfo) {
	}
	

	@Override
	public String getPayParams() {
		return null;
	}

	public String getGoodsDes(){
		// Prefixes the count only when it is not 1: a count of 3 of "Gem" gives "3Gem", and a
		// count of 1 gives "Gem".
		int itemCount=orderInfo.getCount();
		StringBuilder sb = new StringBuilder();
		sb.append(itemCount==1?"":itemCount);
		sb.append(orderInfo.getGoodsName());
		return sb.toString(); 
	}

	public String getOrderId() {
		// An empty or null orderID falls back to the game's own order ID.
		return TextUtils.isEmpty(orderID)?orderInfo.getCpOrderID():orderID;
	}

	/*
	 * 回调地址
	 */
	public String getCallbackURL() {
		return "http://callback.example/callback" + "/" + AppConfig.getInstance().getChannelType()+ "/" + AppConfig.getInstance().getProductCode();
	}

	public void paySuccessed() {
		Log.d(tag, "pay success");
		if (QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onSuccess(orderID, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
		}
	}

	public void payFailed(Throwable ex) {
		Log.e(tag, "pay failed");
		SdkAdapter.printThrowableInfo(ex);
		if (QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), ex.getMessage(), "");
		}
	}

	public void payFailed(String content) {
		Log.e(tag, "pay failed: " + content);
		
		if (QuickSDK.getInstance().getPayNotifier() != null){
			// A null description is sent as an empty string.
			QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo == null ? null : orderInfo.getCpOrderID(), content==null?"":content, "");
		}
	}

	public void payCanceled() {
		Log.d(tag, "pay canceled");
		
		if (QuickSDK.getInstance().getPayNotifier() != null){
			QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
		}
	}

    public static PayAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static PayAdapter adapter = new PayAdapter();
    }
}
