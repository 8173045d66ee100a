package com.bravafen.analytics.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.ui.fragment.AnalyticsFragment;
import com.bravafen.analytics.ui.fragment.AnalyticsSumTabFragment;

import in.telnodor.faculty_app.BaseActivity;

/**
 * The analytics screen: AnalyticsFragment over the whole window. Requests go to the address given
 * to openAnalyticsActivity, with the bearer token the fragment reads from the preferences.
 */
public class AnalyticsHomeActivity extends BaseActivity implements AnalyticsFragment.AnalyticsFragmentListener {

    /**
     * The token is the host's key for the college and is kept as an extra; the extras, if any, go
     * to the screen as well.
     */
    public static void openAnalyticsActivity(Context context, String url, String token, Bundle extras) {
        ApiInstance.setBaseUrl(url);
        Intent intent = new Intent(context, AnalyticsHomeActivity.class).putExtra("token", token);
        if (extras != null) intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added once: the fragment's lists are not cleared when it is created again.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnalyticsFragment()).commit();
        }
    }

    /**
     * The students' performance for the chosen year, over the analytics screen.
     */
    @Override
    public void onClickStudentAnalyticsButton() {
        AnalyticsFragment fragment = (AnalyticsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        AnalyticsSumTabFragment.getStudentsInstance().show(fragment.getChildFragmentManager(), "students");
    }

    @Override
    public void sessionExpired() {
        tokenExpired();
    }

    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {
    }
}
