/*
 * A shared-preferences flag records whether the intro has been seen, and the static check reads
 * it. The continue button sets the flag, opens the challenge list and finishes, so back from the
 * list does not return to the intro.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;

/**
 * The weekly challenge intro, shown until it has been seen once. Going on marks it seen and opens
 * the challenge list in its place.
 */
public class ChallengeAdminIntroActivity extends BaseActivity {

    static final String PREF_INTRO_OPENED = "pref_challenge_intro_opened";

    /**
     * Returns false until the continue button has stored the flag.
     */
    public static boolean isChallengeIntroOpened(BaseActivity baseActivity) {
        return baseActivity.dataUtils.getSharedPreferences().getBoolean(PREF_INTRO_OPENED, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chal_admin_intro_activity);
        initView();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_header_title)).setText("Weekly challenge");
        findViewById(R.id.iv_header_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_chal_intro_continue).setOnClickListener(v -> {
            // apply writes in the background, but the new value is readable from the preferences
            // at once.
            dataUtils.getSharedPreferences().edit().putBoolean(PREF_INTRO_OPENED, true).apply();
            startActivity(new Intent(context, ChallengeAdminListActivity.class));
            // Finishing removes the intro from the back stack, so back from the list leaves both
            // screens.
            finish();
        });
    }

    @Override
    public void onRootTokenExpired() {
        tokenExpired();
    }
}
