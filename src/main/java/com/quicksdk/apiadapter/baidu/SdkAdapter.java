/*
 * Initialises the Baidu SDK from AppConfig and relays init and exit results to QuickSDK's
 * notifiers. init starts the asynchronous Baidu init and then, without waiting for its result,
 * fetches announcements and queries update info. It also registers listeners for floating-window
 * account switches and session expiry, and these drive UserAdapter. exit reports success only when
 * Baidu's exit listener fires. printThrowableInfo also serves PayAdapter's failure logging.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public class SdkAdapter implements ISdkAdapter{
	/**
	 * Copied once when the class loads, so it stays empty if that happens before
	 * ActivityAdapter.onApplicationInit.
	 */
	private static String TAG = ActivityAdapter.TAG;

	/**
	 * Never changed in the shown code, so isShowExitDialog always returns true.
	 */
	private boolean channelHasExitDialog = true;

	@Override
	public void init(final Activity activity) {
		Log.d(TAG, "init");
		try
		{
			callBaiduInit(activity);
			Log.d("channel.baidu", "init: getAnnouncementInfo");
			BDGameSDK.getAnnouncementInfo(activity);
//监听侧边栏切换账号,QuickSDK用户信息刷新接口
			BDGameSDK.setSuspendWindowChangeAccountListener(activity, new IResponse<Void>() {
				@Override
				public void onResponse(int i, String s, Void aVoid) {
					// Code 0 shows the float view and hands the new login to UserAdapter, passing
					// the Baidu uid twice along with the access token; any other code counts as a
					// logout.
					switch (i)
					{
						 // 登录成功
						case 0:
							BDGameSDK.showFloatView(activity);
                            UserAdapter.getInstance().switchAccountSuccessed(activity, BDGameSDK.getLoginUid(), BDGameSDK.getLoginUid(), BDGameSDK.getLoginAccessToken());
							break;
						 default:
							 UserAdapter.getInstance().logoutSuccessed();
							 break;
					}
				}
			});
//会话失效监听
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
				@Override
				public void onResponse(int i, String s, Void aVoid) {
					// Only code 0 acts; other codes are ignored.
					switch (i){
						case 0:
							Toast.makeText(activity.getApplicationContext(), "会话失效，请重新登录", Toast.LENGTH_LONG).show();
							UserAdapter.getInstance().logout(activity);
							break;
					}
				}
			});
			
			BDGameSDK.queryGameUpdateInfo(activity);
		}
		catch(Exception ex)
		{
			ExCollector.reportError(ex, ExNode.INIT);
			initFailed(ex);
		}
	}
	public void callBaiduInit(final Activity activity){
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		// Integer.parseInt throws NumberFormatException when channel_app_id is missing or not a
		// number.
		mBDGameSDKSetting.setAppID(Integer.parseInt(AppConfig.getInstance().getConfigValue("channel_app_id")));
		mBDGameSDKSetting.setAppKey(AppConfig.getInstance().getConfigValue("channel_app_key"));
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE); // 线上模式

		// Matching ignores case, so PORTRAIT and Portrait also select portrait.
		boolean isPortrait = AppConfig.getInstance().getConfigValue("screenOrientation").equalsIgnoreCase("portrait");
		//竖屏时屏幕方向选择PORTRAIT，否则一律为LANDSCAPE
		mBDGameSDKSetting.setOrientation(isPortrait ?BDGameSDKSetting.Orientation.PORTRAIT:BDGameSDKSetting.Orientation.LANDSCAPE);

		BDGameSDK.init(activity, mBDGameSDKSetting, new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// -10 is a parameter error and 0 success; any other code, such as a network
				// failure, is reported as a failure with the SDK's description.
				switch (resultCode) {
					case -10: // 参数异常
						initFailed("请检查参数");
						break;
					case 0: // 初始化成功

						initSuccessed();
						break;
					default:
						initFailed(resultDesc);
						break;
				}
			}
		});
	}
	@Override
	public void exit(Activity activity) {
		Log.d(TAG, "exit");
		try{
			// exitSuccessed runs only when Baidu invokes this listener.
			BDGameSDK.gameExit(activity, new OnGameExitListener() {
				@Override
				public void onGameExit() {
					exitSuccessed();
				}
			});
		}
		catch(Exception ex)
		{
			ExCollector.reportError(ex, ExNode.EXIT);
			exitFailed(ex);
		}
	}

	@Override
	public boolean isShowExitDialog() {
		return channelHasExitDialog;
	}

	@Override
	public String getSdkSubVersion() {
		return "96";
	}

    @Override
    public String getChannelSdkVersion(){
    	return "1.9.0.2";
    }
	

	@Override
	public void checkUpdate(Activity activity) {

	}

	public void initSuccessed() {
		Log.d(TAG, "init successed");

		if (QuickSDK.getInstance().getInitNotifier() != null){
			QuickSDK.getInstance().getInitNotifier().onSuccess();
		}
	}

	public void initFailed(Throwable ex) {
		Log.e(TAG, "init failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getInitNotifier() != null){
			// Passes the exception message, which can be null, with an empty second argument.
			QuickSDK.getInstance().getInitNotifier().onFailed(ex.getMessage(), "");
		}
	}

	public void initFailed(String content) {
		Log.e(TAG, "init failed:" + content);
		if (QuickSDK.getInstance().getInitNotifier() != null){
			// A null description becomes an empty string.
			QuickSDK.getInstance().getInitNotifier().onFailed(content==null?"":content, "");
		}
	}

	public void exitSuccessed() {
		Log.d(TAG, "exit successed");
		
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onSuccess();
		}
	}

	public void exitFailed(Throwable ex)
	{
		Log.e(TAG, "exit failed");
		printThrowableInfo(ex);
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(ex.getMessage(), "");
		}
	}
	
	public void exitFailed(String content)
	{
		Log.e(TAG, "exit failed :" + content);
		if (QuickSDK.getInstance().getExitNotifier() != null){
			QuickSDK.getInstance().getExitNotifier().onFailed(content==null?"":content, "");
		}
	}

	public static void printThrowableInfo(Throwable ex){
		// Prints the stack trace into a StringWriter so the whole trace goes to the log as one
		// entry between the begin and end markers.
		Log.e(TAG, "====printThrowableInfo begin====");
		StringWriter stringWriter  = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		ex.printStackTrace(printWriter);
		String stackTraceString = stringWriter.toString();
		Log.e(TAG, stackTraceString);
		Log.e(TAG, "====printThrowableInfo end====");
	}
	
    public static SdkAdapter getInstance() {
        // The holder class creates the single instance on the first getInstance call.
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static SdkAdapter adapter = new SdkAdapter();
    }
}
