package com.bratanor.uilib.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class CommonUtil {

    /**
     * The activity behind a context, unwrapping ContextWrappers; null for an Application.
     */
    @Nullable
    public static Activity getActivityFromContext(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return context instanceof ContextWrapper ? getActivityFromContext(((ContextWrapper) context).getBaseContext()) : null;
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The prefix of an item id made from the refer id: "home" gives "home_", an empty one "".
     */
    public static String createItemId(String referId) {
        return TextUtils.isEmpty(referId) ? "" : referId + "_";
    }

    public static boolean hasAppsStartIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * A long extra, also when it came as a string (or as a query parameter of the intent's link);
     * 0 when absent or not a number.
     */
    public static long getIntentExtraLong(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        Object value = extras == null ? null : extras.get(key);
        if (value == null && intent.getData() != null && intent.getData().isHierarchical()) {
            value = intent.getData().getQueryParameter(key);
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
