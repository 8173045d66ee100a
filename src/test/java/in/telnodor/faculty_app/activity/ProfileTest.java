/*
 * Robolectric tests drive the faculty profile screens against the stub server. Each test reaches a
 * profile screen from a home screen, waits for the server's data to render, then clicks views and
 * answers dialogs. It checks both the visible widgets and the records the stub server now holds.
 * The private helpers at the bottom do the shared steps: openProfile builds the screen from the
 * intent home fired, fields walks the latest dialog's views for its text inputs, and confirm
 * presses that dialog's positive button, so a test must open a dialog before calling either.
 */
package in.telnodor.faculty_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import in.telnodor.faculty_app.AppTest;

import java.util.ArrayList;
import java.util.List;

import lannezo.bravafen.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ProfileTest extends AppTest {

    @Test
    public void profileScreen() {
        HomeActivity home = openHome();
        // Changed on the server after sign-in: the screen shows the server's profile, not the stored one.
        StubServer.find("users", "id", 1).addProperty("about", "Now teaching compilers.");
        ProfileActivity profile = openProfile(home);

        assertEquals("Asha Rao", text(profile.tvName));
        assertEquals("asha.rao@lakeview.example", text(profile.tvEmail));
        // The email is shown as verified while the phone is not, so each verify link appears only
        // beside the unverified value.
        assertEquals(View.VISIBLE, profile.ivEmailVerified.getVisibility());
        assertEquals(View.GONE, profile.tvVerifyEmail.getVisibility());
        assertEquals("5550100001", text(profile.tvPhone));
        assertEquals(View.GONE, profile.ivPhoneVerified.getVisibility());
        assertEquals(View.VISIBLE, profile.tvVerifyPhone.getVisibility());
        assertEquals("Female", text(profile.tvGender));
        assertEquals("Assistant Professor", text(profile.tvDesignation));
        assertEquals("Lakeview Institute of Technology", text(profile.tvCollegeName));
        assertEquals("Now teaching compilers.", text(profile.tvAbout));
        assertEquals("https://fb.example/asha.rao", text(profile.tvFBLink));
        // With only the Facebook link filled, the social links card stays visible and only the
        // empty YouTube row is hidden.
        assertEquals(View.GONE, profile.tvYouTubeLink.getVisibility());
        assertEquals(View.VISIBLE, profile.cvSocialLinks.getVisibility());
        assertEquals("Graph algorithms", text(profile.llCareerList.getChildAt(0)));
        // The career list holds two entries, and only the first row's text is checked.
        assertEquals(2, profile.llCareerList.getChildCount());
        assertEquals("M.Tech, Computer Science", text(profile.llDegreeList.getChildAt(0)));
        // Empty lists such as awards and projects are hidden rather than shown with no rows.
        assertEquals(View.GONE, profile.llAwardList.getVisibility());
        assertEquals("Visual Methods for Teaching Trees, 2023", text(profile.llPublicationList.getChildAt(0)));
        assertEquals("8 years of teaching", text(profile.llExperienceList.getChildAt(0)));
        assertEquals(View.GONE, profile.llProjectList.getVisibility());
        assertEquals("Algorithms workshop", text(profile.llShareList.getChildAt(0)));
        // The pager's adapter holds one page, matching the single share entry listed above.
        assertEquals(1, profile.vpShareList.getAdapter().getCount());
        assertEquals(View.VISIBLE, profile.vpShareList.getVisibility());
    }

    @Test
    public void profileActions() {
        ProfileActivity profile = openProfile(openHome());

        click(profile.findViewById(R.id.tv_profile_edit));
        // In this edit dialog the designation is the second text field, counted in layout order by
        // fields().
        fields().get(1).setText("Professor");
        confirm();
        // The edit reaches the screen only after the server answers, so the test waits before
        // checking that the stub server's record changed too.
        waitUntil(() -> text(profile.tvDesignation).equals("Professor"));
        assertEquals("Professor", StubServer.find("users", "id", 1).get("designation").getAsString());

        click(profile.findViewById(R.id.tv_profile_verify_mobile_no));
        waitUntil(() -> profile.ivPhoneVerified.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.tvVerifyPhone.getVisibility());

        // The add-degree dialog has a single text field, and the new entry is appended after the
        // existing degree as row index 1.
        click(profile.findViewById(R.id.cv_profile_degree_add));
        fields().get(0).setText("Ph.D, Algorithms");
        confirm();
        waitUntil(() -> profile.llDegreeList.getChildCount() == 2);
        assertEquals("Ph.D, Algorithms", text(profile.llDegreeList.getChildAt(1)));

        click(profile.findViewById(R.id.iv_profile_picture));
        // The picture click starts the image viewer with a url extra that points at the stub
        // server's files path for this user's photo.
        assertEquals("http://localhost:8585/files/asha.png", started(profile, ImageViewActivity.class).getStringExtra("url"));

        click(profile.findViewById(R.id.iv_profile_back));
        assertTrue(profile.isFinishing());
        // The back arrow finishes the screen with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
    }

    @Test
    public void olderProfileScreen() {
        openHome();
        // The older screen is built directly, without an intent, after openHome has set up the
        // signed-in state it reads.
        ProfileActivityOld profile = Robolectric.buildActivity(ProfileActivityOld.class).setup().get();
        waitUntil(() -> text(profile.tvName).equals("Asha Rao"));
        assertEquals("Female", text(profile.tvGender));
        // Unlike the current screen, the older one keeps its details layout hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.ll_profile_details).getVisibility());

        click(profile.findViewById(R.id.tv_profile_edit));
        // The older edit dialog puts gender third among its text fields.
        fields().get(2).setText("Woman");
        confirm();
        waitUntil(() -> text(profile.tvGender).equals("Woman"));

        click(profile.findViewById(R.id.tv_profile_change_pass));
        assertEquals(2, fields().size());
    }

    @Test
    public void imageViewer() {
        ProfileActivity profile = openProfile(openHome());
        click(profile.findViewById(R.id.iv_profile_picture));
        // The viewer is built from the intent the profile screen fired, so it receives the same
        // url extra.
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, started(profile, ImageViewActivity.class)).setup().get();
        ImageView image = viewer.findViewById(R.id.iv_full_image);
        // The image is loaded asynchronously, so the test waits until the view holds a drawable.
        waitUntil(() -> image.getDrawable() != null);
        click(viewer.findViewById(R.id.iv_image_back));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void emptyListsStayHidden_andAnUnverifiedEmailGetsVerified() {
        // A second user is signed in whose profile has no list entries, no social links and an
        // unverified email.
        LoginActivity login = signIn("ravi", "ravi@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(login, HomeActivity.class)).setup().get();
        ProfileActivity profile = openProfile(home);
        for (View list : new View[]{profile.llCareerList, profile.llDegreeList, profile.llAwardList, profile.llPublicationList,
                profile.llExperienceList, profile.llProjectList, profile.llShareList, profile.vpShareList, profile.cvSocialLinks}) {
            assertEquals(View.GONE, list.getVisibility());
        }
        assertEquals(View.GONE, profile.ivEmailVerified.getVisibility());

        click(profile.tvVerifyEmail);
        waitUntil(() -> profile.ivEmailVerified.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, profile.tvVerifyEmail.getVisibility());
    }

    @Test
    public void aNewPhoneNumberIsUnverifiedAgain() {
        // The phone is marked verified on the server before the profile opens, so the screen
        // starts with the verified tick showing.
        StubServer.find("users", "id", 1).addProperty("phone_verified", 1);
        ProfileActivity profile = openProfile(openHome());
        assertEquals(View.VISIBLE, profile.ivPhoneVerified.getVisibility());

        click(profile.findViewById(R.id.tv_profile_edit));
        // The phone number is the fourth field of the edit dialog; saving a different number
        // brings the verify link back and hides the tick.
        fields().get(3).setText("5550100099");
        confirm();
        waitUntil(() -> text(profile.tvPhone).equals("5550100099"));
        assertEquals(View.GONE, profile.ivPhoneVerified.getVisibility());
        assertEquals(View.VISIBLE, profile.tvVerifyPhone.getVisibility());
    }

    @Test
    public void anEmptyEntryShowsTheServerMessage() {
        ProfileActivity profile = openProfile(openHome());
        click(profile.findViewById(R.id.cv_profile_award_add));
        // Confirming with the text left empty makes the server reply with a message, which the
        // screen shows as a toast while the award list stays hidden.
        confirm();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter the text to add!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, profile.llAwardList.getVisibility());
    }

    @Test
    public void changePasswordIsStoredOnTheServer() {
        ProfileActivity profile = openProfile(openHome());
        click(profile.findViewById(R.id.tv_profile_change_pass));
        fields().get(0).setText("newpass1");
        fields().get(1).setText("newpass1");
        confirm();
        // The dialog closes once the server's answer has arrived, so no answer is left for the next test.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The new password is read back from the stub server's record for user 1.
        assertEquals("newpass1", StubServer.find("users", "id", 1).get("password").getAsString());
    }

    @Test
    public void logoutSignsOutThroughTheServer() {
        ProfileActivity profile = openProfile(openHome());
        click(profile.findViewById(R.id.iv_profile_logout));
        confirm();
        // Logout finishes the screen only after the server's reply, hence the wait, then the login
        // screen must have been started.
        waitUntil(profile::isFinishing);
        started(profile, LoginActivity.class);
        // After logout the stored user ID reads 0.
        assertEquals(0, profile.dataUtils.getUserID());
    }

    /** Home's drawer row opens the profile, shown once the server's profile has arrived. */
    private static ProfileActivity openProfile(HomeActivity home) {
        // Robolectric records the started activity instead of launching it, so the profile screen
        // is built from the intent home fired.
        click(home.findViewById(R.id.rl_right_menu_pro));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, started(home, ProfileActivity.class)).setup().get();
        waitUntil(() -> profile.llDetails.getVisibility() == View.VISIBLE);
        return profile;
    }

    private static String text(View view) {
        // The cast throws for any view that is not a TextView, so list rows checked this way must
        // be TextViews.
        return ((TextView) view).getText().toString();
    }

    private static void confirm() {
        // The latest dialog must be an androidx AlertDialog; any other dialog type fails the cast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The text fields of the latest dialog, in order. */
    private static List<EditText> fields() {
        List<EditText> fields = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        // The walk is depth-first and visits a parent before its children, so indexes in fields()
        // follow the dialog's layout order.
        if (view instanceof EditText) fields.add((EditText) view);
        // The ViewGroup check is repeated in the loop condition, so a leaf view ends the loop
        // before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }
}
