/*
 * Drives the courses tab of the home screen and the add, edit and picker screens it opens, signing
 * in against the replacement server and building each screen from the intent its caller started.
 * The helpers rows and row lay out the fragment's RecyclerView and turn it into text, so a wait
 * can compare the whole listing against an expected string. pick plays a user choosing from
 * SingleSelectionActivity: it builds that picker from the started intent, clicks the entry by name
 * and hands its result back through receiveResult. In CoursesAddActivity each pick waits until the
 * list it picks from is non-empty.
 */
package in.telnodor.faculty_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.fragment.HomeCoursesFragment;

import lannezo.bravafen.com.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class CoursesTest extends AppTest {

    @Test
    public void coursesOfThePickedYearOpenTheirContent() throws Exception {
        HomeActivity home = openHome();
        HomeCoursesFragment courses = coursesTab(home);
        // The seed course of the default year is one row, its two sections joined by a single
        // space, as rows builds them.
        waitUntil(() -> rows(courses).equals("Sem 5 - Data Structures|A (CSE5A) B (CSE5B)|"));

        ((Spinner) courses.getView().findViewById(R.id.spinner_academic_years)).setSelection(1);
        // Selecting spinner position 1 swaps the listing for the other year's single course with
        // one section.
        waitUntil(() -> rows(courses).equals("Sem 3 - Discrete Mathematics|A (CSE3A)|"));

        // Clicking the subject text of the first row opens its content; started drains every
        // started intent and keeps the one for HmeContentActvty.
        click(row(courses).findViewById(R.id.tv_home_courses_subject));
        Intent content = started(home, HmeContentActvty.class);
        assertEquals(2011, content.getIntExtra("subject_id", 0));
        assertEquals("Discrete Mathematics", content.getStringExtra("subject_name"));
        // Units arrive as a JSON array string in the extra, so it is parsed to read the first
        // unit's name.
        assertEquals("Sets and Relations", new JSONArray(content.getStringExtra("units")).getJSONObject(0).getString("unit_name"));
        HmeContentActvty screen = Robolectric.buildActivity(HmeContentActvty.class, content).setup().get();
        assertEquals(1, ((ListView) screen.findViewById(R.id.lv_screen_list)).getCount());
    }

    @Test
    public void emptyAndFailedCourseLists() {
        // Meena has no courses; HomeActivity is built without an intent and relies on the session
        // signIn stored.
        signIn("meena", "meena@123");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> home.dataUtils.getAcademicYears() != null);
        HomeCoursesFragment courses = coursesTab(home);
        View empty = courses.getView().findViewById(R.id.tv_empty_courses_frag);
        // Waits until the latest dialog has closed before checking the empty state.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // With no courses the edit header is hidden but keeps its space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, courses.getView().findViewById(R.id.cv_header_edit_course).getVisibility());

        StubServer.stop();
        // With the server stopped, handing the fragment request code 765 with RESULT_OK leads to
        // the loading-error AlertDialog, so that result makes it fetch its courses again.
        courses.onActivityResult(765, Activity.RESULT_OK, null);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(HomeTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(R.string.error_loading_data)));
    }

    @Test
    public void addCourse() {
        HomeActivity home = openHome();
        HomeCoursesFragment courses = coursesTab(home);
        click(courses.getView().findViewById(R.id.cv_header_add_course));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        CoursesAddActivity add = Robolectric.buildActivity(CoursesAddActivity.class, request.intent).setup().get();

        click(add.findViewById(R.id.save));
        // Saving before any subject is chosen is refused with a toast.
        assertEquals("Please select minimum one subject!", ShadowToast.getTextOfLatestToast());

        waitUntil(() -> !add.departments.isEmpty());
        pick(add, R.id.btn_select_department, "Computer Science");
        waitUntil(() -> !add.years.isEmpty());
        // The entry name has two spaces, and pick compares names exactly.
        pick(add, R.id.llSemester, "Semester  5");
        waitUntil(() -> !add.yearSemSubjects.isEmpty());
        pick(add, R.id.llSelectedSubjects, "Operating Systems");
        // addLayout may not exist yet after the pick, so the wait checks it is non-null before
        // counting its three section views.
        waitUntil(() -> add.layRootDoc.findViewById(R.id.addLayout) != null
                && ((ViewGroup) add.layRootDoc.findViewById(R.id.addLayout)).getChildCount() == 3);
        ViewGroup sections = add.layRootDoc.findViewById(R.id.addLayout);
        // Clicking the second section view selects the section that later shows as B (CSE5B).
        click(sections.getChildAt(1));
        click(add.findViewById(R.id.save));
        waitUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The result is handed to home with the original intent so it reaches the pending request
        // and the fragment reloads.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitUntil(() -> rows(courses).contains("Sem 5 - Operating Systems|B (CSE5B)|"));
    }

    @Test
    public void sectionsOfAnEarlierChoiceAreNotSaved() {
        HomeActivity home = openHome();
        // The add screen is built with no intent; openHome only supplies the signed-in session.
        CoursesAddActivity add = Robolectric.buildActivity(CoursesAddActivity.class).setup().get();
        waitUntil(() -> !add.departments.isEmpty());
        pick(add, R.id.btn_select_department, "Computer Science");
        waitUntil(() -> !add.years.isEmpty());
        pick(add, R.id.llSemester, "Semester  5");
        waitUntil(() -> !add.yearSemSubjects.isEmpty());
        // A section is chosen under semester 5, then the semester is changed before saving.
        pick(add, R.id.llSelectedSubjects, "Data Structures");
        waitUntil(() -> add.layRootDoc.getVisibility() == View.VISIBLE);
        click(((ViewGroup) add.layRootDoc.findViewById(R.id.addLayout)).getChildAt(0));

        pick(add, R.id.llSemester, "Semester  6");
        waitUntil(() -> !add.yearSemSubjects.isEmpty());
        click(add.findViewById(R.id.save));
        assertEquals("Please select minimum one subject!", ShadowToast.getTextOfLatestToast());
        // The seed assignments table still has three rows, so the section picked under the earlier
        // semester was dropped rather than saved.
        assertEquals(3, StubServer.table("assignments").size());

        pick(add, R.id.cv_academic_year, "2024-2025");
        assertEquals("2024-2025", add.tvSelectedAcademicYear.getText().toString());
    }

    @Test
    public void editCourses() {
        HomeActivity home = openHome();
        HomeCoursesFragment courses = coursesTab(home);
        click(courses.getView().findViewById(R.id.cv_header_edit_course));
        CoursesEditActivity edit = Robolectric.buildActivity(CoursesEditActivity.class,
                shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        // text lists the subject header, then department and section name for each section, each
        // followed by a newline.
        waitUntil(() -> HomeTest.text(edit.layRootDoc).equals("Sem 5 - Data Structures\nComputer Science\nA\nComputer Science\nB\n"));

        // findViewById returns the first remove icon, so section A is removed first and only B
        // remains.
        click(edit.layRootDoc.findViewById(R.id.ivRemoveSection));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(HomeTest.text(confirm.getWindow().getDecorView()).contains("Delete?"));
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> HomeTest.text(edit.layRootDoc).equals("Sem 5 - Data Structures\nComputer Science\nB\n"));

        click(edit.layRootDoc.findViewById(R.id.ivRemoveSection));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        waitUntil(() -> edit.tvEmptySubjectSection.getVisibility() == View.VISIBLE);
        assertEquals("No Subject/Section Added yet!", edit.tvEmptySubjectSection.getText().toString());

        // Going back from the edit screen reports RESULT_OK so the caller can refresh.
        edit.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void singlePicker() {
        // The picker reads its entries from the content extra as a JSON array of id and name.
        Intent intent = new Intent().putExtra("content", "[{\"id\":7,\"name\":\"Semester  5\"},{\"id\":9,\"name\":\"Semester  6\"}]");
        SingleSelectionActivity picker = Robolectric.buildActivity(SingleSelectionActivity.class, intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_screen_list);
        // Clicking position 1 returns the second entry's id, 9, under id_selection.
        list.performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(9, shadowOf(picker).getResultIntent().getIntExtra("id_selection", 0));
    }

    /** Opens the picker behind the view, picks the entry by its name and hands the result back. */
    private static void pick(Activity screen, int pickerView, String name) {
        click(screen.findViewById(pickerView));
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        SingleSelectionActivity picker = Robolectric.buildActivity(SingleSelectionActivity.class, request.intent).setup().get();
        ListView list = picker.findViewById(R.id.lv_screen_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Items compare as strings against the name; the loop has no break, so every matching
            // entry is clicked, and when none matches nothing is clicked.
            if (list.getItemAtPosition(i).equals(name)) list.performItemClick(null, i, i);
        }
        // Passes back whatever result code and intent the picker set.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Runs work the returned result posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static HomeCoursesFragment coursesTab(HomeActivity home) {
        click(home.findViewById(R.id.navigation_academic_profile));
        return (HomeCoursesFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_layout_home);
    }

    private static View row(HomeCoursesFragment courses) {
        RecyclerView list = courses.getView().findViewById(R.id.rv_courses_frag);
        // Measure and layout make the RecyclerView attach its row views; before that getChildCount
        // is 0, and only rows fitting the 2000-pixel height are attached.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(0);
    }

    /** Each course row as "subject|sections|". */
    private static String rows(HomeCoursesFragment courses) {
        RecyclerView list = courses.getView().findViewById(R.id.rv_courses_frag);
        // A hidden list gives an empty string, so a waiting comparison keeps polling.
        if (list.getVisibility() != View.VISIBLE) return "";
        row(courses);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(R.id.tv_home_courses_subject)).getText()).append('|');
            RecyclerView sections = row.findViewById(R.id.rv_home_courses_section);
            sections.measure(0, 0);
            // Each nested section list needs its own layout before its chips exist.
            sections.layout(0, 0, 1000, 200);
            for (int j = 0; j < sections.getChildCount(); j++) {
                // For sections A and B this appends "A (CSE5A) B (CSE5B)", a space before every
                // chip but the first.
                rows.append(j > 0 ? " " : "").append(((TextView) sections.getChildAt(j)).getText());
            }
            rows.append('|');
        }
        return rows.toString();
    }
}
