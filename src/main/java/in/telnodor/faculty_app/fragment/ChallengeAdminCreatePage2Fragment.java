/*
 * Form page that restores its fields from an existing challenge JSON and builds one checkable chip
 * per coordinator offered by the host. When validating is called, it parses the numeric fields and
 * writes them, with the ids of the checked coordinators, into the ChalAdminCreatePOJO it is given.
 * It must be hosted by ChallengeAdminCreateActivity, whose coordinatorIds and coordinatorNames
 * lists are read in parallel by index. The view is inflated once and reused, so input survives
 * going back to this page.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import lannezo.bravafen.com.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeAdminCreateActivity;
import in.telnodor.faculty_app.model.ChalAdminCreatePOJO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second page of the admin challenge creation flow: the number of questions, the time per question,
 * shuffling, the number of participants, individual or team participation with the team size, and
 * the coordinators (from the host's list).
 */
public class ChallengeAdminCreatePage2Fragment extends BaseFragment {

    static String KEY_EXISTING_VALUE = "existing_value";

    View view;
    EditText etNoOfQuestions, etTimePerQuestion, etNoOfParticipants, etTeamSize;
    CheckBox cbRandomQuestions;
    RadioButton rbTeam;
    ChipGroup chipGroupCoordinators;

    /**
     * existingValue is the challenge JSON when editing, or an empty string for a new challenge.
     */
    public static ChallengeAdminCreatePage2Fragment getInstance(String existingValue) {
        ChallengeAdminCreatePage2Fragment fragment = new ChallengeAdminCreatePage2Fragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_EXISTING_VALUE, existingValue);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated and initialized only once; later calls return the same view with its input.
        if (view == null) {
            view = inflater.inflate(R.layout.chal_admin_create_page2, container, false);
            initializeView();
        }
        return view;
    }

    private void initializeView() {
        etNoOfQuestions = view.findViewById(R.id.et_chal_no_of_questions);
        etTimePerQuestion = view.findViewById(R.id.et_chal_time_per_question);
        etNoOfParticipants = view.findViewById(R.id.et_chal_no_of_participants);
        etTeamSize = view.findViewById(R.id.et_chal_team_size);
        cbRandomQuestions = view.findViewById(R.id.cb_chal_random_questions);
        rbTeam = view.findViewById(R.id.rb_chal_team);
        chipGroupCoordinators = view.findViewById(R.id.chip_group_coordinators);
        View llTeamSize = view.findViewById(R.id.ll_chal_team_size);
        // Registered before the restore below, so rbTeam.setChecked also shows or hides the team
        // size row.
        rbTeam.setOnCheckedChangeListener((buttonView, isChecked) -> llTeamSize.setVisibility(isChecked ? View.VISIBLE : View.GONE));

        // Starts as an empty object so the coordinator loop also works for a new challenge, where
        // optJSONArray gives null and no chip is checked.
        JSONObject json = new JSONObject();
        String challengeDetails = bundle.getString(KEY_EXISTING_VALUE, "");
        if (challengeDetails.length() > 0) {
            try {
                json = new JSONObject(challengeDetails);
                etNoOfQuestions.setText(json.optString(ChalAdminCreatePOJO.KEY_NO_OF_QUESTIONS));
                etTimePerQuestion.setText(json.optString(ChalAdminCreatePOJO.KEY_TIME_PER_QUESTION));
                cbRandomQuestions.setChecked(json.optInt(ChalAdminCreatePOJO.KEY_RANDOM_QUESTIONS) == 1);
                etNoOfParticipants.setText(json.optString(ChalAdminCreatePOJO.KEY_NO_OF_PARTICIPANTS));
                // Only the team button is set here; a stored type other than 1 leaves it
                // unchecked.
                rbTeam.setChecked(json.optInt(ChalAdminCreatePOJO.KEY_PARTICIPATION_TYPE) == 1);
                etTeamSize.setText(json.optString(ChalAdminCreatePOJO.KEY_TEAM_SIZE));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Coordinator chips, tagged with the faculty id; the challenge's own coordinators are checked
        ChallengeAdminCreateActivity host = (ChallengeAdminCreateActivity) baseActivity;
        JSONArray addedCoordinators = json.optJSONArray(ChalAdminCreatePOJO.KEY_COORDINATORS);
        // Each stored id is compared with each offered id after unboxing; a stored array [4, 9]
        // checks the chips for ids 4 and 9, and a non-numeric entry reads as 0.
        for (int i = 0; i < host.coordinatorIds.size(); i++) {
            Chip chip = (Chip) LayoutInflater.from(baseActivity).inflate(R.layout.chip_view_chal_category, chipGroupCoordinators, false);
            chip.setText(host.coordinatorNames.get(i));
            // The tag holds the coordinator id so that validating can read it back.
            chip.setTag(host.coordinatorIds.get(i));
            for (int j = 0; addedCoordinators != null && j < addedCoordinators.length(); j++) {
                if (addedCoordinators.optInt(j) == host.coordinatorIds.get(i)) chip.setChecked(true);
            }
            chipGroupCoordinators.addView(chip);
        }
    }

    /**
     * Blank, non-numeric or out-of-int-range text gives 0, which validating rejects as not
     * positive; " 12 " gives 12.
     */
    private int number(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // Validation
    public boolean validating(ChalAdminCreatePOJO pojo) {
        int noOfQuestions = number(etNoOfQuestions);
        int timePerQuestion = number(etTimePerQuestion);
        int noOfParticipants = number(etNoOfParticipants);
        int teamSize = number(etTeamSize);
        boolean isTeam = rbTeam.isChecked();

        if (noOfQuestions <= 0) {
            baseActivity.commonUtils.Toast_Short("Please enter the number of questions!");
        } else if (timePerQuestion <= 0) {
            baseActivity.commonUtils.Toast_Short("Please enter the time per question!");
        } else if (noOfParticipants <= 0) {
            baseActivity.commonUtils.Toast_Short("Please enter the number of participants!");
        } else if (isTeam && (teamSize < 2 || teamSize > noOfParticipants)) {
            baseActivity.commonUtils.Toast_Short("Please enter a team size from 2 to the number of participants!");
        } else {
            // No coordinator is required; an empty list is written when no chip is checked.
            List<Integer> coordinators = new ArrayList<>();
            for (int i = 0; i < chipGroupCoordinators.getChildCount(); i++) {
                Chip chip = (Chip) chipGroupCoordinators.getChildAt(i);
                // The tag is cast back to the Integer set when the chip was built.
                if (chip.isChecked()) coordinators.add((Integer) chip.getTag());
            }

            pojo.setNoofquestions(String.valueOf(noOfQuestions));
            pojo.setTimePerQuestion(String.valueOf(timePerQuestion));
            pojo.setRandomQuestions(cbRandomQuestions.isChecked() ? "1" : "0");
            pojo.setNoOfParticipants(String.valueOf(noOfParticipants));
            // "0" individual, "1" team; the team size applies to teams only
            pojo.setParticipationType(isTeam ? "1" : "0");
            pojo.setTeamSize(isTeam ? String.valueOf(teamSize) : "");
            pojo.setCoordinatorList(coordinators);
            return true;
        }
        return false;
    }
}
