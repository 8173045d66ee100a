package com.bravafen.analytics.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.telnodor.faculty_app.activity.PlainScreenActivity;

/**
 * The analytics screen.
 */
public class AnalyticsHomeActivity extends PlainScreenActivity {

    public static void openAnalyticsActivity(Context context, String url, String token, Bundle extras) {
        context.startActivity(new Intent(context, AnalyticsHomeActivity.class).putExtra("url", url).putExtra("token", token));
    }
}
