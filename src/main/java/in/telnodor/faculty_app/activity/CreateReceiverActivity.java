/*
 * Lets a user narrow a message's recipients step by step (academic year, department, year,
 * sections, students) and returns that choice to the screen that launched it. Each card opens a
 * picker for a result, and onActivityResult stores the pick, clears every later choice and asks
 * the presenter for the next level's options. Those options come back through the save* callbacks,
 * which replace the shared lists and close the progress dialog opened for the request. Send packs
 * the current choice into a GenericReceiverPOJO, serialises it with Gson and returns it as the
 * "content" extra with RESULT_OK.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.ReceiverContract;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.GenericReceiverPOJO;
import in.telnodor.faculty_app.presenter.ReceiverPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateReceiverActivity extends BaseActivity implements ReceiverContract.View{

    @BindView(R.id.tvContentTitle)
    TextView tvContentTitle;
    @BindView(R.id.tvSelectedAcademicYear)
    TextView tvSelectedAcademicYear;
    @BindView(R.id.tvSelectedDept)
    TextView tvSelectedDept;
    @BindView(R.id.tvSelectedYear)
    TextView tvSelectedYear;
    @BindView(R.id.tvSelectedSection)
    TextView tvSelectedSection;
    @BindView(R.id.tvSelectedStudent)
    TextView tvSelectedStudent;

    /**
     * Both are null until picked in onActivityResult; choosing a new academic year sets
     * departmentSelected back to null.
     */
    StringWithIntID departmentSelected, academicYearSelected;

    /**
     * Request codes given to startActivityForResult and matched in onActivityResult, so each value
     * must stay distinct.
     */
    int INTENT_TASK_ACADEMIC_YEARS = 105;
    int INTENT_TASK_DEPARTMENT = 101;
    int INTENT_TASK_YEAR = 102;
    int INTENT_TASK_SECTION = 103;
    int INTENT_TASK_STUDENT = 104;

    ReceiverContract.Presenter presenter;

    /**
     * Current choices. yearSelected holds at most one item, because the year result clears it
     * before adding. sectionSelected and studentSelection are set to null by the invalidate
     * methods, so every reader null-checks them.
     */
    ArrayList<StringWithIntID> yearSelected = new ArrayList<>();
    ArrayList<StringWithIntID> sectionSelected = new ArrayList<>();
    ArrayList<SimpleStudent> studentSelection = new ArrayList<>();

    /**
     * Option lists offered by the pickers. academicYearIdNames is filled from config when its
     * picker opens; the other four are replaced by the presenter callbacks.
     */
    ArrayList<StringWithIntID> academicYearIdNames = new ArrayList<>();
    ArrayList<StringWithIntID> departments = new ArrayList<>();
    ArrayList<StringWithIntID> years = new ArrayList<>();
    ArrayList<StringWithIntID> sections = new ArrayList<>();
    ArrayList<SimpleStudent> students = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_receiver);
        ButterKnife.bind(this);
        // The presenter must be initialised here, before any card can trigger a fetch, because
        // every later request goes through it.
        presenter = new ReceiverPresenter();
        presenter.init(this, this);
        tvContentTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public void initView() {
    }

    @OnClick(R.id.iv_header_back)
    public void onClickSoftBack() {
        onBackPressed();
    }

    @OnClick(R.id.cv_header_select)
    public void onClickSend() {
        // Nothing is returned until at least one student is chosen; an exception is only printed,
        // and the screen stays open.
        try {
            if (studentSelection == null || studentSelection.size() == 0) {
                DialogUtils.showToast(context, "Please Select a Student");
            } else {
                //Build the receiver for all students or students under a specific college department
                GenericReceiverPOJO receiverPOJO = new GenericReceiverPOJO();
                receiverPOJO.setCollegeId(dataUtils.getCollegeId());

                ArrayList<Integer> collegeDepartments = new ArrayList<>();
                ArrayList<Integer> collegeDepartmentsSections = new ArrayList<>();

                // The department's additional id is used, not its id. Example: additionalID 12
                // gives [12] and "12"; no department or a negative value gives [0] and "0".
                if (departmentSelected != null && departmentSelected.getAdditionalID()>=0) {
                    collegeDepartments.add(departmentSelected.getAdditionalID());
                } else {
                    collegeDepartments.add(0);
                }
                receiverPOJO.setCollegeDepartmentIds(collegeDepartments);
                //Also set the single college department id
                receiverPOJO.setCollegeDepartmentId(""+collegeDepartments.get(0));

                // Sections are sent by their own ids, e.g. sections 4 and 7 give [4, 7].
                if (sectionSelected != null && sectionSelected.size() > 0) {
                    for (StringWithIntID manualStringID : sectionSelected) {
                        collegeDepartmentsSections.add(manualStringID.getId());
                    }
                }
                receiverPOJO.setCollegeDepartmentSectionIds(collegeDepartmentsSections);

                // One student with id 0 means all students and yields an empty list; every other
                // selection sends the chosen ids, whether or not it covers every loaded student.
                if (studentSelection.size() > 0) {
                    if (studentSelection.size() == 1 && studentSelection.get(0).getId()!= 0) {
                        //Optional Student
                        receiverPOJO.setStudents(dataUtils.getStudentIds(studentSelection));
                    } else if (studentSelection.size() > 1) {
                        if (studentSelection.size() == students.size()) {
                            //Option Include All
                            receiverPOJO.setStudents(dataUtils.getStudentIds(studentSelection));
                        } else {
                            //Optional Student
                            receiverPOJO.setStudents(dataUtils.getStudentIds(studentSelection));
                        }
                    } else {
                        //Compose For All Students
                        receiverPOJO.setStudents(new ArrayList<>());
                    }
                } else {
                    //Compose For All Students
                    receiverPOJO.setStudents(new ArrayList<>());
                }
                //Clear the department fields when students or sections are given
                if (receiverPOJO.getStudents().size() > 0) {
                    // A student list takes precedence, so section ids and the single department id
                    // are blanked; the department id list is kept.
                    receiverPOJO.setCollegeDepartmentSectionIds(new ArrayList<Integer>());
                    receiverPOJO.setCollegeDepartmentId("");
                }
                // Only reached with sections left when no students were sent; the single
                // department id is then blanked as well.
                if (receiverPOJO.getCollegeDepartmentSectionIds().size() > 0) {
                    receiverPOJO.setCollegeDepartmentId("");
                }
                // The caller receives the receiver as JSON under "content"; finish() closes this
                // screen right after.
                String jsonContent = new Gson().toJson(receiverPOJO);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("content", jsonContent);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cv_academic_year)
    public void onClickSelectAcademicYear() {
        try {
            // Academic years come from stored config rather than the presenter; an empty or
            // missing array sends the user back to HomeActivity, clearing activities above it, and
            // closes this one.
            JSONArray arrAcademicYears = dataUtils.getAcademicYears();
            if (arrAcademicYears == null || arrAcademicYears.length() == 0) {
                // Config data is not updated
                DialogUtils.showToast(context, "Reloading the config data!");
                Intent configIntent = new Intent(context, HomeActivity.class);
                configIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                configIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(configIntent);
                finish();

            } else {
                // Builds the {name, id} array the picker shows, and in parallel the
                // StringWithIntID list that onActivityResult uses to map the returned id back to
                // an item.
                JSONArray mArray = new JSONArray();
                for (int i = 0; i < arrAcademicYears.length(); i++) {
                    // A per-item try means a bad entry, for example a non-object where
                    // optJSONObject returns null, is skipped without aborting the loop.
                    try {
                        JSONObject mObject = new JSONObject();
                        mObject.put("name",arrAcademicYears.optJSONObject(i).optString("name"));
                        mObject.put("id",arrAcademicYears.optJSONObject(i).optInt("id"));
                        mArray.put(mObject);

                        StringWithIntID tempAcademicYear = new StringWithIntID(
                                arrAcademicYears.optJSONObject(i).optInt("id"),
                                arrAcademicYears.optJSONObject(i).optString("name"));
                        academicYearIdNames.add(tempAcademicYear);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Intent mIntent = new Intent(context, SingleSelectionActivity.class);
                mIntent.putExtra("content", mArray.toString());
                startActivityForResult(mIntent, INTENT_TASK_ACADEMIC_YEARS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cardDepartment)
    public void onClickSelectDepartment() {
        try {
            // The department list stays empty until saveDepartments runs after an academic year is
            // chosen; until then this only shows a toast.
            JSONArray mArray = dataUtils.toJSONArray(departments);
            if (mArray.length() > 0) {
                Intent mIntent = new Intent(context, SingleSelectionActivity.class);
                mIntent.putExtra("content", mArray.toString());
                mIntent.putExtra("include_all", 0);
                startActivityForResult(mIntent, INTENT_TASK_DEPARTMENT);
            } else {
                commonUtils.Toast_Short("Departments not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cardYear)
    public void onClickSelectYear() {
        try {
            // Years arrive through saveYears or saveSemesters after a department is chosen.
            JSONArray mArray = dataUtils.toJSONArray(years);
            if (mArray.length() > 0) {
                Intent mIntent = new Intent(context, SingleSelectionActivity.class);
                mIntent.putExtra("content", mArray.toString());
                startActivityForResult(mIntent, INTENT_TASK_YEAR);
            } else {
                commonUtils.Toast_Short("Years data not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cardSection)
    public void onClickSelectSection() {
        try {
            // Offers only sections whose semester equals a chosen year's id. Example: year id 3
            // chosen, so only sections with getSemester() 3 are listed; with no year chosen the
            // list is empty and a toast appears.
            ArrayList<StringWithIntID> mListSections = new ArrayList<>();
            if (yearSelected != null && yearSelected.size() > 0) {
                ArrayList<Integer> mListSelectedYears = new ArrayList<>();
                for (int i = 0; i < yearSelected.size(); i++) {
                    mListSelectedYears.add(yearSelected.get(i).getId());
                }

                for (StringWithIntID tempItem : sections) {
                    try {
                        if (mListSelectedYears.contains(tempItem.getSemester())) {
                            mListSections.add(tempItem);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            JSONArray mArray = dataUtils.toJSONArray(mListSections);
            if (mArray.length() > 0) {
                // Sections allow several picks, so the result comes back as a string of ids rather
                // than one int.
                Intent mIntent = new Intent(context, MultipleSelectionActivity.class);
                mIntent.putExtra("content", mArray.toString());
                startActivityForResult(mIntent, INTENT_TASK_SECTION);
            } else {
                commonUtils.Toast_Short("Sections data not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.cardStudent)
    public void onClickSelectStudent() {
        try {
            JSONArray mArray = dataUtils.toStudentArray(students);
            if (mArray.length() > 0) {
                Intent mIntent = new Intent(context, StudentSelectionActivity.class);
                mIntent.putExtra("content", mArray.toString());
                startActivityForResult(mIntent, INTENT_TASK_STUDENT);
            } else {
                commonUtils.Toast_Short("Students data not available!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog opened here is closed in saveDepartments once the presenter delivers the
     * list.
     */
    private void getDepartments(String academicYearId) {
        try {
            HashMap<String, String> mMap = new HashMap<>();
            mMap.put("college_id", ""+dataUtils.getCollegeId());
            mMap.put("academic_year_id",academicYearId);

            showProgressDialog();
            presenter.fetchDepartments(mMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveDepartments(ArrayList<StringWithIntID> departments) {
        // The reference is replaced, not copied, so later clear() calls act on the list the
        // presenter handed over.
        this.departments = departments;
        dismissProgressDialog();
    }

    @Override
    public void saveYears(ArrayList<StringWithIntID> years) {
        // saveYears and saveSemesters both fill years and drop the year choice; the semester
        // request made in invalidateDepartmentSelection is answered through saveSemesters.
        this.years = years;
        yearSelected = new ArrayList<>();
        dismissProgressDialog();
    }

    @Override
    public void saveSemesters(ArrayList<StringWithIntID> years) {
        this.years = years;
        yearSelected = new ArrayList<>();
        dismissProgressDialog();
    }

    @Override
    public void saveSection(ArrayList<StringWithIntID> sections) {
        // New sections drop the section choice, so stale ids are never sent.
        this.sections = sections;
        sectionSelected = new ArrayList<>();
        dismissProgressDialog();
    }

    @Override
    public void saveStudents(ArrayList<SimpleStudent> students) {
        // Nulling the choice before invalidateStudentSelection makes it hide the student summary.
        this.students = students;
        // New students reset the student choice.
        studentSelection = null;
        invalidateStudentSelection();
        dismissProgressDialog();
    }

    @Override
    public void onRootTokenExpired() {

    }

    @Override
    public void onReadFailed(boolean shouldRetry, String action, String details) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every choice as it was. A missing int "id_selection" defaults
        // to 0, which getItem then looks up.
        if (resultCode == RESULT_OK) {
            if (requestCode == INTENT_TASK_ACADEMIC_YEARS) {
                //Invalidate Selection
                academicYearSelected = dataUtils.getItem(academicYearIdNames, data.getIntExtra("id_selection",0));
                invalidateAcademicYearSelection();
            } else if (requestCode == INTENT_TASK_DEPARTMENT) {
                //Invalidate Selection
                departmentSelected = dataUtils.getItem(departments, data.getIntExtra("id_selection",0));
                invalidateDepartmentSelection();
            } else if (requestCode == INTENT_TASK_YEAR) {
                // The single year pick replaces the list; the selection flags on years are then
                // set to match that id.
                yearSelected.clear();
                yearSelected.add(dataUtils.getItem(years, data.getIntExtra("id_selection", 0)));
                //Selected year ids
                ArrayList<Integer> mListSelectedIds = dataUtils.getSelectedStringWithIDs(years,
                        String.valueOf(data.getIntExtra("id_selection", 0)));
                //Change SelectionFlag in Year Arraylist
                for (StringWithIntID item : years) {
                    if (mListSelectedIds.contains(item.getId())) {
                        item.setIsSelected(1);
                    } else {
                        item.setIsSelected(0);
                    }
                }
                //Invalidate Selection
                invalidateYearSelection();
            } else if (requestCode == INTENT_TASK_SECTION) {
                // Flags are set on every loaded section so that only ids in the returned string
                // are marked 1; invalidateSectionSelection(true) then requests students for the
                // chosen sections.
                sectionSelected = dataUtils.getItems(sections, data.getStringExtra("id_selection"));
                //Selected section ids
                ArrayList<Integer> mListSecIds = dataUtils.getSelectedStringWithIDs(sections, data.getStringExtra("id_selection"));
                //Change SelectionFlag in Section Arraylist
                for (StringWithIntID item : sections) {
                    if (mListSecIds.contains(item.getId())) {
                        item.setIsSelected(1);
                    } else {
                        item.setIsSelected(0);
                    }
                }
                //Invalidate Selection
                invalidateSectionSelection(true);
            } else if (requestCode == INTENT_TASK_STUDENT) {
                // Student flags mirror the returned id string, marking chosen students 1 and the
                // rest 0; only the summary is refreshed, and nothing is fetched.
                studentSelection = dataUtils.getSimpleStudentItems(students, data.getStringExtra("id_selection"));
                ArrayList<Integer> mListStdIds = dataUtils.getSelectedIDs(students, data.getStringExtra("id_selection"));
                for (SimpleStudent item : students) {
                    if (mListStdIds.contains(item.getId())) {
                        item.setIsSelected(1);
                    } else {
                        item.setIsSelected(0);
                    }
                }
                //Invalidate Selection
                invalidateStudentSelection();
            }
        }
    }

    /**
     * Steps run in order: show the year, clear every later choice and list, let the department,
     * year and section views hide or reset themselves, then request departments for the new year.
     */
    private void invalidateAcademicYearSelection() {
        if (academicYearSelected != null && !dataUtils.isEmpty(academicYearSelected.getName())) {
            tvSelectedAcademicYear.setText(academicYearSelected.getName());
            tvSelectedAcademicYear.setVisibility(View.VISIBLE);
            //invalidate existing selections
            departmentSelected = null;
            if (yearSelected != null) yearSelected.clear();
            if(sectionSelected != null) sectionSelected.clear();

            years.clear();
            if(sections != null) sections.clear();
            if(students != null)students.clear();

            invalidateDepartmentSelection();
            invalidateYearSelection();
            invalidateSectionSelection(false);

            //Load the new departments
            getDepartments(""+academicYearSelected.getId());
        }else {
            tvSelectedAcademicYear.setVisibility(View.GONE);
        }
    }

    private void invalidateDepartmentSelection() {
        // The semester request needs academicYearSelected, which is set by then because
        // departments only load after a year is picked.
        if (departmentSelected != null && !dataUtils.isEmpty(departmentSelected.getName())) {
            tvSelectedDept.setText(departmentSelected.getName());
            tvSelectedDept.setVisibility(View.VISIBLE);
            //invalidate all existing selections
            if(yearSelected != null)yearSelected.clear();
            if(sectionSelected != null) sectionSelected.clear();
            years.clear();
            if(sections != null)sections.clear();
            if (students != null) students.clear();

            invalidateYearSelection();
            invalidateSectionSelection(false);

            //------------------------------Fetching Semesters From Here----------------------------
            try {
                HashMap<String, String> mMap = new HashMap<>();
                mMap.put("college_id", ""+ dataUtils.getCollegeId());
                mMap.put("department_id", departmentSelected.getId()+"");

                HashMap<String, String> mSemesterMap = new HashMap<>();
                // Semesters are keyed by the department's additional id plus the academic year id;
                // the answer arrives in saveSemesters.
                mSemesterMap.put("college_university_degree_department_id", departmentSelected.getAdditionalID()+"");
                mSemesterMap.put("academic_year_id", academicYearSelected.getId()+"");
                showProgressDialog();
                presenter.fetchCollegeDepartmentSemesters(mSemesterMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            tvSelectedDept.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the non-empty names with ", ", e.g. ["Sem 1"] gives "Sem 1". Fetching sections needs
     * departmentSelected, since years only exist after a department is chosen.
     */
    private void invalidateYearSelection() {
        if (yearSelected != null && yearSelected.size() > 0) {
            String mSelectedYears = "";
            for (int i = 0; i < yearSelected.size(); i++) {
                if (!dataUtils.isEmpty(yearSelected.get(i).getName())) {
                    if (dataUtils.isEmpty(mSelectedYears)) {
                        mSelectedYears = yearSelected.get(i).getName();
                    } else {
                        mSelectedYears = mSelectedYears + ", " + yearSelected.get(i).getName();
                    }
                }
            }
            tvSelectedYear.setText(mSelectedYears);
            tvSelectedYear.setVisibility(View.VISIBLE);

            //-------------------------------Fetching Sections from here----------------------------
            HashMap<String, String> mSectionParams = new HashMap<>();
            mSectionParams.put("college_university_degree_department_id", departmentSelected.getAdditionalID()+"");
            // Only the first chosen year is sent: its additional id as the batch mapping id and
            // its id as the semester id.
            mSectionParams.put("regulation_batch_mapping_id", yearSelected.get(0).getAdditionalID()+"");
            mSectionParams.put("semester_id",yearSelected.get(0).getId()+"");

            showProgressDialog();
            presenter.fetchSections(mSectionParams);

        } else {
            tvSelectedYear.setVisibility(View.GONE);
        }
        //invalidate existing selections
        sectionSelected = null;
        studentSelection = null;
        students.clear();

        // Relies on sections being non-null; a null list from saveSection would throw here.
        for (StringWithIntID item : sections) {
            item.setIsSelected(0);
        }
        invalidateSectionSelection(false);
        invalidateStudentSelection();
    }

    /**
     * Shows the chosen section names; with shouldFetchMoreDetails it also requests students.
     * Callers in the reset cascade pass false so no fetch starts for a cleared choice.
     */
    private void invalidateSectionSelection(boolean shouldFetchMoreDetails) {
        if (sectionSelected != null && sectionSelected.size() > 0) {
            //Show selected item details
            String mSelectedSections = "";
            for (int i = 0; i < sectionSelected.size(); i++) {
                if (!dataUtils.isEmpty(sectionSelected.get(i).getName())) {
                    if (dataUtils.isEmpty(mSelectedSections)) {
                        mSelectedSections = sectionSelected.get(i).getName();
                    } else {
                        mSelectedSections = mSelectedSections + ", " + sectionSelected.get(i).getName();
                    }
                }
            }
            tvSelectedSection.setText(mSelectedSections);
            tvSelectedSection.setVisibility(View.VISIBLE);

            if (shouldFetchMoreDetails) {
                showProgressDialog();
                HashMap<String, String> params = new HashMap<>();
                JSONArray arrSelectedSection = new JSONArray();

                String sectionIdsWithAdditionalIdZero = "";
                String sectionIdsWithAdditionalIdOne = "";

                // Only items flagged 1 are sent, split by additional id. Example: ids 4 and 7 with
                // additional id 0 and id 9 with additional id 2 give "4,7" and "9".
                for (int i = 0; i < sectionSelected.size(); i++) {
                    if (sectionSelected.get(i).getIsSelected() == 1) {
                        arrSelectedSection.put(sectionSelected.get(i).getId());
                        if (sectionSelected.get(i).getAdditionalID() == 0) {
                            //Sections without an additional id
                            if (TextUtils.isEmpty(sectionIdsWithAdditionalIdZero)) {
                                sectionIdsWithAdditionalIdZero = "" + sectionSelected.get(i).getId();
                            } else {
                                sectionIdsWithAdditionalIdZero = sectionIdsWithAdditionalIdZero + "," + sectionSelected.get(i).getId();
                            }
                        } else {
                            //Sections with an additional id
                            if (TextUtils.isEmpty(sectionIdsWithAdditionalIdOne)) {
                                sectionIdsWithAdditionalIdOne = "" + sectionSelected.get(i).getId();
                            } else {
                                sectionIdsWithAdditionalIdOne = sectionIdsWithAdditionalIdOne + "," + sectionSelected.get(i).getId();
                            }
                        }
                    }
                }

                params.put("college_department_section_id", sectionIdsWithAdditionalIdZero);
                // With any zero-additional-id sections, those go in the params and the others are
                // passed alongside to fetchStudents; otherwise the other ids go in the params to
                // fetchStudentsOptional. Either way saveStudents closes the dialog.
                if (sectionIdsWithAdditionalIdZero.length() > 0) {
                    presenter.fetchStudents(params, sectionIdsWithAdditionalIdOne);
                } else {
                    params.put("college_department_section_id", sectionIdsWithAdditionalIdOne);
                    //Optional Section IDs will have values here.
                    presenter.fetchStudentsOptional(params, null);
                }
            }

        } else {
            // With no sections chosen, any student choice is dropped as well.
            tvSelectedSection.setVisibility(View.GONE);
            //invalidate student selection
            studentSelection = null;
            invalidateStudentSelection();
        }
    }

    /**
     * Shows at most two names plus the total: five students A, B, ... give "A, B (5)", and one
     * student A gives "A (1)".
     */
    private void invalidateStudentSelection() {
        if (studentSelection != null && studentSelection.size() > 0) {
            //Show the first selected students and the total count
            int mStudentSelectionSize = studentSelection.size();
            int mMaxItemsToShow = 2;
            if (mStudentSelectionSize < mMaxItemsToShow) mMaxItemsToShow = mStudentSelectionSize;

            String mSelectedStudents = "";
            for (int i = 0; i < mMaxItemsToShow; i++) {
                if (dataUtils.isEmpty(mSelectedStudents)) {
                    mSelectedStudents = studentSelection.get(i).getName();
                } else {
                    mSelectedStudents = mSelectedStudents + ", " + studentSelection.get(i).getName();
                }
            }
            mSelectedStudents = mSelectedStudents + " (" + mStudentSelectionSize + ")";
            tvSelectedStudent.setText(mSelectedStudents);
            tvSelectedStudent.setVisibility(View.VISIBLE);
        } else {
            tvSelectedStudent.setVisibility(View.GONE);
        }
    }
}
