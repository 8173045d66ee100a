package com.bravafen.analytics.utils;

import android.content.Context;

/**
 * The analytics module's helper, made for the screen's context.
 */
public class Utils {

    private final Context context;

    public Utils(Context context) {
        this.context = context;
    }
}
