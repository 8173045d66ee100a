/*
 * Drives the home screen and the screens it opens, signing in through the login screen against the
 * replacement server and checking which activities start, with which extras and request codes, and
 * which dialogs and toasts appear. Failure paths stop StubServer, wait for the retry dialog, then
 * restart the server and sign in again through restartServerAndSignIn before pressing retry.
 * openOption and option open the create-options sheet, click one card and check the sheet is gone
 * and what was started. The static walkers find, text and clickText search a view tree depth-first
 * and are also used by CoursesTest for dialogs and lists.
 */
package in.telnodor.faculty_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.activity.assessment.AssessmentListActivity;
import in.telnodor.faculty_app.activity.assessment.LiveSurveyAnsweringActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminIntroActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminListActivity;
import in.telnodor.faculty_app.fragment.HomeCoursesFragment;
import in.telnodor.faculty_app.fragment.HomeDashboardFragment;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.utils.StaticKeyValues;
import in.telnodor.faculty_app.utils.dc_camera.CameraUtilsActivity;
import in.telnodor.faculty_app.utils.dc_camera.DcCamFragment;

import lannezo.bravafen.com.R;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import stubserver.StubServer;

public class HomeTest extends AppTest {

    @Test
    public void startAndSignIn() {
        // Without a stored session, home finishes at once and hands over to the login screen.
        HomeActivity noSession = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(noSession.isFinishing());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(noSession, LoginActivity.class)).setup().get();

        ((EditText) login.findViewById(R.id.et_login_username)).setText("asha");
        ((EditText) login.findViewById(R.id.et_login_password)).setText("wrong");
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A wrong password keeps the login screen open and only shows a toast.
        assertEquals("Invalid user name or password!", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        HomeActivity home = openHome();
        assertFalse(home.isFinishing());
        // After sign-in the dashboard fragment fills the home frame and the header shows the seed
        // user's name.
        assertTrue(shown(home) instanceof HomeDashboardFragment);
        assertEquals("Asha Rao", home.tvName.getText().toString());
    }

    @Test
    public void academicYearsStoredNewestFirst() throws Exception {
        HomeActivity home = openHome();
        JSONArray years = home.dataUtils.getAcademicYears();
        assertEquals("2025-2026", years.getJSONObject(0).getString("name"));
        // The stored list puts the newest year first, while the second entry keeps its seed id of
        // 1.
        assertEquals(1, years.getJSONObject(1).getInt("id"));

        // a rejected token answers status 401: nothing is stored
        home.dataUtils.getSharedPreferences().edit().remove(home.getString(R.string.pref_academic_years))
                .putString(home.getString(R.string.pref_token_data), "{\"token\":\"stale\"}").apply();
        home.getAcademicYears();
        // waitForRetrofit waits until OkHttp has no running calls, then runs the queued callback
        // on the main looper before the assertion.
        waitForRetrofit();
        assertNull(home.dataUtils.getAcademicYears());

        // a failed fetch offers to fetch again, and the user stays signed in
        StubServer.stop();
        home.getAcademicYears();
        waitForRetrofit();
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(retry.getWindow().getDecorView()).contains("Error while processing! Do you want to try again?"));
        // The server is brought back before pressing retry so the repeated fetch can succeed and
        // store the years.
        restartServerAndSignIn(home);
        click(retry.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> home.dataUtils.getAcademicYears() != null);
        // After the failed fetch and retry, home is still open, so the error did not sign the user
        // out.
        assertFalse(home.isFinishing());
    }

    @Test
    public void bottomTabs() {
        HomeActivity home = openHome();
        tab(home, R.id.navigation_academic_profile);
        assertTrue(shown(home) instanceof HomeCoursesFragment);
        tab(home, R.id.navigation_home);
        assertTrue(shown(home) instanceof HomeDashboardFragment);

        tab(home, R.id.navigation_create_options);
        // Create options opens as a sheet tagged HomeCreateOptions rather than replacing the shown
        // fragment.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("HomeCreateOptions"));
        assertTrue(shown(home) instanceof HomeDashboardFragment);

        tab(home, R.id.navigation_more);
        // the drawer slides as frames are drawn
        waitUntil(() -> {
            // computeScroll advances the drawer's slide one step per poll; without it isDrawerOpen
            // would not become true.
            home.drawerLayout.computeScroll();
            return home.drawerLayout.isDrawerOpen(Gravity.END);
        });

        tab(home, R.id.navigation_analytics);
        started(home, AnalyticsHomeActivity.class);
        // Opening analytics also points the analytics library's Retrofit client at the local
        // server address.
        assertEquals("http://localhost:8585/", ApiInstance.getRetrofitInstance().baseUrl().toString());

        // With the stored years removed, the analytics tab cannot open; home shows a toast, starts
        // itself again and finishes.
        home.dataUtils.getSharedPreferences().edit().remove(home.getString(R.string.pref_academic_years)).apply();
        tab(home, R.id.navigation_analytics);
        assertEquals("Reloading the config data!", ShadowToast.getTextOfLatestToast());
        started(home, HomeActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void createOptionsSheet() {
        HomeActivity home = openHome();
        // The four test-list cards open the same screen and differ only in their TEST_TYPE extra.
        assertEquals("OBJECTIVE", option(home, R.id.cv_home_option_quiz, ObjectiveTestListActivity.class).getStringExtra("TEST_TYPE"));
        assertEquals("SUBJECTIVE", option(home, R.id.cv_home_option_subjective, ObjectiveTestListActivity.class).getStringExtra("TEST_TYPE"));
        assertEquals("CODING", option(home, R.id.cv_home_option_coding, ObjectiveTestListActivity.class).getStringExtra("TEST_TYPE"));
        assertEquals("ASSIGNMENT", option(home, R.id.cv_home_option_assignment, ObjectiveTestListActivity.class).getStringExtra("TEST_TYPE"));
        option(home, R.id.cv_home_option_notify, CreateNotificationActivity.class);
        option(home, R.id.cv_home_option_material, CreateMaterialsActivity.class);
        option(home, R.id.cv_home_option_video, CreateVideoActivity.class);
        option(home, R.id.cv_home_option_feedback, FeedbacksListActivity.class);
        // Both the assessment and the test cards pass SCREEN_TYPE_TEST; only the survey card
        // passes SCREEN_TYPE_SURVEY.
        assertEquals(StaticKeyValues.SCREEN_TYPE_TEST, option(home, R.id.cv_home_option_assessment, AssessmentListActivity.class)
                .getIntExtra(StaticKeyValues.KEY_SCREEN_TYPE, 0));
        assertEquals(StaticKeyValues.SCREEN_TYPE_TEST, option(home, R.id.cv_home_option_test, AssessmentListActivity.class)
                .getIntExtra(StaticKeyValues.KEY_SCREEN_TYPE, 0));
        assertEquals(StaticKeyValues.SCREEN_TYPE_SURVEY, option(home, R.id.cv_home_option_survey, AssessmentListActivity.class)
                .getIntExtra(StaticKeyValues.KEY_SCREEN_TYPE, 0));

        // The challenge card opens the intro until pref_challenge_intro_opened is set, then the
        // list directly.
        option(home, R.id.cv_home_option_challenge, ChallengeAdminIntroActivity.class);
        home.dataUtils.getSharedPreferences().edit().putBoolean("pref_challenge_intro_opened", true).apply();
        option(home, R.id.cv_home_option_challenge, ChallengeAdminListActivity.class);
    }

    @Test
    public void studentAmbassadorGetsRollNumberDialog() {
        // For this seed user the quiz card first asks for a roll number, which is then passed on
        // as the roll_number extra.
        signIn("ravi", "ravi@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        openOption(home, R.id.cv_home_option_quiz);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's first EditText is the roll-number field.
        EditText rollNumber = (EditText) find(dialog.getWindow().getDecorView(), EditText.class);
        rollNumber.setText("21CS001");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent tests = started(home, ObjectiveTestListActivity.class);
        assertEquals("21CS001", tests.getStringExtra("roll_number"));
    }

    @Test
    public void drawerRows() {
        HomeActivity home = openHome();
        click(home.findViewById(R.id.rl_right_menu_live_survey));
        assertEquals(StaticKeyValues.SCREEN_TYPE_SURVEY, started(home, LiveSurveyAnsweringActivity.class)
                .getIntExtra(StaticKeyValues.KEY_SCREEN_TYPE, 0));
        click(home.findViewById(R.id.rl_right_menu_pol));
        started(home, PolicyActivity.class);
        click(home.findViewById(R.id.rl_right_menu_terms));
        started(home, TermsAndConditions.class);

        click(home.findViewById(R.id.rl_right_menu_cont));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call us");
        // Choosing Call us in the contact dialog starts a dial intent with the tel: number.
        assertEquals("tel:5550100199", shadowOf(home).getNextStartedActivity().getDataString());
        click(home.findViewById(R.id.rl_right_menu_cont));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Email us");
        // Choosing Email us wraps the mail intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        // on return from the profile the profile is reloaded and the header refreshed
        StubServer.table("users").get(0).getAsJsonObject().addProperty("name", "Asha R. Rao");
        returnFromProfile(home);
        waitUntil(() -> home.tvName.getText().toString().equals("Asha R. Rao"));
    }

    @Test
    public void userWhoMustChangePasswordGetsTheDialog() {
        // The seed user meena must change her password; the dialog appears once the profile is
        // reloaded on return from the profile screen.
        signIn("meena", "meena@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        returnFromProfile(home);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The two password fields are taken as the first two children of the first EditText's
        // parent.
        ViewGroup fields = (ViewGroup) find(dialog.getWindow().getDecorView(), EditText.class).getParent();
        ((EditText) fields.getChildAt(0)).setText("meena@456");
        ((EditText) fields.getChildAt(1)).setText("meena@456");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> !dialog.isShowing());
        // After the change the stored flag is cleared, and signing in with the new password
        // succeeds because signIn waits for the login screen to finish.
        assertFalse(home.dataUtils.shouldUpdatePassword());
        signIn("meena", "meena@456");
    }

    @Test
    public void logout() {
        HomeActivity home = openHome();
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Removing the active network makes logout stop at a toast without asking for
        // confirmation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(home.findViewById(R.id.logout));
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        // The latest dialog may be null or some other dialog, but not a logout AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        StubServer.stop();
        confirmLogout(home, "Do you want to Logout?");
        waitForRetrofit();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Error while processing! Do you want to try again?"));
        // A failed logout call keeps the user id stored and offers a retry.
        assertTrue(home.dataUtils.getUserID() > 0);

        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        restartServerAndSignIn(home);
        // The retry after the restart completes the logout: the id is cleared to 0 and the login
        // screen is started.
        click(retry.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(home::isFinishing);
        assertEquals(0, home.dataUtils.getUserID());
        started(home, LoginActivity.class);
    }

    @Test
    public void sessionGuard() {
        signIn("asha", "asha@123");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertFalse(home.isFinishing());
        // Clearing the stored session and passing through onPause and onResume is enough for home
        // to finish and send the user to login.
        home.dataUtils.clearPreferences();
        controller.pause().resume();
        assertTrue(home.isFinishing());
        started(home, LoginActivity.class);

        HomeActivity rejected = openHome();
        // A stale token makes the profile reload on return get rejected, which signs the user out
        // and leaves an empty token.
        rejected.dataUtils.getSharedPreferences().edit().putString(rejected.getString(R.string.pref_token_data), "{\"token\":\"stale\"}").apply();
        returnFromProfile(rejected);
        waitUntil(rejected::isFinishing);
        started(rejected, LoginActivity.class);
        assertEquals("", rejected.dataUtils.getUserToken());
    }

    @Test
    public void backClosesHome() {
        HomeActivity home = openHome();
        // Back on home finishes the activity instead of returning to another screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void notificationPermissionScreen() {
        HomeActivity home = openHome();
        PermissionGrantActivity screen = Robolectric.buildActivity(PermissionGrantActivity.class,
                started(home, PermissionGrantActivity.class)).setup().get();
        click(screen.findViewById(R.id.btn_allow));
        // Allow asks for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // A denial while a rationale can still be shown only gives a toast.
        screen.onRequestPermissionsResult(PermissionGrantActivity.NOTIFICATION_REQUEST_CODE, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Notification permission denied!", ShadowToast.getTextOfLatestToast());

        shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false);
        // A denial with no rationale left means the user blocked it; the alert offers the app's
        // settings page and the screen stays open.
        screen.onRequestPermissionsResult(PermissionGrantActivity.NOTIFICATION_REQUEST_CODE, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(alert.getWindow().getDecorView()).contains("Alert"));
        click(alert.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(screen.isFinishing());

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted the screen finishes.
        screen.onRequestPermissionsResult(PermissionGrantActivity.NOTIFICATION_REQUEST_CODE, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cameraScreen() {
        CameraUtilsActivity camera = Robolectric.buildActivity(CameraUtilsActivity.class).setup().get();
        Fragment fragment = camera.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(fragment instanceof DcCamFragment);
        click(camera.findViewById(R.id.btn_dc_cam_capture));
        // The capture button starts the system camera for a result; the returned thumbnail under
        // data ends up in the picture view.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        assertNotNull(((ImageView) camera.findViewById(R.id.iv_dc_cam_picture)).getDrawable());
    }

    @Test
    public void errorResponseText() {
        ApiClient.getClient();
        // An error body with status and message gives back just the message text.
        Response<ResponseBody> error = Response.error(400, ResponseBody.create(MediaType.parse("application/json"),
                "{\"status\":400,\"message\":\"Please select a subject!\"}"));
        assertEquals("Please select a subject!", new ApiClient().getErrorResponse(error));
    }

    private static Fragment shown(HomeActivity home) {
        // Fragment transactions commit on the main thread, so it is idled before looking up the
        // shown fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout_home);
    }

    private static void tab(HomeActivity home, int item) {
        click(home.findViewById(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void openOption(HomeActivity home, int option) {
        tab(home, R.id.navigation_create_options);
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HomeCreateOptions");
        // The option cards live in the sheet's dialog, not in the activity's layout.
        click(sheet.getDialog().findViewById(option));
    }

    private static Intent option(HomeActivity home, int option, Class<? extends Activity> screen) {
        openOption(home, option);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("HomeCreateOptions"));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // String.valueOf turns a missing TEST_TYPE into "null", not contained in the list; for
        // example OBJECTIVE and the notify card expect 54321, SUBJECTIVE expects -1, the request
        // code of a plain startActivity.
        int code = screen == ChallengeAdminIntroActivity.class || screen == ChallengeAdminListActivity.class
                ? ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE
                : "SUBJECTIVE CODING ASSIGNMENT".contains(String.valueOf(request.intent.getStringExtra("TEST_TYPE"))) ? -1 : 54321;
        assertEquals(code, request.requestCode);
        return request.intent;
    }

    private static void returnFromProfile(HomeActivity home) {
        click(home.findViewById(R.id.rl_right_menu_pro));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The profile screen is opened with request code 12345; returning RESULT_OK makes home
        // reload the profile.
        assertEquals(12345, request.requestCode);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
    }

    private static void confirmLogout(HomeActivity home, String question) {
        click(home.findViewById(R.id.logout));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getWindow().getDecorView()).contains(question));
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void restartServerAndSignIn(HomeActivity home) {
        try {
            // start throws a checked exception, which a lambda-free helper rethrows unchecked so
            // callers need no throws clause.
            StubServer.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        signIn("asha", "asha@123");
    }

    static View find(View view, Class<? extends View> type) {
        // Returns the first view of the type in depth-first order, or null when none exists.
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String text(View view) {
        // Each TextView, EditText included, contributes its text and a newline in tree order,
        // hidden views too.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }

    static void clickText(View view, String label) {
        // Clicks every TextView whose whole text equals the label, not only the first.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            click(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), label);
        }
    }
}
