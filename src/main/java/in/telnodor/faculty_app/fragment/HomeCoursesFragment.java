/*
 * Lists the faculty member's courses, filtered by an academic year picked from a spinner. Academic
 * years come from locally stored config data; if there are none, the home activity is restarted
 * instead. Courses are fetched from the server with the stored token and cached in
 * academicProfResp. Each year change re-filters that cached response into subject names and items
 * for the adapter, without a new request. Adding or editing a course opens another screen and
 * refetches on a successful result, and tapping a subject opens its content screen with the
 * subject's id, name and units.
 */
package in.telnodor.faculty_app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.activity.CoursesAddActivity;
import in.telnodor.faculty_app.activity.CoursesEditActivity;
import in.telnodor.faculty_app.activity.HmeContentActvty;
import in.telnodor.faculty_app.activity.HomeActivity;
import in.telnodor.faculty_app.adapter.HomeCoursesAdapter;
import in.telnodor.faculty_app.model.AcademicProfPojo.AcademicProfResp;
import in.telnodor.faculty_app.model.AcademicProfPojo.DataItem;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.networks.ApiClient;
import in.telnodor.faculty_app.networks.ApiInterface;
import in.telnodor.faculty_app.utils.DataUtils;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.from_telnodor.CommonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCoursesFragment extends Fragment implements HomeCoursesAdapter.SubjectSelectionListener {
    private static final String TAG = "Home_Courses_";
    View view;
    Context context;
    CommonUtils commonUtils;
    DataUtils dataUtils;
    /**
     * Holds the last parsed server response, with courses for all years; it stays null until the
     * first fetch is parsed, and setListAdapter depends on it.
     */
    AcademicProfResp academicProfResp;
    BaseActivity baseActivity;

    @BindView(R.id.spinner_academic_years)
    Spinner spinnerAcademicYear;

    @BindView(R.id.tv_empty_courses_frag)
    TextView tvEmpty;

    @BindView(R.id.rv_courses_frag)
    RecyclerView recyclerView;

    @BindView(R.id.cv_header_edit_course)
    CardView cvEditCourse;

    /**
     * One request code is shared by the add and edit screens, so a successful return from either
     * one triggers a refetch.
     */
    int INTENT_EDIT = 765;

    /**
     * academicYearNames feeds the spinner and academicYearIdNames holds the matching ids at the
     * same indexes, so a spinner position maps straight to an id.
     */
    ArrayList<String> academicYearNames = new ArrayList<>();
    ArrayList<StringWithIntID> academicYearIdNames = new ArrayList<>();
    /**
     * Starts at 0 until the spinner reports a selection; only courses whose academic year equals
     * this id are listed.
     */
    int selectedAcademicYearId = 0;

    /**
     * The adapter receives this list, and setListAdapter refills it in place.
     */
    ArrayList<String> subjectNameList = new ArrayList<>();

    HomeCoursesAdapter adapter;

    public static HomeCoursesFragment getInstance() {
        HomeCoursesFragment homeCoursesFragment = new HomeCoursesFragment();
        Bundle bundle = new Bundle();
        homeCoursesFragment.setArguments(bundle);
        return homeCoursesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        baseActivity = (BaseActivity) getActivity();
        context = getActivity();
        // The view is cached, so later calls return the same hierarchy without rebinding views or
        // refilling the year lists, which would otherwise add each year twice.
        if (view == null) {
            view = inflater.inflate(R.layout.home_courses_fragment, container, false);
            ButterKnife.bind(HomeCoursesFragment.this, view);
            commonUtils = new CommonUtils(context);
            dataUtils = new DataUtils(context);
            initView();
        }

        return view;
    }

    private void initView() {
        JSONArray academicYearArray = dataUtils.getAcademicYears();
        if (academicYearArray != null && academicYearArray.length() != 0) {
            for (int i = 0; i < academicYearArray.length(); i++) {
                try {
                    // Each entry must be an object; a null entry throws here before either add
                    // runs, so it is skipped and the name and id lists stay aligned.
                    StringWithIntID stringWithIntID = new StringWithIntID(academicYearArray.optJSONObject(i).optInt("id"), academicYearArray.optJSONObject(i).optString("name"));
                    academicYearNames.add(academicYearArray.optJSONObject(i).optString("name"));
                    academicYearIdNames.add(stringWithIntID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.simple_spinner_item, academicYearNames);
            arrayAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerAcademicYear.setAdapter(arrayAdapter);

            // The spinner reports its first item after layout as well as on user changes, and that
            // first report runs the first filter; if it arrives before the response,
            // setListAdapter fails on the null response and shows the empty text.
            spinnerAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    selectedAcademicYearId = academicYearIdNames.get(position).getId();
                    setListAdapter();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // The adapter starts with the still-empty name list and no response object;
            // refreshData supplies both later.
            adapter = new HomeCoursesAdapter(
                    context, subjectNameList,null, this
            );
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            getCourseDetails();
        } else {
            // With no stored academic years, HomeActivity is started with CLEAR_TOP and NEW_TASK
            // and the current activity is finished, so the config can be loaded again.
            DialogUtils.showToast(context, "Reloading the config data!");

            Intent i = new Intent(context, HomeActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            baseActivity.finish();
        }
    }

    /*************************************************************
     *                  Fetch Data from Server
     ************************************************************/
    private void getCourseDetails() {

        // The progress dialog stays up until the response or failure callback dismisses it; the
        // stored token is sent with a "Bearer " prefix.
        baseActivity.showProgressDialog();
        ApiInterface apiService = ApiClient.getClient(baseActivity.getString(R.string.api_base_url_logout)).create(ApiInterface.class);
        Call<ResponseBody> call = apiService.getFacultyCourses("Bearer " + baseActivity.dataUtils.getUserToken());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    baseActivity.dismissProgressDialog();
                    // An empty body leaves the current list as it is and shows no message.
                    if (response.body() == null) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    parseResponse(jsonObject);
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                    // On a parse or read failure, the list is still re-filtered from the previous
                    // response, if there is one, before the error dialog appears.
                    setListAdapter();
                    DialogUtils.showNotifyDialog(context, context.getString(R.string.parse_failed), null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A network failure also re-filters the last cached response, so the list matches
                // the current year selection.
                baseActivity.dismissProgressDialog();
                setListAdapter();
                DialogUtils.showNotifyDialog(context, context.getString(R.string.error_loading_data), null);
            }
        });
    }

    /**
     * Replaces the cached response even when it is empty, so a later year change filters the new
     * data.
     */
    private void parseResponse(JSONObject jsonObject) {
        try {
            academicProfResp = new Gson().fromJson(jsonObject.toString(), AcademicProfResp.class);
            // When the response has no courses at all, the empty view is shown without filtering;
            // otherwise the current year is applied.
            if (academicProfResp == null || academicProfResp.getData() == null || academicProfResp.getData().size() == 0) {
                showEmptyView();
            } else {
                setListAdapter();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtils.showNotifyDialog(context, context.getString(R.string.parse_failed), null);
        }
    }

    /**
     * Rebuilds the visible list from the cached response for selectedAcademicYearId, copying
     * message and status into a fresh response object that holds only the matching items. For
     * example, with items for years 3, 4 and 3 and year 3 selected, two subject names and two
     * items go to the adapter. Any exception, including one from a null cached response, shows the
     * empty text and hides the list.
     */
    private void setListAdapter() {
        try {
            subjectNameList.clear();

            // Making a variable and taking the necessary details from academicProfResp object
            // in order to add it to adapter
            AcademicProfResp forAdapter = new AcademicProfResp();
            forAdapter.setMessage(academicProfResp.getMessage());
            forAdapter.setStatus(academicProfResp.getStatus());
            List<DataItem> data = new ArrayList<>();

            for (int i = 0; i < academicProfResp.getData().size(); i++) {

                DataItem dataItem = academicProfResp.getData().get(i);
                if(dataItem.getAcademicYear()==selectedAcademicYearId){
                    subjectNameList.add(dataItem.getSubjectName());
                    data.add(dataItem);
                }
            }

            forAdapter.setData(data);
            // When no course matches the year, the empty view is shown and the edit card is hidden
            // too; when some match, the list and the edit card are shown.
            if (subjectNameList.size() == 0) {
                showEmptyView();
            } else {
                adapter.refreshData(subjectNameList,forAdapter);
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                cvEditCourse.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tvEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The edit card is made INVISIBLE rather than GONE, so it still takes up its space.
     */
    private void showEmptyView() {
        tvEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        cvEditCourse.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.cv_header_add_course)
    public void onClickAddCourse(View v) {
        Intent i = new Intent(context, CoursesAddActivity.class);
        startActivityForResult(i, INTENT_EDIT);
    }

    @OnClick(R.id.cv_header_edit_course)
    public void onClickEditCourse(View v) {
        Intent i = new Intent(context, CoursesEditActivity.class);
        startActivityForResult(i, INTENT_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches only when the add or edit screen returned RESULT_OK; a cancelled screen leaves
        // the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_EDIT) {
            getCourseDetails();
        }
    }

    /**
     * The adapter passes an object whose string form must be JSON with subject_id, subject_name
     * and a units array; if any of these is missing, the exception is printed and no screen opens.
     * The units array is passed on as a JSON string.
     */
    @Override
    public void onSubjectSelected(Object object) {
        try {
            JSONObject subjectObj = new JSONObject(String.valueOf(object));
            Intent in = new Intent(context, HmeContentActvty.class);
            in.putExtra("subject_id", subjectObj.getInt("subject_id"));
            in.putExtra("subject_name", subjectObj.getString("subject_name"));
            in.putExtra("units", subjectObj.getJSONArray("units").toString());
            startActivity(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
