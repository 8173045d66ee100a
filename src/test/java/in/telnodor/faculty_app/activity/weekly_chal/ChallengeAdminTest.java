/*
 * Robolectric tests of the faculty app's weekly-challenge admin screens, run against the stub
 * server's tables. They cover the intro that only the first visit shows, the challenge list and
 * its per-row options, the three-page create and edit flow, the multipart submit, and the
 * individual and team leaderboards. openList walks from home through the intro to a loaded list,
 * and openEdit builds on it to open the third row's edit screen. chooseOption clicks a row and
 * then an item of the dialog that click opens, so every option number indexes that dialog's items.
 * Tests that write to the server read the result back from its tables by row index.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.activity.HomeActivity;
import in.telnodor.faculty_app.fragment.ChallengeAdminCreatePage3Fragment;
import in.telnodor.faculty_app.presenter.ChallengeAdminCreatePresenter;

import java.io.File;
import java.io.FileOutputStream;

import lannezo.bravafen.com.R;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ChallengeAdminTest extends AppTest {

    @Test
    public void introFirstThenTheList() {
        HomeActivity home = openHome();
        // On the first visit, weekly challenge launches the intro rather than the list.
        home.onClickWeeklyChallenge();
        ChallengeAdminIntroActivity intro = Robolectric.buildActivity(ChallengeAdminIntroActivity.class,
                started(home, ChallengeAdminIntroActivity.class)).setup().get();
        // Continue both finishes the intro and launches the list; the next two lines check each
        // effect.
        intro.findViewById(R.id.btn_chal_intro_continue).performClick();
        assertTrue(intro.isFinishing());
        started(intro, ChallengeAdminListActivity.class);

        // A second visit from the same home screen skips the intro and goes straight to the list,
        // so the intro shows only once.
        home.onClickWeeklyChallenge();
        started(home, ChallengeAdminListActivity.class);
    }

    @Test
    public void challengeListAndItsOptions() throws Exception {
        ChallengeAdminListActivity list = openList();
        // The list holds four challenges, and each adapter item's toString begins with its title,
        // so row 0 is matched by its title prefix.
        assertEquals(4, list.lvChallenges.getAdapter().getCount());
        assertTrue(list.lvChallenges.getAdapter().getItem(0).toString().startsWith("Data structures sprint"));

        list.findViewById(R.id.tv_chal_create).performClick();
        // Create is started for a result with the refresh code, which is how the list later knows
        // to reload (see the end of createWithAnExcelOfParticipants).
        assertEquals(ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE, shadowOf(list).getNextStartedActivityForResult().requestCode);
        started(list, ChallengeAdminCreateActivity.class);

        // Option 3 of row 0 opens the leaderboard with the extras taken from that row: challenge
        // id 1 and current question position 2.
        chooseOption(list, 0, 3);
        Intent board = started(list, ChallengeAdminLeaderBoardActivity.class);
        assertEquals(1, board.getIntExtra("challenge_id", 0));
        assertEquals(2, board.getIntExtra("current_question_position", 0));

        // Option 0 is edit; its launch happens asynchronously, hence the wait, and the challenge
        // travels as JSON in challenge_details (id 1, three questions).
        chooseOption(list, 0, 0);
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        JSONObject details = new JSONObject(started(list, ChallengeAdminCreateActivity.class).getStringExtra("challenge_details"));
        assertEquals(1, details.getInt("id"));
        assertEquals(3, details.getInt("no_of_questions"));
    }

    @Test
    public void createWithAnExcelOfParticipants() throws Exception {
        ChallengeAdminListActivity list = openList();
        list.findViewById(R.id.tv_chal_create).performClick();
        Intent createIntent = started(list, ChallengeAdminCreateActivity.class);
        ChallengeAdminCreateActivity create = Robolectric.buildActivity(ChallengeAdminCreateActivity.class, createIntent).setup().get();
        // pages is filled in asynchronously after setup, so no page field is touched before it is
        // set.
        waitUntil(() -> create.pages != null);

        // Page one takes title, description and start time; text sets them directly, without
        // typing events.
        text(create, R.id.et_chal_title, "Networks quiz");
        text(create, R.id.et_chal_description, "Layers and protocols");
        text(create, R.id.tv_chal_start_date, "2027-01-08 10:00:00");
        // Next moves to page two, which needs the question count, the time per question, the
        // participant count and at least one coordinator chip.
        create.findViewById(R.id.tv_chal_create_next).performClick();
        text(create, R.id.et_chal_no_of_questions, "2");
        text(create, R.id.et_chal_time_per_question, "30");
        text(create, R.id.et_chal_no_of_participants, "5");
        ((ViewGroup) create.findViewById(R.id.chip_group_coordinators)).getChildAt(0).performClick();
        create.findViewById(R.id.tv_chal_create_next).performClick();

        // The third Next press, on page three with neither an excel nor a department and semester,
        // is refused with this toast and stays on the page.
        create.findViewById(R.id.tv_chal_create_next).performClick();
        assertEquals("Please select excel or department & semester for participant!", ShadowToast.getTextOfLatestToast());

        // Builds a one-column workbook in Download: a header row at index 0, then two roll numbers
        // in rows 1 and 2.
        File excel = new File(Environment.getExternalStorageDirectory(), "Download/participants.xlsx");
        excel.getParentFile().mkdirs();
        try (XSSFWorkbook workbook = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(excel)) {
            String[] rolls = {"Roll number", "22CS502", "ECE5A001"};
            Sheet sheet = workbook.createSheet();
            for (int i = 0; i < rolls.length; i++) sheet.createRow(i).createCell(0).setCellValue(rolls[i]);
            workbook.write(out);
        }
        // Read permission is granted before the excel button is pressed; the next line checks that
        // the press launches the file picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        create.findViewById(R.id.tv_select_excel).performClick();
        Intent pickerIntent = started(create, FilePickerActivity.class);
        // The picker runs as a real activity: clicking the first item of its list sets its result
        // intent, and that intent is handed back to the create screen as the picker's result.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pickerIntent).setup().get();
        shadowOf((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        shadowOf(create).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The create screen shows the picked file's name.
        assertEquals("participants.xlsx", ((TextView) create.findViewById(R.id.tv_selected_excel_name)).getText().toString());

        // The viewers popup gets its first department and first semester ticked and applied, then
        // the first category chip is picked, which completes page three.
        create.findViewById(R.id.tv_viewer_department_add).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ((CheckBox) ((LinearLayout) popup.findViewById(R.id.ll_chal_popup_departments)).getChildAt(0)).setChecked(true);
        ((CheckBox) ((LinearLayout) popup.findViewById(R.id.ll_chal_popup_semesters)).getChildAt(0)).setChecked(true);
        popup.findViewById(R.id.tv_chal_popup_apply).performClick();
        ((ViewGroup) create.findViewById(R.id.chip_group_category)).getChildAt(0).performClick();
        // Next on a complete page three submits the challenge.
        create.findViewById(R.id.tv_chal_create_next).performClick();

        // Submitting finishes the create screen with the refresh code as its result code.
        waitUntil(create::isFinishing);
        assertEquals(ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE, shadowOf(create).getResultCode());
        // The new challenge is row 4, after the four existing rows, and keeps the chosen ids:
        // category 1, coordinator 1, and viewer department 11 with semester 3.
        JsonObject stored = StubServer.table("chal_challenges").get(4).getAsJsonObject();
        assertEquals("Networks quiz", stored.get("title").getAsString());
        assertEquals(2, stored.get("no_of_questions").getAsInt());
        assertEquals("[1]", stored.get("category_ids").toString());
        assertEquals("[1]", stored.get("coordinators").toString());
        assertEquals("[{\"college_university_degree_department_id\":11,\"dept_name\":\"Computer Science\",\"semesters\":[3]}]",
                stored.get("viewer_department_sem_data").toString());
        // The excel's roll numbers became participant rows 7 and 8, both for the new challenge 5,
        // and row 8 resolved to student 52.
        assertEquals("[5,5]", "[" + StubServer.table("chal_participants").get(7).getAsJsonObject().get("challenge_id") + ","
                + StubServer.table("chal_participants").get(8).getAsJsonObject().get("challenge_id") + "]");
        assertEquals(52, StubServer.table("chal_participants").get(8).getAsJsonObject().get("student_id").getAsInt());

        // Feeding the create intent's result back to the list with the refresh code makes it
        // reload, now with five rows.
        shadowOf(list).receiveResult(createIntent, ChallengeAdminListActivity.CHALLENGE_LIST_REFRESH_CODE, null);
        waitUntil(() -> list.lvChallenges.getAdapter().getCount() == 5);
    }

    @Test
    public void editKeepsTheChallengeAndItsLists() throws Exception {
        ChallengeAdminCreateActivity edit = openEdit();
        // The edit form opens filled with the third challenge's stored values.
        assertEquals("Friday aptitude round", ((TextView) edit.findViewById(R.id.et_chal_title)).getText().toString());

        text(edit, R.id.et_chal_title, "Friday aptitude final");
        // Next on each of the three pages, with only the title changed, submits an edit.
        for (int page = 0; page < 3; page++) edit.findViewById(R.id.tv_chal_create_next).performClick();

        // The edit updates row 2 in place, so the table still holds four challenges.
        waitUntil(edit::isFinishing);
        JsonObject stored = StubServer.table("chal_challenges").get(2).getAsJsonObject();
        assertEquals(4, StubServer.table("chal_challenges").size());
        assertEquals("Friday aptitude final", stored.get("title").getAsString());
        // Fields left alone keep their stored values: five questions, coordinator 2, category 1
        // and department 12.
        assertEquals(5, stored.get("no_of_questions").getAsInt());
        assertEquals("[2]", stored.get("coordinators").toString());
        assertEquals("[1]", stored.get("category_ids").toString());
        assertEquals(12, stored.getAsJsonArray("department_sem_data").get(0).getAsJsonObject()
                .get("college_university_degree_department_id").getAsInt());
    }

    @Test
    public void theMultipartUploadLeavesTheMainThreadFree() throws Exception {
        ChallengeAdminCreateActivity edit = openEdit();
        text(edit, R.id.et_chal_title, "Friday aptitude final");
        for (int page = 0; page < 2; page++) edit.findViewById(R.id.tv_chal_create_next).performClick();
        // Page three has to validate before the presenter's multipart submit is called directly on
        // the edit's pojo and challenge id.
        assertTrue(((ChallengeAdminCreatePage3Fragment) edit.pages[2]).validating(edit.pojo));
        ((ChallengeAdminCreatePresenter) edit.presenter).submitChallengeDetailsMultipart(edit.pojo, edit.challengeId);
        // Straight after the call the activity is not finishing, so the upload has not blocked the
        // main thread; the wait then sees it finish once the server has answered.
        assertFalse(edit.isFinishing());
        waitUntil(edit::isFinishing);
        assertEquals("Friday aptitude final", StubServer.table("chal_challenges").get(2).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void leaderboardWithTheLastQuestionSheet() {
        ChallengeAdminListActivity list = openList();
        chooseOption(list, 0, 3);
        // Option 3 of row 0 opens challenge 1's leaderboard.
        ChallengeAdminLeaderBoardActivity board = Robolectric.buildActivity(ChallengeAdminLeaderBoardActivity.class,
                started(list, ChallengeAdminLeaderBoardActivity.class)).setup().get();
        waitUntil(() -> board.findViewById(R.id.rv_leaderboard) != null);
        RecyclerView rows = board.findViewById(R.id.rv_leaderboard);
        // A RecyclerView makes no view holders until it is measured and laid out, so both are done
        // by hand before rows are read.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2400);
        assertEquals(3, rows.getAdapter().getItemCount());

        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Kiran Das", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The top row carries the trophy, and its texts follow the formats Score - correct/total
        // and Time - seconds with an s.
        assertEquals(View.VISIBLE, first.findViewById(R.id.rl_trophy).getVisibility());
        assertEquals("Score - 3/3", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("Time - 25s", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        View third = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Divya Nair", ((TextView) third.findViewById(R.id.tv_name)).getText().toString());

        // View details on the third row opens the last-question sheet under its tag; that
        // participant's last question shows as unanswered.
        third.findViewById(R.id.tv_view_details).performClick();
        waitUntil(() -> board.getSupportFragmentManager().findFragmentByTag("LastQuesStatsView") != null);
        DialogFragment sheet = (DialogFragment) board.getSupportFragmentManager().findFragmentByTag("LastQuesStatsView");
        assertEquals("Unanswered!", ((TextView) sheet.getDialog().findViewById(R.id.tv_ques_stat)).getText().toString());
    }

    @Test
    public void teamBoardRanksTeamsAndListsThem() {
        ChallengeAdminListActivity list = openList();
        // Row 1 is a team challenge, so its board ranks teams, with the role line reading Team
        // arena and the second team at 0 of 2.
        chooseOption(list, 1, 3);
        ChallengeAdminLeaderBoardActivity board = Robolectric.buildActivity(ChallengeAdminLeaderBoardActivity.class,
                started(list, ChallengeAdminLeaderBoardActivity.class)).setup().get();
        waitUntil(() -> board.findViewById(R.id.rv_leaderboard) != null);
        RecyclerView rows = board.findViewById(R.id.rv_leaderboard);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2400);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("alpha", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Team arena", ((TextView) first.findViewById(R.id.tv_role)).getText().toString());
        assertEquals("Score - 0/2", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_score)).getText().toString());

        board.findViewById(R.id.tv_chal_leaderboard_teams).performClick();
        // The options dialog from chooseOption is still the latest dialog, so the wait holds until
        // the teams dialog, which is not an AlertDialog, replaces it.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof AlertDialog));
        // The teams dialog's content view has the RecyclerView as its first child.
        RecyclerView teams = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        teams.measure(0, 0);
        teams.layout(0, 0, 1080, 2400);
        View team = teams.findViewHolderForAdapterPosition(0).itemView;
        // The first team row shows its captain, the confirmed status and a size of two members.
        assertEquals("Kiran Das", ((TextView) team.findViewById(R.id.tv_captain_name)).getText().toString());
        assertEquals("Captain confirmed", ((TextView) team.findViewById(R.id.tv_captain_status)).getText().toString());
        assertEquals("2 Members", ((TextView) team.findViewById(R.id.tv_team_size)).getText().toString());
    }

    /** Home → weekly challenge → intro → the list, once its challenges are in. */
    static ChallengeAdminListActivity openList() {
        HomeActivity home = openHome();
        home.onClickWeeklyChallenge();
        ChallengeAdminIntroActivity intro = Robolectric.buildActivity(ChallengeAdminIntroActivity.class,
                started(home, ChallengeAdminIntroActivity.class)).setup().get();
        intro.findViewById(R.id.btn_chal_intro_continue).performClick();
        ChallengeAdminListActivity list = Robolectric.buildActivity(ChallengeAdminListActivity.class,
                started(intro, ChallengeAdminListActivity.class)).setup().get();
        // The adapter is set only once the challenges arrive, so its presence marks the list as
        // ready.
        waitUntil(() -> list.lvChallenges.getAdapter() != null);
        return list;
    }

    /** The edit screen of the list's third challenge, once its lists are in. */
    static ChallengeAdminCreateActivity openEdit() {
        ChallengeAdminListActivity list = openList();
        // Row 2, option 0 is edit; both the edit screen's launch and its pages come
        // asynchronously, hence the two waits.
        chooseOption(list, 2, 0);
        waitUntil(() -> shadowOf(list).peekNextStartedActivity() != null);
        ChallengeAdminCreateActivity edit = Robolectric.buildActivity(ChallengeAdminCreateActivity.class,
                started(list, ChallengeAdminCreateActivity.class)).setup().get();
        waitUntil(() -> edit.pages != null);
        return edit;
    }

    /**
     * option indexes the items of the alert dialog that clicking row opens, found as the latest
     * alert dialog.
     */
    static void chooseOption(ChallengeAdminListActivity list, int row, int option) {
        shadowOf(list.lvChallenges).performItemClick(row);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
    }

    static void text(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
