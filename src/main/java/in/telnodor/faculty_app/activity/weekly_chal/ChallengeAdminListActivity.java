package in.telnodor.faculty_app.activity.weekly_chal;

import in.telnodor.faculty_app.activity.PlainScreenActivity;

/**
 * The coordinator's weekly challenges.
 */
public class ChallengeAdminListActivity extends PlainScreenActivity {

    /**
     * Request code of the screens this list opens, and the result code that makes it reload.
     */
    public static final int CHALLENGE_LIST_REFRESH_CODE = 641;
}
