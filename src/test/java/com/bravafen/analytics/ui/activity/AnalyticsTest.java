/*
 * Drives the analytics screen end to end under Robolectric, against the stub server. Each test
 * signs in and opens home through openHome, clicks the analytics navigation item, and builds
 * AnalyticsHomeActivity from the Intent that home started. It then reads the rendered text of a
 * child fragment through page or testTab, which join that fragment's content blocks with blank
 * lines. Tests change StubServer tables before opening the screen to add or remove data, or stop
 * or reset the server to make requests fail. They wrap each check that depends on an answer
 * arriving in waitUntil.
 */
package com.bravafen.analytics.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bravafen.analytics.R;
import com.bravafen.analytics.ui.fragment.AnalyticsAllTestTabFragment;
import com.bravafen.analytics.ui.fragment.AnalyticsFragment;
import com.bravafen.analytics.ui.fragment.AnalyticsSumTabFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.activity.HomeActivity;
import in.telnodor.faculty_app.activity.LoginActivity;

import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class AnalyticsTest extends AppTest {

    /** Signs in, opens home and taps the analytics tab; returns the analytics screen it starts. */
    static AnalyticsHomeActivity openAnalytics() {
        HomeActivity home = openHome();
        home.findViewById(lannezo.bravafen.com.R.id.navigation_analytics).performClick();
        // The click alone builds no activity here; the Intent that home started is replayed
        // through buildActivity, and setup takes the screen through create, start and resume.
        return Robolectric.buildActivity(AnalyticsHomeActivity.class, started(home, AnalyticsHomeActivity.class)).setup().get();
    }

    static AnalyticsFragment analyticsFragment(AnalyticsHomeActivity analytics) {
        // The analytics fragment is looked up in the activity's content container.
        return (AnalyticsFragment) analytics.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static TabLayout tabs(AnalyticsHomeActivity analytics) {
        TabLayout tabLayout = analytics.findViewById(R.id.tab_layout);
        // Tests treat the visible tab layout as the sign that the first load is done;
        // analyticsScreen checks that the loader is hidden by then.
        waitUntil(() -> tabLayout.getVisibility() == View.VISIBLE);
        return tabLayout;
    }

    /** The blocks of the first child of the analytics fragment that matches, once each has its answer. */
    static String page(AnalyticsHomeActivity analytics, Predicate<Fragment> which) {
        StringBuilder text = new StringBuilder();
        waitUntil(() -> {
            // The condition may be run more than once; clearing first drops text left by an
            // earlier unfinished pass.
            text.setLength(0);
            for (Fragment fragment : analyticsFragment(analytics).getChildFragmentManager().getFragments()) {
                if (which.test(fragment) && fragment.getView() != null) {
                    ViewGroup blocks = fragment.getView().findViewById(R.id.ll_tab_content);
                    for (int i = 0; i < blocks.getChildCount(); i++) {
                        String block = ((TextView) blocks.getChildAt(i)).getText().toString();
                        // A block with no line break is still waiting for its figures, so this
                        // pass fails and is retried.
                        if (!block.contains("\n")) return false;
                        text.append(block).append("\n\n");
                    }
                    // A fragment with no blocks yet is not ready.
                    return blocks.getChildCount() > 0;
                }
            }
            return false;
        });
        return text.toString();
    }

    static String testTab(AnalyticsHomeActivity analytics, String key) {
        // Test tabs share one fragment class and are told apart by their key argument.
        return page(analytics, f -> f instanceof AnalyticsAllTestTabFragment && key.equals(f.getArguments().getString("key")));
    }

    @Test
    public void analyticsScreen() {
        AnalyticsHomeActivity analytics = openAnalytics();
        // Checked before any waiting: the loader is showing while the first answers are pending.
        assertEquals(View.VISIBLE, analytics.findViewById(R.id.rl_loader).getVisibility());
        TabLayout tabLayout = tabs(analytics);
        assertEquals(View.GONE, analytics.findViewById(R.id.rl_loader).getVisibility());
        assertEquals(5, tabLayout.getTabCount());
        assertEquals("Summary", tabLayout.getTabAt(0).getText());
        assertEquals("Aptitude", tabLayout.getTabAt(4).getText());

        // Newest year first: both departments have its classes, only Computer Science the older year's.
        Spinner years = analytics.findViewById(R.id.spinner_academic_years);
        assertEquals("2025-2026", years.getSelectedItem());
        AnalyticsFragment fragment = analyticsFragment(analytics);
        assertEquals(2, fragment.departmentsList.size());
        // Picking the older year reloads the departments; waiting on the size avoids reading the
        // list mid-reload.
        years.setSelection(1);
        waitUntil(() -> fragment.departmentsList.size() == 1);
        assertEquals(1, fragment.departmentsList.get(0).getSubjects().size());

        analytics.findViewById(R.id.iv_header_home).performClick();
        // The home icon finishes this screen.
        assertTrue(analytics.isFinishing());
    }

    @Test
    public void summaryTab() {
        String summary = page(openAnalytics(), f -> f.getClass() == AnalyticsSumTabFragment.class);
        // Figures come from the stub server's tables; for instance, participation 50.0 is 6
        // participants out of 12 students.
        assertTrue(summary, summary.contains("Overall performance\nTests: 7\nAttempts: 23\nAverage score (%): 72.0\n"
                + "Highest score (%): 90.0\nLowest score (%): 50.0"));
        assertTrue(summary, summary.contains("Students' participation\nStudents: 12\nParticipated: 6\nParticipation (%): 50.0"));
        assertTrue(summary, summary.contains("Subjects' performance\nData Structures: average 71.3%, attempts 19\n"
                + "Operating Systems: average 70.0%, attempts 3\nSignals and Systems: average 90.0%, attempts 1"));
        assertTrue(summary, summary.contains("Units' performance\nArrays and Lists: average 75.0%, attempts 8\n"
                + "Trees and Graphs: average 67.5%, attempts 6\n"));
        assertTrue(summary, summary.contains("Topics' performance\nArrays: average 75.0%, attempts 4\n"));
    }

    @Test
    public void testTabs() {
        // A quiz of the ML elective, written by the two students who hold it as an optional section.
        StubServer.table("analytics_tests").add(JsonParser.parseString("{\"id\": 10, \"name\": \"ML Quiz\", \"type\": \"objective\","
                + " \"subject_id\": 103, \"topic\": \"Regression\", \"date\": \"2025-09-25\", \"max_marks\": 10, \"section_ids\": [7]}"));
        StubServer.table("test_results").add(JsonParser.parseString("{\"test_id\": 10, \"student_id\": 43, \"marks\": 8}"));
        StubServer.table("test_results").add(JsonParser.parseString("{\"test_id\": 10, \"student_id\": 44, \"marks\": 6}"));
        AnalyticsHomeActivity analytics = openAnalytics();
        TabLayout tabLayout = tabs(analytics);
        // The added quiz scores 8 and 6 out of 10, an average of 70.0% over 2 attempts, which
        // makes 5 objective tests and 4 + 4 + 3 + 1 + 2 = 14 attempts. The summary average weights
        // each test by its attempts: (4*75 + 4*67.5 + 3*70 + 90 + 2*70) / 14 = 1010 / 14, about
        // 72.1.
        String objective = testTab(analytics, "Objective");
        assertTrue(objective, objective.contains("Objective summary\nTests: 5\nAttempts: 14\nAverage score (%): 72.1\nParticipation (%): 66.7"));
        assertTrue(objective, objective.contains("Objective tests\nDS Quiz 1 (2025-08-12): average 75.0%, attempts 4\n"
                + "DS Quiz 2 (2025-09-20): average 67.5%, attempts 4\nOS Quiz 1 (2025-08-18): average 70.0%, attempts 3\n"
                + "Signals Quiz (2025-09-10): average 90.0%, attempts 1\nML Quiz (2025-09-25): average 70.0%, attempts 2"));

        tabLayout.getTabAt(2).select();
        String subjective = testTab(analytics, "Subjective");
        assertTrue(subjective, subjective.contains("Tests: 1\nAttempts: 2\nAverage score (%): 67.5\nParticipation (%): 40.0"));
        assertTrue(subjective, subjective.contains("Subjective tests\nDS Assignment (2025-09-05): average 67.5%, attempts 2"));
        tabLayout.getTabAt(3).select();
        assertTrue(testTab(analytics, "Coding").contains("Coding tests\nDS Lab 1 (2025-08-28): average 75.0%, attempts 4"));
        tabLayout.getTabAt(4).select();
        // assertEquals on the whole page means the Aptitude tab shows exactly one block, its
        // summary, with no list of tests; page adds the trailing blank line.
        assertEquals("Aptitude summary\nTests: 1\nAttempts: 5\nAverage score (%): 70.0\nParticipation (%): 55.6\n\n",
                testTab(analytics, "Aptitude"));
    }

    @Test
    public void studentAnalytics() {
        AnalyticsHomeActivity analytics = openAnalytics();
        tabs(analytics);
        // The header's student icon opens a page whose fragment is found by its tag.
        analytics.findViewById(R.id.iv_header_student_analytics).performClick();
        String students = page(analytics, f -> "students".equals(f.getTag()));
        // startsWith also checks the order: students are listed by average from highest down, and
        // one with no attempts appears with 0.0%.
        assertTrue(students, students.startsWith("Students' performance\nPriya Nair (ECE5A): average 90.0%, attempts 1\n"
                + "Nisha Verma (CSE5B): average 85.0%, attempts 4\nMohan Pillai (CSE5A): average 77.5%, attempts 4\n"
                + "Kiran Das (CSE5A): average 72.5%, attempts 6\nLata Menon (CSE5A): average 62.0%, attempts 5\n"
                + "Omar Sheikh (CSE5B): average 56.7%, attempts 3\nArjun Mehta (CSE5A): average 0.0%, attempts 0"));
    }

    @Test
    public void anotherYearReloadsTheTabsWithItsFigures() {
        AnalyticsHomeActivity analytics = openAnalytics();
        // Once the tabs exist, index 1 of the year spinner is selected; that is the older year,
        // since the newest is listed first.
        tabs(analytics);
        ((Spinner) analytics.findViewById(R.id.spinner_academic_years)).setSelection(1);
        String summary = page(analytics, f -> f.getClass() == AnalyticsSumTabFragment.class);
        // Tests 2 and attempts 3 are the older year's figures, not the 7 and 23 of the newest
        // year.
        assertTrue(summary, summary.contains("Overall performance\nTests: 2\nAttempts: 3\nAverage score (%): 70.0\n"));
        assertTrue(summary, summary.contains("Subjects' performance\nDiscrete Mathematics: average 70.0%, attempts 3\n\n"));
        assertTrue(testTab(analytics, "Objective").contains("Objective tests\nDiscrete Maths Quiz (2024-09-15): average 70.0%, attempts 2\n\n"));
    }

    @Test
    public void noDepartmentsTellsSoAndGoesBack() throws Exception {
        while (StubServer.table("departments").size() > 0) StubServer.table("departments").remove(0);
        // With the departments table emptied just above, the screen has no data to show.
        AnalyticsHomeActivity analytics = openAnalytics();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No data found!", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog makes the screen finish.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(analytics::isFinishing);
    }

    @Test
    public void aFailedFilterOrTabsRequestEndsTheLoader() {
        HomeActivity home = openHome();
        home.findViewById(lannezo.bravafen.com.R.id.navigation_analytics).performClick();
        // The Intent is kept so that two screens can be built from it, one per kind of failure.
        Intent intent = started(home, AnalyticsHomeActivity.class);
        // A batch whose academic year is no number makes the filter answer unreadable.
        StubServer.table("batches").add(JsonParser.parseString("{\"id\": 99, \"college_university_degree_department_id\": 11,"
                + " \"academic_year_id\": \"next\", \"semesters\": []}"));
        AnalyticsHomeActivity unreadable = Robolectric.buildActivity(AnalyticsHomeActivity.class, intent).setup().get();
        waitUntil(() -> unreadable.findViewById(R.id.rl_loader).getVisibility() == View.GONE);
        // The unreadable answer is reported by this toast once the loader hides.
        assertEquals("Exception!", ShadowToast.getTextOfLatestToast());

        // With the server stopped, every request fails; the loader must still end and the tabs
        // stay hidden.
        StubServer.stop();
        AnalyticsHomeActivity offline = Robolectric.buildActivity(AnalyticsHomeActivity.class, intent).setup().get();
        waitUntil(() -> offline.findViewById(R.id.rl_loader).getVisibility() == View.GONE);
        assertEquals(View.GONE, offline.findViewById(R.id.tab_layout).getVisibility());
    }

    @Test
    public void leavingInTheFirstSecondBuildsNoTabs() throws Exception {
        HomeActivity home = openHome();
        home.findViewById(lannezo.bravafen.com.R.id.navigation_analytics).performClick();
        ActivityController<AnalyticsHomeActivity> left = Robolectric.buildActivity(AnalyticsHomeActivity.class,
                started(home, AnalyticsHomeActivity.class)).setup();
        AnalyticsFragment fragment = analyticsFragment(left.get());
        // Destroying only after departments have arrived means the first answer is already in when
        // the screen goes away.
        waitUntil(() -> !fragment.departmentsFullList.isEmpty());
        left.pause().stop().destroy();
        // A real sleep lets that delay pass; the test has no assertions, so it passes as long as
        // idling the main looper raises nothing.
        Thread.sleep(1200);
        // the loader's second is up: nothing is built on the screen that is gone
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredSessionGoesToSignIn() throws Exception {
        HomeActivity home = openHome();
        // Resetting after sign-in leaves the app holding a session from before the reset.
        StubServer.reset();
        home.findViewById(lannezo.bravafen.com.R.id.navigation_analytics).performClick();
        AnalyticsHomeActivity analytics = Robolectric.buildActivity(AnalyticsHomeActivity.class, started(home, AnalyticsHomeActivity.class)).setup().get();
        waitUntil(analytics::isFinishing);
        started(analytics, LoginActivity.class);
        // After being sent to sign-in, the stored token reads as an empty string.
        assertEquals("", AnalyticsFragment.getToken(analytics));
    }
}
