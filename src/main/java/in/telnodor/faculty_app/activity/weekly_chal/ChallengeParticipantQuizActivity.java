/*
 * Runs a live quiz challenge screen for a participant or a viewer, swapping full-screen fragments
 * as realtime events arrive. The static opener passes the challenge model as a Gson JSON string.
 * onCreate asks the presenter for an Ably token, and the connection then subscribes to the
 * participant or viewer channel. Each channel message is handled on the main thread by
 * validateReceivedAblyMessages, which either opens a screen or asks the presenter for data; the
 * presenter's success callbacks then open the matching fragment. Team chat lives in a Firebase
 * Realtime Database room that is mirrored into messagePojos. Content goes in frame_layout_quiz,
 * covered by a loader overlay in frame_layout_loader, and onDestroy tears down both connections.
 */
package in.telnodor.faculty_app.activity.weekly_chal;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalUserQuizActivityBinding;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.fragment.ChallengeAdminLeaderboardFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantChatDialogFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantEnrolledTimerFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantQuesAnsweringFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantTeamDetailsFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantTopicSelectionFragment;
import in.telnodor.faculty_app.fragment.ChallengeParticipantUserListDialogFragment;
import in.telnodor.faculty_app.fragment.ChallengeScreensLoaderFragment;
import in.telnodor.faculty_app.fragment.ChallengeViewerTeamsListFragment;
import in.telnodor.faculty_app.fragment.ChallengeAllTeamsListDialogFragment;
import in.telnodor.faculty_app.model.ChalParticipantChallengeDetailsModel;
import in.telnodor.faculty_app.model.ChalParticipantChatPojo;
import in.telnodor.faculty_app.model.ChalParticipantsListModel;
import in.telnodor.faculty_app.presenter.ChallengeParticipantQuizFlowPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;

import io.ably.lib.realtime.AblyRealtime;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.CompletionListener;
import io.ably.lib.realtime.ConnectionStateListener;
import io.ably.lib.realtime.Presence;
import io.ably.lib.rest.Auth;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.ErrorInfo;
import io.ably.lib.types.Message;
import io.ably.lib.types.PresenceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the presenter's view contract and the fragment callback interfaces, so the presenter
 * and the hosted fragments all report back here and share the state fields below.
 */
public class ChallengeParticipantQuizActivity extends BaseActivity implements
        ChallengeParticipantQuizActivityConnectors,
        ChallengeScreensLoaderFragment.LoaderTimerListener, ChallengeParticipantContract.ParticipantChallengeQuizFlowView,
        ChallengeAdminLeaderboardFragment.LeaderBoardCloseListener {

    /**
     * Intent extra keys. KEY_CHALLENGE_DETAILS carries the model as JSON text,
     * KEY_PARTICIPATION_TYPE a Serializable enum that openLeaderboardFragment reads back, and
     * KEY_IS_VIEWER a boolean.
     */
    public static String KEY_PARTICIPATION_TYPE = "participation_type";
    public static String KEY_CHALLENGE_DETAILS = "challenge_details";
    public static String KEY_IS_VIEWER = "is_viewer";
    public static int CAPTAIN_CONFIRM_TIME = 120;
    public static int QUESTION_TIME = 60;
    public static int LEADER_BOARD_TIME = 45;
    public static int BEFORE_START_TIME = 900;
    /**
     * Used twice: as the request code in the opener and as the result code in closeActivity. The
     * calling screen therefore receives the same number in both places.
     */
    public static int CHALLENGE_LIST_REFRESH_CODE = 641;

    public ChalUserQuizActivityBinding binding;
    public ChalParticipantChallengeDetailsModel challengeDetailsModel;
    public boolean isViewer;
    /**
     * True for a captain or vice captain. It can be overwritten by setAreYouCaptain, or set by a
     * CAPTAIN_CONFIRMED message naming this user as vice captain. It gates the team chat upload.
     */
    public boolean areYouCaptain;
    /**
     * Set when a CAPTAIN_CONFIRMED message for this team arrives. After that,
     * updateMemberStatusToAbly publishes nothing. Nothing in this class clears it.
     */
    public boolean isMyTeamCaptaincyConfirmed;
    /**
     * Starts as the model's team id and can be replaced through setAreYouCaptain. It is compared
     * with the first piece of each CAPTAIN_CONFIRMED payload and names the Firebase chat room.
     */
    public String teamId = "";
    public JSONArray topicsArray;
    /**
     * -1 means no question has been shown yet. openQuestionFragment sets or increments it, and
     * each leaderboard message overwrites it from the second piece of its payload.
     */
    public int currentQuestionPosition = -1;
    public JSONObject myTeamDetailsObject;
    ChallengeParticipantContract.ParticipantChallengeQuizFlowPresenter presenter;

    /**
     * 0 means no SHOW_TEAM_TIMER value is pending. Team details and this timer arrive separately,
     * and openTeamDetailsFragment needs both. Whichever arrives second opens the screen, and the
     * value is reset to 0 so the screen opens only once per timer message.
     */
    long teamConfirmationTimerStartMilliSeconds = 0;
    /**
     * The latest answer from areYouAcceptedCaptaincy. It is passed to the team details fragment
     * when regenerated team details refresh it.
     */
    boolean didYouAccepted;

    static String TAG_ABLY = "ABLY_";
    /**
     * Maps a user id to 1 for entered or present and 0 for left. The latest presence event for an
     * id overwrites the earlier one.
     */
    public HashMap<String, Integer> ablyPresenceUpdatedIds = new HashMap<>();

    AblyRealtime ablyRealtime;
    Channel channel;
    /**
     * Format is "<userId>-<name with spaces as %>-<role>". For example, user 42 named "A B" with
     * role "Student" gives "42-A%B-Student". The presence handler splits on "-" and turns "%" back
     * into spaces.
     */
    String clientId = "";
    boolean isAblyConnected;
    Auth.TokenRequest tokenRequest;
    ChallengeParticipantUserListDialogFragment participantUserListDialogFragment;
    /**
     * Participants other than the current user, cached after the first fetch.
     * showParticipantsListDialogFragment calls the API only while this list is empty.
     */
    ArrayList<ChalParticipantsListModel> participantsListModels = new ArrayList<>();
    /**
     * Null until the teams FAB path receives a list. Later taps on the FAB reuse it without a
     * network call.
     */
    JSONArray teamsDataArray;

    /**
     * mainDB becomes non-null once Firebase setup has started, and
     * showChatIconAndInitializeFireBase uses that as its run-once guard. myTeamDBReference points
     * at the chat room node.
     */
    DatabaseReference myTeamDBReference, mainDB;
    ValueEventListener viewerRoomListener;
    /**
     * "<challengeId>_Viewer" for viewers, or "<challengeId>_<teamId>" for participants. For
     * example, challenge 12 and team 7 give "12_7".
     */
    String teamRoomName = "";
    /**
     * Rebuilt completely on every change to the room. It is shared with the chat dialog and
     * uploaded by postTeamChat.
     */
    ArrayList<ChalParticipantChatPojo> messagePojos = new ArrayList<>();
    /**
     * The chat dialog opened most recently. It receives every message list rebuild and a close
     * request when the viewer room disappears.
     */
    FirebaseMessageListener firebaseMessageListener;
    /**
     * The highest message timestamp seen so far. A message newer than this turns on the chat
     * indicator, and the flag below carries that decision to the end of the rebuild.
     */
    long lastMessageTimestamp = 0;
    boolean canShowChatIntimationIcon = false;

    /**
     * Refuses to open an arena already marked completed and only shows a notice. Otherwise it
     * starts this screen for a result, so closeActivity's result reaches the caller.
     */
    public static void openChallengeParticipantQuizActivity(BaseActivity baseActivity,
                                                            ChalParticipantChallengeDetailsModel challengeDetailsModel,
                                                            ChallengeEnums.ParticipantType participationType, boolean isViewerView) {
        if (challengeDetailsModel.getIsCompleted() == 1) {
            DialogUtils.showNotifyDialog(baseActivity.context,
                    "Seems like the arena has already been completed! Please refresh and check!", null);
            return;
        }

        Intent intent = new Intent(baseActivity, ChallengeParticipantQuizActivity.class);
        // The model travels as a Gson JSON string and is parsed back into the same class in
        // initializeView.
        String data = new Gson().toJson(challengeDetailsModel);
        intent.putExtra(KEY_CHALLENGE_DETAILS, data);
        intent.putExtra(KEY_PARTICIPATION_TYPE, participationType);
        intent.putExtra(KEY_IS_VIEWER, isViewerView);
        baseActivity.startActivityForResult(intent, CHALLENGE_LIST_REFRESH_CODE);
    }

    /**
     * Order matters here. challengeDetailsModel is null until initializeView parses it, and
     * getAblyTokenResponse reads its id, so the token request must come last. The presenter is
     * created first because views and callbacks rely on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = ChalUserQuizActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new ChallengeParticipantQuizFlowPresenter();
        presenter.init(this, baseActivity);
        // Spaces in the name become "%" so they survive the "-" split in the presence handler. A
        // "-" inside a name or role would still move the later pieces.
        clientId = dataUtils.getUserID() + "-" + dataUtils.getUserName().replace(" ", "%") + "-" + dataUtils.getRoleName();

        initializeView();
        getAblyTokenResponse();
    }

    /**
     * Both FABs and the chat indicator start hidden; message handling and the Firebase room check
     * show them later.
     */
    private void initializeView() {
        binding.fabTeams.setVisibility(View.GONE);
        binding.fabChat.setVisibility(View.GONE);
        binding.lottieChatIntimation.setVisibility(View.GONE);

        // bundle is read here without a null check, so the activity must be started with the
        // extras the opener puts in.
        String data = bundle.getString(KEY_CHALLENGE_DETAILS);
        challengeDetailsModel = new Gson().fromJson(data, ChalParticipantChallengeDetailsModel.class);
        isViewer = bundle.getBoolean(KEY_IS_VIEWER, false);
        areYouCaptain = challengeDetailsModel.getIsCaptain() == 1 || challengeDetailsModel.getIsViceCaptain() == 1 ? true : false;
        teamId = challengeDetailsModel.getTeamId();

        // Three starting screens: a viewer gets the viewer loader, an already enrolled participant
        // gets the enrolled-finished loader, and anyone else gets the enrolment timer.
        if (isViewer) {
            challengeDetailsModel.setIsViewer(1); // Forcing as viewer
            showLoaderFragment(ChallengeEnums.LoaderType.VIEWER_FLOW_INITIATING);
        } else {
            if (challengeDetailsModel.getIsParticipant() == 1) {
                showLoaderFragment(ChallengeEnums.LoaderType.ENROLLED_TIMER_FINISHED_LOADER);
            } else {
                Fragment fragment = ChallengeParticipantEnrolledTimerFragment.getInstance();
                changeFragment(fragment, "EnrolledTimerScreen");
            }
        }

        // The first tap fetches with isForceApiCall true, so the response opens the dialog even
        // for a viewer instead of the viewer's full-screen list. It also stores the array for
        // later taps.
        binding.fabTeams.setOnClickListener(v -> {
            if (teamsDataArray == null) {
                getAllTeamsList(challengeDetailsModel.getId() + "", true);
            } else {
                ChallengeAllTeamsListDialogFragment.newInstance(teamId, teamsDataArray).
                        show(getSupportFragmentManager(), "AllTeamsDialogView");

            }
        });

        // The dialog gets the current message list and is kept as the listener, so later room
        // changes are pushed into it. Opening it hides the unread indicator.
        binding.fabChat.setOnClickListener(v -> {
            ChallengeParticipantChatDialogFragment fragment = ChallengeParticipantChatDialogFragment.getInstance(messagePojos);
            fragment.show(getSupportFragmentManager(), "ChatFragment");
            firebaseMessageListener = fragment;
            binding.lottieChatIntimation.setVisibility(View.GONE);
        });

        // Viewers set up Firebase immediately. Participants wait for
        // showChatIconAndInitializeFireBase, because their room name needs a team id.
        if (isViewer) //Enabling firebase db for viewer
            initializeFireBaseDB("");
    }

    /**
     * A refresh keeps the current team screen under a progress dialog, while a first fetch shows
     * the team generation loader. With no network it only shows a toast and requests nothing.
     */
    public void getMyTeamDetails(String teamId, boolean isRefresh) {
        if (baseActivity.isNetworkAvailable()) {
            if (isRefresh)
                baseActivity.showProgressDialog("Fetching updated team details!");
            else
                showLoaderFragment(ChallengeEnums.LoaderType.GENERATING_YOUR_TEAM_LOADER);

            presenter.getMyTeamDetails(teamId, isRefresh);
        } else
            DialogUtils.showToast(context, "Internet might not be available!");
    }

    /**
     * The result arrives in onSuccessOfGetAllTeamsList, where isForceApiCall decides between the
     * viewer list screen and the dialog.
     */
    private void getAllTeamsList(String challengeId, boolean isForceApiCall) {
        if (baseActivity.isNetworkAvailable()) {
            baseActivity.showProgressDialog("Getting all generated teams list!");
            presenter.getAllTeamsList(challengeId, isForceApiCall);
        } else
            DialogUtils.showToast(context, "Internet might not be available!");
    }

    /**
     * leaderBoardTimer is the seconds the board stays, the first piece of the leader_board message.
     */
    public void getLeaderBoardDetails(boolean isFinalLeaderBoard, long leaderBoardTimer, String subType) {
        // Forwards the timer and subtype unchanged, so they reach openLeaderboardFragment through
        // onGetLeaderboardDetailsSuccess.
        if (baseActivity.isNetworkAvailable()) {
            presenter.getLeaderboardDetails(challengeDetailsModel.getId() + "", subType, isFinalLeaderBoard, leaderBoardTimer);
        } else
            DialogUtils.showToast(context, "Internet might not be available!");
    }

    /**
     * Clears any progress dialog before handing off to tokenExpired, so no dialog is left over the
     * expired session.
     */
    @Override
    public void showSessionExpired(String message) {
        dismissProgressDialog();
        DialogUtils.showToast(context, message);
        tokenExpired();
    }

    /**
     * An empty or null message is replaced with the generic error string before the notice is
     * shown.
     */
    @Override
    public void showResultsError(String message) {
        dismissProgressDialog();
        if (TextUtils.isEmpty(message))
            message = getResources().getString(R.string.something_went_wrong);
        DialogUtils.showNotifyDialog(baseActivity, message, null);
    }

    /**
     * The raw token response is handed to the Ably client setup, which parses it when the library
     * asks for a token.
     */
    @Override
    public void onAblyTokenSuccess(String response) {
        ablyAuthenticationByToken(response);
    }

    /**
     * Each entry is parsed with Gson and its status starts at 0. An entry with an empty student id
     * is marked as faculty and identified by its college account id instead. An entry whose id
     * equals the current user's id, compared ignoring case, is left out. Entries are appended to
     * the cached list.
     */
    @Override
    public void onGetParticipantsListSuccess(String response) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray arrayData = jsonObject.optJSONArray("data");
            if (arrayData != null) {
                for (int i = 0; i < arrayData.length(); i++) {
                    JSONObject dataObject = arrayData.optJSONObject(i);
                    if (dataObject != null) {
                        ChalParticipantsListModel listModel = new Gson().fromJson(dataObject.toString(), ChalParticipantsListModel.class);
                        listModel.setStatus(0);

                        if (listModel.getStudentId().isEmpty()) {
                            listModel.setIsFaculty(1);
                        }

                        String userId = listModel.getStudentId();
                        if (userId.isEmpty())
                            userId = listModel.getCollegeAccountId();

                        if (!userId.equalsIgnoreCase(baseActivity.dataUtils.getUserID() + ""))
                            participantsListModels.add(listModel);
                    }

                }//For loop completes here
            }

            // If only the current user was returned, the cache stays empty, so the next request
            // fetches again.
            if (participantsListModels.size() == 0)
                baseActivity.commonUtils.Toast_Short("No other participant has joined!");
            else {
                participantUserListDialogFragment = ChallengeParticipantUserListDialogFragment.newInstance(participantsListModels);
                participantUserListDialogFragment.show(getSupportFragmentManager(), "ParticipantsListView");
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(baseActivity, e.getMessage(), null);
        }
    }

    /**
     * A refresh updates the team screen only if that screen is the current content, and otherwise
     * the data is dropped. A first fetch stores the data and tries to open the team screen, which
     * waits for the SHOW_TEAM_TIMER value if that has not arrived yet.
     */
    @Override
    public void onGetMyTeamDetailsSuccess(String response, boolean isRefresh) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONObject teamDetailsObject = jsonObject.optJSONObject("data");
            if (teamDetailsObject != null) {
                if (isRefresh) {
                    Fragment fragment = getCurrentContentFragment();
                    if (fragment instanceof ChallengeParticipantTeamDetailsFragment) {
                        closeLoaderFragment();
                        ((ChallengeParticipantTeamDetailsFragment) fragment).initializeView(teamDetailsObject.toString(), didYouAccepted, isRefresh);
                    }
                } else {
                    myTeamDetailsObject = teamDetailsObject;
                    openTeamDetailsFragment();
                }
            } else
                baseActivity.commonUtils.Toast_Short("Team details missing!");
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(baseActivity, e.getMessage(), null);
        }
    }

    @Override
    public void onSuccessOfGetAllTeamsList(String response, boolean isForceApiCall) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray arrayData = jsonObject.optJSONArray("data");
            if (arrayData != null) {
                // A viewer's automatic fetch, after a team message, opens the full-screen teams
                // list. Every forced fetch, and every participant fetch, caches the array and
                // shows the dialog.
                if (isViewer && !isForceApiCall)
                    openViewerTeamsListFragment(arrayData);
                else {
                    teamsDataArray = arrayData;
                    ChallengeAllTeamsListDialogFragment.newInstance(teamId, arrayData).
                            show(getSupportFragmentManager(), "AllTeamsDialogView");
                }
            } else
                baseActivity.commonUtils.Toast_Short("Teams data not available!");
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(baseActivity, e.getMessage(), null);
        }
    }

    /**
     * A response without a "data" array shows a notice and leaves the current screen as it is.
     */
    @Override
    public void onGetLeaderboardDetailsSuccess(String response, boolean isFinalLeaderboard, long leaderBoardTimer) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray arrayData = jsonObject.optJSONArray("data");
            if (arrayData != null) {
                openLeaderboardFragment(isFinalLeaderboard, arrayData, leaderBoardTimer);
            } else
                DialogUtils.showNotifyDialog(baseActivity, "Data not available!", new DialogUtils.OkCommunicator() {
                    @Override
                    public void onOkClicked() {

                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(baseActivity, e.getMessage(), null);
        }
    }

    /**
     * Only dismisses the progress dialog; a body that is not valid JSON is just logged.
     */
    @Override
    public void onSuccessOfChatPost(String response) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the leaderboard fragment. The flag stops the thank-you popup from uploading the
     * chat again, lets the back key open that popup, and allows the team room to be deleted on
     * destroy.
     */
    @Override
    public void onReachedFinalLeaderboard() {
        isFinalLeaderboardReached = true;
    }

    /**
     * The popup cannot be cancelled by touch or the back key. "Done" may upload the chat and then
     * ends the activity. The close icon only dismisses the popup and stays on the leaderboard.
     */
    @Override
    public void onClickLeaderboardClose() {
        Dialog dialog = new Dialog(context);
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.chal_user_thank_u_popup);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.findViewById(R.id.tv_thank_u_done).setOnClickListener(v -> {
                try {
                    // The chat is posted only for team participation with at least one message,
                    // only by a user marked as captain, and only if the final leaderboard has not
                    // posted it already. Posting errors do not stop the close.
                    if (challengeDetailsModel.getParticipationType() == 1 && messagePojos.size() > 0 && areYouCaptain && !isFinalLeaderboardReached) {
                        JsonArray postData = new Gson().toJsonTree(messagePojos).getAsJsonArray();
                        presenter.postTeamChat(challengeDetailsModel.getId() + "", teamId, postData.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                closeActivity();
            });
            dialog.findViewById(R.id.cv_thank_u_close).setOnClickListener(view -> {
                dialog.dismiss();
            });
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the cached list when it has entries. Otherwise it fetches, and
     * onGetParticipantsListSuccess fills the cache and shows the dialog.
     */
    @Override
    public void showParticipantsListDialogFragment() {
        if (participantsListModels.size() == 0) {
            if (isNetworkAvailable()) {
                showProgressDialog();

                presenter.getParticipantsList(challengeDetailsModel.getId() + "");
            } else
                DialogUtils.showToast(context, "Internet might not be available!");
        } else {
            participantUserListDialogFragment = ChallengeParticipantUserListDialogFragment.newInstance(participantsListModels);
            participantUserListDialogFragment.show(getSupportFragmentManager(), "ParticipantsListView");
        }
    }

    /**
     * The enrolment countdown ending moves straight to the same loader an already enrolled
     * participant sees at start.
     */
    @Override
    public void closeEnrolledTimerFragment() {
        showLoaderFragment(ChallengeEnums.LoaderType.ENROLLED_TIMER_FINISHED_LOADER);
    }

    /**
     * Runs once, because mainDB is set during Firebase setup. A participant with an empty team id
     * returns before mainDB is set, so a later message retries with a known id.
     */
    @Override
    public void showChatIconAndInitializeFireBase(String teamId) {
        if (mainDB == null) {
            binding.fabChat.setVisibility(View.VISIBLE);
            initializeFireBaseDB(teamId);
        }
    }

    @Override
    public void sendFirebaseMessage(String message) {
        pushMessageToFirebaseDB(message);
    }

    /**
     * Lets a fragment replace both the captain flag and the team id used for the chat room and for
     * CAPTAIN_CONFIRMED matching.
     */
    @Override
    public void setAreYouCaptain(boolean isCaptain, String teamId) {
        areYouCaptain = isCaptain;
        this.teamId = teamId;
    }

    @Override
    public void areYouAcceptedCaptaincy(boolean isYouAccepted, String captainConfirmedData) {
        didYouAccepted = isYouAccepted;
        // The captainConfirmedData argument is published as the CAPTAIN_CONFIRMED payload and read
        // back by the "_" split in validateReceivedAblyMessages.
        publishMessageToAbly(ChallengeEnums.AblyParticipantMessageType.CAPTAIN_CONFIRMED.toString().toLowerCase(), captainConfirmedData);
    }

    /**
     * Publishes "<teamId>_<studentId>" as a team member status message. Once this team's captaincy
     * is confirmed, nothing is published.
     */
    @Override
    public void updateMemberStatusToAbly(String teamId, String studentId) {
        if (!isMyTeamCaptaincyConfirmed)
            publishMessageToAbly(ChallengeEnums.AblyParticipantMessageType.TEAM_MEMBER_STATUS.toString().toLowerCase(), teamId + "_" + studentId);
    }

    /**
     * A viewer and a participant get different loaders while the leaderboard is fetched.
     */
    @Override
    public void closeQuestionFragment() {
        if (isViewer)
            showLoaderFragment(ChallengeEnums.LoaderType.VIEWER_FLOW_LEADERBOARD);
        else
            showLoaderFragment(ChallengeEnums.LoaderType.FETCHING_LEADERBOARD_LOADER);
    }

    /**
     * After a leaderboard closes, the spin wheel loader waits for the next topic message.
     */
    @Override
    public void closeLeaderboardFragment() {
        showLoaderFragment(ChallengeEnums.LoaderType.SPIN_WHEEL_LOADER);
    }

    /**
     * The activity ends only on "Yes"; "No" leaves everything running.
     */
    @Override
    public void closeActivityWithWarning() {
        DialogUtils.showYesOrNoDialog(baseActivity, "Alert!", "Do you want to close?", new DialogUtils.YesOrNoCommunicator() {
            @Override
            public void onYesClicked() {
                closeActivity();
            }

            @Override
            public void onNoClicked() {

            }
        });
    }

    @Override
    public void onLoaderTimerFinished(ChallengeEnums.LoaderType loaderType) {
        if (loaderType == ChallengeEnums.LoaderType.ENROLLED_TIMER_FINISHED_LOADER) {

        }
    }

    /**
     * The loader's close button goes through the same confirmation as the enrolment screen's back
     * key.
     */
    @Override
    public void onLoaderScreenCloseClicked() {
        closeActivityWithWarning();
    }

    /**
     * ABLY CONNECTION STARTS HERE
     */

    private void getAblyTokenResponse() {
        // Also called after a connection failure with any code other than 40300, which builds a
        // new client from a fresh token.
        presenter.getAblyToken(challengeDetailsModel.getId() + "");
    }

    /**
     * The callback parses the stored response each time the library asks for a token, so every
     * request gets a token request built from that single response.
     */
    private void ablyAuthenticationByToken(String ablyTokenResponse) {
        try {
            Log.d(TAG_ABLY, "AblyAuth Response received");
            ClientOptions opt = new ClientOptions();
            opt.logLevel = 2;
            opt.authCallback = new Auth.TokenCallback() {
                @Override
                public Object getTokenRequest(Auth.TokenParams params) {
                    tokenRequest = new Gson().fromJson(ablyTokenResponse, Auth.TokenRequest.class);
                    return tokenRequest;
                }
            };

            ablyRealtime = new AblyRealtime(opt);
            // State changes may arrive off the main thread, so screen work is posted with
            // runOnUiThread. Only connected and failed are acted on; other states are only logged.
            ablyRealtime.connection.on(new ConnectionStateListener() {
                @Override
                public void onConnectionStateChanged(ConnectionStateChange state) {
                    Log.i(TAG_ABLY, "New state is " + state.current.name());
                    switch (state.current) {
                        // Subscription happens here instead of at construction, because both
                        // connect methods return without doing anything unless isAblyConnected is
                        // true and the channel id is non-empty.
                        case connected:
                            isAblyConnected = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isViewer) {
                                        connectViewerAblyChannel(challengeDetailsModel.getViewerChannelId());
                                    } else {
                                        connectParticipantAblyChannel(challengeDetailsModel.getParticipationChannelId());
                                    }
                                }
                            });
                            break;

                        case failed:
                            isAblyConnected = false;
                            Log.e(TAG_ABLY, "Full Error : " + state.reason);
                            Log.e(TAG_ABLY, "Error Msg : " + state.reason.message);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Code 40300 ends the activity after the notice. Any other
                                    // failure closes the client and requests a new token, which
                                    // repeats the whole connection setup.
                                    String msg = state.reason.code == 40300 ? "Internal connection issue! Please contact support team!" :
                                            "Connection failed! Please try again!";
                                    DialogUtils.showNotifyDialog(baseActivity, msg, new DialogUtils.OkCommunicator() {
                                        @Override
                                        public void onOkClicked() {
                                            if (state.reason.code == 40300)
                                                closeActivity();
                                            else {
                                                closeABLY();//Closing and requesting a new token
                                                getAblyTokenResponse();
                                            }
                                        }
                                    });
                                }
                            });
                            break;
                    }
                }
            });
        } catch (AblyException e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(baseActivity, "Got connection exception! Please try again!", null);
        }
    }

    /**
     * A participant subscribes to messages and to presence, then enters presence with clientId as
     * its data. That data is what the presence parser falls back to when a member's clientId has
     * no "-".
     */
    private void connectParticipantAblyChannel(String channelString) {
        if (isAblyConnected && channelString != null && !channelString.isEmpty()) {
            channel = ablyRealtime.channels.get(channelString);
            try {
                channel.subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(final Message message) {
                        Log.d(TAG_ABLY, "Message Received : ClientId - " + message.clientId);
                        if (message.data != null)
                            Log.i(TAG_ABLY, "Message Received : NAME - `" + message.name + "`; Message with data: " + message.data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                validateReceivedAblyMessages(message);
                            }
                        });
                    }
                });

                channel.presence.subscribe(new Presence.PresenceListener() {
                    @Override
                    public void onPresenceMessage(PresenceMessage presenceMessage) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d(TAG_ABLY, "Presence Message Received Action : " + presenceMessage.action.name());
                                Log.d(TAG_ABLY, "Presence Message Received ClientId : " + presenceMessage.clientId);
                                if (presenceMessage.data != null)
                                    Log.i(TAG_ABLY, "Presence Message Received `"
                                            + presenceMessage.memberKey() + "`; Message with data: " + presenceMessage.data);
                                String userId = "";

                                // For "42-A%B-Student", userId becomes "42". If the clientId has
                                // no "-" but data is present, the data string is split instead, so
                                // a bare connection id still resolves to the user id carried in
                                // the presence data.
                                String[] userData = presenceMessage.clientId.split("-");
                                if (!presenceMessage.clientId.contains("-") && presenceMessage.data != null) {
                                    userData = ((String) presenceMessage.data).split("-");
                                }
                                userId = presenceMessage.clientId;
                                if (userData.length > 0) {
                                    userId = userData[0];
                                    String userName = userData.length > 1 ? userData[1] : "";
                                    String userRole = userData.length > 2 ? userData[2] : "";

                                    userName = userName.replace("%", " ");
                                }


                                // A leave event records 0 and any other action records 1. The same
                                // status goes to the team screen, if it is showing, and the
                                // participant dialog is re-rendered from the cached list.
                                int userStatus = 0;
                                if (presenceMessage.action == PresenceMessage.Action.leave) {
                                    ablyPresenceUpdatedIds.put(userId, 0);
                                } else {
                                    ablyPresenceUpdatedIds.put(userId, 1);
                                    userStatus = 1;
                                }
                                if (participantUserListDialogFragment != null)
                                    participantUserListDialogFragment.refreshList(participantsListModels);

                                //Updating user status in team details fragment
                                Fragment fragment = getCurrentContentFragment();
                                if (fragment instanceof ChallengeParticipantTeamDetailsFragment) {
                                    ((ChallengeParticipantTeamDetailsFragment) fragment).setTeamMembersStatus(userId, userStatus);
                                }
                            }
                        });
                    }
                });

                // Presence results are only logged; a failure to enter does not stop message
                // handling.
                channel.presence.enter(clientId, new CompletionListener() {
                    @Override
                    public void onSuccess() {
                        Log.i(TAG_ABLY, "Presence Success!");
                    }

                    @Override
                    public void onError(ErrorInfo reason) {
                        Log.e(TAG_ABLY, "Presence Failed. Reason : " + reason.message);
                    }
                });

            } catch (AblyException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A viewer subscribes to messages only, and never enters presence or subscribes to it, so
     * other participants' presence events do not show viewers.
     */
    private void connectViewerAblyChannel(String channelString) {
        if (isAblyConnected && channelString != null && !channelString.isEmpty()) {
            channel = ablyRealtime.channels.get(channelString);
            try {
                channel.subscribe(new Channel.MessageListener() {
                    @Override
                    public void onMessage(final Message message) {
                        Log.d(TAG_ABLY, "Message Received : ClientId - " + message.clientId);
                        if (message.data != null)
                            Log.i(TAG_ABLY, "Message Received : NAME - `" + message.name + "`; Message with data: " + message.data);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                validateReceivedAblyMessages(message);
                            }
                        });
                    }
                });
            } catch (AblyException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs three independent passes for each message: chat visibility, then the teams FAB and
     * toast, then one action chosen by name. Names are compared ignoring case against the
     * lowercased enum names.
     */
    private void validateReceivedAblyMessages(@NonNull Message message) {
        /* As of now, the messages are validated based on the value set using enums. So, if there is a change on
         * those values then the same needs to be reflected here as well. */
        if (!(message.name.equalsIgnoreCase(
                ChallengeEnums.AblyAdminMessageType.TEAM_GENERATED.toString().toLowerCase())) &&
                (challengeDetailsModel.getParticipationType() == 1 || isViewer)) {
            // Every message except TEAM_GENERATED, in team mode or for a viewer, either starts
            // chat setup or re-shows the chat FAB if setup has already happened.
            if (mainDB == null || myTeamDBReference == null)
                showChatIconAndInitializeFireBase(teamId);
            else
                binding.fabChat.setVisibility(View.VISIBLE);
        }

        // In team mode, the teams FAB is shown for topic, question and leaderboard messages. Every
        // other message, such as SHOW_TEAM_TIMER or CAPTAIN_CONFIRMED, hides it again. Outside
        // team mode it is always hidden.
        if (challengeDetailsModel.getParticipationType() == 1 &&
                (message.name.equalsIgnoreCase(
                        ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTION_ON.toString().toLowerCase()) ||
                        message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTED.toString().toLowerCase()) ||
                        message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.QUESTION.toString().toLowerCase()) ||
                        message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.LEADER_BOARD.toString().toLowerCase()) ||
                        message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.FINAL_LEADER_BOARD.toString().toLowerCase()))) {
            binding.fabTeams.setVisibility(View.VISIBLE);
            // Participants get a toast for a chosen topic, a question or a leaderboard.
            // TOPIC_SELECTION_ON and viewers get none.
            if (!isViewer && (message.name.equalsIgnoreCase(
                    ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTED.toString().toLowerCase()) ||
                    message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.QUESTION.toString().toLowerCase()) ||
                    message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.LEADER_BOARD.toString().toLowerCase()) ||
                    message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.FINAL_LEADER_BOARD.toString().toLowerCase()))) {
                if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTED.toString().toLowerCase()))
                    baseActivity.showCustomToastAlert("Picking a new topic!", false);
                else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.QUESTION.toString().toLowerCase()))
                    baseActivity.showCustomToastAlert("New question displayed!", true);
                else
                    baseActivity.showCustomToastAlert("Leaderboard displayed!", false);
            }
        } else {
            binding.fabTeams.setVisibility(View.GONE);
        }

        if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TEAM_GENERATED.toString().toLowerCase()) ||
                message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TEAM_REGENERATED.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    // The payload, held in a local named teamId that hides the field, is passed as
                    // the challengeId argument for a viewer and as the team id for a participant.
                    String teamId = (String) message.data;
                    if (isViewer)
                        getAllTeamsList(teamId, false);
                    else {
                        // TEAM_REGENERATED takes the refresh path, which updates the team screen
                        // already showing. TEAM_GENERATED takes the first-fetch path with the
                        // loader.
                        boolean isRefresh = message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TEAM_REGENERATED.toString().toLowerCase());
                        getMyTeamDetails(teamId, isRefresh);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.SHOW_TEAM_TIMER.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    // The payload must be a number string, for example "5000" stores 5000.
                    // Anything else throws, the catch logs it, and no screen opens.
                    teamConfirmationTimerStartMilliSeconds = Long.parseLong((String) message.data);
                    openTeamDetailsFragment();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyParticipantMessageType.CAPTAIN_CONFIRMED.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    String dataString = (String) message.data;
                    // The payload is "<teamId>_<teamName>[_<viceCaptainId>]". For example,
                    // "7_Falcons_42" means team 7, named Falcons, with vice captain 42. An
                    // underscore inside the team name moves the later pieces, and a payload with
                    // no underscore throws and is dropped by the catch.
                    String teamId = dataString.split("_")[0];
                    String teamName = dataString.split("_")[1];
                    String viceCaptainId = "";
                    if (dataString.split("_").length > 2)
                        viceCaptainId = dataString.split("_")[2];
                    // Only the current team reacts. If the vice captain id matches this user,
                    // areYouCaptain is turned on, which later allows the chat upload.
                    if (this.teamId.equalsIgnoreCase(teamId)) {
                        isMyTeamCaptaincyConfirmed = true;
                        if ((dataUtils.getUserID() + "").equalsIgnoreCase(viceCaptainId))
                            areYouCaptain = true;
                        String finalViceCaptainId = viceCaptainId;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getCurrentContentFragment() instanceof ChallengeParticipantTeamDetailsFragment)
                                    ((ChallengeParticipantTeamDetailsFragment) getCurrentContentFragment()).setTeamName(teamName, finalViceCaptainId);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTION_ON.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    String topics = (String) message.data;
                    // The topics payload must be a JSON array. It is kept in topicsArray before
                    // the spin wheel loader is shown; invalid JSON skips both steps.
                    topicsArray = new JSONArray(topics);
                    openSpinWheelLoader();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.TOPIC_SELECTED.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    String topicName = (String) message.data;
                    openSpinWheelFragment(topicName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.QUESTION.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    String questionObject = (String) message.data;
                    // The payload must be a JSON object; invalid JSON is caught and the current
                    // screen stays.
                    openQuestionFragment(new JSONObject(questionObject));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.LEADER_BOARD.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    /*DataString will be like this : TimerValue[LeaderBoardTimer]_QuestionPos_TopicName
                     * Ex: 30_0_Topic Name Here|30[LeaderBoardTimerFormat]_3_Topic Name Here|15[QuestionAnswerTimerFormat]_Topic Name Here*/
                    String timerValue = "";
                    String subTypeValue = "";
                    String dataString = (String) message.data;
                    if (dataString.contains("_")) {
                        String[] dataArray = dataString.split("_");
                        timerValue = dataArray[0];
                        if (dataArray.length > 1)
                            currentQuestionPosition = Integer.parseInt(dataArray[1]);
                        if (dataArray.length > 2)
                            subTypeValue = dataArray[2];
                    }
                    getLeaderBoardDetails(false, Long.parseLong(timerValue), subTypeValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (message.name.equalsIgnoreCase(ChallengeEnums.AblyAdminMessageType.FINAL_LEADER_BOARD.toString().toLowerCase())) {
            if (message.data != null) {
                try {
                    String dataString = (String) message.data;
                    /*DataString will be like this : TimerValue[LeaderBoardTimer]_QuestionPos_TopicName
                     * Ex: 30_0_Topic Name Here|30[LeaderBoardTimerFormat]_3_Topic Name Here|15[QuestionAnswerTimerFormat]_Topic Name Here*/
                    String subTypeValue = "";
                    // Unlike the plain leaderboard, the timer piece is ignored and 0 is passed. A
                    // payload with no underscore still requests the final board with an empty
                    // subtype. The position is updated first, so the leaderboard fragment receives
                    // it.
                    if (dataString.contains("_")) {
                        String[] dataArray = dataString.split("_");
                        String timerValue = dataArray[0];
                        if (dataArray.length > 1)
                            currentQuestionPosition = Integer.parseInt(dataArray[1]);
                        if (dataArray.length > 2)
                            subTypeValue = dataArray[2];
                    }
                    getLeaderBoardDetails(true, 0, subTypeValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Before a channel exists, for example before connecting or with an empty channel id, the
     * message is dropped without notice. Publish results are only logged.
     */
    private void publishMessageToAbly(String messageName, String messageData) {
        try {
            if (channel == null) return;
            channel.publish(messageName, messageData, new CompletionListener() {
                @Override
                public void onSuccess() {
                    Log.i(TAG_ABLY, "Message successfully published!");
                }

                @Override
                public void onError(ErrorInfo reason) {
                    Log.e(TAG_ABLY, "Unable to publish message; err = " + reason.message);
                }
            });
        } catch (AblyException e) {
            e.printStackTrace();
        }

    }

    /**
     * A viewer listens to the whole root continuously and keeps the chat FAB in step with whether
     * the viewer room exists. A participant reads the root once, creates the team room if absent,
     * and then listens to that room.
     */
    private void initializeFireBaseDB(String teamId) {
        Log.i("FB_DB_", "Initializing the FireBase DB!!");
        if (isViewer) {
            teamRoomName = challengeDetailsModel.getId() + "_Viewer";
            mainDB = FirebaseDatabase.getInstance().getReference().getRoot();
            mainDB.addValueEventListener(viewerRoomListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    Log.d("FB_DB_MAIN", "FireBase DB Listener triggered!");
                    boolean isTeamIdRoomIdExists = false;
                    Iterator i = snapshot.getChildren().iterator();
                    while (i.hasNext()) {
                        DataSnapshot roomSnapshot = (DataSnapshot) i.next();
                        Log.v("FB_DB_MAIN", roomSnapshot.toString());

                        // Room keys are matched ignoring case, so a key that differs only in case
                        // counts as this room.
                        if (roomSnapshot.getKey() != null && roomSnapshot.getKey().equalsIgnoreCase(teamRoomName)) {
                            isTeamIdRoomIdExists = true;
                            break;
                        }
                    }
                    if (isTeamIdRoomIdExists) {
                        Log.i("FB_DB_MAIN", "TeamId_RoomId (" + teamRoomName + ") is exists!");
                        binding.fabChat.setVisibility(View.VISIBLE);
                    } else {
                        Log.w("FB_DB_MAIN", "TeamId_RoomId (" + teamRoomName + ") is not available!");
                        // The toast appears only if the FAB was visible, meaning the room existed
                        // and then disappeared. Any open chat dialog is closed either way.
                        if (firebaseMessageListener != null) {
                            if (binding.fabChat.getVisibility() == View.VISIBLE)
                                showCustomToastAlert("Challenge completed by admin and closed!", false);
                            firebaseMessageListener.closeChatDialog();
                        }
                        binding.fabChat.setVisibility(View.GONE);
                        binding.lottieChatIntimation.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

            // For a viewer, the messages listener is attached at once, without waiting for the
            // existence check above.
            myTeamDBReference = FirebaseDatabase.getInstance().getReference().getRoot().child(teamRoomName);
            myTeamDBReference.addValueEventListener(messagesEventListener);
        } else {
            if (teamId == null || teamId.isEmpty()) {
                Log.w("FB_DB_", "Team Id Missing???");
                return;
            } else {
                teamRoomName = challengeDetailsModel.getId() + "_" + teamId;
                mainDB = FirebaseDatabase.getInstance().getReference().getRoot();
                mainDB.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        Log.d("FB_DB_MAIN", "FireBase DB Listener triggered!");
                        mainDB.removeEventListener(this);
                        // The flag starts true and is cleared when a matching key is found, so
                        // true here means the room must be created.
                        boolean isTeamIdRoomIdExists = true;
                        Iterator i = snapshot.getChildren().iterator();
                        while (i.hasNext()) {
                            DataSnapshot roomSnapshot = (DataSnapshot) i.next();
                            Log.v("FB_DB_MAIN", roomSnapshot.toString());

                            if (roomSnapshot.getKey() != null && roomSnapshot.getKey().equalsIgnoreCase(teamRoomName)) {
                                isTeamIdRoomIdExists = false;
                                Log.i("FB_DB_MAIN", "TeamId_RoomId (" + teamRoomName + ") was already created!");
                                break;
                            }
                        }
                        if (isTeamIdRoomIdExists) {
                            HashMap<String, Object> newRoom = new HashMap<>();
                            // updateChildren merges the single key with an empty string value into
                            // the root and leaves other rooms untouched.
                            newRoom.put(teamRoomName, "");
                            mainDB.updateChildren(newRoom);
                            Log.i("FB_DB_MAIN", "TeamId_RoomId (" + teamRoomName + ") created!");
                        }
                        // Attached after the check whether the room was just created or already
                        // existed. Until this runs, pushMessageToFirebaseDB refuses to send.
                        myTeamDBReference = FirebaseDatabase.getInstance().getReference().getRoot().child(teamRoomName);
                        myTeamDBReference.addValueEventListener(messagesEventListener);
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
            }
        }
    }

    private void pushMessageToFirebaseDB(String message) {
        // push() creates a unique child key on the client. All four fields are stored as strings,
        // and "ts" is the send time in milliseconds. This needs myTeamDBReference to be set, which
        // for participants happens only after the one-time root read completes; until then the
        // message is refused like one without a key.
        String msg_id = myTeamDBReference == null ? null : myTeamDBReference.push().getKey();
        if (msg_id == null) {
            commonUtils.Toast_Short("Please try later!");
            return;
        }
        DatabaseReference messageRoot = myTeamDBReference.child(msg_id);
        Map<String, Object> map = new HashMap<>();
        map.put("id", dataUtils.getUserID() + "");
        map.put("name", dataUtils.getUserName());
        map.put("msg", message);
        map.put("ts", System.currentTimeMillis() + "");
        messageRoot.updateChildren(map);
    }

    /**
     * The order is leave presence, drop both subscriptions, detach, then close the connection.
     * Without a channel, or when a step fails, only the connection is closed.
     */
    private void closeABLY() {
        if (channel != null) {
            try {
                channel.presence.leave(clientId, new CompletionListener() {
                    @Override
                    public void onSuccess() {
                        Log.w(TAG_ABLY, "Presence Left Update Success!!!");
                    }

                    @Override
                    public void onError(ErrorInfo reason) {
                        Log.e(TAG_ABLY, "Presence Left Update Failed. Reason : " + reason.message);
                    }
                });
                channel.presence.unsubscribe();
                channel.unsubscribe();
                channel.detach();
            } catch (AblyException e) {
                e.printStackTrace();
            }
        }
        if (ablyRealtime != null)
            ablyRealtime.close();
    }

    /**
     * ABLY CONNECTION ENDS HERE
     */


    /**
     * OPEN SCREENS STARTS HERE
     */
    public void openTeamDetailsFragment() {
        // Opens only when both the team details and the timer start are present. Clearing the
        // timer afterwards means a later team details response alone cannot open the screen again.
        if (myTeamDetailsObject != null && teamConfirmationTimerStartMilliSeconds > 0) {
            Fragment fragment = ChallengeParticipantTeamDetailsFragment.getInstance(myTeamDetailsObject, teamConfirmationTimerStartMilliSeconds);
            changeFragment(fragment, "TeamsFragment");
            teamConfirmationTimerStartMilliSeconds = 0;
            closeLoaderFragment();
        }
    }

    /**
     * A viewer's full-screen teams list replaces the content and removes the loader.
     */
    public void openViewerTeamsListFragment(JSONArray arrayData) {
        Fragment fragment = ChallengeViewerTeamsListFragment.getInstance(arrayData);
        changeFragment(fragment, "TeamsFragment");
        closeLoaderFragment();
    }

    @Override
    public void closeTeamsListFragment(JSONArray arrayData) {

    }

    public void openSpinWheelLoader() {
        showLoaderFragment(ChallengeEnums.LoaderType.SPIN_WHEEL_LOADER);
    }

    /**
     * Shows the topic chosen by the admin over the spin wheel loader opened by TOPIC_SELECTION_ON.
     */
    public void openSpinWheelFragment(String selectedTopicName) {
        Fragment fragment = ChallengeParticipantTopicSelectionFragment.getInstance(selectedTopicName);
        changeFragment(fragment, "SpinTopicFragment");
        closeLoaderFragment();
    }

    /**
     * optInt returns 0 when "current_pos" is absent, so the position becomes 0. Only a negative
     * value makes the code add one to the previous position. For example, -1 after question 2
     * gives 3. A missing "timer_ts" gives 0.
     */
    public void openQuestionFragment(JSONObject questionObject) {
        int currentPosition = -1;
        long forceTerminateTime = 0;
        try {
            currentPosition = questionObject.optInt("current_pos");
            forceTerminateTime = questionObject.optLong("timer_ts");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentPosition > -1)
            this.currentQuestionPosition = currentPosition;
        else
            this.currentQuestionPosition = this.currentQuestionPosition + 1;
        Fragment fragment = ChallengeParticipantQuesAnsweringFragment.getInstance(questionObject, forceTerminateTime);
        changeFragment(fragment, "QuestionFragment");
        closeLoaderFragment();
    }

    /**
     * Set only through onReachedFinalLeaderboard. It changes the back key behaviour, the chat
     * upload on close, and whether the team room is deleted.
     */
    boolean isFinalLeaderboardReached = false;

    public interface ForceSubmitAnswerListener {
        void openLeaderBoard();
    }

    /**
     * The participation type comes from the intent extras, and the current position comes from the
     * latest question or leaderboard message. On the final board, a captain in team mode with at
     * least one message uploads the chat, and then the Ably connection is closed, so no later
     * messages arrive.
     */
    public void openLeaderboardFragment(boolean isFinalLeaderboard, JSONArray dataArray, long leaderBoardTimer) {
        Fragment fragment = ChallengeAdminLeaderboardFragment.getInstance((ChallengeEnums.ParticipantType)
                        bundle.getSerializable(KEY_PARTICIPATION_TYPE),
                teamId, !isViewer, isFinalLeaderboard, "",
                dataArray.toString(),
                leaderBoardTimer, currentQuestionPosition);
        changeFragment(fragment, "LeaderboardFragment");
        closeLoaderFragment();
        if (isFinalLeaderboard && challengeDetailsModel.getParticipationType() == 1 && messagePojos.size() > 0 && areYouCaptain) {
            JsonArray postData = new Gson().toJsonTree(messagePojos).getAsJsonArray();
            presenter.postTeamChat(challengeDetailsModel.getId() + "", teamId, postData.toString());
        }
        if (isFinalLeaderboard)
            closeABLY();
    }

    /**
     * Shows the loader overlay and then removes the current content fragment. While a loader is
     * up, getCurrentContentFragment returns null, so presence and team updates skip the team
     * screen.
     */
    public void showLoaderFragment(ChallengeEnums.LoaderType loaderType) {
        try {
            binding.frameLayoutLoader.setVisibility(View.VISIBLE);
            Fragment fragment = ChallengeScreensLoaderFragment.getInstance(loaderType);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.screen_alpha_in, R.anim.screen_alpha_out, R.anim.screen_backward_in, R.anim.screen_backward_out);
            transaction.replace(R.id.frame_layout_loader, fragment, "LoaderFragment");
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            transaction.addToBackStack(null);
            transaction.commit();
            setStatusBarForLoaderView(baseActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_quiz);
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and removes the loader fragment directly, without popping the back stack.
     */
    public void closeLoaderFragment() {
        binding.frameLayoutLoader.setVisibility(View.GONE);
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_loader);
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each screen replaces the content container and is added to the back stack. The back key
     * never pops that stack here, because onBackPressed does not call super.
     */
    private void changeFragment(Fragment fragment, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.screen_forward_in, R.anim.screen_forward_out, R.anim.screen_backward_in, R.anim.screen_backward_out);
        transaction.replace(R.id.frame_layout_quiz, fragment, title);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Returns null while a loader has removed the content or before the first screen.
     */
    private Fragment getCurrentContentFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_quiz);
        Log.i("CurrentFragment", String.valueOf(currentFragment));
        return currentFragment;
    }

    /**
     * Only two cases react to back: the enrolment timer asks for confirmation, and after the final
     * leaderboard the thank-you popup opens. Back does nothing on every other screen.
     */
    @Override
    public void onBackPressed() {
        if (getCurrentContentFragment() instanceof ChallengeParticipantEnrolledTimerFragment)
            closeActivityWithWarning();
        else if (isFinalLeaderboardReached)
            onClickLeaderboardClose();
    }

    /**
     * Reports CHALLENGE_LIST_REFRESH_CODE as the result code whatever path led here.
     */
    public void closeActivity() {
        setResult(CHALLENGE_LIST_REFRESH_CODE);
        finish();
    }

    /**
     * Ably leaves presence and disconnects first, then the Firebase listeners are removed, so no
     * callbacks touch views after destruction.
     */
    @Override
    protected void onDestroy() {
        closeABLY();
        closeFirebaseListener();
        super.onDestroy();
    }

    /**
     * Both listeners are removed before the possible room deletion, so deleting the room does not
     * trigger this screen's own handlers.
     */
    private void closeFirebaseListener() {
        if (myTeamDBReference != null && messagesEventListener != null)
            myTeamDBReference.removeEventListener(messagesEventListener);
        if (mainDB != null && viewerRoomListener != null)
            mainDB.removeEventListener(viewerRoomListener);

        // A team's room, with all its messages, is deleted only when the screen being destroyed is
        // the final leaderboard and the final leaderboard was reached. The viewers' room is shared,
        // so a viewer leaves it in place.
        if (getCurrentContentFragment() instanceof ChallengeAdminLeaderboardFragment) {
            if (((ChallengeAdminLeaderboardFragment) getCurrentContentFragment()).isFinalLeaderBoard)
                if (myTeamDBReference != null && isFinalLeaderboardReached && !isViewer)
                    myTeamDBReference.removeValue();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onLoaderTimerFinished() {

    }

    @Override
    public void onRootTokenExpired() {

    }

    /**
     * This is a field initializer, so it exists before onCreate even though it is declared below
     * its first use. Each change rebuilds messagePojos from every child. A timestamp like
     * "12345.0" is cut to "12345", and an absent one reads as "null" and is skipped. Any message
     * newer than the last maximum shows the indicator, including on the first load.
     */
    ValueEventListener messagesEventListener = new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot snapshot) {
            Log.d("FB_DB_CHILD", "FireBase Team Chat(" + teamRoomName + ") Listener triggered!");
            messagePojos.clear();
            for (DataSnapshot messageSnapshot : snapshot.getChildren()) {
                Log.i("FB_DB_CHILD", messageSnapshot.toString());
                String id = String.valueOf(messageSnapshot.child("id").getValue());
                String name = String.valueOf(messageSnapshot.child("name").getValue());
                String msg = String.valueOf(messageSnapshot.child("msg").getValue());
                String ts = String.valueOf(messageSnapshot.child("ts").getValue());
                if (ts.contains("."))
                    ts = ts.split("\\.")[0];
                if (!ts.isEmpty() && !ts.equalsIgnoreCase("null")) {
                    if (Long.parseLong(ts) > lastMessageTimestamp) {
                        canShowChatIntimationIcon = true;
                        lastMessageTimestamp = Long.parseLong(ts);
                    }
                }

                ChalParticipantChatPojo pojo = new ChalParticipantChatPojo();
                pojo.setId(id);
                pojo.setName(name);
                pojo.setMsg(msg);
                pojo.setTs(ts);
                messagePojos.add(pojo);
            }
            if (firebaseMessageListener != null)
                firebaseMessageListener.updateMessage(messagePojos);
            if (canShowChatIntimationIcon) {
                canShowChatIntimationIcon = false;
                binding.lottieChatIntimation.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onCancelled(@NonNull DatabaseError error) {

        }
    };

    @Override
    public void closeSpinWheelFragment(JSONArray questionsArray, int currentPosition) {

    }


    /**
     * Implemented by the chat dialog. updateMessage receives each rebuilt list, and
     * closeChatDialog runs when the viewer room is no longer found.
     */
    public interface FirebaseMessageListener {
        void updateMessage(ArrayList<ChalParticipantChatPojo> messages);

        void closeChatDialog();
    }
}
