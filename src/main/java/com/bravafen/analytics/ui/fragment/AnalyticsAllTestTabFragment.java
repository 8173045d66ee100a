/*
 * Loads one test tab's blocks by overriding loadData, which AnalyticsSumTabFragment calls from
 * onCreateView with the service, the token and the comma-joined subject and section ids. The tab's
 * key, kept in the arguments, chooses the requests. Each request becomes a block through show: the
 * summary as labelled figures, the tests as one line per row.
 */
package com.bravafen.analytics.ui.fragment;

import android.os.Bundle;

import com.bravafen.analytics.network.ApiService;
import com.bravafen.analytics.utils.CustomProgressDialogWithHint;

/**
 * A test tab (objective, subjective, coding or aptitude, by its key): the tests' summary and their
 * list for the chosen year's subjects and sections, over all dates. Aptitude has a summary only.
 */
public class AnalyticsAllTestTabFragment extends AnalyticsSumTabFragment {
    static final String KEY_TEST_TYPE = "key";

    /**
     * The key goes into the arguments rather than a field, so it is still there when the framework
     * re-creates the fragment.
     */
    public static AnalyticsAllTestTabFragment getInstance(String key) {
        AnalyticsAllTestTabFragment fragment = new AnalyticsAllTestTabFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TEST_TYPE, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void loadData(ApiService apiService, String token, String subjects, String sections) {
        String key = getArguments().getString(KEY_TEST_TYPE);
        int hint = CustomProgressDialogWithHint.HINT_TESTS;
        // Label and key pairs that show reads in twos, so "Tests" is printed with data's "tests",
        // "Attempts" with "attempts", and so on.
        String[] summary = {"Tests", "tests", "Attempts", "attempts", "Average score (%)", "average_percentage",
                "Participation (%)", "participation_percentage"};
        // The key is matched in lower case, so "Objective" picks the first case, while block
        // titles keep the key as given. A key matching no case adds no block.
        switch (key.toLowerCase()) {
            case "objective":
                show(key + " summary", hint, apiService.getMCQSummary(token, subjects, sections), summary);
                show(key + " tests", hint, apiService.getObjectives(token, null, null, subjects, sections));
                break;
            case "subjective":
                show(key + " summary", hint, apiService.getSubjectiveSummary(token, subjects, sections), summary);
                show(key + " tests", hint, apiService.getSubjectives(token, null, null, subjects, sections));
                break;
            case "coding":
                show(key + " summary", hint, apiService.getCodingSummary(token, subjects, sections), summary);
                show(key + " tests", hint, apiService.getCoding(token, null, null, subjects, sections));
                break;
            case "aptitude":
                show(key + " summary", hint, apiService.getAptitude(token, null, null, subjects, sections), summary);
                break;
        }
    }
}
