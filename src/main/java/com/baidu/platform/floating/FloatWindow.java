/*
 * Builds a TextView labelled BD, at least 48 dp wide and high, and adds it over the activity's
 * content at the start edge, centred vertically. Later calls change its text from the static
 * floatConfig, and close takes it out of its parent.
 */
package com.baidu.platform.floating;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.platform.CallbackDispatcher;
import com.baidu.platform.model.FloatConfig;
import com.baidu.platform.result.ResultBuilder;
import com.baidu.platform.view.ViewHelper;

/**
 * A small view over the activity's content; a tap on it goes to the suspend callbacks.
 */
public class FloatWindow {
    /** The result code a tap on the float window sends. */
    public static final int CODE_FLOAT_TAP = 1030;
    /**
     * Public static and never assigned in this class; showMessage and showExtra read it, so it
     * must be set before either runs.
     */
    public static FloatConfig floatConfig;
    private TextView view;

    /**
     * context must be an Activity, since the constructor casts it to call addContentView.
     */
    public FloatWindow(Context context) {
        view = new TextView(context);
        view.setText("BD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(41, 98, 255));
        view.setGravity(Gravity.CENTER);
        // ViewHelper.dp turns 48 into 48 px at density 1, the value before ViewHelper.setup runs,
        // and into 144 px at density 3.
        view.setMinWidth(ViewHelper.dp(48));
        view.setMinHeight(ViewHelper.dp(48));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the JSON {"code":1030} to every registered suspend callback.
                CallbackDispatcher.dispatchSuspendResult(ResultBuilder.getInstance().getResult(CODE_FLOAT_TAP));
            }
        });
        ((Activity) context).addContentView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void postMessage(String text) {
        view.setText(text);
    }

    public void showMessage() {
        postMessage(floatConfig.getMessage());
    }

    public void showExtra() {
        // extra may be null; TextView shows a null text as empty.
        postMessage(floatConfig.getExtra());
    }

    public void close() {
        // getParent is null once the view is removed, so a second close does nothing.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }
}
