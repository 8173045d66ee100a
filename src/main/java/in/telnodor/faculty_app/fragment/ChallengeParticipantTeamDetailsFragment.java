/*
 * Shows the current user's challenge team from a JSON team record passed in the arguments, runs a
 * countdown for captaincy confirmation, and lets a captain or vice-captain confirm by submitting a
 * team name and choosing a vice-captain. onCreateView reads the arguments and calls
 * initializeView. That method marks which member is the user, fills the captain panel, builds
 * member rows through setTeamMembers, and wires the accept, deny, edit and other-teams buttons.
 * The accept and edit buttons open a dialog whose update button goes through updateMyCaptaincy to
 * the presenter. The presenter answers through the view callbacks below, each of which first
 * dismisses the progress dialog. setTeamMembersStatus and setTeamName repaint presence dots and
 * captain labels in the rows kept in the two binding maps, using the host activity's presence map,
 * challenge details and connector callbacks.
 */
package in.telnodor.faculty_app.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalUserTeamDetailsFragmentBinding;
import lannezo.bravafen.com.databinding.ChalUserTeamMembersItemBinding;
import lannezo.bravafen.com.databinding.ChalUserTeamNamePopMemberItemBinding;
import lannezo.bravafen.com.databinding.ChalUserTeamNameUpdatePopupBinding;

import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.ProfileActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivityConnectors;
import in.telnodor.faculty_app.contracts.ChallengeParticipantContract;
import in.telnodor.faculty_app.model.ChalParticipantTeamListModel;
import in.telnodor.faculty_app.model.ChalParticipantTeamMembersModel;
import in.telnodor.faculty_app.presenter.ChallengeParticipantTeamsPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.from_telnodor.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChallengeParticipantTeamDetailsFragment extends BaseFragment implements ChallengeParticipantContract.ParticipantChallengeTeamsView {
    /**
     * Argument keys shared by getInstance, which writes them, and onCreateView, which reads them
     * back from bundle.
     */
    static String KEY_MY_TEAM_OBJECT = "my_team_details";
    static String KEY_MILLISECONDS = "milli_seconds";
    /**
     * binding and view are created once in onCreateView and reused; every helper below writes
     * through binding, so none of them may run before onCreateView.
     */
    ChalUserTeamDetailsFragmentBinding binding;
    View view;
    /**
     * Created in onCreateView; its replies come back through the ParticipantChallengeTeamsView
     * callbacks implemented below.
     */
    ChallengeParticipantContract.ParticipantChallengeTeamsPresenter presenter;
    /**
     * Null unless the host context implements the connectors interface (see onAttach), so every
     * use is null-checked.
     */
    ChallengeParticipantQuizActivityConnectors activityConnectors;
    /**
     * Holds whichever team-name dialog was opened last, so onUpdateMyCaptaincySuccess can dismiss
     * it after the server accepts.
     */
    Dialog teamNameUpdateDialog;
    /**
     * At most one countdown runs: showTimer cancels the previous one before starting another, and
     * onDestroyView cancels it too.
     */
    CountDownTimer countDownTimer;
    /**
     * Moment in epoch milliseconds from which the confirmation countdown is measured, compared
     * against System.currentTimeMillis; read from the arguments with 0 as the default.
     */
    long timerStartTimeInMilliSeconds = 0;
    /**
     * Maps each member model to its row binding and is rebuilt by every setTeamMembers call;
     * setTeamName and setTeamMembersStatus walk it to relabel or recolour rows.
     */
    HashMap<ChalParticipantTeamMembersModel, ChalUserTeamMembersItemBinding> teamMembersViewList = new HashMap<>();
    /**
     * Members other than you, rebuilt by setTeamMembers; they are the vice-captain choices in the
     * popup, and a non-empty list makes a vice-captain selection mandatory in updateMyCaptaincy.
     */
    List<ChalParticipantTeamMembersModel> remainingTeamMembers = new ArrayList<>();
    /**
     * Rows of the vice-captain popup, filled while the popup is built and walked by the radio
     * listener and by setTeamMembersStatus.
     */
    HashMap<ChalParticipantTeamMembersModel,ChalUserTeamNamePopMemberItemBinding> captainConfirmPopupMembersViewList = new HashMap<>();
    /**
     * Empty means no vice-captain is chosen; reset each time showTeamNameViceCaptainUpdateDialog
     * opens and set from the checked radio button's tag.
     */
    String selectedViceCaptainId = "";

    /**
     * Public no-argument constructor, which the framework needs to re-create the fragment; data
     * arrives through the arguments set in getInstance instead.
     */
    public ChallengeParticipantTeamDetailsFragment(){
    }

    /**
     * Stores the team JSON as a string together with the countdown start time as arguments.
     * Example: getInstance(teamJson, startMillis) puts teamJson.toString() under
     * KEY_MY_TEAM_OBJECT and startMillis under KEY_MILLISECONDS.
     */
    public static ChallengeParticipantTeamDetailsFragment getInstance(JSONObject jsonObject,long timerStartTimeInMilliSeconds){
        ChallengeParticipantTeamDetailsFragment frag = new ChallengeParticipantTeamDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MY_TEAM_OBJECT,jsonObject.toString());
        bundle.putLong(KEY_MILLISECONDS,timerStartTimeInMilliSeconds);
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is cached in a field, so inflation, presenter setup and chat initialisation run
        // only on the first call; later calls return the same view untouched.
        if (view == null) {
            binding = ChalUserTeamDetailsFragmentBinding.inflate(inflater, container, false);
            view = binding.getRoot();
            presenter = new ChallengeParticipantTeamsPresenter();
            // Initialised before initializeView wires the click handlers that can reach the
            // presenter.
            presenter.init(this, baseActivity);

            //init data
            String myTeamDetailsString = bundle.getString(KEY_MY_TEAM_OBJECT);
            // A missing start time becomes 0, which makes the elapsed time huge, so showTimer
            // clamps the countdown to zero.
            timerStartTimeInMilliSeconds = bundle.getLong(KEY_MILLISECONDS,0);
            // At first show, captaincy is neither confirmed nor timed out, so the timer starts and
            // the accept and deny icons stay visible.
            initializeView(myTeamDetailsString,false,false);

            //init firebase (missing team details have no chat; initializeView has said so)
            if(activityConnectors!=null && myTeamDetailsString!=null && myTeamDetailsString.length()>2){
                // The team is parsed again here only to get its id for the chat; the same length
                // check as in initializeView guards the parse.
                ChalParticipantTeamListModel teamListModel = new Gson().fromJson(myTeamDetailsString,ChalParticipantTeamListModel.class);
                String myTeamIdString = teamListModel.getId()+"";
                if(myTeamIdString.length()>0)
                    activityConnectors.showChatIconAndInitializeFireBase(myTeamIdString);
            }
        }

        return view;
    }

    /**
     * Rebuilds the whole screen from a team JSON string. isMyCaptainConfirmed switches member
     * labels to their confirmed text. Together with isTimeUp, it also hides the accept, deny and
     * edit controls. isTimeUp alone also stops the countdown at 00:00. Each call parses the string
     * afresh, so the flags set on members here start over every time.
     */
    public void initializeView(String myTeamDetails,boolean isMyCaptainConfirmed,boolean isTimeUp) {
        // Hidden as INVISIBLE rather than GONE, so the icon still takes its space in the layout.
        binding.ivClose.setVisibility(View.INVISIBLE);
        // Two characters or fewer covers "" and "{}". Missing details end this method at the
        // dialog, whose OK closes the host.
        if (myTeamDetails==null || myTeamDetails.length()<=2) {
            DialogUtils.showNotifyDialog(baseActivity, "Team details missing!", new DialogUtils.OkCommunicator() {
                @Override
                public void onOkClicked() {
                    if(getActivity()!=null && getActivity() instanceof ChallengeParticipantQuizActivity)
                        ((ChallengeParticipantQuizActivity) getActivity()).closeActivity();
                }
            });
            return;
        }
        // Gson maps the JSON string onto the team model; fields absent from the JSON keep their
        // defaults.
        ChalParticipantTeamListModel teamListModel = new Gson().fromJson(myTeamDetails,ChalParticipantTeamListModel.class);

        //SHOW TIMER FOR CAPTAINCY CONFIRMATION:
        // Time up also stops a countdown still running from an earlier call.
        if(isTimeUp) {
            if(countDownTimer!=null)    countDownTimer.cancel();
            binding.tvTimer.setText(String.format(Locale.US, "%02d:%02d", 0, 0));
        }
        else    showTimer(teamListModel);


        List<ChalParticipantTeamMembersModel> membersList = teamListModel.getMembers();

        //SHOW TEAM MEMBERS, CHECK AND UPDATE IFs AS PER REQUIREMENT:
        if(membersList==null || membersList.size()==0){
            // An empty team closes the host activity, and nothing else on the screen is filled in.
            if(getActivity()!=null && getActivity() instanceof ChallengeParticipantQuizActivity)
                ((ChallengeParticipantQuizActivity) getActivity()).closeActivity();
        }else {
            //Goes here only if membersList has data.
            for (int i = 0; i < membersList.size(); i++) {
                String id;
                String name;
                // A member is either faculty or student: the faculty id and name are used unless
                // empty, otherwise the student ones. Both faculty getters must return non-null
                // strings, since isEmpty is called on them.
                id = membersList.get(i).getFacultyId();
                if(id.isEmpty()) id = membersList.get(i).getStudentId();
                name = membersList.get(i).getFacultyName();
                if(name.isEmpty()) name = membersList.get(i).getStudentName();
                // The resolved id and name are written back, so later code reads getId and getName
                // without repeating the fallback.
                membersList.get(i).setId(id);
                membersList.get(i).setName(name);
                // The user id is turned into a string and compared ignoring case, and the matching
                // member becomes myDetails. Example: user 17 matches a member whose resolved id is
                // "17".
                if (id.equalsIgnoreCase(dataUtils.getUserID() + "")) {
                    membersList.get(i).setYou(true);
                    teamListModel.setMyDetails(membersList.get(i));
                    if (membersList.get(i).getIsCaptain() == 1) {
                        // Captain and vice-captain both set areYouCaptain, so either role gets the
                        // confirmation panel and only the role hint tells them apart. A member
                        // flagged as both is treated as captain.
                        teamListModel.setAreYouCaptain(true);
                        teamListModel.setRoleHint("You are captain");
                    }else if(membersList.get(i).getIsViceCaptain() == 1){
                        teamListModel.setAreYouCaptain(true);
                        teamListModel.setRoleHint("You are vice-captain");
                    }
                }
            }
            binding.tvTeamName.setText(teamListModel.getTeamName());


            if(teamListModel.isAreYouCaptain()){
                binding.llCaptainDetails.setVisibility(View.VISIBLE);
                // Your own presence dot starts green here; setTeamMembersStatus recolours it later
                // from presence updates.
                binding.ivCaptainStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
                // myDetails is non-null in this branch, since areYouCaptain is only set together
                // with it.
                binding.tvCaptainName.setText(teamListModel.getMyDetails().getName());
                binding.tvRole.setText(teamListModel.getRoleHint());
                binding.tvCaptainHint.setText("Confirm your captaincy");
            }else{
                binding.llCaptainDetails.setVisibility(View.GONE);
                binding.ivTeamNameEdit.setVisibility(View.GONE);
            }

            if(activityConnectors != null){
                // Tells the host whether you hold either role, passing the team id as a string.
                activityConnectors.setAreYouCaptain(teamListModel.isAreYouCaptain(),teamListModel.getId()+"");
            }

            // Passes the same list whose entries were just marked with you, id and name.
            setTeamMembers(teamListModel.getMembers(),isMyCaptainConfirmed);

            //HANDLE CLICKS AND SET DATA FOR ACCEPT CAPTAINCY ICON:
            binding.ivAccept.setTag(teamListModel.getId() + "");
            binding.ivAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String teamId = (String) v.getTag();
                    String teamName = binding.tvTeamName.getText().toString();
                    // The name currently on screen seeds the dialog's text field.
                    showTeamNameViceCaptainUpdateDialog(Integer.parseInt(teamId), teamName);
                }
            });
            //END

            //HANDLE CLICKS FOR DISMISS/DENY CAPTAINCY ICON:
            binding.ivDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Yes only hides the confirm row on this screen; no request is sent from here.
                    DialogUtils.showYesOrNoDialog(baseActivity, "Captaincy deny!", "Do you want to deny your captaincy?", new DialogUtils.YesOrNoCommunicator() {
                        @Override
                        public void onYesClicked() {
                            binding.llCanptainConfirmView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNoClicked() {

                        }
                    });
                }
            });
            //END


            //UPDATE UI WITH CAPTAINCY STATUS:
            if(isMyCaptainConfirmed || isTimeUp){
                //Update UI:
                binding.ivAccept.setVisibility(View.GONE);
                binding.ivDeny.setVisibility(View.GONE);
                // Same state that onUpdateMyCaptaincySuccess sets after a successful confirmation.
                binding.tvCaptainHint.setText("Captaincy confirmed");
                // INVISIBLE keeps the icon's space in the layout; it also replaces the GONE set
                // above when you hold no role.
                binding.ivTeamNameEdit.setVisibility(View.INVISIBLE);
            }
            //END

            //HANDLE EDIT TEAM NAME BUTTON:
            binding.ivTeamNameEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same name and vice-captain dialog as the accept icon, but reads
                    // the team id from the model instead of the tag.
                    showTeamNameViceCaptainUpdateDialog(teamListModel.getId(), binding.tvTeamName.getText().toString());
                }
            });
            //END

            //HANDLE THE CLICK OF VIEW OTHER TEAMS:
            binding.tvViewOtherTeams.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getActivity()!=null && getActivity() instanceof ChallengeParticipantQuizActivity){
                        // The challenge id comes from the host's challenge details; with any other
                        // host the click does nothing.
                        String challId = ((ChallengeParticipantQuizActivity)getActivity()).challengeDetailsModel.getId()+"";
                        getOtherTeamDetails(challId);
                    }
                }
            });
            //END
        }
    }

    /**
     * Starts the live captaincy countdown. The duration in seconds is the host challenge's
     * captain-confirmation timer, or the CAPTAIN_CONFIRM_TIME default when the host is another
     * activity.
     */
    public void showTimer(ChalParticipantTeamListModel teamListModel){
        //Get the captain confirmation time from the challenge details:
        int teamMakeTimer = ChallengeParticipantQuizActivity.CAPTAIN_CONFIRM_TIME;
        if (getActivity() != null && getActivity() instanceof ChallengeParticipantQuizActivity) {
            teamMakeTimer = ((ChallengeParticipantQuizActivity) getActivity()).challengeDetailsModel.getCaptainConmfirmationTimer();
        }

        //Create live timer for remaining time from sub time and current time:
        long currentTimeStamp = System.currentTimeMillis();
        // Remaining equals duration minus elapsed plus 910 ms, then clamped between 0 and the full
        // duration. Example: a 60-second timer started 20,000 ms ago gives 60,000 - 20,000 + 910 =
        // 40,910 ms. One started 70,000 ms ago gives -9,090, clamped to 0. A start under 910 ms
        // ago would exceed 60,000 and is cut back to it.
        long MILLISECONDS_REMAINING = (teamMakeTimer*1000L) - (currentTimeStamp-timerStartTimeInMilliSeconds)+910;
        if(MILLISECONDS_REMAINING > (teamMakeTimer*1000L))   MILLISECONDS_REMAINING = (teamMakeTimer*1000L);
        if(MILLISECONDS_REMAINING < 0)  MILLISECONDS_REMAINING = 0;

        // Cancelling first keeps an older countdown from also writing to tvTimer when
        // initializeView runs again.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Ticks every 1000 ms; with 0 ms remaining it goes straight to onFinish.
        countDownTimer = new CountDownTimer(MILLISECONDS_REMAINING, 1000) {
            public void onTick(long millisUntilFinished) {
                long days = TimeUnit.MILLISECONDS.toDays(millisUntilFinished);
                long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24;
                long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                long secs = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                // Only minutes, taken modulo 60, and seconds reach the text. Example: 125,000 ms
                // gives 2 minutes and 5 seconds, shown as 02:05.
                binding.tvTimer.setText(String.format(Locale.US,"%02d:%02d", minutes, secs));


                //AT 5 SECONDS REMAINING, UPDATE OUR MEMBERS STATUS:
                if(millisUntilFinished<=5000 && millisUntilFinished>=4000){
                    if(activityConnectors!=null){
                        activityConnectors.updateMemberStatusToAbly(teamListModel.getId()+"",teamListModel.getMyDetails().getId());
                    }
                }
                //END

                //SHOW TOAST IF REMAINING TIME IS 10 SECONDS:
                if (millisUntilFinished <= 10000 && millisUntilFinished > 9000) {
                    if(getActivity()!=null && getActivity() instanceof ChallengeParticipantQuizActivity){
                        if(!((ChallengeParticipantQuizActivity)getActivity()).isMyTeamCaptaincyConfirmed){
                            baseActivity.showCustomToastTimerWarning();
                        }
                    }
                }
                //END

            }

            public void onFinish() {
                binding.tvTimer.setText(String.format(Locale.US, "%02d:%02d", 0, 0));
            }
        }.start();

    }

    /**
     * Shows the new team name and relabels each member row. The captain keeps "Captain!" and the
     * member whose id matches viceCaptainId, ignoring case, gets "Vice captain!". Every other row
     * hides its label. Rows come from teamMembersViewList, so you have no row here when you hold a
     * role.
     */
    public void setTeamName(String teamName,String viceCaptainId){
        binding.tvTeamName.setText(teamName);
        for(Map.Entry<ChalParticipantTeamMembersModel, ChalUserTeamMembersItemBinding> mapItem : teamMembersViewList.entrySet()){
            ChalParticipantTeamMembersModel memberModel = mapItem.getKey();
            ChalUserTeamMembersItemBinding mapItemValue = mapItem.getValue();
            mapItemValue.tvCaptainStatus.setVisibility(View.VISIBLE);
            if(memberModel.getIsCaptain()==1){
                mapItemValue.tvCaptainStatus.setText("Captain!");
            }else if(memberModel.getId().equalsIgnoreCase(viceCaptainId)){
                mapItemValue.tvCaptainStatus.setText("Vice captain!");
            }else
                mapItemValue.tvCaptainStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the member rows in llTeamMembers and refills teamMembersViewList and
     * remainingTeamMembers. Example: [A (you, captain), B, C] shows B, C with remaining [B, C].
     * [A, B (you), C] shows B, A, C with remaining [A, C].
     */
    private void setTeamMembers(List<ChalParticipantTeamMembersModel> membersList, boolean isMyCaptainConfirmed){
        //You first, then the other members; you are left out when you are captain or vice-captain.
        binding.llTeamMembers.removeAllViews();
        // Fresh collections on each call, so the maps and the vice-captain choices only ever match
        // the rows now shown.
        teamMembersViewList = new HashMap<>();
        remainingTeamMembers = new ArrayList<>();
        List<ChalParticipantTeamMembersModel> tempMembersList = new ArrayList<>();
        for(int i = 0;i<membersList.size();i++){
            ChalParticipantTeamMembersModel memberModel = membersList.get(i);
            if(memberModel.isYou() && (memberModel.getIsCaptain()==1 || memberModel.getIsViceCaptain()==1)){
                //DONOT ADD.
            }else{
                if(memberModel.isYou()){
                    tempMembersList.add(0,memberModel);
                }else {
                    tempMembersList.add(memberModel);
                    remainingTeamMembers.add(memberModel);
                }
            }
        }
        for (int i = 0; i < tempMembersList.size(); i++) {
            ChalParticipantTeamMembersModel memberModel = tempMembersList.get(i);
            // Each row is inflated without attaching to the parent and is added explicitly below.
            ChalUserTeamMembersItemBinding memberView = ChalUserTeamMembersItemBinding.inflate(LayoutInflater.from(baseActivity), binding.llTeamMembers, false);
            //Offline by default, online if the presence map says so:
            memberView.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
            // The cast requires the host to be ChallengeParticipantQuizActivity. Its
            // ablyPresenceUpdatedIds maps member id to presence, with 1 meaning online; an absent
            // id or any other value leaves the row gray.
            ChallengeParticipantQuizActivity activity = (ChallengeParticipantQuizActivity)baseActivity;
            HashMap<String, Integer> ablyPresenceUpdatedIds = activity.ablyPresenceUpdatedIds;
            if(ablyPresenceUpdatedIds.containsKey(memberModel.getId()) && ablyPresenceUpdatedIds.get(memberModel.getId()) == 1){
                memberView.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
            }
            memberView.tvName.setText(memberModel.getName());
            // Role text is You first, else Student when the faculty name is empty, else Faculty,
            // matching the id and name fallback in initializeView.
            if (memberModel.isYou()) {
                memberView.tvRole.setText("You");
            }else if(memberModel.getFacultyName().isEmpty()){
                memberView.tvRole.setText("Student");
            }else {
                memberView.tvRole.setText("Faculty");
            }
            // Role labels depend on isMyCaptainConfirmed: before confirmation the captain row says
            // it is waiting and the vice-captain row is blank.
            if(memberModel.getIsCaptain()==1){
                if(isMyCaptainConfirmed)    memberView.tvCaptainStatus.setText("Captain!");
                else    memberView.tvCaptainStatus.setText("Waiting for captaincy confirmation!");
            }else if(memberModel.getIsViceCaptain()==1){
                if(isMyCaptainConfirmed)    memberView.tvCaptainStatus.setText("Vice-Captain!");
                else    memberView.tvCaptainStatus.setText("");
            }else
                memberView.tvCaptainStatus.setVisibility(View.GONE);
            binding.llTeamMembers.addView(memberView.getRoot());
            teamMembersViewList.put(memberModel,memberView);
        }
    }



    /**
     * Recolours presence dots for one member id: green when isOnline is 1, gray otherwise. When
     * the captain panel is showing and the id is yours, only the panel's dot changes, since you
     * then have no row. Any other id is matched, ignoring case, against both the team rows and the
     * vice-captain popup rows.
     */
    public void setTeamMembersStatus(String facultyId,int isOnline){
        //if other members changed status, status and icons sets here based on facultyId
        if(binding.llCaptainDetails.getVisibility()==View.VISIBLE && facultyId.equalsIgnoreCase(dataUtils.getUserID() + "")){
            if(isOnline==1) binding.ivCaptainStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
            else    binding.ivCaptainStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
        }else{
            for(Map.Entry<ChalParticipantTeamMembersModel, ChalUserTeamMembersItemBinding> mapItem : teamMembersViewList.entrySet()){
                ChalParticipantTeamMembersModel memberModel = mapItem.getKey();
                ChalUserTeamMembersItemBinding mapItemValue = mapItem.getValue();
                if(facultyId.equalsIgnoreCase(memberModel.getId())){
                    if(isOnline==1) mapItemValue.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
                    else    mapItemValue.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
                }
            }

            for(Map.Entry<ChalParticipantTeamMembersModel, ChalUserTeamNamePopMemberItemBinding> mapItem : captainConfirmPopupMembersViewList.entrySet()){
                ChalParticipantTeamMembersModel memberModel = mapItem.getKey();
                ChalUserTeamNamePopMemberItemBinding mapItemValue = mapItem.getValue();
                if(facultyId.equalsIgnoreCase(memberModel.getId())){
                    if(isOnline==1) mapItemValue.includeLayout.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
                    else    mapItemValue.includeLayout.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
                }
            }
        }


    }

    /**
     * Sends the captaincy confirmation with the new team name and the selected vice-captain. A
     * vice-captain is required only when other members exist; for a team of one, the empty id is
     * sent.
     */
    public void updateMyCaptaincy(String chalTeamId,String teamName){
        //Check for vice-captain selection:
        if(selectedViceCaptainId.isEmpty() && remainingTeamMembers.size()>0){
            DialogUtils.showToast(context, "Please selected anyone as vice-captain!");
            return;
        }else{
            //Look up the selected vice-captain's presence:
            ChallengeParticipantQuizActivity activity = (ChallengeParticipantQuizActivity)baseActivity;
            HashMap<String, Integer> ablyPresenceUpdatedIds = activity.ablyPresenceUpdatedIds;
            if(ablyPresenceUpdatedIds.containsKey(selectedViceCaptainId)){
                int presenceValue = ablyPresenceUpdatedIds.get(selectedViceCaptainId);
            }
        }
        // The progress dialog shown here is dismissed by whichever presenter callback answers. If
        // the host is not ChallengeParticipantQuizActivity, nothing is sent and no dialog appears.
        if(baseActivity.isNetworkAvailable()){
            if(getActivity()!=null && getActivity() instanceof ChallengeParticipantQuizActivity){
                String challId = ((ChallengeParticipantQuizActivity)getActivity()).challengeDetailsModel.getId()+"";
                baseActivity.showProgressDialog("Updating captaincy confirmation!");
                presenter.updateMyCaptaincy(challId,chalTeamId,teamName,selectedViceCaptainId);
            }
        }else{
            DialogUtils.showToast(context, "Internet might not be available!");
        }
    }

    /**
     * Requests the challenge's teams; the reply arrives in onGetOtherTeamDetailsSuccess.
     */
    private void getOtherTeamDetails(String chalId){
        if(baseActivity.isNetworkAvailable()){
            baseActivity.showProgressDialog("Getting team details!");
            presenter.getOtherTeamDetails(chalId);
        }else{
            DialogUtils.showToast(context, "Internet might not be available!");
        }
    }




    /* API RESPONSE FUNCTIONS: */

    @Override
    public void showSessionExpired(String message) {
        // Every response callback dismisses the progress dialog started by the request before
        // handling the result.
        baseActivity.dismissProgressDialog();
        baseActivity.tokenExpired();
    }

    @Override
    public void showResultsError(String message) {
        baseActivity.dismissProgressDialog();
        // A null or empty message falls back to the generic string resource.
        if (TextUtils.isEmpty(message))
            message = getString(R.string.something_went_wrong);
        DialogUtils.showNotifyDialog(baseActivity, message, null);
    }

    @Override
    public void onUpdateMyCaptaincySuccess(String response,String viceCaptainId) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            // optInt gives 0 when status is absent, so such a reply goes to the else branch and
            // shows its message, or an empty one.
            if (jsonObject.optInt("status") == 200) {
                try {
                    // A failure to dismiss is only logged, so the UI update below still happens.
                    if(teamNameUpdateDialog!=null)  teamNameUpdateDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                baseActivity.commonUtils.Toast_Short("Captaincy updated successfully!");

                //Set UI components:
                binding.ivAccept.setVisibility(View.GONE);
                binding.ivDeny.setVisibility(View.GONE);
                binding.tvCaptainHint.setText("Captaincy confirmed");
                // Mirrors the confirmed state set by initializeView. The host then gets a joined
                // string such as "42_Tigers_17" for team 42, name Tigers and vice-captain 17.
                binding.ivTeamNameEdit.setVisibility(View.INVISIBLE);
                // Fields are joined with "_" in this order: team id from the accept tag, team
                // name, then the vice captain id.
                if (activityConnectors != null)
                    activityConnectors.areYouAcceptedCaptaincy(true,binding.ivAccept.getTag().toString()+"_"+binding.tvTeamName.getText().toString()+"_"+viceCaptainId);
            } else {
                baseActivity.commonUtils.Toast_Long(jsonObject.optString("message"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Unparseable JSON is reported as the generic error, since showResultsError(null)
            // falls back to the string resource.
            showResultsError(null);
        }
    }

    @Override
    public void onGetOtherTeamDetailsSuccess(String response) {
        try {
            baseActivity.dismissProgressDialog();
            JSONObject jsonObject = new JSONObject(response);
            // optJSONArray returns null when data is missing or is not an array, which leads to
            // the toast instead of the dialog.
            JSONArray chalTeamList = jsonObject.optJSONArray("data");
            if(chalTeamList != null){
                // The list dialog gets your own team id from the accept tag along with the raw
                // team array, and is shown as a child fragment.
                ChallengeParticipantTeamListDialogFragment.newInstance(binding.ivAccept.getTag().toString(),chalTeamList).show(getChildFragmentManager(),"OtherTeamsListView");
            }else
                baseActivity.commonUtils.Toast_Short("Teams data not available!");

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a malformed reply, shows the exception's message in a dialog.
            DialogUtils.showNotifyDialog(baseActivity, e.getMessage(), null);
        }
    }




    /* POPUP FOR UPDATE TEAM NAME AND VICE CAPTAIN (AS APPLICABLE) */

    public void showTeamNameViceCaptainUpdateDialog(int teamId, String teamName) {
        // Builds the dialog with the team name field and, when other members exist, a
        // single-choice vice-captain list. Its update button confirms captaincy through
        // updateMyCaptaincy.
        try {
            // Cleared on every opening, so a choice from an earlier dialog is not sent.
            selectedViceCaptainId = "";
            teamNameUpdateDialog = new Dialog(baseActivity, R.style.ThemeDialogCustom);
            teamNameUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ChalUserTeamNameUpdatePopupBinding teamEditDialogBinding = ChalUserTeamNameUpdatePopupBinding.inflate(getLayoutInflater());
            teamNameUpdateDialog.setContentView(teamEditDialogBinding.getRoot());
            teamNameUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            teamEditDialogBinding.etName.setText(teamName);
            teamEditDialogBinding.etName.setSelection(teamName.length());
            ProfileActivity.addCharsLeftListener(teamEditDialogBinding.etName,teamEditDialogBinding.tvRemainingChar,32);
            // The vice-captain list appears only when there are other members. Each row shows
            // presence and role the same way setTeamMembers does, with the captain label hidden.
            if(remainingTeamMembers!=null && remainingTeamMembers.size()>0){
                teamEditDialogBinding.scrollViceCaptain.setVisibility(View.VISIBLE);
                teamEditDialogBinding.llTeamMembers.removeAllViews();
                for(int i=0;i<remainingTeamMembers.size();i++){
                    ChalParticipantTeamMembersModel memberModel = remainingTeamMembers.get(i);
                    ChalUserTeamNamePopMemberItemBinding memberView = ChalUserTeamNamePopMemberItemBinding.inflate(LayoutInflater.from(baseActivity), teamEditDialogBinding.llTeamMembers, false);

                    //Offline by default, online if the presence map says so:
                    memberView.includeLayout.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.gray));
                    ChallengeParticipantQuizActivity activity = (ChallengeParticipantQuizActivity)baseActivity;
                    HashMap<String, Integer> ablyPresenceUpdatedIds = activity.ablyPresenceUpdatedIds;
                    if(ablyPresenceUpdatedIds.containsKey(memberModel.getId()) && ablyPresenceUpdatedIds.get(memberModel.getId()) == 1){
                        memberView.includeLayout.ivUserStatus.setColorFilter(ContextCompat.getColor(baseActivity, R.color.green));
                    }
                    memberView.includeLayout.tvName.setText(memberModel.getName());
                    if (memberModel.isYou()) {
                        memberView.includeLayout.tvRole.setText("You");
                    }else if(memberModel.getFacultyName().isEmpty()){
                        memberView.includeLayout.tvRole.setText("Student");
                    }else {
                        memberView.includeLayout.tvRole.setText("Faculty");
                    }
                    memberView.includeLayout.tvCaptainStatus.setVisibility(View.GONE);
                    // The member id travels on the radio button's tag and becomes
                    // selectedViceCaptainId when the button is checked.
                    memberView.rbViceCaptain.setTag(memberModel.getId());

                    memberView.rbViceCaptain.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            // Any change clears the selection and unchecks every popup button; a
                            // check then re-checks this one and stores its id, so at most one
                            // stays selected. Unchecking leaves no vice-captain chosen.
                            selectedViceCaptainId = "";
                            for(Map.Entry<ChalParticipantTeamMembersModel, ChalUserTeamNamePopMemberItemBinding> mapItem : captainConfirmPopupMembersViewList.entrySet()){
                                ChalParticipantTeamMembersModel memberItemModel = mapItem.getKey();
                                ChalUserTeamNamePopMemberItemBinding memberItemBinding = mapItem.getValue();
                                memberItemBinding.rbViceCaptain.setChecked(false);
                            }
                            if(isChecked){
                                memberView.rbViceCaptain.setChecked(true);
                                selectedViceCaptainId = (String) memberView.rbViceCaptain.getTag();
                            }
                        }
                    });

                    teamEditDialogBinding.llTeamMembers.addView(memberView.getRoot());
                    captainConfirmPopupMembersViewList.put(memberModel,memberView);
                }
            }else
                teamEditDialogBinding.scrollViceCaptain.setVisibility(View.GONE);
            teamNameUpdateDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    teamNameUpdateDialog.dismiss();
                }
            });

            teamNameUpdateDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.hideSoftKeyboard(baseActivity, view);
                    String enteredName = teamEditDialogBinding.etName.getText().toString().trim();

                    // An empty trimmed name stops here with a toast.
                    if (enteredName.isEmpty()) {
                        DialogUtils.showToast(context, "Please enter your team name!");
                        return;
                    }
                    // The heading shows the new name at once, before the server answers. If
                    // updateMyCaptaincy returns early for a missing vice-captain, the dialog stays
                    // open.
                    binding.tvTeamName.setText(enteredName);

                    //If all  conditions true, hit captaincy confirmation api:
                    updateMyCaptaincy(teamId+"", enteredName);
                    //Captaincy confirmation API call, close other things in onsuccess:
                }
            });

            // Back presses and outside touches do nothing; the dialog closes only through Cancel
            // or a successful update in onUpdateMyCaptaincySuccess.
            teamNameUpdateDialog.setCancelable(false);
            teamNameUpdateDialog.setCanceledOnTouchOutside(false);
            teamNameUpdateDialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is only logged, and the dialog may then not
            // appear.
            e.printStackTrace();
        }
    }

    /**
     * Same dialog without the vice-captain list and without the empty-name check.
     * selectedViceCaptainId is not reset here, so updateMyCaptaincy sends whatever it already
     * holds.
     */
    public void showTeamNameUpdateDialog(int teamId, String teamName) {
        try {
            teamNameUpdateDialog = new Dialog(baseActivity, R.style.ThemeDialogCustom);
            teamNameUpdateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            ChalUserTeamNameUpdatePopupBinding teamEditDialogBinding = ChalUserTeamNameUpdatePopupBinding.inflate(getLayoutInflater());
            teamNameUpdateDialog.setContentView(teamEditDialogBinding.getRoot());
            teamNameUpdateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            teamEditDialogBinding.etName.setText(teamName);
            teamEditDialogBinding.etName.setSelection(teamName.length());
            ProfileActivity.addCharsLeftListener(teamEditDialogBinding.etName,teamEditDialogBinding.tvRemainingChar,32);
            teamNameUpdateDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    teamNameUpdateDialog.dismiss();
                }
            });

            teamNameUpdateDialog.findViewById(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.hideSoftKeyboard(baseActivity, view);
                    String updatedTeamName = teamEditDialogBinding.etName.getText().toString().trim();
                    // The trimmed text goes straight to the heading and to the request, even when
                    // empty.
                    binding.tvTeamName.setText(updatedTeamName);

                    //If all  conditions true, hit captaincy confirmation api:
                    updateMyCaptaincy(teamId+"", updatedTeamName);
                    //Captaincy confirmation API call, close other things in onsuccess:
                }
            });

            teamNameUpdateDialog.setCancelable(false);
            teamNameUpdateDialog.setCanceledOnTouchOutside(false);
            teamNameUpdateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activityConnectors is set only when the host implements the connectors interface;
        // otherwise it stays null.
        if(context instanceof ChallengeParticipantQuizActivityConnectors)
            activityConnectors = (ChallengeParticipantQuizActivityConnectors)context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops the countdown once the fragment's view is destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer = null;
            Log.v("COUNTDOWN_TIMER","PARTICIPANT_TEAM_DETAILS_FRAGMENT CANCELLED!!");
        }
    }
}
