/*
 * Shows the generated teams in a RecyclerView through ChallengeAdminTeamsListAdapter. Its own view
 * passes no team id and the viewer flag. The all-teams dialog also calls showTeams and passes the
 * user's team id, so that team moves to the top and is flagged.
 */
package in.telnodor.faculty_app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.BaseFragment;
import in.telnodor.faculty_app.adapter.ChallengeAdminTeamsListAdapter;
import in.telnodor.faculty_app.model.ChalAdminTeamListModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The generated teams, as a viewer sees them once the coordinator has made them.
 */
public class ChallengeViewerTeamsListFragment extends BaseFragment {

    static final String KEY_TEAMS = "teams";

    public static Fragment getInstance(JSONArray teams) {
        ChallengeViewerTeamsListFragment fragment = new ChallengeViewerTeamsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TEAMS, teams.toString());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chal_user_teams_list, container, false);
        // An empty team id with isViewer true: when every team has an id, the list keeps the
        // server's order.
        showTeams(view.findViewById(R.id.rv_teams), baseActivity, bundle.getString(KEY_TEAMS), "", true);
        return view;
    }

    /**
     * Lists the teams (JSON array of the server's teams), the team with id myTeamId first and marked
     * as yours.
     */
    static void showTeams(RecyclerView rvTeams, BaseActivity baseActivity, String teams, String myTeamId, boolean isViewer) {
        JSONArray ordered = new JSONArray();
        try {
            JSONArray all = new JSONArray(teams);
            // Pass 0 takes the teams whose id equals myTeamId and pass 1 takes the rest, each in
            // server order: ids [a, b, c] with myTeamId b give [b, a, c].
            for (int pass = 0; pass < 2; pass++) {
                for (int i = 0; i < all.length(); i++) {
                    if (all.getJSONObject(i).optString("id").equals(myTeamId) == (pass == 0)) ordered.put(all.get(i));
                }
            }
        } catch (JSONException e) {
            // On a parse error the list keeps whatever was copied before it, possibly nothing, and
            // the adapter is still built.
            e.printStackTrace();
        }
        // Gson maps the reordered JSON onto the team model and ignores keys that have no field.
        ArrayList<ChalAdminTeamListModel> models = new Gson().fromJson(ordered.toString(), new TypeToken<ArrayList<ChalAdminTeamListModel>>() {}.getType());
        ChallengeAdminTeamsListAdapter adapter = new ChallengeAdminTeamsListAdapter(baseActivity, isViewer, models);
        // The flag is set only when the first row really is the user's team, so with no match it
        // stays false.
        adapter.setIsFirstTeamMine(ordered.length() > 0 && ordered.optJSONObject(0).optString("id").equals(myTeamId));
        rvTeams.setLayoutManager(new LinearLayoutManager(baseActivity));
        rvTeams.setAdapter(adapter);
    }
}
