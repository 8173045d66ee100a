/*
 * Shows the signed-in user's profile and sends each change to the server through the presenter.
 * invalidateProfile redraws everything from the profile JSON kept in shared preferences, not from
 * a response passed in. Failures and token expiry come back through the other contract callbacks.
 * Edits to the EDITABLE fields, items added to a list, and email or phone verification all go
 * through updateProfile with a string resource naming the API call. Logout is separate: it calls
 * the server directly and clears local data only on the server's exact success message.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ProfileContract;
import in.telnodor.faculty_app.fragment.ChallengeParticipantChatDialogFragment;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.networks.ApiInterface;
import in.telnodor.faculty_app.popup.UpdatePasswordUtils;
import in.telnodor.faculty_app.presenter.ProfilePresenter;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's profile, as the server holds it. Every change goes to the server, whose answer (the whole
 * profile) is stored and redrawn.
 */
public class ProfileActivity extends BaseActivity implements ProfileContract.View {

    /** The profile fields the edit dialog offers, with their hints. */
    private static final String[][] EDITABLE = {{"about", "About"}, {"designation", "Designation"}, {"gender", "Gender"},
            {"phone", "Phone"}, {"fb_link", "Facebook link"}, {"linkedin_link", "LinkedIn link"},
            {"youtube_link", "YouTube link"}, {"twitter_link", "Twitter link"}};

    /**
     * ButterKnife fills these fields in bind, so they are null before it. Every id must exist in
     * the layout, or bind throws.
     */
    @BindView(R.id.iv_profile_picture)
    ImageView ivProfilePic;
    @BindView(R.id.tv_profile_name)
    TextView tvName;
    @BindView(R.id.tv_profile_mail)
    TextView tvEmail;
    @BindView(R.id.iv_profile_mail_verified)
    ImageView ivEmailVerified;
    @BindView(R.id.tv_profile_verify_email)
    TextView tvVerifyEmail;
    @BindView(R.id.tv_profile_phone)
    TextView tvPhone;
    @BindView(R.id.iv_profile_phone_verified)
    ImageView ivPhoneVerified;
    @BindView(R.id.tv_profile_verify_mobile_no)
    TextView tvVerifyPhone;
    @BindView(R.id.tv_profile_gender)
    TextView tvGender;
    @BindView(R.id.tv_profile_designation)
    TextView tvDesignation;
    @BindView(R.id.tv_profile_college)
    TextView tvCollegeName;
    @BindView(R.id.tv_profile_about)
    TextView tvAbout;
    @BindView(R.id.cv_social_links)
    CardView cvSocialLinks;
    @BindView(R.id.tv_profile_fb)
    TextView tvFBLink;
    @BindView(R.id.tv_profile_linkedin)
    TextView tvLinkedInLink;
    @BindView(R.id.tv_profile_u_tube)
    TextView tvYouTubeLink;
    @BindView(R.id.tv_profile_twitter)
    TextView tvTwitterLink;
    @BindView(R.id.ll_profile_details)
    LinearLayout llDetails;
    @BindView(R.id.ll_profile_career_research_list)
    LinearLayout llCareerList;
    @BindView(R.id.ll_profile_degrees_list)
    LinearLayout llDegreeList;
    @BindView(R.id.ll_profile_awards_list)
    LinearLayout llAwardList;
    @BindView(R.id.ll_profile_publications_list)
    LinearLayout llPublicationList;
    @BindView(R.id.ll_profile_experience_list)
    LinearLayout llExperienceList;
    @BindView(R.id.ll_profile_projects_list)
    LinearLayout llProjectList;
    @BindView(R.id.ll_profile_share_list)
    LinearLayout llShareList;
    @BindView(R.id.vp_profile_share_images)
    ViewPager vpShareList;

    /**
     * Created in initView, which onCreate calls after bind.
     */
    ProfileContract.Presenter profilePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        // A subclass gets the binder of its own class.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        profilePresenter = new ProfilePresenter();
        profilePresenter.init(this, this);
        // The contract callbacks below dismiss this dialog, whether the request succeeds, fails or
        // finds the token expired.
        showProgressDialog();
        profilePresenter.getUserProfile(new HashMap<>());
    }

    /**
     * Falls back to an empty object when nothing is stored or the stored text is not JSON, so
     * showProfile draws blanks instead of failing. The "" default for a missing preference does
     * not parse and takes this path.
     */
    private JSONObject getStoredProfile() {
        try {
            return new JSONObject(dataUtils.getSharedPreferences().getString(getString(R.string.pref_profile_data), ""));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    void showProfile(JSONObject profile) {
        // When dataUtils judges the picture empty, loading is skipped and the view keeps whatever
        // image it had.
        String picture = profile.optString("profile_pic");
        if (!dataUtils.isEmpty(picture)) {
            commonUtils.aqueryBackground(ivProfilePic, picture);
        }
        tvName.setText(profile.optString("name"));
        tvEmail.setText(profile.optString("email"));
        // The mark shows only when email_verified is exactly 1; a missing key or any other value
        // hides it.
        ivEmailVerified.setVisibility(profile.optInt("email_verified") == 1 ? View.VISIBLE : View.GONE);
        tvGender.setText(profile.optString("gender"));
        tvCollegeName.setText(profile.optString("college_name"));
        showDetails(profile);
    }

    /**
     * The views below the college name; they stay hidden until the profile is drawn.
     */
    void showDetails(JSONObject profile) {
        // The verify link is the inverse of the mark set in showProfile, so exactly one of the two
        // shows.
        tvVerifyEmail.setVisibility(profile.optInt("email_verified") == 1 ? View.GONE : View.VISIBLE);
        tvPhone.setText(profile.optString("phone"));
        boolean phoneVerified = profile.optInt("phone_verified") == 1;
        ivPhoneVerified.setVisibility(phoneVerified ? View.VISIBLE : View.GONE);
        tvVerifyPhone.setVisibility(phoneVerified ? View.GONE : View.VISIBLE);
        tvDesignation.setText(profile.optString("designation"));
        tvAbout.setText(profile.optString("about"));
        // Not short-circuited: every link is drawn, and the card shows when any of them is there.
        boolean anyLink = showLink(tvFBLink, profile.optString("fb_link"))
                | showLink(tvLinkedInLink, profile.optString("linkedin_link"))
                | showLink(tvYouTubeLink, profile.optString("youtube_link"))
                | showLink(tvTwitterLink, profile.optString("twitter_link"));
        cvSocialLinks.setVisibility(anyLink ? View.VISIBLE : View.GONE);
        showList(llCareerList, profile.optJSONArray("career_research"));
        showList(llDegreeList, profile.optJSONArray("degrees"));
        showList(llAwardList, profile.optJSONArray("awards"));
        showList(llPublicationList, profile.optJSONArray("publications"));
        showList(llExperienceList, profile.optJSONArray("experience"));
        showList(llProjectList, profile.optJSONArray("projects"));
        showList(llShareList, profile.optJSONArray("shares"));
        // The same "shares" array feeds both the title rows and the image pager.
        showShareImages(profile.optJSONArray("shares"));
        llDetails.setVisibility(View.VISIBLE);
    }

    private boolean showLink(TextView textView, String link) {
        textView.setText(link);
        // Returns whether the link was shown, which feeds the any-link test above.
        textView.setVisibility(dataUtils.isEmpty(link) ? View.GONE : View.VISIBLE);
        return !dataUtils.isEmpty(link);
    }

    /**
     * One row per entry: a text, or a share's title. An empty list stays hidden.
     */
    private void showList(LinearLayout list, JSONArray items) {
        // Rows from the previous draw are removed first, because the list is rebuilt on every
        // redraw.
        list.removeAllViews();
        // A null array, meaning the key is missing or not an array, gives no rows, and the list is
        // then hidden below.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.profile_list_item, list, false);
            // Entries may be plain strings or objects. For example, ["PhD"] shows "PhD" and
            // [{"title": "Talk"}] shows "Talk"; an object without a title gives an empty row.
            row.setText(item == null ? items.optString(i) : item.optString("title"));
            list.addView(row);
        }
        list.setVisibility(list.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void showShareImages(JSONArray shares) {
        List<String> images = new ArrayList<>();
        for (int i = 0; shares != null && i < shares.length(); i++) {
            JSONObject share = shares.optJSONObject(i);
            // Only object entries with a non-empty image make a page, so the pager can have fewer
            // pages than the share list has rows.
            if (share != null && !dataUtils.isEmpty(share.optString("image"))) images.add(share.optString("image"));
        }
        // A new adapter on every redraw replaces all pages. It captures this images list, which is
        // not changed afterwards.
        vpShareList.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // A page's key object is its own ImageView, since instantiateItem returns the view
                // itself.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                // Pages are built on demand as the pager scrolls, and each new view gets its url
                // handed to commonUtils.
                commonUtils.aqueryBackground(imageView, images.get(position));
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Removes the view that instantiateItem added, so pages do not pile up in the
                // container as the user scrolls.
                container.removeView((View) object);
            }
        });
        vpShareList.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * path is a string resource id naming the server call, not a URL. The dialog shown here is
     * dismissed by the contract callbacks.
     */
    private void updateProfile(int path, HashMap<String, String> params) {
        showProgressDialog();
        profilePresenter.updateProfile(path, params);
    }

    @OnClick(R.id.iv_profile_picture)
    public void onClickProfilePic() {
        // The url comes from dataUtils, not from the drawn profile, and the viewer opens only when
        // there is one.
        String picture = dataUtils.getUserImage();
        if (!dataUtils.isEmpty(picture)) {
            startActivity(new Intent(context, ImageViewActivity.class).putExtra("url", picture));
        }
    }

    @OnClick(R.id.tv_profile_verify_email)
    public void onClickVerifyEmail(View view) {
        // An empty map: this request carries no fields of its own.
        updateProfile(R.string.api_verifyEmail, new HashMap<>());
    }

    @OnClick(R.id.tv_profile_verify_mobile_no)
    public void onClickVerifyMobileNo(View view) {
        updateProfile(R.string.api_verifyMobileNo, new HashMap<>());
    }

    @OnClick(R.id.iv_profile_back)
    public void onClickBack() {
        // RESULT_OK is set only by this icon; the system back button leaves the default cancelled
        // result.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_profile_logout)
    public void onClickLogout() {
        // As on home: logout needs a connection, because local data is cleared only after the server confirms.
        if (!CheckInternetConnection()) return;
        confirmLogout("Do you want to Logout?");
    }

    private void confirmLogout(String message) {
        DialogUtils.showAlertDialogLogout(context,
                getString(R.string.app_name_override) + " " + getString(R.string.t_alert),
                message,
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

    private void logout() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // The stored token is sent as a "Bearer " header value.
        apiService.logout("Bearer " + dataUtils.getUserToken()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-200 answer or an empty body ends here without a message, and the user
                // stays signed in.
                if (response.body() == null || response.code() != HttpURLConnection.HTTP_OK) return;
                try {
                    JSONObject jsonObj = new JSONObject(response.body().string());
                    // Only this exact message counts as success. Any other text, or a missing
                    // message (getString throws), leaves local data untouched.
                    if (jsonObj.getString("message").equals("Successfully Logged out")) {
                        // Token and profile are blanked and the force-update flag set to "None".
                        // Then dataUtils.clearPreferences and dbManager.wipeOffData run before the
                        // login screen opens.
                        dataUtils.getSharedPreferences().edit()
                                .putString(getString(R.string.pref_token_data), "")
                                .putString(getString(R.string.pref_profile_data), "")
                                .putString(getString(R.string.pref_force_update), "None").apply();
                        dataUtils.clearPreferences();
                        dbManager.wipeOffData(context);
                        startActivity(new Intent(context, LoginActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK));
                        // Home, below this screen, goes too.
                        finishAffinity();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A retry is offered only while a connection is reported, and it goes back through
                // the same confirm dialog.
                if (CheckInternetConnection()) confirmLogout("Error while processing! Do you want to try again?");
            }
        });
    }

    @OnClick(R.id.tv_profile_edit)
    public void onClickProfileUpdate(View view) {
        // Fields start from the stored profile, not from the drawn views.
        JSONObject profile = getStoredProfile();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        List<EditText> fields = new ArrayList<>();
        // The fields follow EDITABLE's order, and Save reads them back by the same index, so the
        // two must stay in step.
        for (String[] field : EDITABLE) {
            EditText editText = new EditText(context);
            editText.setHint(field[1]);
            editText.setText(profile.optString(field[0]));
            layout.addView(editText);
            fields.add(editText);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        new AlertDialog.Builder(context)
                .setTitle("Edit profile")
                .setView(scrollView)
                .setPositiveButton("Save", (dialog, which) -> {
                    HashMap<String, String> params = new HashMap<>();
                    for (int i = 0; i < EDITABLE.length; i++) {
                        // Every editable field is sent whether or not it changed, so a field the
                        // user cleared goes out as an empty string.
                        params.put(EDITABLE[i][0], fields.get(i).getText().toString());
                    }
                    updateProfile(R.string.api_updateProfile, params);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @OnClick(R.id.tv_profile_change_pass)
    public void onClickChangePassword() {
        new UpdatePasswordUtils(this, new UpdatePasswordUtils.UpdatePasswordCommunicator() {
            @Override
            public void onPasswordUpdated() {
                // After a password change the profile is redrawn from storage; no new fetch is
                // made here.
                showProfile(getStoredProfile());
            }

            @Override
            public void onPasswordUpdateIgnored() {
            }
        }).showDialog();
    }

    @OnClick(R.id.cv_profile_career_add)
    public void onClickAddCareer() {
        addItem("career_research", "Add career / research");
    }

    @OnClick(R.id.cv_profile_degree_add)
    public void onClickAddDegree() {
        addItem("degrees", "Add degree");
    }

    @OnClick(R.id.cv_profile_award_add)
    public void onClickAddAward() {
        addItem("awards", "Add award");
    }

    @OnClick(R.id.cv_profile_publication_add)
    public void onClickAddPublication() {
        addItem("publications", "Add publication");
    }

    @OnClick(R.id.cv_profile_experience_add)
    public void onClickAddExperience() {
        addItem("experience", "Add experience");
    }

    @OnClick(R.id.cv_profile_project_add)
    public void onClickAddProjects() {
        addItem("projects", "Add project");
    }

    @OnClick(R.id.cv_profile_share_add)
    public void onClickAddShare() {
        addItem("shares", "Add share");
    }

    /**
     * One text field; the server appends the text to the named list of the profile.
     */
    private void addItem(String list, String title) {
        // This field is the dialog's only view. Its text is read when Add is pressed, and an empty
        // text is still sent.
        EditText editText = new EditText(context);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("Add", (dialog, which) -> {
                    HashMap<String, String> params = new HashMap<>();
                    // list is the same key that showDetails reads the array from, for example
                    // "degrees".
                    params.put("list", list);
                    params.put("text", editText.getText().toString());
                    updateProfile(R.string.api_addProfileItem, params);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * Limits the field to totalChar characters; the text view shows how many are left once the field changes.
     */
    public static void addCharsLeftListener(final EditText editText, final TextView textView, final int totalChar) {
        // Delegates to the chat dialog's helper, so both screens limit and count characters the
        // same way.
        ChallengeParticipantChatDialogFragment.addCharsLeftListener(editText, textView, totalChar);
    }

    @Override
    public void invalidateProfile() {
        dismissProgressDialog();
        showProfile(getStoredProfile());
    }

    @Override
    public void onGetProfileFailed(String error) {
        dismissProgressDialog();
        DialogUtils.showToast(context, error);
    }

    @Override
    public void onTokenExpired() {
        dismissProgressDialog();
        // Dismisses the dialog first, then hands the session end to the base class's tokenExpired.
        tokenExpired();
    }

    @Override
    public void onLogout(String message) {
    }

    @Override
    public void onRootTokenExpired() {
    }
}
