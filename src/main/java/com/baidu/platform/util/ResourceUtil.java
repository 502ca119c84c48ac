/*
 * Each lookup passes the resource name and a fixed type to one shared helper that searches the
 * context's own package.
 */
package com.baidu.platform.util;

import android.content.Context;

/**
 * Finds resource ids by name in the context's package.
 */
public class ResourceUtil {
    public static int getStyleId(Context context, String name) {
        return getId(context, name, "style");
    }

    public static int getStringId(Context context, String name) {
        return getId(context, name, "string");
    }

    public static int getDrawableId(Context context, String name) {
        return getId(context, name, "drawable");
    }

    private static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers get 0, not
        // an exception.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
