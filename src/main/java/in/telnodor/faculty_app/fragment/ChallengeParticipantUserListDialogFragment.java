/*
 * Lists the enrolled participants, each with a presence dot, a name and a role. The factory passes
 * the list as Gson JSON in the arguments. onCreateView parses it back and hands it to refreshList,
 * which the host can also call later to redraw. Presence comes from the host's
 * ablyPresenceUpdatedIds map.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import lannezo.bravafen.com.R;
import lannezo.bravafen.com.databinding.ChalUserTeamMembersItemBinding;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;
import in.telnodor.faculty_app.model.ChalParticipantsListModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The other enrolled members, each with a dot that is green while they are on the challenge's
 * channel (the host's presence map, keyed by student id, or college account id for faculty).
 */
public class ChallengeParticipantUserListDialogFragment extends DialogFragment {

    static final String KEY_PARTICIPANTS = "participants";
    /**
     * Holds the last list handed to refreshList, even when the rows could not be drawn.
     */
    ArrayList<ChalParticipantsListModel> participants = new ArrayList<>();
    /**
     * Null until onCreateView runs, so refreshList draws nothing before then.
     */
    LinearLayout llParticipants;

    public static ChallengeParticipantUserListDialogFragment newInstance(ArrayList<ChalParticipantsListModel> participants) {
        ChallengeParticipantUserListDialogFragment fragment = new ChallengeParticipantUserListDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PARTICIPANTS, new Gson().toJson(participants));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_participants_dialog, container, false);
        llParticipants = view.findViewById(R.id.ll_participants);
        // The TypeToken keeps the element type, so Gson builds ChalParticipantsListModel items and
        // not plain maps.
        refreshList(new Gson().fromJson(getArguments().getString(KEY_PARTICIPANTS), new TypeToken<ArrayList<ChalParticipantsListModel>>() {}.getType()));
        return view;
    }

    public void refreshList(ArrayList<ChalParticipantsListModel> participants) {
        this.participants = participants;
        if (llParticipants == null || !(getActivity() instanceof ChallengeParticipantQuizActivity)) return;
        HashMap<String, Integer> presence = ((ChallengeParticipantQuizActivity) getActivity()).ablyPresenceUpdatedIds;
        // Each call rebuilds every row, so repeated refreshes do not stack duplicates.
        llParticipants.removeAllViews();
        for (ChalParticipantsListModel participant : participants) {
            ChalUserTeamMembersItemBinding row = ChalUserTeamMembersItemBinding.inflate(getLayoutInflater(), llParticipants, true);
            // An empty student id marks a faculty member, whose presence key is the college
            // account id. The same test picks the role text below.
            String id = participant.getStudentId().isEmpty() ? participant.getCollegeAccountId() : participant.getStudentId();
            Integer status = presence.get(id);
            // Only status 1 gives green; a missing id or any other value gives gray.
            row.ivUserStatus.setColorFilter(ContextCompat.getColor(requireContext(), status != null && status == 1 ? R.color.green : R.color.gray));
            row.tvName.setText(participant.getName());
            row.tvRole.setText(participant.getStudentId().isEmpty() ? "Faculty" : "Student");
            row.tvCaptainStatus.setVisibility(View.GONE);
        }
    }
}
