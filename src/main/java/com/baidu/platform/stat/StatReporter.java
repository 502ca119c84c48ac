/*
 * A single shared instance whose report overloads choose a context, either SdkManager's or a given
 * activity, and pass one to three strings to send. send builds one event name and hands it to
 * ApiClient.sendEvent with no callback.
 */
package com.baidu.platform.stat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.platform.SdkManager;
import com.baidu.platform.api.ApiClient;

/**
 * Sends each report as one event; its name joins the id and the non-empty values.
 */
public class StatReporter {
    private static StatReporter instance = new StatReporter();

    public static StatReporter getInstance() {
        return instance;
    }

    public void report(String id) {
        // Uses the context SdkManager holds; when it has none, send returns without reporting.
        send(SdkManager.getInstance().getContext(), id);
    }

    public void report(String id, String value) {
        send(SdkManager.getInstance().getContext(), id, value);
    }

    public void report(String id, String value, String value2) {
        send(SdkManager.getInstance().getContext(), id, value, value2);
    }

    /**
     * This overload uses the given activity; a null activity also makes send return.
     */
    public void report(Activity activity, String id) {
        send(activity, id);
    }

    private void send(Context context, String id, String... values) {
        if (context == null) {
            return;
        }
        // The id always leads; null and empty values are skipped, so "lvl" with "3" and "" gives
        // "lvl_3".
        StringBuilder name = new StringBuilder(id);
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                name.append('_').append(value);
            }
        }
        // With a null callback the request's outcome is not observed.
        ApiClient.sendEvent(context, name.toString(), null);
    }
}
