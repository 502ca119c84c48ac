/*
 * Holds the signed-in user for the host in a lazily made single instance. switchAccountSuccessed
 * stores a new UserInfo and informs the host's switch-account notifier. logoutSuccessed clears it
 * and informs the logout notifier. logout signs out of BDGameSDK first and then goes down the same
 * clearing path.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

public class UserAdapter {
	/**
	 * Copied from ActivityAdapter.TAG when the instance is made; later changes to TAG are not seen
	 * here.
	 */
	private String tag = ActivityAdapter.TAG;
	private UserInfo userInfo = null;

	/**
	 * The signed-in user, or null.
	 */
	public UserInfo getUserInfo(Activity activity) {
		return userInfo;
	}

	public void switchAccountSuccessed(Activity activity, String uid, String userName, String token) {
		Log.d(tag, "switch account successed");
		userInfo = new UserInfo();
		userInfo.setUID(uid);
		userInfo.setUserName(userName);
		userInfo.setToken(token);
		// The notifiers are optional; without one, the user is still stored or cleared.
		if (QuickSDK.getInstance().getSwitchAccountNotifier() != null){
			QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(userInfo);
		}
	}

	public void logout(Activity activity) {
		Log.d(tag, "logout");
		BDGameSDK.logout();
		// Success is reported as soon as BDGameSDK.logout returns.
		logoutSuccessed();
	}

	public void logoutSuccessed() {
		Log.d(tag, "logout successed");
		userInfo = null;
		if (QuickSDK.getInstance().getLogoutNotifier() != null){
			QuickSDK.getInstance().getLogoutNotifier().onSuccess();
		}
	}

    public static UserAdapter getInstance() {
        return AdapterHolder.adapter;
    }

    /**
     * Holder class: the instance is created on the first getInstance call, and JVM class
     * initialization makes that happen once.
     */
    private static class AdapterHolder {
        private static UserAdapter adapter = new UserAdapter();
    }
}
