/*
 * Shows an analytics screen whose tabbed pages are built from two chained server requests and
 * filtered by an academic year picked from a dropdown filled from stored preferences.
 * getDisplayTabs fetches the tab titles and, on success, calls getFilterView, which parses
 * departments into two index-aligned lists: parsed objects and their raw JSON. loadView shows
 * content only once both the one-second timer has run and the filter request has finished; it then
 * keeps the departments and subjects that match the selected year and builds the pager. The state
 * shared across these steps is the two readiness flags, selectedAcademicYearId and the department
 * lists, all touched on the UI thread. A session expiry found in a response body is reported to
 * the host through the listener captured in onAttach.
 */
package com.bravafen.analytics.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.bravafen.analytics.R;
import com.bravafen.analytics.databinding.AnalyticsFragmentBinding;
import com.bravafen.analytics.network.ApiInstance;
import com.bravafen.analytics.network.ApiService;
import com.bravafen.analytics.ui.activity.AnalyticsHomeActivity;
import com.bravafen.analytics.ui.adapter.AnalyticsFragViewPagerAdapter;
import com.bravafen.analytics.ui.models.remote.filter.Department;
import com.bravafen.analytics.ui.models.remote.filter.SubjectsItem;
import com.bravafen.analytics.utils.AlertUtil;
import com.bravafen.analytics.utils.CustomProgressDialogWithHint;
import com.bravafen.analytics.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Both header callbacks and session-expiry reporting need the host activity to implement
 * AnalyticsFragmentListener; if it does not, those callbacks are skipped.
 */
public class AnalyticsFragment extends Fragment {
    /**
     * Each log call appends a suffix naming its request, giving tags such as
     * "Analytics_DisplayTabs".
     */
    static String TAG = "Analytics_";
    AnalyticsFragmentBinding binding;
    Context context;
    Utils utils;
    /**
     * Stays 0 until the spinner reports a selection; loadView keeps only departments whose year
     * list contains this id.
     */
    int selectedAcademicYearId = 0;
    /**
     * Filled in the same loop as academicYearNames, so a spinner position indexes both lists
     * alike.
     */
    ArrayList<Integer> academicYearIds = new ArrayList<>();
    ArrayList<String> academicYearNames = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * isTimerFinished is set by the loader timer and isAPIProcessDone by the filter response;
     * loadView renders only when both are true.
     */
    boolean isTimerFinished,isAPIProcessDone;
    Timer timer;
    CustomProgressDialogWithHint progressDialog;
    /**
     * Same index as departmentsFullList; loadView re-parses these raw objects to get fresh
     * Department instances, so trimming their subjects never alters the full list.
     */
    public ArrayList<JSONObject> departmentsFullListJSONObject = new ArrayList<>();
    public ArrayList<Department> departmentsFullList = new ArrayList<>();
    /**
     * Rebuilt from scratch by each loadView for the selected year.
     */
    public ArrayList<Department> departmentsList = new ArrayList<>();
    /**
     * Number of showProgress calls not yet matched by dismissProgress; dismissProgress clamps it
     * at 0.
     */
    int progressCount=0;
    /**
     * Keeps sessionExpired from firing more than once for this fragment instance.
     */
    boolean isSessionExpiredTriggered = false;
    AnalyticsFragmentListener analyticsFragmentListener;

    public interface AnalyticsFragmentListener{
        void onClickStudentAnalyticsButton();
        void sessionExpired();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = AnalyticsFragmentBinding.inflate(inflater, container, false);
        // The context is the host activity; later casts to Activity and runOnUiThread calls rely
        // on that.
        context = getActivity();
        utils = new Utils(getActivity());

        // The home icon finishes the whole host activity instead of just leaving this fragment.
        binding.ivHeaderHome.setOnClickListener(view -> ((Activity) context).finish());

        binding.ivHeaderStudentAnalytics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (analyticsFragmentListener!=null){
                    analyticsFragmentListener.onClickStudentAnalyticsButton();
                }
            }
        });


        // The loader stays up until loadView has both the timer and the filter result, or until
        // either request fails. The tab request runs first, and its success starts the filter
        // request.
        binding.rlLoader.setVisibility(View.VISIBLE);
        // The dropdown is wired before any request; its listener calls loadView only once
        // departments exist, so an early selection just records the year.
        initAcademicYearsDropdown();
        initiateTimer();
        getDisplayTabs();

        return binding.getRoot();
    }


    private void initAcademicYearsDropdown() {
        // Returns null when the preference is missing or is not a JSON array; the loop condition
        // then runs zero times and the spinner stays empty.
        JSONArray academicYears=getAcademicYears(context);
        for (int i = 0; academicYears != null && i < academicYears.length(); i++) {
            try {
                // A non-object element makes optJSONObject return null and throws here, before
                // either add, so the id and name lists stay aligned; a missing "id" gives 0.
                academicYearIds.add(academicYears.optJSONObject(i).optInt("id"));
                academicYearNames.add(academicYears.optJSONObject(i).optString("name"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayAdapter<String> academicYearAdapter = new ArrayAdapter<String>(context, R.layout.analytics_spinner_custom_academic_year, academicYearNames);
        academicYearAdapter.setDropDownViewResource(R.layout.analytics_spinner_custom_dropdown);
        binding.spinnerAcademicYears.setAdapter(academicYearAdapter);
        binding.spinnerAcademicYears.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                // Valid because both lists were filled together; loadView re-filters at once if
                // the department data has already arrived.
                selectedAcademicYearId = academicYearIds.get(position);
                if (departmentsFullList.size() != 0) {
                    loadView();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }

    /**
     * Holds the loader for at least one second; the task runs on the Timer thread, so it posts to
     * the UI thread before touching flags or views.
     */
    private void initiateTimer() {
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isTimerFinished = true;
                        // The task is one-shot; cancelling ends the timer's background thread.
                        timer.cancel();
                        // A screen left as the second ran out has nothing to show.
                        if (isAdded()) loadView();
                    }
                });
            }
        };
        // A single run after 1000 ms, with no repeat.
        timer.schedule(timerTask, 1000);
    }

    void getDisplayTabs() {
        ApiService apiService = ApiInstance.getRetrofitInstance().create(ApiService.class);
        // Yields an empty string when no token is stored, and the request is still sent.
        Call<JsonElement> call = apiService.getDisplayTabs(getToken(context));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    // Called on every outcome; its 1.2-second delay and counter decide whether any
                    // shown progress dialog closes.
                    dismissProgress();
                    String responseString = "";
                    // Retrofit gives a null body for non-2xx responses, so the string stays empty
                    // and the error branch below reads errorBody instead.
                    if (response.body() != null) {
                        responseString = response.body().toString();
                    }
                    if (response.isSuccessful() && !responseString.isEmpty()) {
                        Log.d(TAG + "DisplayTabs", responseString);
                        // An expired session returns early without hiding the loader; the host is
                        // told through sessionExpired when a listener is set.
                        if (isExpired(responseString)){
                            return;
                        }

                        JSONObject dataJsonObj = new JSONObject(responseString);
                        JSONArray jsonArray = dataJsonObj.optJSONArray("data");
                        // Titles are kept in server order, and setViewPager makes one tab per
                        // title.
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                tabTitles.add(jsonArray.getString(i));
                            }
                            // The filter request starts only here, so isAPIProcessDone can never
                            // be true before tabTitles is filled.
                            getFilterView();
                        } else {
                            // No "data" array: the loader is hidden and a dialog shows the server
                            // message or a default; OK navigates back only when the host is
                            // AnalyticsHomeActivity.
                            binding.rlLoader.setVisibility(View.GONE);
                            String errorMessage = dataJsonObj.optString("message", "No data found!");
                            Log.w(TAG + "DisplayTabs_Error", errorMessage);
                            AlertUtil.showOkDialog(getActivity(), "", errorMessage, new AlertUtil.OkButtonListener() {
                                @Override
                                public void onOkClicked() {
                                    if (context instanceof AnalyticsHomeActivity) {
                                        ((AnalyticsHomeActivity) context).onBackPressed();
                                    }
                                }
                            });
                        }
                    } else {
                        // HTTP error or empty body: the loader is hidden and a toast shows the
                        // code and message, while the screen stays open.
                        binding.rlLoader.setVisibility(View.GONE);
                        String errorMsg = AlertUtil.getErrorMessage(response.errorBody());
                        Log.e(TAG + "DisplayTabs_Error", response.code() + " : " + errorMsg);
                        AlertUtil.showQuickToast(getActivity(), response.code() + " " + errorMsg);
                    }
                } catch (Exception e) {
                    // Any parse or runtime failure while handling the response ends here with a
                    // generic toast.
                    e.printStackTrace();
                    binding.rlLoader.setVisibility(View.GONE);
                    Log.e(TAG + "DisplayTabs_Error", AlertUtil.getErrorMessage(e));
                    AlertUtil.showQuickToast(getActivity(), "Exception!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                // Transport failures such as no network arrive here rather than in onResponse.
                dismissProgress();
                binding.rlLoader.setVisibility(View.GONE);
                Log.e(TAG + "DisplayTabs_Error", AlertUtil.getErrorMessage(t));
                AlertUtil.showQuickToast(getActivity(), AlertUtil.getErrorMessage(t));
            }
        });
    }

    void getFilterView() {
        ApiService apiService = ApiInstance.getRetrofitInstance().create(ApiService.class);
        // The role id comes from stored profile data and is an empty string if it cannot be read.
        Call<JsonElement> call = apiService.getFilterView(getToken(context), getRoleId(context));
        call.enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                try {
                    dismissProgress();
                    String responseString = "";
                    if (response.body() != null) {
                        responseString = response.body().toString();
                    }
                    if (response.isSuccessful() && !responseString.isEmpty()) {
                        Log.d(TAG + "GetFilter", responseString);
                        if (isExpired(responseString)){
                            return;
                        }
                        JSONObject dataJsonObj = new JSONObject(responseString);
                        JSONObject jsonObject = dataJsonObj.optJSONObject("data");
                        JSONArray departments = null;
                        // A missing "data" object or "departments" array leaves departments null,
                        // which is handled like an empty list.
                        if (jsonObject != null) {
                            departments = jsonObject.optJSONArray("departments");
                        }
                        if (departments != null && departments.length() > 0) {
                            for (int i = 0; i < departments.length(); i++) {
                                if (departments.getJSONObject(i) != null) {
                                    // Each department is stored twice at the same index: parsed
                                    // for the year check in loadView and raw for re-parsing there.
                                    Department department = new Gson().fromJson(departments.getJSONObject(i).toString(), Department.class);
                                    departmentsFullList.add(department);
                                    departmentsFullListJSONObject.add(departments.getJSONObject(i));
                                }
                            }
                        }
                        // Set even when no departments were parsed; if the timer fires after that,
                        // loadView hides the loader and shows the no-data text behind the dialog.
                        isAPIProcessDone = true;
                        if (departmentsFullList.size() > 0) {
                            // If the timer has not fired yet, this call does nothing and the
                            // timer's own loadView call renders later.
                            loadView();
                        } else {
                            Log.w(TAG + "GetFilter_Error", "Departments filter list not available!");
                            AlertUtil.showOkDialog(getActivity(), "", "No data found!", new AlertUtil.OkButtonListener() {
                                @Override
                                public void onOkClicked() {
                                    if (context instanceof AnalyticsHomeActivity) {
                                        ((AnalyticsHomeActivity) context).onBackPressed();
                                    }
                                }
                            });
                        }
                    } else {
                        binding.rlLoader.setVisibility(View.GONE);
                        String errorMsg = AlertUtil.getErrorMessage(response.errorBody());
                        Log.e(TAG + "GetFilter_Error", response.code() + " : " + errorMsg);
                        AlertUtil.showQuickToast(getActivity(), response.code() + " " + errorMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.rlLoader.setVisibility(View.GONE);
                    Log.e(TAG + "GetFilter_Error", AlertUtil.getErrorMessage(e));
                    AlertUtil.showQuickToast(getActivity(), "Exception!");
                }
            }

            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                dismissProgress();
                binding.rlLoader.setVisibility(View.GONE);
                Log.e(TAG + "GetFilter_Error", AlertUtil.getErrorMessage(t));
                AlertUtil.showQuickToast(getActivity(), AlertUtil.getErrorMessage(t));
            }
        });
    }

    /**
     * Example: selected year 4, a department listing years [3,4] with subjects for "3" and "4";
     * only the "4" subject with a non-empty class list is kept, and the department is kept because
     * one subject remains.
     */
    private void loadView(){
        if (isTimerFinished && isAPIProcessDone) {
            binding.rlLoader.setVisibility(View.GONE);
            // Cleared so that switching years does not append to the previous year's results.
            departmentsList.clear();
            for (int i = 0; i < departmentsFullList.size(); i++) {
                if (departmentsFullList.get(i).getAcademicYearIds().contains(selectedAcademicYearId)) {
                    // A fresh parse gives a new object, so setSubjects below leaves
                    // departmentsFullList untouched.
                    Department department = new Gson().fromJson(departmentsFullListJSONObject.get(i).toString(), Department.class);
                    List<SubjectsItem> subjectsItems = department.getSubjects();
                    List<SubjectsItem> subjectsList = new ArrayList<>();
                    if (subjectsItems != null && subjectsItems.size() > 0) {
                        for (int j = 0; j < subjectsItems.size(); j++) {
                            // The subject's year is a string, so the id is turned into text for
                            // the comparison, e.g. 4 becomes "4".
                            if (subjectsItems.get(j).getAcademicYear().equalsIgnoreCase("" + selectedAcademicYearId) && subjectsItems.get(j).getClasses() != null && subjectsItems.get(j).getClasses().size() > 0) {
                                subjectsList.add(subjectsItems.get(j));
                            }
                        }
                    }
                    if (subjectsList.size() > 0) {
                        department.setSubjects(subjectsList);
                        departmentsList.add(department);
                    }
                }
            }
            // Tabs appear only when at least one department survived the year filter.
            if (departmentsList.size() > 0) {
                binding.tabLayout.setVisibility(View.VISIBLE);
                binding.viewPager.setVisibility(View.VISIBLE);
                binding.tvNoData.setVisibility(View.GONE);
                setViewPager();
            } else {
                // Nothing matches this year, so the pager is hidden and the user is told to pick
                // another year.
                binding.tabLayout.setVisibility(View.GONE);
                binding.viewPager.setVisibility(View.GONE);
                binding.tvNoData.setVisibility(View.VISIBLE);
                binding.tvNoData.setText("Select another academic year!");
            }
        }
        else if (!isAPIProcessDone){
            binding.tvLoaderHint.setText("Taking few more seconds to personalize your data!");
        }
    }

    /**
     * Runs on every successful loadView, so each year change sets a new adapter on the pager.
     */
    void setViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> titleList = new ArrayList<>();

        for (String key : tabTitles) {
            // Titles are matched case-insensitively, but the original title is passed to the page
            // and shown on the tab.
            switch (key.toLowerCase()) {
                case "summary":
                    fragmentList.add(new AnalyticsSumTabFragment());
                    break;
                case "objective":
                case "subjective":
                case "coding":
                case "aptitude":
                    // The four test types share one page class, told apart by the title they are
                    // created with.
                    fragmentList.add(AnalyticsAllTestTabFragment.getInstance(key));
                    break;
            }
            titleList.add(key);
        }
        // The child fragment manager ties the pages' lifecycle to this fragment rather than to the
        // activity.
        AnalyticsFragViewPagerAdapter adapter = new AnalyticsFragViewPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        binding.viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Consume all touches so the pages cannot be swiped; tabs switch pages instead
        binding.viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }


    /**
     * Created lazily and reused, so repeated calls never stack a second dialog.
     */
    private void initProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new CustomProgressDialogWithHint(context);
        }
    }

    /**
     * The hint type applies only when the dialog is not already showing; the count rises on every
     * call. Example: two calls give count 2, so the first dismissal keeps the dialog and the
     * second closes it.
     */
    public void showProgress(int hintType) {
        if (progressDialog == null) {
            initProgressDialog();
        }
        if (!progressDialog.isShowing()) {
            progressDialog.setHintType(hintType);
            progressDialog.show();
        }
        progressCount++;
    }

    /**
     * Dismissal is delayed by 1.2 seconds. The dialog closes only when this is the last
     * outstanding call (count 1). Extra dismissals are clamped so the count never drops below 0.
     * Each delay's timer is one-shot and is cancelled once it has run, freeing its thread.
     */
    public void dismissProgress() {
        // This local timer shadows the field, so cancelling it never stops the loader timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressCount == 1) {
                            progressDialog.dismiss();
                        }
                        progressCount--;
                        if (progressCount < 0) {
                            progressCount = 0;
                        }
                    }
                });
            }
        }, 1200);
    }

    /**
     * Reads a JSON object stored under "pref_token_data" and returns its "token", prefixed with
     * "Bearer " when that word is absent, so "abc" becomes "Bearer abc"; a missing preference
     * makes the JSON parse throw, and the method returns an empty string.
     */
    public static String getToken(Context context) {
        String token_data = "";
        String token = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        try {
            token_data = sharedPreferences.getString("pref_token_data", "");
            JSONObject token_data_obj = new JSONObject(token_data);
            token = token_data_obj.getString("token");
            if (!token.contains("Bearer")) {
                token = "Bearer " + token;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * Follows student_profile, then roles, then id in the stored profile JSON; any missing level
     * throws, the exception is caught, and an empty string is returned.
     */
    public static String getRoleId(Context context) {
        String profile_data, role_id = "";
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        try {
            profile_data = sharedPreferences.getString("pref_profile_data", "");
            JSONObject profile_data_obj = new JSONObject(profile_data);
            JSONObject student_profile = profile_data_obj.getJSONObject("student_profile");
            JSONObject roles = student_profile.getJSONObject("roles");
            role_id = roles.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return role_id;
    }

    /**
     * Returns null rather than an empty array when the preference is absent or unparsable, so
     * callers must check for null.
     */
    public static JSONArray getAcademicYears(Context context) {
        String allSavedAcademicYears;
        JSONArray allSavedAcademicYearList = null;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        try {
            allSavedAcademicYears = sharedPreferences.getString("pref_academic_years", "");
            allSavedAcademicYearList = new JSONArray(allSavedAcademicYears);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allSavedAcademicYearList;
    }

    /**
     * Reads a different preferences file from the other helpers and returns an empty string when
     * the name is not stored.
     */
    static String getStudentName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MyPreferences", Context.MODE_PRIVATE);
        String specificStudentName = prefs.getString("nameKey", "");
        Log.v(TAG + "Student Name", specificStudentName);

        return specificStudentName;
    }

    /**
     * Checks the "status" field inside the body, not the HTTP code; a body with no status or no
     * valid JSON yields 0 or an exception, and so returns false.
     */
    boolean isExpired(String responseString){
        boolean result=false;
        try {
            JSONObject jsonObject=new JSONObject(responseString);
            // True for status 401, or for 500 with that exact message ignoring case;
            // sessionExpired fires on the first such response only.
            if (jsonObject.optInt("status")==401 ||(jsonObject.optInt("status")==500 && jsonObject.optString("message").equalsIgnoreCase("Invalid token. Please log in again."))){
                result=true;
                Log.e(TAG,"Token expiry error");
                if (analyticsFragmentListener!=null && !isSessionExpiredTriggered){
                    isSessionExpiredTriggered=true;
                    analyticsFragmentListener.sessionExpired();
                }
            }
            else if (jsonObject.optInt("status")==500){
                Log.e(TAG,"500 error with following message : "+jsonObject.optString("message"));
                AlertUtil.showOkDialog(context,"Alert",jsonObject.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onDestroyView() {
        // The loader timer must not run loadView on a screen that is gone.
        timer.cancel();
        // Cancelling a timer that has already been cancelled has no effect, so this is harmless
        // after the timer has run.
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves the listener null, and every
        // callback site checks for that.
        if (context instanceof AnalyticsFragmentListener) {
            analyticsFragmentListener = (AnalyticsFragmentListener) context;
        }
    }
}
