/*
 * Forwards activity lifecycle events for the channel. Every callback logs under TAG, and only
 * onPause and onResume reach BDGameSDK; any exception they throw is ignored. onApplicationInit
 * stores the application context and builds TAG from the configured channel name. getResId reads
 * that context, so it only works between onApplicationInit and onDestroy, which clears it. One
 * shared instance comes from getInstance.
 */
package com.quicksdk.apiadapter.baidu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.baidu.gamesdk.BDGameSDK;
import com.quicksdk.apiadapter.IActivityAdapter;
import com.quicksdk.utility.AppConfig;

public class ActivityAdapter implements IActivityAdapter{
	/**
	 * Other adapters copy this value when they are created, so they get the channel tag only if
	 * they are created after onApplicationInit.
	 */
	public static String TAG = "";
	/**
	 * Returns 0 when no resource of that name and type exists in the app package.
	 */
	public static int getResId(String name, String restype) {
		return mContext.getResources().getIdentifier(name, restype, mContext.getPackageName());
	}
	private static Context mContext;
	@Override
	public void onApplicationInit(Context context) {
		mContext = context;
		TAG = "channel."+AppConfig.getInstance().getConfigValue("quicksdk_channel_name");
		Log.d(TAG, "onApplicationInit");

	}
	@Override
	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult");

	}
	@Override
	public void onStart(Activity activity) {
		Log.d(TAG, "onStart");

	}
	@Override
	public void onCreate(Activity activity) {
		Log.d(TAG, "onCreate");
	}
	@Override
	public void onDestroy(Activity activity) {
		Log.d(TAG, "onDestroy");
		mContext = null;
	}
	@Override
	public void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");

	}
	@Override
	public void onPause(Activity activity) {
		Log.d(TAG, "onPause");
		try {
			BDGameSDK.onPause(activity);
		} catch (Exception e) {
		}
	}
	@Override
	public void onRestart(Activity activity) {
		Log.d(TAG, "onRestart");

	}
	@Override
	public void onResume(Activity activity) {
		Log.d(TAG, "onResume");
		try {
			BDGameSDK.onResume(activity);
		} catch (Exception e) {
		}
	}
	@Override
	public void onStop(Activity activity) {
		Log.d(TAG, "onStop");

	}

	public static ActivityAdapter getInstance() {
		return AdapterHolder.adapter;
	}

	private static class AdapterHolder {
		private static ActivityAdapter adapter = new ActivityAdapter();
	}
}
