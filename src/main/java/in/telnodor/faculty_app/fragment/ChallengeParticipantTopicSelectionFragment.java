/*
 * Lists the challenge's topics as text rows. The row whose name matches the chosen topic gets a
 * bold face, a selected background and a short animation. The chosen name comes from the
 * arguments. The topic list comes from the host's topicsArray when the host is
 * ChallengeParticipantQuizActivity.
 */
package in.telnodor.faculty_app.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import lannezo.bravafen.com.R;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.activity.weekly_chal.ChallengeParticipantQuizActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The topics of the challenge (from topic_selection_on) with the one the coordinator picked marked.
 * A topic is an object with a "name" (or the name itself).
 */
public class ChallengeParticipantTopicSelectionFragment extends BaseFragment {

    static final String KEY_SELECTED_TOPIC = "selected_topic";

    public static Fragment getInstance(String selectedTopicName) {
        ChallengeParticipantTopicSelectionFragment fragment = new ChallengeParticipantTopicSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SELECTED_TOPIC, selectedTopicName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_topic_selection_fragment, container, false);
        LinearLayout llTopics = view.findViewById(R.id.ll_topics);
        // A missing argument reads as an empty name.
        String selected = bundle.getString(KEY_SELECTED_TOPIC, "");
        JSONArray topics = getActivity() instanceof ChallengeParticipantQuizActivity ? ((ChallengeParticipantQuizActivity) getActivity()).topicsArray : null;
        // With no host list, the only row is the chosen name, which then shows as selected.
        if (topics == null) topics = new JSONArray().put(selected);
        for (int i = 0; i < topics.length(); i++) {
            JSONObject topic = topics.optJSONObject(i);
            // optJSONObject gives null for a plain string entry, so such an entry is shown as its
            // own text.
            String name = topic == null ? topics.optString(i) : topic.optString("name");
            TextView tvTopic = new TextView(context);
            tvTopic.setText(name);
            tvTopic.setPadding(24, 24, 24, 24);
            // The match ignores case, so "Maths" and "maths" both count, and more than one row can
            // be marked.
            boolean isSelected = name.equalsIgnoreCase(selected);
            tvTopic.setBackgroundResource(isSelected ? R.drawable.bg_chal_option_sltd : R.drawable.bg_chal_option_nrml);
            tvTopic.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            llTopics.addView(tvTopic);
            // The Tada animation plays for 900 ms on each selected row.
            if (isSelected) YoYo.with(Techniques.Tada).duration(900).playOn(tvTopic);
        }
        return view;
    }
}
