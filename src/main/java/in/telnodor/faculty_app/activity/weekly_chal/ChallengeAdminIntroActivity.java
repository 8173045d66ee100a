package in.telnodor.faculty_app.activity.weekly_chal;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.PlainScreenActivity;

/**
 * The weekly challenge intro, shown until it has been seen once.
 */
public class ChallengeAdminIntroActivity extends PlainScreenActivity {

    static final String PREF_INTRO_OPENED = "pref_challenge_intro_opened";

    public static boolean isChallengeIntroOpened(BaseActivity baseActivity) {
        return baseActivity.dataUtils.getSharedPreferences().getBoolean(PREF_INTRO_OPENED, false);
    }
}
