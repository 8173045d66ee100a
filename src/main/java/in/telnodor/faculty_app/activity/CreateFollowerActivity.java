/*
 * Lets the user pick followers and returns them to the caller. It loads departments for the first
 * cached academic year, then the user picks one department and after that staff from it, each on a
 * separate picker screen. The presenter callbacks saveDepartments and saveStaffs fill the lists
 * the pickers are built from, and onActivityResult turns picker replies into departmentSelected
 * and staffSelection. onClickSend packs staffSelection into the result intent and finishes.
 */
package in.telnodor.faculty_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.FollowerContract;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.SimpleCollegeAccount;
import in.telnodor.faculty_app.presenter.FollowerPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateFollowerActivity extends BaseActivity implements FollowerContract.View {

    StringWithIntID departmentSelected;

    @BindView(R.id.tvSelectedDept)
    TextView tvSelectedDept;
    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.tvSelectedStaff)
    TextView tvSelectedStaff;

    FollowerContract.Presenter presenter;

    String type = "";

    ArrayList<SimpleCollegeAccount> staffSelection = new ArrayList<>();

    /**
     * These request codes tell onActivityResult which picker replied; 104 belongs to the staff
     * picker.
     */
    int INTENT_TASK_DEPARTMENT = 101;
    int INTENT_TASK_STUDENT = 104;

    ArrayList<StringWithIntID> departments = new ArrayList<>();
    ArrayList<SimpleCollegeAccount> staffs = new ArrayList<>();

    @OnClick(R.id.iv_header_back)
    public void onClickSoftBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_follower);
        ButterKnife.bind(this);

        presenter = new FollowerPresenter();
        presenter.init(this, this);

        tvContentTitle.setText(getIntent().getStringExtra("title"));

        if (getIntent().getExtras().containsKey("type"))
            type = getIntent().getExtras().getString("type", "");

        String activeAcademicYearId = "";
        try {
            JSONArray academicYears = dataUtils.getAcademicYears();
            // Without cached academic years it routes to HomeActivity and returns before any
            // fetch.
            if (academicYears == null || academicYears.length() == 0) {
                DialogUtils.showToast(context, "Reloading the config data!");

                Intent intent = new Intent(context, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish(); //close it
                return;
            } else {
                // The first entry is taken as the active year, and its "id" is sent as text, for
                // example "5". If this block throws, the id stays empty and the fetch below still
                // runs.
                JSONObject academicYear = academicYears.optJSONObject(0);
                activeAcademicYearId = academicYear.optString("id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("college_id", dataUtils.getCollegeId() + "");
            params.put("academic_year_id", activeAcademicYearId);
            showProgressDialog();
            presenter.fetchDepartments(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_send)
    public void onClickSend() {
        // At least one follower must be chosen; otherwise a toast appears and the screen stays
        // open.
        if (staffSelection.isEmpty()) {
            DialogUtils.showToast(context, "Please select at least 1 Follower");
            return;
        }

        try {
            // Both arrays are built in the same order: the ids alone, e.g. [9,14], go back as
            // "content", and one object per staff goes back as "temp_followers", with faculty_name
            // joining first and last name by a space.
            JSONArray toUserIDs = new JSONArray();
            JSONArray staffDetails = new JSONArray();
            for(SimpleCollegeAccount obj : staffSelection) {
                toUserIDs.put(obj.getId());

                JSONObject staff = new JSONObject();
                staff.put("id", obj.getId());
                staff.put("profile_pic", obj.getProfile_pic());
                staff.put("role_id", obj.getRole_id());
                staff.put("faculty_name", obj.getFirst_name() + " " + obj.getLast_name());
                staff.put("role_name", obj.getRole_name());
                staffDetails.put(staff);
            }

            String content = toUserIDs.toString();

            Intent data = new Intent();
            data.putExtra("content", content);
            data.putExtra("temp_followers", staffDetails.toString());
            setResult(RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layDepartments)
    public void onClickSelectDepartment() {
        // Nothing further happens when CheckInternetConnection returns false.
        if (!CheckInternetConnection())
            return;

        try {
            JSONArray array = dataUtils.toJSONArray(departments);
            // The picker opens only after saveDepartments has delivered a non-empty list.
            if (array.length() > 0) {
                Intent intent = new Intent(context, SingleSelectionActivity.class);
                intent.putExtra("content", array.toString());
                startActivityForResult(intent, INTENT_TASK_DEPARTMENT);
            } else {
                DialogUtils.showToast(context, "Departments not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layStaff)
    public void onClickSelectStaff() {
        if (!CheckInternetConnection())
            return;

        try {
            JSONArray array = dataUtils.toStaffArray(staffs);
            if (array.length() > 0) {
                Intent intent = new Intent(context, StaffSelectionActivity.class);
                intent.putExtra("content", array.toString());
                // Ids given to this screen under "followers" are passed on to the staff picker
                // only when that array is present and non-empty.
                if(getIntent().getExtras().getIntArray("followers")!=null && getIntent().getExtras().getIntArray("followers").length > 0)
                    intent.putExtra("followers", getIntent().getExtras().getIntArray("followers"));
                startActivityForResult(intent, INTENT_TASK_STUDENT);
            } else {
                DialogUtils.showToast(context, "Followers list not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void saveDepartments(ArrayList<StringWithIntID> departments) {
        // Replaces the list and closes the dialog opened before the fetch.
        this.departments = departments;
        dismissProgressDialog();
    }

    @Override
    public void saveStaffs(ArrayList<SimpleCollegeAccount> followers) {
        this.staffs = followers;
        dismissProgressDialog();
    }

    @Override
    public void onReadFailed(boolean isSuccess, String response, String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_TASK_DEPARTMENT) {
                // The department picker returns one int id, or 0 if none was sent, which is then
                // looked up in departments.
                departmentSelected = dataUtils.getItem(departments, data.getIntExtra("id_selection", 0));
                invalidateDepartmentSelection();
            } else if (requestCode == INTENT_TASK_STUDENT) {
                // The staff picker returns its selection as a string, and both the chosen accounts
                // and their ids are derived from it against staffs.
                staffSelection = dataUtils.getStaffItems(staffs, data.getStringExtra("id_selection"));
                ArrayList<Integer> selectedStudentIds = dataUtils.getSelectedStaffIDs(staffs, data.getStringExtra("id_selection"));
                // Every loaded staff entry is flagged 1 if its id was chosen and 0 otherwise,
                // overwriting earlier flags.
                for (SimpleCollegeAccount obj : staffs) {
                    if (selectedStudentIds.contains(obj.getId()))
                        obj.setIsSelected(1);
                    else
                        obj.setIsSelected(0);
                }
                invalidateStudentSelection();
            }
        }
    }

    private void invalidateStudentSelection() {
        if (staffSelection != null && staffSelection.size() > 0) {
            // Names are joined with ", ", so two picks give "A B, C D"; an empty running string
            // means no separator is needed yet.
            String studentNames = "";
            for (int i = 0; i < staffSelection.size(); i++) {
                if (dataUtils.isEmpty(studentNames))
                    studentNames = staffSelection.get(i).getFirst_name() + " " + staffSelection.get(i).getLast_name();
                else
                    studentNames = studentNames + ", " + staffSelection.get(i).getFirst_name() + " " + staffSelection.get(i).getLast_name();
            }
            tvSelectedStaff.setText(studentNames);
            tvSelectedStaff.setVisibility(View.VISIBLE);
        } else {
            tvSelectedStaff.setVisibility(View.GONE);
        }
    }

    private void invalidateDepartmentSelection() {
        // A null or nameless department hides the label and fetches nothing.
        if (departmentSelected == null || dataUtils.isEmpty(departmentSelected.getName())) {
            tvSelectedDept.setVisibility(View.GONE);
        } else {
            tvSelectedDept.setText(departmentSelected.getName());
            tvSelectedDept.setVisibility(View.VISIBLE);
            // Clearing first means staff from the previous department are no longer offered while
            // the new list loads.
            staffs.clear();
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("college_id", dataUtils.getCollegeId() + "");
                // Staff are requested by the department's additional id, not its main id.
                params.put("college_university_degree_department_id", departmentSelected.getAdditionalID() + "");

                showProgressDialog();
                presenter.fetchStaffs(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRootTokenExpired() {

    }
}
