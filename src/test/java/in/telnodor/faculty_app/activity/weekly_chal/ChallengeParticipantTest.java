/*
 * Robolectric tests of the weekly-challenge arena screen, for participants, team captains,
 * teammates and viewers. arena signs a user in, walks home and list to row 3, and opens the arena
 * with a chosen option of that row, waiting until the activity has a realtime channel. The
 * coordinator is played by realtime clients built from token requests the server signs, which
 * publish named messages on the participants or viewers channel, while api posts forms as another
 * user's app would. Results are read from the fragment in the quiz frame, from the activity's
 * fields, and from the stub server's tables. Every arena and client a test makes is kept in a list
 * and torn down after it, and the realtime database is emptied before each test.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import in.telnodor.faculty_app.AppTest;
import in.telnodor.faculty_app.activity.HomeActivity;
import in.telnodor.faculty_app.activity.ImageViewActivity;
import in.telnodor.faculty_app.activity.LoginActivity;
import in.telnodor.faculty_app.fragment.ChallengeAdminLeaderboardFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantEnrolledTimerFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantQuesAnsweringFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantTeamDetailsFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantTopicSelectionFragment;
import in.telnodor.faculty_app.fragment.ChallengeViewerTeamsListFragment;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.rest.Auth;
import io.ably.lib.types.ClientOptions;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lannezo.bravafen.com.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The arena of the seed's "Live team quiz" (challenge 4, the list's fourth row; teams of two made from asha,
 * ravi, student 41 and student 43), run by the coordinator's messages, published here as the coordinator's
 * app publishes them.
 */
public class ChallengeParticipantTest extends AppTest {

    /**
     * Both channel names belong to challenge 4: participants and teams are driven on the first,
     * viewers on the second.
     */
    static final String PARTICIPANTS = "weekly_challenge_4_participants", VIEWERS = "weekly_challenge_4_viewers";
    /**
     * Collected so that leaveTheArenas can destroy every arena and close every client, even after
     * a failed test.
     */
    final List<ActivityController<ChallengeParticipantQuizActivity>> arenas = new ArrayList<>();
    final List<AblyRealtime> clients = new ArrayList<>();
    /**
     * Set by arena to the list it opened; realtimeFailure opens further arenas from the same list.
     */
    ChallengeAdminListActivity list;

    @Before
    public void emptyTheChatDatabase() {
        // Removes the whole database, so team chats and the viewers' room do not carry over from
        // one test to the next.
        FirebaseDatabase.getInstance().getReference().removeValue();
    }

    @After
    public void leaveTheArenas() {
        for (ActivityController<ChallengeParticipantQuizActivity> arena : arenas) arena.destroy();
        for (AblyRealtime client : clients) client.close();
    }

    @Test
    public void openTheArena() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("meena", "meena@123", 1);
        // Option 1 on row 0, a challenge that is already over, is refused with this dialog instead
        // of opening an arena.
        ChallengeAdminTest.chooseOption(list, 0, 1);
        assertEquals("Seems like the arena has already been completed! Please refresh and check!", message(ShadowDialog.getLatestDialog()));

        // This user lands on the enrolled-timer screen.
        content(quiz, ChallengeParticipantEnrolledTimerFragment.class);
        // A second client enters presence as user 2, with data shaped id-name-role where % stands
        // in for the space in the name; the arena counts presence updates per user id, and the
        // wait holds until id 2 has one.
        Channel ravi = realtime(token("ravi", "ravi@123")).channels.get(PARTICIPANTS);
        ravi.presence.enter("2-Ravi%Kumar-Faculty", null);
        waitUntil(() -> Integer.valueOf(1).equals(quiz.ablyPresenceUpdatedIds.get("2")));
        click(quiz.findViewById(R.id.tv_enrolled_participants));
        waitUntil(() -> quiz.getSupportFragmentManager().findFragmentByTag("ParticipantsListView") != null);
        LinearLayout rows = quiz.getSupportFragmentManager().findFragmentByTag("ParticipantsListView").getView().findViewById(R.id.ll_participants);
        // The participants sheet lists four rows: the first user never entered presence and has a
        // gray dot, and the second, present now, has a green one.
        assertEquals(4, rows.getChildCount());
        assertEquals("Asha Rao", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertDot(quiz, R.color.gray, rows.getChildAt(0));
        assertEquals("Ravi Kumar", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertDot(quiz, R.color.green, rows.getChildAt(1));

        // A participant who opens the arena before the coordinator starts sees the loader with its
        // waiting message.
        ChallengeParticipantQuizActivity participant = arena("asha", "asha@123", 1);
        assertEquals(View.VISIBLE, participant.binding.frameLayoutLoader.getVisibility());
        assertEquals("Waiting for the coordinator to start the challenge!", ((TextView) participant.findViewById(R.id.tv_loader_message)).getText().toString());
    }

    @Test
    public void realtimeFlowFromTheCoordinatorsMessages() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(PARTICIPANTS);
        // The same user acts both in the arena and as the coordinator, through its own token and
        // client, and is the captain of Team 1 here.
        ChallengeParticipantTeamDetailsFragment team = makeTeams(quiz, coordinatorToken, coordinator);
        assertEquals("Team 1", text(team, R.id.tv_team_name));
        assertEquals("Confirm your captaincy", text(team, R.id.tv_captain_hint));
        // The first member row is the teammate, user 2: gray until that user enters presence, then
        // green.
        View ravi = ((ViewGroup) team.getView().findViewById(R.id.ll_team_members)).getChildAt(0);
        assertDot(quiz, R.color.gray, ravi);
        realtime(token("ravi", "ravi@123")).channels.get(PARTICIPANTS).presence.enter("2-Ravi%Kumar-Faculty", null);
        waitUntil(() -> ((ImageView) ravi.findViewById(R.id.iv_user_status)).getColorFilter()
                .equals(new PorterDuffColorFilter(ContextCompat.getColor(quiz, R.color.green), PorterDuff.Mode.SRC_ATOP)));
        // The other teams sheet lists the user's own team first, labelled Your Team; it is
        // dismissed before the captaincy step.
        click(team.getView().findViewById(R.id.tv_view_other_teams));
        waitUntil(() -> team.getChildFragmentManager().findFragmentByTag("OtherTeamsListView") != null);
        RecyclerView teams = team.getChildFragmentManager().findFragmentByTag("OtherTeamsListView").getView().findViewById(R.id.rv_teams);
        assertEquals("Your Team", ((TextView) row(teams, 0).findViewById(R.id.t_name_place_holder)).getText().toString());
        ((DialogFragment) team.getChildFragmentManager().findFragmentByTag("OtherTeamsListView")).dismiss();

        // Accepting captaincy asks for a team name and a vice captain; update sends both, and the
        // arena's confirmation flag turns true once the server has answered.
        click(team.getView().findViewById(R.id.iv_accept));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((TextView) popup.findViewById(R.id.et_name)).setText("Falcons");
        click(((ViewGroup) popup.findViewById(R.id.ll_team_members)).getChildAt(0).findViewById(R.id.rb_vice_captain));
        click(popup.findViewById(R.id.tv_update));
        waitUntil(() -> quiz.isMyTeamCaptaincyConfirmed);
        assertEquals("Captaincy confirmed", text(team, R.id.tv_captain_hint));
        assertEquals("Vice captain!", ((TextView) ((ViewGroup) team.getView().findViewById(R.id.ll_team_members)).getChildAt(0)
                .findViewById(R.id.tv_captain_status)).getText().toString());
        // The stored team now has the new name, with member index 1 marked as vice captain.
        JsonObject stored = StubServer.find("chal_teams", "id", Integer.parseInt(quiz.teamId));
        assertEquals("Falcons", stored.get("team_name").getAsString());
        assertEquals(1, stored.getAsJsonArray("members").get(1).getAsJsonObject().get("is_vice_captain").getAsInt());

        // topic_selection_on carries the topic list as JSON and brings the picking loader;
        // topic_selected then shows the topic screen listing both topics.
        coordinator.publish("topic_selection_on", "[{\"id\":1,\"name\":\"Aptitude\"},{\"id\":2,\"name\":\"General knowledge\"}]", null);
        waitUntil(() -> "Picking a topic!".equals(loaderText(quiz)));
        coordinator.publish("topic_selected", "Aptitude", null);
        ViewGroup topics = content(quiz, ChallengeParticipantTopicSelectionFragment.class).getView().findViewById(R.id.ll_topics);
        assertEquals(2, topics.getChildCount());

        // question(1, 0, null) shows question 1; picking option index 1 and submitting records
        // option id 12 as the latest answer and brings the leaderboard loader.
        coordinator.publish("question", question(1, 0, null), null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        assertEquals("Question: 1", text(ques, R.id.tv_ques_no));
        click(option(ques, 1));
        click(ques.getView().findViewById(R.id.tv_submit_answer));
        waitUntil(() -> "Fetching the leaderboard!".equals(loaderText(quiz)));
        assertEquals(12, answers().get(answers().size() - 1).getAsJsonObject().get("option_id").getAsInt());

        // The leader_board payload is three fields joined by underscores; the first, 30, shows as
        // a 00:30 timer, the second is the question position (0 here, 1 for question 2) and the
        // third is the topic.
        coordinator.publish("leader_board", "30_0_Aptitude", null);
        View first = row(content(quiz, ChallengeAdminLeaderboardFragment.class).getView().findViewById(R.id.rv_leaderboard), 0);
        assertEquals("Falcons", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Score - 1/1", ((TextView) first.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("00:30", text(content(quiz, ChallengeAdminLeaderboardFragment.class), R.id.tv_leaderboard_timer));

        // Question 2 runs out unanswered: its board shows it unanswered, and the next question follows.
        coordinator.publish("question", question(2, 1, null), null);
        waitUntil(() -> "Question: 2".equals(text(content(quiz, ChallengeParticipantQuesAnsweringFragment.class), R.id.tv_ques_no)));
        // The board after position 1 shows 1 of 2, and the team's second per-question dot is gray
        // for the unanswered question.
        coordinator.publish("leader_board", "30_1_Aptitude", null);
        View falcons = row(content(quiz, ChallengeAdminLeaderboardFragment.class).getView().findViewById(R.id.rv_leaderboard), 0);
        assertEquals("Score - 1/2", ((TextView) falcons.findViewById(R.id.tv_score)).getText().toString());
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(quiz, R.color.gray), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row(falcons.findViewById(R.id.rv_ques_stats), 1).findViewById(R.id.iv_dot)).getColorFilter());
        coordinator.publish("question", question(3, 2, null), null);
        waitUntil(() -> "Question: 3".equals(text(content(quiz, ChallengeParticipantQuesAnsweringFragment.class), R.id.tv_ques_no)));

        // final_leader_board sets the final flag; back then shows the thank-you dialog, whose done
        // button finishes the arena with the refresh code as its result.
        coordinator.publish("final_leader_board", "0_0_Aptitude", null);
        waitUntil(() -> quiz.isFinalLeaderboardReached);
        quiz.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_thank_u_done));
        assertTrue(quiz.isFinishing());
        assertEquals(ChallengeParticipantQuizActivity.CHALLENGE_LIST_REFRESH_CODE, shadowOf(quiz).getResultCode());
    }

    @Test
    public void teamChat() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(PARTICIPANTS);
        makeTeams(quiz, coordinatorToken, coordinator);
        // Once teams exist the chat button shows, but the team's database reference is set
        // asynchronously, hence the wait.
        assertEquals(View.VISIBLE, quiz.binding.fabChat.getVisibility());
        waitUntil(() -> quiz.myTeamDBReference != null);

        // The message is trimmed and inner runs of spaces are collapsed before sending, so "
        // Hello   team " is stored as "Hello team".
        click(quiz.binding.fabChat);
        DialogFragment sheet = (DialogFragment) quiz.getSupportFragmentManager().findFragmentByTag("ChatFragment");
        ((TextView) sheet.getView().findViewById(R.id.et_message)).setText("  Hello   team ");
        click(sheet.getView().findViewById(R.id.iv_send_msg));
        RecyclerView messages = sheet.getView().findViewById(R.id.rv_chat_msg);
        waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Hello team", quiz.messagePojos.get(0).getMsg());
        sheet.dismiss();
        // Idling the looper lets the sheet's dismissal settle; the unread animation stays hidden
        // after the user's own message.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, quiz.binding.lottieChatIntimation.getVisibility());

        // A teammate's reply is written straight into the team's node, named 4_ plus the team id,
        // with ts as epoch millis in a string one second ahead; it turns the animation on while
        // the sheet is closed.
        Map<String, Object> reply = new HashMap<>();
        reply.put("id", "41");
        reply.put("name", "Arjun Mehta");
        reply.put("msg", "On it");
        reply.put("ts", String.valueOf(System.currentTimeMillis() + 1000));
        FirebaseDatabase.getInstance().getReference().child("4_" + quiz.teamId).push().updateChildren(reply);
        waitUntil(() -> quiz.binding.lottieChatIntimation.getVisibility() == View.VISIBLE);

        // The final board makes the arena save the chat as one chal_chats row holding both
        // messages in order.
        coordinator.publish("final_leader_board", "0_0_Aptitude", null);
        waitUntil(() -> StubServer.table("chal_chats").size() == 1);
        JsonArray chat = StubServer.table("chal_chats").get(0).getAsJsonObject().getAsJsonArray("chat");
        assertEquals("[\"Hello team\",\"On it\"]", "[\"" + chat.get(0).getAsJsonObject().get("msg").getAsString() + "\",\""
                + chat.get(1).getAsJsonObject().get("msg").getAsString() + "\"]");
    }

    @Test
    public void viewerFlow() throws Exception {
        // Option 2 opens the arena as a viewer, which waits on the loader like a participant does.
        ChallengeParticipantQuizActivity quiz = arena("meena", "meena@123", 2);
        assertEquals("Waiting for the coordinator to start the challenge!", loaderText(quiz));
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(VIEWERS);
        // Creating the 4_Viewer node, the viewers' chat room, makes the chat button show.
        FirebaseDatabase.getInstance().getReference().updateChildren(Map.<String, Object>of("4_Viewer", ""));
        waitUntil(() -> quiz.binding.fabChat.getVisibility() == View.VISIBLE);

        // Teams are generated on the server first; team_generated on the viewers channel then
        // shows both teams.
        api(coordinatorToken, "weekly_challenge/generateTeams", "challenge_id=4");
        coordinator.publish("team_generated", "4", null);
        RecyclerView teams = content(quiz, ChallengeViewerTeamsListFragment.class).getView().findViewById(R.id.rv_teams);
        assertEquals(2, teams.getAdapter().getItemCount());

        // One answer, option 42 to question 4, is recorded before the question goes out, so the
        // viewer sees option index 1 at 100% and no submit button.
        api(coordinatorToken, "weekly_challenge/submitWeeklyChallengeAnswer", "challenge_id=4&question_id=4&option_id=42&time_taken=6");
        coordinator.publish("question", question(4, 1, null), null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        assertEquals(View.GONE, ques.getView().findViewById(R.id.tv_submit_answer).getVisibility());
        TextView percentage = ((View) option(ques, 1).getParent()).findViewById(R.id.tv_chal_option_percentage);
        waitUntil(() -> "100%".equals(percentage.getText().toString()));

        // Viewers answer in a separate sheet; its options list is laid out at an exact width so a
        // holder exists, and the first option, id 41, is saved in chal_viewer_answers.
        click(ques.getView().findViewById(R.id.tv_give_answer_viewer));
        DialogFragment sheet = (DialogFragment) ques.getChildFragmentManager().findFragmentByTag("ViewerGiveAnswerView");
        RecyclerView options = sheet.getView().findViewById(R.id.rv_viewer_options);
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        options.layout(0, 0, 1080, 400);
        click(options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_viewer_option));
        click(sheet.getView().findViewById(R.id.tv_viewer_submit_answer));
        waitUntil(() -> StubServer.table("chal_viewer_answers").size() == 1);
        assertEquals(41, StubServer.table("chal_viewer_answers").get(0).getAsJsonObject().get("option_id").getAsInt());

        // After 31 seconds of looper time the viewer's arena starts the final leaderboard screen
        // for challenge 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        Intent board = started(quiz, ChallengeAdminLeaderBoardActivity.class);
        assertEquals(4, board.getIntExtra("challenge_id", 0));
        assertTrue(board.getBooleanExtra("is_final", false));
    }

    @Test
    public void questionMedia() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        Channel coordinator = realtime(token("asha", "asha@123")).channels.get(PARTICIPANTS);
        // With a video file in question_img, only the video player shows; the audio player and the
        // picture are hidden.
        coordinator.publish("question", question(1, 0, "http://localhost:8585/files/intro.mp4"), null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        waitUntil(() -> ques.getView().findViewById(R.id.and_exo_player_view_video) != null);
        assertEquals(View.VISIBLE, ques.getView().findViewById(R.id.and_exo_player_view_video).getVisibility());
        assertEquals(View.GONE, ques.getView().findViewById(R.id.and_exo_player_view_audio).getVisibility());
        assertEquals(View.GONE, ques.getView().findViewById(R.id.iv_ques_pic).getVisibility());

        // A new question replaces the question fragment, so the wait compares instances; a png
        // shows the picture, and clicking it opens the image viewer with its URL.
        coordinator.publish("question", question(4, 1, "http://localhost:8585/files/asha.png"), null);
        waitUntil(() -> content(quiz, ChallengeParticipantQuesAnsweringFragment.class) != ques);
        View picture = content(quiz, ChallengeParticipantQuesAnsweringFragment.class).getView().findViewById(R.id.iv_ques_pic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        click(picture);
        assertEquals("http://localhost:8585/files/asha.png", started(quiz, ImageViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void realtimeFailure() throws Exception {
        arena("asha", "asha@123", 1);
        // The key is split on its colon: the first attempt keeps the secret but names another app,
        // which brings the internal connection dialog, and its OK finishes that arena.
        String key = System.getProperty("ably.key");
        try {
            System.setProperty("ably.key", "another-app.realtime:" + key.split(":")[1]);
            ChallengeParticipantQuizActivity refused = open(started(list, ChallengeParticipantQuizActivity.class, 1), false);
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && "Internal connection issue! Please contact support team!".equals(message(ShadowDialog.getLatestDialog())));
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(refused.isFinishing());

            // A wrong secret brings the retry dialog instead; the key is restored before OK, so
            // the retry connects, the arena gets a channel and stays open.
            System.setProperty("ably.key", key.split(":")[0] + ":a-wrong-secret");
            ChallengeParticipantQuizActivity retried = open(started(list, ChallengeParticipantQuizActivity.class, 1), false);
            waitUntil(() -> "Connection failed! Please try again!".equals(message(ShadowDialog.getLatestDialog())));
            System.setProperty("ably.key", key);
            click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            waitUntil(() -> retried.channel != null);
            assertTrue(!retried.isFinishing());
        } finally {
            // Restored in finally, so a failed assertion does not leave the bad key for the tests
            // that follow.
            System.setProperty("ably.key", key);
        }
    }

    @Test
    public void captaincyNeedsANameAndAViceCaptainAndCanBeDenied() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        ChallengeParticipantTeamDetailsFragment team = makeTeams(quiz, coordinatorToken, realtime(coordinatorToken).channels.get(PARTICIPANTS));
        click(team.getView().findViewById(R.id.iv_accept));
        Dialog popup = ShadowDialog.getLatestDialog();
        ((TextView) popup.findViewById(R.id.et_name)).setText("  ");
        click(popup.findViewById(R.id.tv_update));
        assertEquals("Please enter your team name!", ShadowToast.getTextOfLatestToast());
        ((TextView) popup.findViewById(R.id.et_name)).setText("Falcons");
        click(popup.findViewById(R.id.tv_update));
        assertEquals("Please selected anyone as vice-captain!", ShadowToast.getTextOfLatestToast());
        // Cancel sends nothing, so the stored team's captain_status stays 0.
        click(popup.findViewById(R.id.tv_cancel));
        assertEquals(0, StubServer.find("chal_teams", "id", Integer.parseInt(quiz.teamId)).get("captain_status").getAsInt());

        // Denying captaincy and confirming the alert hides the confirmation view.
        click(team.getView().findViewById(R.id.iv_deny));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(View.GONE, team.getView().findViewById(R.id.ll_canptain_confirm_view).getVisibility());
    }

    @Test
    public void regeneratedTeamsRefreshTheTeamScreenWithTheTimeUp() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(PARTICIPANTS);
        ChallengeParticipantTeamDetailsFragment team = makeTeams(quiz, coordinatorToken, coordinator);
        // Waits until the team timer is running, shown as a value that starts with 0.
        waitUntil(() -> text(team, R.id.tv_timer).startsWith("0"));
        // team_regenerated after fresh teams stops the timer at 00:00, where it still stands 3
        // seconds later; the same fragment instance stays, now reading Captaincy confirmed.
        api(coordinatorToken, "weekly_challenge/generateTeams", "challenge_id=4");
        coordinator.publish("team_regenerated", "4", null);
        waitUntil(() -> "00:00".equals(text(team, R.id.tv_timer)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:00", text(team, R.id.tv_timer));
        assertEquals("Captaincy confirmed", text(team, R.id.tv_captain_hint));
        assertTrue(content(quiz, ChallengeParticipantTeamDetailsFragment.class) == team);
    }

    @Test
    public void missingTeamDetailsOrQuestionLeaveTheArenaWhole() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        // An empty team object with a timer start of now makes openTeamDetailsFragment show the
        // team screen together with the missing details dialog.
        quiz.myTeamDetailsObject = new JSONObject();
        quiz.teamConfirmationTimerStartMilliSeconds = System.currentTimeMillis();
        quiz.openTeamDetailsFragment();
        content(quiz, ChallengeParticipantTeamDetailsFragment.class);
        AlertDialog missing = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Team details missing!", message(missing));
        // the captains' minute runs out with no team to count down for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(quiz.isFinishing());

        // A null question still opens the question screen, with no options.
        quiz.openQuestionFragment(null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        assertEquals(0, ((ViewGroup) ques.getView().findViewById(R.id.ll_options)).getChildCount());
        click(missing.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aTeamMateLeavesTheAnswerToTheCaptain() throws Exception {
        // This user is the teammate, not the captain, so the question shows a hint and hides both
        // the submit button and the typing field.
        ChallengeParticipantQuizActivity quiz = arena("ravi", "ravi@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(PARTICIPANTS);
        makeTeams(quiz, coordinatorToken, coordinator);
        coordinator.publish("question", question(3, 0, null), null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        assertEquals(View.VISIBLE, ques.getView().findViewById(R.id.tv_team_mate_hint).getVisibility());
        assertEquals(View.GONE, ques.getView().findViewById(R.id.tv_submit_answer).getVisibility());
        assertEquals(View.GONE, ques.getView().findViewById(R.id.ll_answer_typing).getVisibility());
    }

    @Test
    public void theCaptainsChoiceIsSentWhenTheTimeRunsOut() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        String coordinatorToken = token("asha", "asha@123");
        Channel coordinator = realtime(coordinatorToken).channels.get(PARTICIPANTS);
        makeTeams(quiz, coordinatorToken, coordinator);
        // With timer_ts moved 25 seconds back and 7 more seconds idled, the time runs out, and the
        // captain's picked option, id 12, is sent with the team id without pressing submit.
        coordinator.publish("question", new JSONObject(question(1, 0, null)).put("timer_ts", System.currentTimeMillis() - 25000).toString(), null);
        ChallengeParticipantQuesAnsweringFragment ques = content(quiz, ChallengeParticipantQuesAnsweringFragment.class);
        click(option(ques, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        waitUntil(() -> "Fetching the leaderboard!".equals(loaderText(quiz)));
        JsonObject answer = answers().get(answers().size() - 1).getAsJsonObject();
        assertEquals(12, answer.get("option_id").getAsInt());
        assertEquals(Integer.parseInt(quiz.teamId), answer.get("team_id").getAsInt());
    }

    @Test
    public void aRejectedTokenSendsBackToSignIn() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("asha", "asha@123", 1);
        // Logging the arena's own token out on the server makes its next request, triggered by
        // team_generated, fail; the arena then finishes and starts the login screen.
        api(quiz.dataUtils.getUserToken(), "logout", "");
        String coordinatorToken = token("asha", "asha@123");
        api(coordinatorToken, "weekly_challenge/generateTeams", "challenge_id=4");
        realtime(coordinatorToken).channels.get(PARTICIPANTS).publish("team_generated", "4", null);
        waitUntil(quiz::isFinishing);
        started(quiz, LoginActivity.class);
    }

    @Test
    public void aViewerLeavingTheFinalBoardKeepsTheViewersRoom() throws Exception {
        ChallengeParticipantQuizActivity quiz = arena("meena", "meena@123", 2);
        FirebaseDatabase.getInstance().getReference().updateChildren(Map.<String, Object>of("4_Viewer", ""));
        waitUntil(() -> quiz.myTeamDBReference != null);
        realtime(token("asha", "asha@123")).channels.get(VIEWERS).publish("final_leader_board", "0_1_Aptitude", null);
        waitUntil(() -> quiz.isFinalLeaderboardReached);
        // remove(0) takes the only arena out of the list, so leaveTheArenas does not destroy it a
        // second time.
        arenas.remove(0).destroy();
        // room starts at a marker value so the wait can tell when the single read has come back;
        // the node still holds the value it was created with, so the viewer leaving kept the room.
        Object[] room = {"unread"};
        FirebaseDatabase.getInstance().getReference().child("4_Viewer").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                room[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitUntil(() -> !"unread".equals(room[0]));
        assertEquals("", room[0]);
    }

    /** Signs in, goes home → weekly challenge → (intro →) list and picks the option of challenge 4; returns the arena once on its channel. */
    ChallengeParticipantQuizActivity arena(String user, String password, int option) {
        LoginActivity login = signIn(user, password);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started(login, HomeActivity.class)).setup().get();
        home.onClickWeeklyChallenge();
        // Only a user's first visit goes through the intro, so the next intent is checked; either
        // way the list follows.
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(ChallengeAdminIntroActivity.class.getName())) {
            ChallengeAdminIntroActivity intro = Robolectric.buildActivity(ChallengeAdminIntroActivity.class, next).setup().get();
            intro.findViewById(R.id.btn_chal_intro_continue).performClick();
            next = started(intro, ChallengeAdminListActivity.class);
        }
        list = Robolectric.buildActivity(ChallengeAdminListActivity.class, next).setup().get();
        waitUntil(() -> list.lvChallenges.getAdapter() != null);
        return open(started(list, ChallengeParticipantQuizActivity.class, option), true);
    }

    Intent started(ChallengeAdminListActivity list, Class<? extends Activity> screen, int option) {
        // Row 3 is challenge 4; returns the intent of the screen that option launched.
        ChallengeAdminTest.chooseOption(list, 3, option);
        return started(list, screen);
    }

    ChallengeParticipantQuizActivity open(Intent intent, boolean waitForChannel) {
        // setup runs the activity through create, start and resume, and the controller is kept for
        // teardown; realtimeFailure passes false because its arenas get a channel only after a
        // retry or not at all.
        ActivityController<ChallengeParticipantQuizActivity> arena = Robolectric.buildActivity(ChallengeParticipantQuizActivity.class, intent).setup();
        arenas.add(arena);
        if (waitForChannel) waitUntil(() -> arena.get().channel != null);
        return arena.get();
    }

    /** The coordinator makes the teams and starts the captains' confirmation; returns the team screen. */
    static ChallengeParticipantTeamDetailsFragment makeTeams(ChallengeParticipantQuizActivity quiz, String coordinatorToken, Channel coordinator) throws Exception {
        // Teams are made on the server before team_generated announces them; show_team_timer
        // carries the captains' timer start as epoch millis.
        api(coordinatorToken, "weekly_challenge/generateTeams", "challenge_id=4");
        coordinator.publish("team_generated", "4", null);
        coordinator.publish("show_team_timer", String.valueOf(System.currentTimeMillis()), null);
        return content(quiz, ChallengeParticipantTeamDetailsFragment.class);
    }

    static <T extends Fragment> T content(ChallengeParticipantQuizActivity quiz, Class<T> type) {
        // Messages swap fragments asynchronously, so this waits until the quiz frame holds a
        // fragment of the type whose view has been created.
        waitUntil(() -> type.isInstance(quiz.getSupportFragmentManager().findFragmentById(R.id.frame_layout_quiz))
                && quiz.getSupportFragmentManager().findFragmentById(R.id.frame_layout_quiz).getView() != null);
        return type.cast(quiz.getSupportFragmentManager().findFragmentById(R.id.frame_layout_quiz));
    }

    /** The row at the position of the list, once the list is laid out. */
    static View row(RecyclerView list, int position) {
        // measure(0, 0) passes UNSPECIFIED specs; a 1080 by 2400 layout then creates holders for
        // the rows that fit.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String loaderText(ChallengeParticipantQuizActivity quiz) {
        Fragment loader = quiz.getSupportFragmentManager().findFragmentById(R.id.frame_layout_loader);
        // Gives null while there is no loader fragment or view, so waits can compare it with a
        // constant without throwing.
        return loader == null || loader.getView() == null ? null : ((TextView) loader.getView().findViewById(R.id.tv_loader_message)).getText().toString();
    }

    static View option(Fragment question, int index) {
        // index counts the option rows in ll_options; the clickable root of the row is returned.
        return ((ViewGroup) question.getView().findViewById(R.id.ll_options)).getChildAt(index).findViewById(R.id.rl_chal_option_root);
    }

    static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    static String message(Dialog dialog) {
        // Gives null for a missing dialog or message view, so waits can poll before any dialog
        // exists.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void assertDot(Activity activity, int color, View row) {
        // Status dots are tinted with an SRC_ATOP color filter, so comparing the filters compares
        // the colors.
        assertEquals(new PorterDuffColorFilter(ContextCompat.getColor(activity, color), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) row.findViewById(R.id.iv_user_status)).getColorFilter());
    }

    static JsonArray answers() {
        return StubServer.table("chal_answers");
    }

    /** A seed question as the coordinator puts it out: added to the challenge, at position pos, started now, with the media given. */
    static String question(int id, int pos, String media) throws Exception {
        // Adds the question to challenge 4 on the server as the coordinator, then stamps its
        // position and a start of now; media, when given, replaces question_img.
        JSONObject question = api(token("asha", "asha@123"), "weekly_challenge/addWeeklyChallengeQuestion", "challenge_id=4&question_id=" + id).getJSONObject("data");
        question.put("current_pos", pos).put("timer_ts", System.currentTimeMillis());
        if (media != null) question.put("question_img", media);
        return question.toString();
    }

    /** A client of the realtime service with the token request the server signs for the user. */
    AblyRealtime realtime(String token) throws Exception {
        // The server signs one token request; the auth callback hands that same request back each
        // time the client asks for auth.
        String request = api(token, "weekly_challenge/weeklyChallengeAuth", "challenge_id=4").getJSONObject("data").toString();
        ClientOptions options = new ClientOptions();
        options.authCallback = params -> new Gson().fromJson(request, Auth.TokenRequest.class);
        AblyRealtime client = new AblyRealtime(options);
        clients.add(client);
        return client;
    }

    static String token(String user, String password) throws Exception {
        // login is the only call made with no bearer token.
        return api(null, "login", "username=" + user + "&password=" + password).getJSONObject("data").getString("token");
    }

    /** A form POST to the server, as another user's app makes it. */
    static JSONObject api(String token, String path, String form) throws Exception {
        // The base URL comes from the api.base.url system property.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url") + "/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status; otherwise the assertion fails unless the
        // JSON status is 200, with the server's message as the failure text.
        JSONObject answer = new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertEquals(answer.optString("message"), 200, answer.getInt("status"));
        return answer;
    }
}
