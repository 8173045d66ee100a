/*
 * Acts as the main screen for a signed-in user. A bottom navigation bar swaps dashboard and
 * courses fragments into frame_layout_home, opens the analytics activity, shows a create-options
 * sheet, or opens a right-hand drawer. The drawer holds profile, live survey, contact, policy,
 * terms and logout entries. On creation the academic years are fetched in the background and saved
 * to shared preferences in reversed order; the analytics entry needs them. The class also receives
 * the create sheet's choices and starts the matching screens. As the profile view, it refreshes
 * the profile when the profile screen returns and re-runs onResume after any password prompt.
 */
package in.telnodor.faculty_app.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.zagori.bottomnavbar.BottomNavBar;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.assessment.AssessmentListActivity;
import in.telnodor.faculty_app.activity.assessment.LiveSurveyAnsweringActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminIntroActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminListActivity;
import in.telnodor.faculty_app.contracts.ProfileContract;
import in.telnodor.faculty_app.fragment.HomeAnalyticsFragment;
import in.telnodor.faculty_app.fragment.HomeCoursesFragment;
import in.telnodor.faculty_app.fragment.HomeCreateOptionsDialogFragment;
import in.telnodor.faculty_app.fragment.HomeDashboardFragment;
import in.telnodor.faculty_app.fragment.HomeProfileFragment;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.networks.ApiInterface;
import in.telnodor.faculty_app.popup.RollNumberUtils;
import in.telnodor.faculty_app.popup.UpdatePasswordUtils;
import in.telnodor.faculty_app.presenter.ProfilePresenter;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.StaticKeyValues;
import in.telnodor.faculty_app.utils.TestType;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.michaelbel.bottomsheetdialog.BottomSheet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements two callback interfaces: the create-options sheet calls the onClick* methods, and
 * ProfilePresenter reports back through the ProfileContract.View methods.
 */
public class HomeActivity extends BaseActivity implements HomeCreateOptionsDialogFragment.OnClickCreateOptionsListener,
        ProfileContract.View {

    private final static String TAG = "Home_Activity_";

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.bottom_nav_view)
    BottomNavBar bottomNavBar;
    @BindView(R.id.iv_right_menu_pro_pic)
    ImageView ivProfilePic;
    @BindView(R.id.tv_right_menu_name)
    TextView tvName;

    /**
     * Created in onCreate and used later by onActivityResult to reload the profile; its results
     * come back through invalidateProfile, onTokenExpired and the other View callbacks.
     */
    ProfileContract.Presenter profilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        // Binding has to follow setContentView, because the @BindView fields and @OnClick handlers
        // are looked up in the inflated layout.
        ButterKnife.bind(this);

        profilePresenter = new ProfilePresenter();
        profilePresenter.init(this, this);

        // Opens the permission screen on top of this one when notifications are not allowed; the
        // rest of onCreate still runs underneath.
        if (!PermissionGrantActivity.isNotificationPermissionGranted(context)) {
            startActivity(new Intent(context, PermissionGrantActivity.class));
        }

        // The request is asynchronous, so setUserInfo and initializeView run before any academic
        // years are stored.
        getAcademicYears();
        setUserInfo();
        initializeView();
    }

    /**
     * Runs from onCreate and from every onResume, so the drawer header and the dashboard header
     * pick up profile changes made on other screens.
     */
    private void setUserInfo() {

        String userImage = dataUtils.getUserImage();
        // No image load is started for an empty URL, so the placeholder from the layout stays.
        if (!dataUtils.isEmpty(userImage)) {
            commonUtils.aqueryBackground(ivProfilePic, userImage);
        }

        tvName.setText(dataUtils.getUserName());

        // dashboard fragment
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_home);
        // instanceof is false for null, so on the first onCreate, before any fragment has been
        // committed, only the drawer header is filled.
        if (fragment instanceof HomeDashboardFragment) {
            ((HomeDashboardFragment) fragment).setHeaderUserDetails();
        }
    }

    private void initializeView() {

        // Right Drawer set up
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The listener is cleared while the tab is re-marked, so any callback setSelected
                // raises finds no listener and the current fragment is not replaced again.
                bottomNavBar.setBottomNavigationListener(null);

                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_home);
                // Tapping More leaves that tab selected, so on close the tab of the fragment
                // actually shown is restored. Example: on Courses, tap More, close the drawer, and
                // the academic profile tab is selected again. HomeProfileFragment matches no
                // branch, so no tab is changed for it.
                if (fragment instanceof HomeDashboardFragment) {
                    bottomNavBar.setSelected(R.id.navigation_home);
                } else if (fragment instanceof HomeAnalyticsFragment) {
                    bottomNavBar.setSelected(R.id.navigation_analytics);
                } else if (fragment instanceof HomeCoursesFragment) {
                    bottomNavBar.setSelected(R.id.navigation_academic_profile);
                }
                bottomNavBar.setBottomNavigationListener(onBottomNavigationListener);
            }
        });

        // show survey option
        findViewById(R.id.rl_right_menu_live_survey).setVisibility(View.VISIBLE);

        // Home Screen Setup
        bottomNavBar.setBottomNavigationListener(onBottomNavigationListener);
        // Commits the dashboard as the first fragment; on later creations it replaces whatever the
        // container holds.
        openHomeDashboardFragment();
    }

    /**
     * Public and passed as the retry action to logoutError, so the retry dialog runs this whole
     * request again.
     */
    public void getAcademicYears() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiService.getAcademicYears(
                    "Bearer " + dataUtils.getUserToken());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body ends the callback silently: nothing is stored and no retry
                    // dialog appears.
                    if (response.body() == null) return;

                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            JSONObject myObject = new JSONObject(response.body().string());

                            // Besides the HTTP code, the JSON "status" field must also be 200
                            // before any data is saved.
                            if (myObject.optInt("status") == HttpURLConnection.HTTP_OK) {
                                JSONArray dataArray = myObject.optJSONArray("data");
                                if (dataArray != null && dataArray.length() > 0) {
                                    // stored in reverse order
                                    List<JSONObject> list = new ArrayList<>();
                                    for (int i = 0; i < dataArray.length(); i++) {
                                        if (dataArray.optJSONObject(i) != null) {
                                            // Inserting each entry at index 0 reverses the server
                                            // order and skips non-object entries. Example: [A,
                                            // null, B] becomes [B, A].
                                            list.add(0, dataArray.optJSONObject(i));
                                        }
                                    }
                                    JSONArray sortedJsonArray = new JSONArray(list);
                                    // Saved under pref_academic_years. openHomeAnalyticFragment
                                    // reads dataUtils.getAcademicYears() and restarts this
                                    // activity while that is empty.
                                    dataUtils.getSharedPreferences().edit().putString(
                                            getString(R.string.pref_academic_years), sortedJsonArray.toString())
                                            .apply();
                                    Log.i(TAG, "Academic Years Stored!");
                                }
                            }
                        } catch (Exception e) {
                            // A parse error is only printed; no retry is offered, so the years
                            // stay unsaved until the activity is created again.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure here goes through logoutError, whose retry dialog fetches
                    // the academic years again.
                    logoutError(t.getMessage(), HomeActivity.this::getAcademicYears);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while building or queuing the call gets the same retry dialog as
            // a network failure.
            logoutError(e.getMessage(), this::getAcademicYears);
        }
    }

    /**
     * The boolean goes back to BottomNavBar. Home, courses and More return true. Create options
     * returns false because it only opens a sheet. Analytics falls through to the final false
     * because it starts another activity.
     */
    BottomNavBar.OnBottomNavigationListener onBottomNavigationListener = new BottomNavBar.OnBottomNavigationListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (item != null) {
                if (item.getItemId() == R.id.navigation_home) {
                    openHomeDashboardFragment();
                    return true;

                } else if (item.getItemId() == R.id.navigation_analytics) {
                    openHomeAnalyticFragment();

                } else if (item.getItemId() == R.id.navigation_create_options) {
                    openHomeOptionsBottomSheet();
                    return false;

                } else if (item.getItemId() == R.id.navigation_academic_profile) {
                    openHomeCoursesFragment();
                    return true;

                } else if (item.getItemId() == R.id.navigation_more) {
                    // The test reads the lock mode, not whether the drawer is open. With the
                    // LOCKED_CLOSED mode set in initializeView, the else branch runs, and
                    // openDrawer still opens the drawer because a lock only blocks user gestures.
                    if (drawerLayout.getDrawerLockMode(GravityCompat.END) == DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                        drawerLayout.closeDrawer(GravityCompat.END);
                    } else {
                        drawerLayout.openDrawer(GravityCompat.END);
                    }
                    return true;
                }
            }
            return false;
        }
    };

    private void openHomeDashboardFragment() {
        changingFragment(HomeDashboardFragment.getInstance());
    }

    private void openHomeAnalyticFragment() {
        JSONArray mArray = dataUtils.getAcademicYears();
        // With no stored years the activity restarts itself. CLEAR_TOP together with finish()
        // brings up a fresh instance, whose onCreate calls getAcademicYears again.
        if (mArray == null || mArray.length() == 0) {
            DialogUtils.showToast(context, "Reloading the config data!");
            Intent i = new Intent(context, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
            return;
        }

        // The base URL can be overridden by a JVM system property and falls back to the default
        // string; the fixed token string is passed along unchanged.
        String url = System.getProperty("analytics.base.url", "https://analytics-api.example");
        String token = "sample-college";
        AnalyticsHomeActivity.openAnalyticsActivity(context, url, token, null);
    }

    private void openHomeOptionsBottomSheet() {
        HomeCreateOptionsDialogFragment.newInstance().show(getSupportFragmentManager(), "HomeCreateOptions");
    }

    private void openHomeCoursesFragment() {
        changingFragment(HomeCoursesFragment.getInstance());
    }

    private void openHomeProfileFragment() {
        changingFragment(HomeProfileFragment.getInstance());
    }

    /**
     * Every tab switch goes through this method. The fragment is tagged with its class name and
     * never added to the back stack, so Back does not step through tabs.
     */
    private void changingFragment(Fragment fragment) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            String fragName = fragment.getClass().getName();
            Log.i(TAG, "Fragment Name : " + fragName);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.screen_forward_in, R.anim.screen_forward_out,
                    R.anim.screen_backward_in, R.anim.screen_backward_out
            );
            // replace removes the current fragment from frame_layout_home. The backward animations
            // take effect only on back-stack pops, which this transaction never creates.
            transaction.replace(R.id.frame_layout_home, fragment, fragName);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.commit();
        } catch (Exception e) {
            // Failures are only printed; for example, commit throws IllegalStateException after
            // the state has been saved, and then the old fragment stays on screen.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.logout)
    public void onClickLogout(View view) {
        // When offline no confirmation is shown, so logout does nothing.
        if (!CheckInternetConnection()) return;

        DialogUtils.showAlertDialogLogout(context,
                context.getString(R.string.app_name_override) +" "+ context.getString(R.string.t_alert),
                "Do you want to Logout?",
                new DialogUtils.FuncUtilsCommunicator() {
                    @Override
                    public void onYesClicked(int from) {
                        logout();
                    }

                    @Override
                    public void onNoClicked(int from) {
                    }
                },
                -1
        );
    }

    /**
     * Public and also passed as its own retry action. Local data is cleared only after the server
     * confirms with the exact message checked below.
     */
    public void logout() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<ResponseBody> call = apiService.logout("Bearer " + dataUtils.getUserToken());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body, a code other than 200, or any other message text leaves the
                    // user signed in, and no error is shown.
                    if (response.body() == null) return;

                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        try {
                            JSONObject jsonObj = new JSONObject(response.body().string());
                            if (jsonObj.getString("message").equals("Successfully Logged out")) {
                                // Token and profile entries are blanked and the force-update flag
                                // is set to "None". Then clearPreferences and wipeOffData run
                                // before the login screen replaces this task's activities.
                                dataUtils.getSharedPreferences().edit().putString(
                                        getString(R.string.pref_token_data), "").apply();
                                dataUtils.getSharedPreferences().edit().putString(
                                        getString(R.string.pref_profile_data), "").apply();
                                dataUtils.getSharedPreferences().edit().putString(
                                        getResources().getString(R.string.pref_force_update), "None").apply();
                                dataUtils.clearPreferences();
                                dbManager.wipeOffData(context);
                                Intent mIntent = new Intent(context, LoginActivity.class);
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(mIntent);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    logoutError(t.getMessage(), HomeActivity.this::logout);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            logoutError(e.getMessage(), this::logout);
        }
    }

    /**
     * Shared by getAcademicYears and logout. The retry Runnable decides which request the dialog's
     * Yes repeats.
     */
    private void logoutError(String error, Runnable retry) {
        // String.valueOf turns a null Throwable message into the text "null" instead of passing
        // null to the logger.
        Log.e("LogoutError", String.valueOf(error));
        // When offline the error is only logged; the retry dialog needs a connection, and its Yes
        // runs the failed call again.
        if (!CheckInternetConnection()) return;

        DialogUtils.showAlertDialogLogout(context,
                context.getString(R.string.app_name_override) +" "+ context.getString(R.string.t_alert),
                "Error while processing! Do you want to try again?",
                new DialogUtils.FuncUtilsCommunicator() {
                    @Override
                    public void onYesClicked(int from) {
                        retry.run();
                    }

                    @Override
                    public void onNoClicked(int from) {
                    }
                },
                -1
        );
    }

    @OnClick(R.id.rl_right_menu_pro)
    public void onClickProfileLayout(View view) {
        // Request code 12345 makes onActivityResult reload the profile when the profile screen
        // closes, whatever its result.
        startActivityForResult(new Intent(context, ProfileActivity.class), 12345);
    }

    @OnClick(R.id.rl_right_menu_live_survey)
    public void onClickSurvey(View view) {
        Intent surveyIntent = new Intent(context, LiveSurveyAnsweringActivity.class);
        Bundle bundle = new Bundle();
        // The same answering screen can serve more than one screen type, so the bundle marks this
        // launch as a survey.
        bundle.putInt(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_SURVEY);
        surveyIntent.putExtras(bundle);
        startActivity(surveyIntent);
    }

    @OnClick(R.id.rl_right_menu_cont)
    public void onClickContactus(View view) {
        try {
            // The sheet's index matters: index 0 is the first item, "Call us", and every other
            // index is treated as email.
            new BottomSheet.Builder(context)
                    .setItems(new CharSequence[]{
                                    "Call us",
                                    "Email us"},
                            new int[]{
                                    R.drawable.ic_call_black_24dp,
                                    R.drawable.ic_profile_at},
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == 0) {
                                        dataUtils.setAmplitude(false, "Phone");
                                        // ACTION_DIAL only pre-fills the dialer; the user still
                                        // places the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + "5550100199"));
                                        startActivity(intent);
                                    } else {
                                        dataUtils.setAmplitude(false, "Email");
                                        // ACTION_SEND with a chooser lets the user pick a mail
                                        // app; the address goes in as a one-element array in
                                        // EXTRA_EMAIL.
                                        Intent intent = new Intent(Intent.ACTION_SEND);
                                        String[] to = {"hello@support.example"};
                                        intent.putExtra(Intent.EXTRA_EMAIL, to);
                                        intent.setType("text/html");
                                        startActivity(Intent.createChooser(intent, "Contact us"));
                                    }
                                }
                            }
                    )
                    .setItemTextColor(getResources().getColor(R.color.semi_black))
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.rl_right_menu_pol)
    public void onClickPrivacyPolicy(View view) {
        startActivity(new Intent(context, PolicyActivity.class));
    }

    @OnClick(R.id.rl_right_menu_terms)
    public void onClickTNC(View view) {
        startActivity(new Intent(context, TermsAndConditions.class));
    }

    @Override
    public void onClickNotification() {
        // This activity does nothing itself with results under 54321; onActivityResult only passes
        // them on to HomeDashboardFragment when it is the shown fragment.
        startActivityForResult(new Intent(context, CreateNotificationActivity.class),
                54321);
    }

    @Override
    public void onClickMaterial() {
        startActivityForResult(new Intent(context, CreateMaterialsActivity.class),
                54321);
    }

    @Override
    public void onClickVideo() {
        startActivityForResult(new Intent(context, CreateVideoActivity.class),
                54321);
    }

    @Override
    public void onClickObjectiveTest() {
        // Student ambassadors get the roll number dialog instead of the objective test list.
        if (!((BaseActivity) context).dataUtils.isStudentAmbassador()) {
            startActivityForResult(new Intent(context, ObjectiveTestListActivity.class)
                            .putExtra("TEST_TYPE", TestType.OBJECTIVE.name()),
                    54321);
        } else {
            RollNumberUtils rollNumberUtils = new RollNumberUtils((BaseActivity) context);
            rollNumberUtils.showDialog();
        }
    }

    @Override
    public void onClickSubjectiveTest() {
        // Subjective, coding and assignment share the objective test list screen with a different
        // TEST_TYPE. They use startActivity, so no result reaches the dashboard.
        startActivity(new Intent(context, ObjectiveTestListActivity.class)
                .putExtra("TEST_TYPE", TestType.SUBJECTIVE.name()));
    }

    @Override
    public void onClickCodingTest() {
        startActivity(new Intent(context, ObjectiveTestListActivity.class)
                .putExtra("TEST_TYPE", TestType.CODING.name()));
    }

    @Override
    public void onClickAssignment() {
        startActivity(new Intent(context, ObjectiveTestListActivity.class)
                .putExtra("TEST_TYPE", TestType.ASSIGNMENT.name()));
    }

    @Override
    public void onClickAssessment() {
        // The same list screen as the survey option below, told by KEY_SCREEN_TYPE to show tests.
        Intent intent = new Intent(context, AssessmentListActivity.class);
        intent.putExtra(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_TEST);
        startActivityForResult(intent, 54321);
    }

    @Override
    public void onClickWeeklyChallenge() {
        // After the intro has been seen, the challenge list opens directly. Both paths use
        // CHALLENGE_LIST_REFRESH_CODE, so the dashboard receives the result either way.
        if (ChallengeAdminIntroActivity.isChallengeIntroOpened(baseActivity)) {
            startActivityForResult(new Intent(baseActivity, ChallengeAdminListActivity.class),
                    ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE);
        } else {
            startActivityForResult(new Intent(context, ChallengeAdminIntroActivity.class),
                    ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE);
        }
    }

    @Override
    public void onClickFeedback() {
        startActivityForResult(new Intent(context, FeedbacksListActivity.class),
                54321);
    }

    @Override
    public void onClickSurvey() {
        Intent intent = new Intent(context, AssessmentListActivity.class);
        intent.putExtra(StaticKeyValues.KEY_SCREEN_TYPE, StaticKeyValues.SCREEN_TYPE_SURVEY);
        startActivityForResult(intent, 54321);
    }

    /**
     * The remaining ProfileContract.View callbacks are left empty, so root token expiry, logout
     * messages and profile fetch failures cause no visible change here.
     */
    @Override
    public void initView() {
    }

    @Override
    public void onRootTokenExpired() {

    }

    @Override
    public void onLogout(String message) {

    }

    @Override
    public void onTokenExpired() {
        // Hands session expiry to BaseActivity's tokenExpired.
        tokenExpired();
    }

    @Override
    public void invalidateProfile() {
        // Reached after the presenter refreshes the profile. Every path ends in onResume, which
        // re-checks the user ID and runs setUserInfo, so the headers show the new data.
        if (dataUtils.shouldUpdatePassword()) {
            new UpdatePasswordUtils(this, new UpdatePasswordUtils.UpdatePasswordCommunicator() {
                @Override
                public void onPasswordUpdated() {
                    // onResume is called directly to redraw the headers; that call also runs the
                    // activity's own super.onResume.
                    HomeActivity.this.onResume();
                }

                @Override
                public void onPasswordUpdateIgnored() {
                    HomeActivity.this.onResume();
                }
            }).showDialog();
        } else {
            onResume();
        }
    }

    @Override
    public void onGetProfileFailed(String error) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is first passed on to the dashboard if it is showing, so the dashboard sees
        // the codes its own launches use.
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_home);
        if (fragment instanceof HomeDashboardFragment) {
            ((HomeDashboardFragment) fragment).onActivityResult(requestCode, resultCode, data);
        }

        // A successful result under request code 151 opens the profile screen under 12345, which
        // then leads to a profile reload when that screen closes.
        if (requestCode == 151 && resultCode == Activity.RESULT_OK) {
            startActivityForResult(new Intent(context, ProfileActivity.class),
                    12345);

        } else if (requestCode == 12345) {
            // The profile request is sent with an empty parameter map.
            HashMap<String, String> map = new HashMap<>();
            profilePresenter.getUserProfile(map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A user ID of zero or less means no signed-in user, so the login screen opens and this
        // activity finishes. setUserInfo still runs once afterwards.
        if (dataUtils.getUserID() <= 0) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        setUserInfo();
    }

    @Override
    public void onBackPressed() {
        // Back is handled entirely by BaseActivity's finishMyActivity; since tabs are not on the
        // back stack, it never returns to an earlier tab.
        finishMyActivity(true);
    }
}
