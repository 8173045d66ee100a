/*
 * Builds a tab's blocks from the parent AnalyticsFragment's departments. onCreateView turns the
 * departments into comma-joined subject and section ids, then loadData issues one request per
 * block through show. show adds each block at once with only its title, shows the parent's
 * progress dialog, and replaces the block's text when the answer arrives, so blocks keep their
 * order whatever order the answers come in. Subclasses change only loadData; show and the parent's
 * progress, expiry and token helpers are shared.
 */
package com.bravafen.analytics.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bravafen.analytics.R;
import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.network.ApiService;
import com.bravafen.analytics.ui.models.remote.filter.Department;
import com.bravafen.analytics.ui.models.remote.filter.SubjectsItem;
import com.bravafen.analytics.utils.AlertUtil;
import com.bravafen.analytics.utils.CustomProgressDialogWithHint;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The summary tab: the overall performance, the students' participation and the subjects', units'
 * and topics' performance of the chosen year's subjects and sections, as read from the parent
 * AnalyticsFragment. Shown as a dialog over the screen, it gives the students' performance instead.
 * Each request fills its own block, in the order the blocks were added.
 */
public class AnalyticsSumTabFragment extends DialogFragment {
    /**
     * Argument flag set by getStudentsInstance; when it is true, loadData issues only the
     * students' performance request.
     */
    static final String KEY_STUDENTS = "students";
    /**
     * Set in onCreateView from getParentFragment, so this fragment must be added under an
     * AnalyticsFragment's child manager; otherwise the cast or the later calls on it fail.
     */
    AnalyticsFragment parentFragment;
    LinearLayout llTabContent;

    public static AnalyticsSumTabFragment getStudentsInstance() {
        AnalyticsSumTabFragment fragment = new AnalyticsSumTabFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_STUDENTS, true);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analytics_tab_fragment, container, false);
        llTabContent = view.findViewById(R.id.ll_tab_content);
        parentFragment = (AnalyticsFragment) getParentFragment();

        // The year's departments hold only that year's subjects, each with at least one class.
        List<String> subjectIds = new ArrayList<>();
        List<String> sectionIds = new ArrayList<>();
        // Example: subject 4 with classes [1, 2] and subject 7 with classes [2, 3] give subjects
        // "4,7" and sections "1,2,3". A section shared by subjects is listed once, but a subject
        // under two departments is listed twice.
        for (Department department : parentFragment.departmentsList) {
            for (SubjectsItem subject : department.getSubjects()) {
                subjectIds.add("" + subject.getId());
                for (Integer sectionId : subject.getClasses()) {
                    if (!sectionIds.contains("" + sectionId)) sectionIds.add("" + sectionId);
                }
            }
        }
        // The client is built lazily from the base address set when the screen opened, and the
        // token is read again on each load.
        ApiService apiService = ApiInstance.getRetrofitInstance().create(ApiService.class);
        loadData(apiService, AnalyticsFragment.getToken(getActivity()), TextUtils.join(",", subjectIds), TextUtils.join(",", sectionIds));
        return view;
    }

    void loadData(ApiService apiService, String token, String subjects, String sections) {
        // The null test lets tab instances made without arguments skip this check and load the
        // full summary.
        if (getArguments() != null && getArguments().getBoolean(KEY_STUDENTS)) {
            show("Students' performance", CustomProgressDialogWithHint.HINT_STUDENTS, apiService.getStudentsPerformance(token, subjects, sections));
            return;
        }
        int hint = CustomProgressDialogWithHint.HINT_ANALYTICS;
        // Overall performance filters by subjects only; every other request here also takes the
        // sections.
        show("Overall performance", hint, apiService.getOverAllStats(token, subjects),
                "Tests", "tests", "Attempts", "attempts", "Average score (%)", "average_percentage",
                "Highest score (%)", "highest_percentage", "Lowest score (%)", "lowest_percentage");
        show("Students' participation", hint, apiService.getStudentsParticipation(token, subjects, sections),
                "Students", "students", "Participated", "participated", "Participation (%)", "participation_percentage");
        show("Subjects' performance", hint, apiService.getSubjectsPerformance(token, subjects, sections));
        show("Units' performance", hint, apiService.getUnitPerformance(token, subjects, sections));
        show("Topics' performance", hint, apiService.getTopicPerformance(token, subjects, sections));
    }

    /**
     * Adds a block titled by the request and fills it from the answer's data: with labels and keys
     * given, the labelled figures of an object; without, one line a row of a list.
     */
    void show(String title, int hintType, Call<JsonElement> call, String... labelsAndKeys) {
        // Inflated with llTabContent as parent only for its layout params, then attached by
        // addView, so the block appears before its request is sent.
        TextView block = (TextView) getLayoutInflater().inflate(R.layout.analytics_tab_block, llTabContent, false);
        block.setText(title);
        llTabContent.addView(block);
        // Each request shows the parent's progress with its own hint; each answer or failure
        // dismisses it.
        parentFragment.showProgress(hintType);
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                parentFragment.dismissProgress();
                try {
                    // A missing body counts as empty, so it takes the error path below, as does
                    // any unsuccessful status code.
                    String responseString = response.body() != null ? response.body().toString() : "";
                    if (!response.isSuccessful() || responseString.isEmpty()) {
                        // Example: a 401 whose error body is {"message":"Unauthorized"} shows "401
                        // Unauthorized", and the block keeps only its title.
                        AlertUtil.showQuickToast(getActivity(), response.code() + " " + AlertUtil.getErrorMessage(response.errorBody()));
                        return;
                    }
                    // The parent decides from the raw text whether the session ended; if it did,
                    // this block stays as just its title.
                    if (parentFragment.isExpired(responseString)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(responseString);
                    Object data = jsonObject.opt("data");
                    StringBuilder text = new StringBuilder(title);
                    // In the labelled form, pairs are read as label then key, so the array needs
                    // an even length. Example: ("Tests", "tests") over {"tests":5} appends "Tests:
                    // 5", and a missing key gives an empty value.
                    if (labelsAndKeys.length > 0 && data instanceof JSONObject) {
                        for (int i = 0; i < labelsAndKeys.length; i += 2) {
                            text.append('\n').append(labelsAndKeys[i]).append(": ").append(((JSONObject) data).optString(labelsAndKeys[i + 1]));
                        }
                    } else if (labelsAndKeys.length == 0 && data instanceof JSONArray && ((JSONArray) data).length() > 0) {
                        for (int i = 0; i < ((JSONArray) data).length(); i++) {
                            JSONObject row = ((JSONArray) data).getJSONObject(i);
                            // A test row is dated, a student's row names the section.
                            String detail = row.optString("date", row.optString("section"));
                            // Example: {"name":"Unit
                            // 1","date":"Mon","average_percentage":"72.5","attempts":40} gives
                            // "Unit 1 (Mon): average 72.5%, attempts 40". With neither a date nor
                            // a section, the parentheses are left out.
                            text.append('\n').append(row.optString("name")).append(detail.isEmpty() ? "" : " (" + detail + ")")
                                    .append(": average ").append(row.optString("average_percentage")).append("%, attempts ")
                                    .append(row.optInt("attempts"));
                        }
                    } else {
                        // Covers an empty list, a list when labels were given, an object when none
                        // were, and a missing data. An array shows "No data found!"; anything else
                        // shows the server's message, or that same text when there is none.
                        text.append('\n').append(data instanceof JSONArray ? "No data found!" : jsonObject.optString("message", "No data found!"));
                    }
                    block.setText(text);
                } catch (Exception e) {
                    // Any parse failure, such as a row that is not an object, lands here and
                    // leaves the block's title as it was.
                    e.printStackTrace();
                    AlertUtil.showQuickToast(getActivity(), "Exception!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // On a network or conversion failure, the progress closes and the throwable's
                // message, or its class and text, shows as a toast.
                parentFragment.dismissProgress();
                AlertUtil.showQuickToast(getActivity(), AlertUtil.getErrorMessage(t));
            }
        });
    }
}
