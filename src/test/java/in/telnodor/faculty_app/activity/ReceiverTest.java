/*
 * Robolectric tests walk the receiver and follower builder screens through their picker screens
 * against the stub server. Robolectric records started activities instead of launching them, so
 * the helpers build each screen from the intent its caller fired. open starts a screen for a
 * result, and pick takes the caller's queued intents until it finds the wanted picker, runs it,
 * lets the test choose, and hands the picker's result back through callOnActivityResult. tap and
 * rows read the picker's list by each row's toString text, and receiverAtStudents chains these
 * steps so several tests begin with sections chosen and students loaded.
 */
package in.telnodor.faculty_app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.StringWithIntID;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lannezo.bravafen.com.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ReceiverTest extends AppTest {

    /** Starts the screen for a result from the given one, as a calling screen would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Activity from, Intent intent) {
        // Request code 1 is used; reading the intent back takes it off the queue of
        // started-for-result intents, so a later pick does not see it again.
        from.startActivityForResult(intent, 1);
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        try {
            // The class is resolved from the started intent's component name, so callers need not
            // pass it; the unchecked cast holds only if the caller's T matches that class.
            return Robolectric.buildActivity((Class<T>) Class.forName(started.getComponent().getClassName()), started).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Clicks a view; idling afterwards lets ButterKnife's click debouncer (shared by every test) enable clicks again. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the picker the screen started for a result, lets the user choose in it, and hands its result back. */
    static <T extends Activity> void pick(Activity from, Class<T> picker, Consumer<T> choose) {
        ShadowActivity.IntentForResult started;
        do {
            // Each call takes one entry off the queue, so intents started for other screens before
            // the picker are dropped; null means the queue ran out and the assertion below fails
            // with the picker's name.
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (started != null && !started.intent.getComponent().getClassName().equals(picker.getName()));
        assertTrue(picker.getSimpleName() + " not started", started != null);
        T screen = Robolectric.buildActivity(picker, started.intent).setup().get();
        choose.accept(screen);
        // The choose step must finish the picker, for instance a single picker on a row tap or a
        // multiple picker on its done button.
        assertTrue(screen.isFinishing());
        // The picker's own request code is passed back, so the caller routes the result as it
        // would on a real return.
        shadowOf(from).callOnActivityResult(started.requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Taps the rows of a picker that show these names. */
    static void tap(Activity picker, String... names) {
        ListView list = picker.findViewById(R.id.lv_screen_list);
        for (String name : names) {
            // indexOf finds the first row with this text, so a repeated name always taps the first
            // such row.
            int row = rows(picker).indexOf(name);
            assertTrue(name + " not listed", row >= 0);
            // The position doubles as the item id, and no row view is passed.
            list.performItemClick(null, row, row);
        }
    }

    static List<String> rows(Activity picker) {
        ListView list = picker.findViewById(R.id.lv_screen_list);
        List<String> names = new ArrayList<>();
        // A list without an adapter yields no names.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) names.add(list.getAdapter().getItem(i).toString());
        return names;
    }

    /** The receiver screen, taken through academic year, department, semester and sections A and the ML elective. */
    static CreateReceiverActivity receiverAtStudents() {
        HomeActivity home = openHome();
        CreateReceiverActivity receiver = open(home, new Intent(home, CreateReceiverActivity.class).putExtra("title", "Notify students"));
        assertEquals("Notify students", receiver.tvContentTitle.getText().toString());
        click(receiver, R.id.cv_academic_year);
        pick(receiver, SingleSelectionActivity.class, picker -> tap(picker, "2025-2026"));
        // Each choice makes the screen fetch the next level from the server, so the test waits for
        // that list to fill before opening its picker.
        waitUntil(() -> !receiver.departments.isEmpty());
        click(receiver, R.id.cardDepartment);
        pick(receiver, SingleSelectionActivity.class, picker -> tap(picker, "Computer Science"));
        waitUntil(() -> !receiver.years.isEmpty());
        click(receiver, R.id.cardYear);
        pick(receiver, SingleSelectionActivity.class, picker -> tap(picker, "Semester  5"));
        // The chosen semester is checked to be flagged selected in the screen's year list.
        assertEquals(1, receiver.dataUtils.getItem(receiver.years, 5).getIsSelected());
        waitUntil(() -> !receiver.sections.isEmpty());
        click(receiver, R.id.cardSection);
        pick(receiver, MultipleSelectionActivity.class, picker -> {
            assertEquals(List.of("Sem 5 - A (CSE5A)", "Sem 5 - B (CSE5B)", "Sem 5 - ML Elective (CSEML)"), rows(picker));
            tap(picker, "Sem 5 - A (CSE5A)", "Sem 5 - ML Elective (CSEML)");
            click(picker, R.id.btn_done);
        });
        // Sections A and the elective together hold 7 students; the student picker later lists
        // these after its All students row, 8 rows in all.
        waitUntil(() -> receiver.students.size() == 7);
        assertEquals("Sem 5 - A (CSE5A), Sem 5 - ML Elective (CSEML)", receiver.tvSelectedSection.getText().toString());
        return receiver;
    }

    @Test
    public void chooseReceivers() throws Exception {
        CreateReceiverActivity receiver = receiverAtStudents();
        click(receiver, R.id.cardStudent);
        pick(receiver, StudentSelectionActivity.class, picker -> {
            assertEquals(List.of("All students", "Arjun Mehta (22CS501)", "Divya Nair (22CS502)", "Kiran Das (CSE5A001)",
                    "Lata Menon (CSE5A002)", "Mohan Pillai (CSE5A003)", "Kiran Patel (22CS503)", "Leela Das (22CS504)"), rows(picker));
            tap(picker, "All students");
            click(picker, R.id.btn_done);
        });
        // The label appends the selection count in parentheses, here 1 for the All students row.
        assertEquals("All students (1)", receiver.tvSelectedStudent.getText().toString());
        click(receiver, R.id.cv_header_select);

        assertEquals(Activity.RESULT_OK, shadowOf(receiver).getResultCode());
        JSONObject content = new JSONObject(shadowOf(receiver).getResultIntent().getStringExtra("content"));
        assertEquals(1, content.getInt("college_id"));
        // The department choice goes out as the list [11], while the single department id field is
        // left empty.
        assertEquals("[11]", content.getJSONArray("college_department_ids").toString());
        assertEquals("", content.getString("college_department_id"));
        // With All students chosen the students array stays empty and the section ids [5,7], for A
        // and the elective, carry the choice.
        assertEquals("[5,7]", content.getJSONArray("college_department_section_ids").toString());
        assertEquals(0, content.getJSONArray("students").length());
    }

    @Test
    public void receiverStudentsReplaceSectionsAndANewSectionChoiceClearsThem() throws Exception {
        CreateReceiverActivity receiver = receiverAtStudents();
        click(receiver, R.id.cardStudent);
        pick(receiver, StudentSelectionActivity.class, picker -> {
            tap(picker, "Divya Nair (22CS502)", "Leela Das (22CS504)");
            click(picker, R.id.btn_done);
        });
        assertEquals("Divya Nair, Leela Das (2)", receiver.tvSelectedStudent.getText().toString());

        click(receiver, R.id.cardSection);
        pick(receiver, MultipleSelectionActivity.class, picker -> {
            tap(picker, "Sem 5 - ML Elective (CSEML)");
            click(picker, R.id.btn_done);
        });
        // Narrowing the sections to the elective leaves 2 students and clears the earlier student
        // choice, hiding its label.
        waitUntil(() -> receiver.students.size() == 2);
        assertEquals(View.GONE, receiver.tvSelectedStudent.getVisibility());
        click(receiver, R.id.cv_header_select);
        // With no student chosen, sending is refused with a toast and the screen stays open.
        assertEquals("Please Select a Student", ShadowToast.getTextOfLatestToast());
        assertFalse(receiver.isFinishing());

        click(receiver, R.id.cardStudent);
        pick(receiver, StudentSelectionActivity.class, picker -> {
            tap(picker, "Leela Das (22CS504)");
            click(picker, R.id.btn_done);
        });
        click(receiver, R.id.cv_header_select);
        JSONObject content = new JSONObject(shadowOf(receiver).getResultIntent().getStringExtra("content"));
        // Choosing one student sends that student's id, 44, and leaves the section ids empty.
        assertEquals("[44]", content.getJSONArray("students").toString());
        assertEquals("[]", content.getJSONArray("college_department_section_ids").toString());
        assertEquals("", content.getString("college_department_id"));
    }

    @Test
    public void chooseFollowers() throws Exception {
        HomeActivity home = openHome();
        CreateFollowerActivity follower = open(home, new Intent(home, CreateFollowerActivity.class).putExtra("title", "Add followers")
                .putExtra("type", "notification").putExtra("followers", new int[]{2}));
        assertEquals("Add followers", follower.tvContentTitle.getText().toString());
        waitUntil(() -> !follower.departments.isEmpty());
        click(follower, R.id.layDepartments);
        pick(follower, SingleSelectionActivity.class, picker -> tap(picker, "Computer Science"));
        waitUntil(() -> !follower.staffs.isEmpty());
        click(follower, R.id.layStaff);
        pick(follower, StaffSelectionActivity.class, picker -> {
            assertEquals(List.of("Asha Rao", "Ravi Kumar", "Suresh Menon"), rows(picker));
            tap(picker, "Suresh Menon");
            click(picker, R.id.btn_done);
        });
        assertEquals("Ravi Kumar, Suresh Menon", follower.tvSelectedStaff.getText().toString());
        click(follower, R.id.btn_send);

        assertEquals(Activity.RESULT_OK, shadowOf(follower).getResultCode());
        Intent result = shadowOf(follower).getResultIntent();
        // The preselected 2 plus the tapped 4 give the ids [2,4], and temp_followers holds the
        // matching staff records, Suresh Menon second.
        assertEquals("[2,4]", result.getStringExtra("content"));
        JSONObject staff = new JSONArray(result.getStringExtra("temp_followers")).getJSONObject(1);
        assertEquals("Suresh Menon", staff.getString("faculty_name"));
        assertEquals("Head of Department", staff.getString("role_name"));
    }

    @Test
    public void followerFetchThatFailsStillEndsTheWait() throws Exception {
        HomeActivity home = openHome();
        CreateFollowerActivity follower = open(home, new Intent(home, CreateFollowerActivity.class).putExtra("title", "Add followers"));
        waitUntil(() -> !follower.departments.isEmpty());
        // Resetting the stub server after the departments have loaded makes the staff fetch fail.
        StubServer.reset();
        click(follower, R.id.layDepartments);
        pick(follower, SingleSelectionActivity.class, picker -> tap(picker, "Computer Science"));
        // The failed fetch must still close the progress dialog, after which the staff card only
        // reports that no followers are available.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(follower, R.id.layStaff);
        assertEquals("Followers list not available!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followerWithoutAcademicYearsGoesHome() {
        HomeActivity home = openHome();
        // Removing the stored academic years makes the follower screen toast, finish and start
        // home instead of loading.
        home.dataUtils.getSharedPreferences().edit().remove(home.getString(R.string.pref_academic_years)).commit();
        CreateFollowerActivity follower = open(home, new Intent(home, CreateFollowerActivity.class).putExtra("title", "Add followers"));
        assertEquals("Reloading the config data!", ShadowToast.getTextOfLatestToast());
        assertTrue(follower.isFinishing());
        started(follower, HomeActivity.class);
    }

    @Test
    public void multiplePickersReturnIdsDataUtilsReads() {
        HomeActivity home = openHome();
        ArrayList<StringWithIntID> sections = new ArrayList<>(List.of(new StringWithIntID(5, "A"), new StringWithIntID(7, "ML", 1), new StringWithIntID(8, "C")));
        MultipleSelectionActivity multiple = open(home, new Intent(home, MultipleSelectionActivity.class)
                .putExtra("content", home.dataUtils.toJSONArray(sections).toString()));
        // Tapping A and C returns an id string that dataUtils.getItems maps back to items 0 and 2
        // of the same list.
        tap(multiple, "A", "C");
        click(multiple, R.id.btn_done);
        String selection = shadowOf(multiple).getResultIntent().getStringExtra("id_selection");
        assertEquals(List.of(sections.get(0), sections.get(2)), home.dataUtils.getItems(sections, selection));

        ArrayList<SimpleStudent> students = new ArrayList<>(List.of(new SimpleStudent(41, "Arjun Mehta", "22CS501"), new SimpleStudent(42, "Divya Nair", "22CS502")));
        // Divya starts selected, so tapping Arjun leaves both selected and the list read back
        // equals the whole input.
        students.get(1).setIsSelected(1);
        StudentSelectionActivity student = open(home, new Intent(home, StudentSelectionActivity.class)
                .putExtra("content", home.dataUtils.toStudentArray(students).toString()));
        tap(student, "Arjun Mehta (22CS501)");
        click(student, R.id.btn_done);
        selection = shadowOf(student).getResultIntent().getStringExtra("id_selection");
        assertEquals(students, home.dataUtils.getSimpleStudentItems(students, selection));
    }

    @Test
    public void facultySectionsAndTheirStudents() {
        HomeActivity home = openHome();
        // Opened without a content extra, the student picker first loads the faculty's sections
        // from the server, shown as three rows.
        StudentSelectionActivity picker = open(home, new Intent(home, StudentSelectionActivity.class));
        waitUntil(() -> picker.sections != null);
        assertEquals(List.of("Sem 5 - Computer Science - A", "Sem 5 - Computer Science - B", "Sem 3 - Computer Science - A"), rows(picker));
        tap(picker, "Sem 5 - Computer Science - B");
        // The first done replaces the rows with the 4 students of section B instead of finishing.
        click(picker, R.id.btn_done);
        waitUntil(() -> rows(picker).size() == 4);
        assertEquals(List.of("Kiran Patel (22CS503)", "Leela Das (22CS504)", "Nisha Verma (CSE5B001)", "Omar Sheikh (CSE5B002)"), rows(picker));
        tap(picker, "Leela Das (22CS504)");
        click(picker, R.id.btn_done);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The second done finishes with the chosen student's id as the selection string, 44 for
        // Leela Das.
        assertEquals("44", shadowOf(picker).getResultIntent().getStringExtra("id_selection"));
    }
}
