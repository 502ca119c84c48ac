/*
 * Serves the channel's extra functions by code: 120 shows the Baidu splash and 105 runs a
 * real-name check. The check chains two asynchronous Baidu queries, online time first and then
 * authentication state, and maps the state to an age bracket. RealNameJson then pushes the age and
 * real-name flag to plugin 10086 before the result reaches the callback. The activity, callback
 * and online time sit in fields of the shared instance, so a new call replaces them before earlier
 * queries answer.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.QuickSdkSplashActivity;
import com.quicksdk.apiadapter.IExtendAdapter;
import com.quicksdk.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtendAdapter implements IExtendAdapter{
	private String tag = ActivityAdapter.TAG;
	private Activity mActivity = null;
	private BaseCallBack mCallBack = null;


	@Override
	public void callFunctionWithParams(Activity activity, int funcType,
			Object... params) {
	}

	@Override
	public void callFunctionWithParamsCallBack(
			final Activity activity, int funcType,
			BaseCallBack callBack,
			Object... params) {
		// Unsupported codes and a null activity return without calling back.
		if(!isFunctionSupported(funcType)){
			return;
		}
		if (activity == null) {
			return;
		}
		// A null callback keeps the one from an earlier call.
		if (callBack != null) {
			mCallBack = callBack;
		}
		mActivity = activity;
		switch (funcType) {
			case 105://渠道实名认证
				UserInfo userInfo = UserAdapter.getInstance().getUserInfo(mActivity);
				if(userInfo==null){
					if(mCallBack!=null) {
						mCallBack.onFailed("用户未登录");
					}
					return;
				}
				BDGameSDK.queryAntiAddiction(mActivity, new IResponse<Long>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, Long extraData) {
						// Kept in a field for the second query; a null value reaches RealNameJson
						// as the text "null", not as null.
						onlineTime = extraData;
						BDGameSDK.queryLoginUserAuthenticateState(mActivity, new IResponse<Integer>() {
							@Override
							public void onResponse(int resultCode, String resultDesc, Integer extraData) {
								Log.i(tag, "LoginUserAuth:resultCode" + resultCode + "==" + extraData + ":" + resultDesc);
								//根据渠道返回的认证状态换算年龄段，0表示未实名
								int age = -1;
								boolean realName = true;
								// A failed query gives no state and is reported as failed. Status 0
								// means not real-named. Statuses 1 and 3 map to age 0, 2 to 18, 4 to 8
								// and 5 to 16; any other value keeps -1.
								if (extraData == null) {
									if (mCallBack != null) {
										mCallBack.onFailed("实名认证查询结果失败");
									}
									return;
								}
								if (extraData == 0) {
									realName = false;
								}
								if (extraData == 1) {
									age = 0;
								}
								if (extraData == 2) {
									age = 18;
								}
								if (extraData == 3) {
									age = 0;
								}
								if (extraData == 4) {
									age = 8;
								}
								if (extraData == 5) {
									age = 16;
								}
								// Reads the user info again; after a logout between the two queries
								// the uid is null and RealNameJson reports the failure.
								UserInfo current = UserAdapter.getInstance().getUserInfo(mActivity);
								// Example: state 4 gives age 8 and realName true, which
								// RealNameJson stores on the user as age "15".
								JSONObject json = RealNameJson(current == null ? null : current.getUID(), age, realName, true, String.valueOf(onlineTime));
								if (mCallBack != null) {
									if (json != null) {
										String content = json.toString();
										Log.d(tag, content);
										mCallBack.onSuccess(json);
									} else {
										mCallBack.onFailed("实名认证查询结果失败");
									}
								}
							}
						});
					}
				});
				break;
		}
	}
	@Override
	public String callFunction(final Activity activity, int funcType) {
		Log.d(tag, "callFunction");
		String value = "";
		switch (funcType) {
			case 120://渠道splash展示
				callShowSplash(activity);
				break;
		}
		return value;
	}
	
	@Override
	public boolean isFunctionSupported(int funcType) {
		Log.d(tag, "isSupportedFunc");
		boolean value = false;
		switch (funcType) {
			case 120://渠道splash展示
				value = true;
				break;
			case 105://渠道实名认证
				value = true;
				break;
			default:
				break;
		}
		return value;
	}

    public static ExtendAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    private static class AdapterHolder {
        private static ExtendAdapter adapter = new ExtendAdapter();
    }
    private Long onlineTime;
	/**
	 * The activity is cast to QuickSdkSplashActivity, so only a splash activity may call code 120;
	 * startSplash runs whatever the response code.
	 */
	private void callShowSplash(final Activity activity) {
		BDGameSDK.showSplash(activity, new IResponse<Void>() {
			@Override
			public void onResponse(int i, String s, Void aVoid) {
				((QuickSdkSplashActivity)activity).startSplash();
			}
		});
	}

	/**
	 * 构造实名认证结果json，并通过插件同步用户的年龄和实名状态；
	 * 参数为空或用户未登录时返回null
	 * */
	public JSONObject RealNameJson(String uid, int age, boolean realName,
			boolean resumeGame, String other) {
		if (uid == null || other==null) {
			return null;
		} else {
			JSONObject json = new JSONObject();
			try {
				// 判断是否登录
				if (UserAdapter.getInstance().getUserInfo(mActivity) == null) {
					return null;
				}
				UserInfo userinfo = UserAdapter.getInstance().getUserInfo(mActivity);
				String channelUId = userinfo.getUID();
				// Maps the bracket to the age given to the plugin: 0 to 7, 8 to 15, 16 to 17 and
				// 18 to 18; negative or other values keep -1. The JSON still carries the unmapped
				// bracket.
				int setage = -1;
				if(age>=0) {
					if (age == 0) {
						setage = 7;
					}
					if (age == 8) {
						setage = 15;
					}
					if (age == 16) {
						setage = 17;
					}
					if (age == 18) {
						setage = 18;
					}
				}
				userinfo.setAge(""+setage);
				userinfo.setRealName(""+realName);
				// The plugin receives the user info with the new age and real-name strings before
				// the JSON is built.
				Extend.getInstance().callPlugin(mActivity, 10086, userinfo);
				json.put("uid", channelUId);
				json.put("age", age);
				json.put("realName", realName);
				json.put("resumeGame", true);
				json.put("other", other);
				return json;
			} catch (JSONException e) {
				return null;
			}

		}
	}
}
