/*
 * Lets a faculty member choose an academic year, department, semester and subject, then toggle the
 * sections of that subject and submit them. Each choice is made in SingleSelectionActivity,
 * returns through onActivityResult, and runs an invalidate method that clears every lower level
 * and asks the presenter for the next list. The FacultySubjectContract.View callbacks parse the
 * JSON replies into departments, years, yearSemSubjects and subjectSections, and then refresh the
 * screen. invalidateSections builds one chip and one DataItem per section, and onClickSave sends
 * the chips marked selected.
 */
package in.telnodor.faculty_app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import lannezo.bravafen.com.R;
import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.FacultySubjectContract;
import in.telnodor.faculty_app.model.SectionItem;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.subject_map.DataItem;
import in.telnodor.faculty_app.model.db.gson_model.subject_map.YearSemSubject;
import in.telnodor.faculty_app.presenter.FacultySubjectPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;
import in.telnodor.faculty_app.utils.from_telnodor.FlowLayout;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the whole selection chain as fields; a level left null or empty means nothing is chosen
 * there, and its label is hidden.
 */
public class CoursesAddActivity extends BaseActivity implements FacultySubjectContract.View {

	private static final String TAG = "Courses_Add_";
	@BindView(R.id.tv_selected_academic_year)
	TextView tvSelectedAcademicYear;
	@BindView(R.id.tv_selected_dept)
	TextView tvSelectedDepartment;
	@BindView(R.id.tv_selected_semester)
	TextView tvSelectedSemester;
	@BindView(R.id.tv_selected_subjects)
	TextView tvSelectedSubjects;
	@BindView(R.id.layRootDoc)
	LinearLayout layRootDoc;
	/**
	 * The first academic year in the config is set here by onCreate; onActivityResult replaces it
	 * after a pick.
	 */
	StringWithIntID academicYearSelected; 
	StringWithIntID departmentSelected; 
	/**
	 * Despite its name, this holds a semester entry: its id is the semester number and its
	 * additional ID is the regulation batch mapping id set in collegeDepartmentSemesterDownloaded.
	 */
	StringWithIntID yearSelected; 
	/**
	 * Replaced on each subject pick; its first element supplies the subject, semester and optional
	 * flag for the section request and the section chips.
	 */
	ArrayList<YearSemSubject> subjectSelection = new ArrayList<>(); 

	/**
	 * These request codes tell onActivityResult which picker returned, so they must stay distinct.
	 */
	int INTENT_TASK_ACADEMIC_YEARS = 104; 
	int INTENT_TASK_DEPARTMENT = 101; 
	int INTENT_TASK_YEAR = 102; 
	int INTENT_TASK_SUBJECT = 103; 

	/**
	 * Filled by onClickSelectAcademicYear, and searched by the picked id in onActivityResult.
	 */
	ArrayList<StringWithIntID> academicYearIdNames = new ArrayList<>();
	ArrayList<StringWithIntID> departments = new ArrayList<>();
	ArrayList<StringWithIntID> years = new ArrayList<>();
	/**
	 * String form of the chosen semester number, sent as semester_id; it stays "0" until a
	 * semester is picked.
	 */
	String semester = "0";
	/**
	 * Subjects keyed by semester number, taken from the semester_id of each row in
	 * yearSubjectsDownloaded.
	 */
	HashMap<Integer, ArrayList<YearSemSubject>> yearSemSubjects = new HashMap<>();
	FacultySubjectContract.Presenter presenter;
	ArrayList<SectionItem> subjectSections = new ArrayList<>();

	/**
	 * One DataItem per section chip now on screen; the chips flip isSelected, and onClickSave
	 * reads it.
	 */
	ArrayList<DataItem> universalDataItems = new ArrayList<>();


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.courses_add_activity);
		ButterKnife.bind(this);

		presenter = new FacultySubjectPresenter();
		presenter.init(this, this);

		try {
			JSONArray arrayAcademicYears = dataUtils.getAcademicYears(); 
			// With no cached academic years, the screen sends the user home to reload config;
			// CLEAR_TOP brings back the HomeActivity already in the stack, and the return skips
			// the rest of setup.
			if (arrayAcademicYears == null || arrayAcademicYears.length() == 0) {
				DialogUtils.showToast(context, "Reloading the config data!");

				Intent lHomeIntent = new Intent(context, HomeActivity.class);
				lHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				lHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lHomeIntent);
				finish();
				return;
			}

			// Defaults to the first academic year, so the department list loads without a pick.
			academicYearSelected = new StringWithIntID(arrayAcademicYears.optJSONObject(0).optInt("id"), arrayAcademicYears.optJSONObject(0).optString("name")); 

			// Clears the lower levels and fetches departments for the default year.
			invalidateAcademicYearSelection();


		} catch (Exception e) {
			e.printStackTrace();
		}


	}

	@OnClick(R.id.softBack)
	public void onClickSoftBack() {
		onBackPressed();
	}

	@OnClick(R.id.save)
	public void onClickSave() {
		try {
			// Each selected chip becomes {"subject_id","section_id","csm_id"}; with two chips
			// picked, the array has two objects and is sent as one string under "data".
			JSONArray finalSelection = new JSONArray();

			for (DataItem item : universalDataItems) {
				if (item.getIsSelected() == 1) {
					JSONObject child = new JSONObject();
					child.put("subject_id", item.getSubject_id());
					child.put("section_id", item.getSectionId());
					child.put("csm_id", item.getCollegeSubjectMappingId());
					finalSelection.put(child);
				}
			}

			Log.d(TAG, "Selected subjects : " + finalSelection.toString());

			// With no chip selected, no request is sent and only a toast is shown.
			if (finalSelection.length() > 0) {
				HashMap<String, String> reqSend = new HashMap<>();
				reqSend.put("data", finalSelection.toString());

				// The dialog opened here is closed in subjectSectionAssigned.
				showProgressDialog();
				presenter.assignSubjectSection(reqSend);

			} else {
				DialogUtils.showToast(context, "Please select minimum one subject!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@OnClick(R.id.cv_academic_year)
	public void onClickSelectAcademicYear() {
		try {

			// The config is read again on every open, so the picker reflects the cached years at
			// that time.
			JSONArray arrayAcademicYears = dataUtils.getAcademicYears(); 
			if (arrayAcademicYears == null || arrayAcademicYears.length() == 0) {
				DialogUtils.showToast(context, "Reloading the config data!");

				Intent lHomeIntent = new Intent(context, HomeActivity.class);
				lHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				lHomeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(lHomeIntent);
				finish();
				return;
			}


			// The picker gets name and id pairs as a JSON string in the "content" extra and
			// returns the chosen id as "id_selection".
			JSONArray content = new JSONArray();

			for (int i = 0; i < arrayAcademicYears.length(); i++) {

				try {
					JSONObject obj = new JSONObject();
					obj.put("name", arrayAcademicYears.optJSONObject(i).optString("name"));
					obj.put("id", arrayAcademicYears.optJSONObject(i).optInt("id"));
					content.put(obj);

					StringWithIntID item = new StringWithIntID(arrayAcademicYears.optJSONObject(i).optInt("id"), arrayAcademicYears.optJSONObject(i).optString("name")); 
					academicYearIdNames.add(item);

				} catch (Exception er) {
					er.printStackTrace();
				}

			}


			Intent intent = new Intent(context, SingleSelectionActivity.class);
			intent.putExtra("content", content.toString());
			startActivityForResult(intent, INTENT_TASK_ACADEMIC_YEARS);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@OnClick(R.id.btn_select_department)
	public void onClickSelectDepartment() {
		try {
			
			// departments stays empty until collegeDepartmentDownloaded fills it, so an early tap
			// only shows the toast.
			JSONArray content = dataUtils.toJSONArray(departments); 

			if (content.length() > 0) {
				Intent intent = new Intent(context, SingleSelectionActivity.class);
				intent.putExtra("content", content.toString());
				startActivityForResult(intent, INTENT_TASK_DEPARTMENT);
			} else {
				DialogUtils.showToast(context, "Departments not available!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	@OnClick(R.id.llSemester)
	public void onClickSemester() {
		try {
			
			// years is filled only after a department is chosen, in
			// collegeDepartmentSemesterDownloaded.
			JSONArray content = dataUtils.toJSONArray(years); 

			if (content.length() > 0) {
				Intent intent = new Intent(context, SingleSelectionActivity.class);
				intent.putExtra("content", content.toString());
				startActivityForResult(intent, INTENT_TASK_YEAR);
			} else {
				DialogUtils.showToast(context, "Semester list not available!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@OnClick(R.id.llSelectedSubjects)
	public void onClickSelectSubject() {
		try {
			
			// A semester must be chosen first; if yearSelected is null, the exception is caught
			// and no picker opens.
			int semester = yearSelected.getId(); 
			JSONArray content = dataUtils.toSubjectArray(yearSemSubjects.get(semester)); 

			if (content.length() > 0) {
				Intent intent = new Intent(context, SingleSelectionActivity.class);
				intent.putExtra("content", content.toString());
				startActivityForResult(intent, INTENT_TASK_SUBJECT);
			} else {
				DialogUtils.showToast(context, "Subjects not available!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Sends the college id and the academic year id; the reply arrives in
	 * collegeDepartmentDownloaded, which closes the dialog through saveDepartments.
	 */
	private void getDepartments(String academicYearID) {
		try {
			HashMap<String, String> reqSend = new HashMap<>();
			reqSend.put("college_id", "" + dataUtils.getCollegeId());
			reqSend.put("academic_year_id", academicYearID);
			showProgressDialog();
			presenter.fetchCollegeDepartments(reqSend);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The department goes as its college_university_degree_department_id (the additional ID); the
	 * reply arrives in collegeDepartmentSemesterDownloaded.
	 */
	private void getDepartmentSemesters(String academicYearID, String departmentID) {
		try {
			HashMap<String, String> reqSend = new HashMap<>();
			reqSend.put("college_university_degree_department_id", departmentID);
			reqSend.put("academic_year_id", academicYearID);


			showProgressDialog();
			presenter.fetchCollegeDepartmentSemesters(reqSend);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Replaces the list, not merges it, and closes the dialog opened in getDepartments.
	 */
	public void saveDepartments(ArrayList<StringWithIntID> list) {
		this.departments = list;
		dismissProgressDialog();
	}

	public void saveYears(ArrayList<StringWithIntID> list) {
		this.years = list;
		dismissProgressDialog();
	}

	@Override
	public void onRootTokenExpired() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing, so the earlier choices and lists stay.
		if (resultCode == RESULT_OK) {
			if (requestCode == INTENT_TASK_ACADEMIC_YEARS) {
				// If the picker returned no id, 0 is looked up.
				academicYearSelected = dataUtils.getItem(academicYearIdNames, data.getIntExtra("id_selection", 0)); 
				invalidateAcademicYearSelection();
			} else if (requestCode == INTENT_TASK_DEPARTMENT) {
				departmentSelected = dataUtils.getItem(departments, data.getIntExtra("id_selection", 0)); 
				invalidateDepartmentSelection();
			} else if (requestCode == INTENT_TASK_YEAR) {
				yearSelected = dataUtils.getItem(years, data.getIntExtra("id_selection", 0)); 
				// The semester string must be set before invalidateYearSelection, because that
				// method sends it as semester_id.
				semester = String.valueOf(yearSelected.getId());
				invalidateYearSelection();
			} else if (requestCode == INTENT_TASK_SUBJECT) {
				int semester = yearSelected.getId(); 
				subjectSelection = dataUtils.getSubjectItems(yearSemSubjects.get(semester), data.getIntExtra("id_selection", 0)); 


				// Flags every subject of the semester: if the picked codes are [12], the subject
				// with code 12 gets 1 and all the others get 0.
				ArrayList<Integer> selectedSubjectCodes =
						dataUtils.getSelectedSubjectIDs(yearSemSubjects.get(semester), data.getIntExtra("id_selection", 0)); 
				for (YearSemSubject subject : yearSemSubjects.get(semester)) {
					if (selectedSubjectCodes.contains(subject.getSubject_code()))
						subject.setIsSelected(1);
					else
						subject.setIsSelected(0);
				}

				// Updates the subject label and starts the section request for the first chosen
				// subject.
				invalidateSubjectSelection();
			}
		}
	}

	/**
	 * Resets top-down: each lower level is nulled or cleared before its invalidate call, so that
	 * call only hides its label or area and sends no request. After that, the departments for the
	 * new year are fetched.
	 */
	private void invalidateAcademicYearSelection() {
		if (!(academicYearSelected == null || dataUtils.isEmpty(academicYearSelected.getName()))) {
			tvSelectedAcademicYear.setText(academicYearSelected.getName());
			tvSelectedAcademicYear.setVisibility(View.VISIBLE);


			departmentSelected = null;
			invalidateDepartmentSelection();

			yearSelected = null;
			invalidateYearSelection();


			yearSemSubjects.clear();
			subjectSelection.clear();
			invalidateSubjectSelection();

			subjectSections.clear();
			invalidateSections();

			getDepartments("" + academicYearSelected.getId());
		} else {
			// A null year or a blank name hides the label and sends no request.
			tvSelectedAcademicYear.setVisibility(View.GONE);
		}
	}

	private void invalidateDepartmentSelection() {
		if (!(departmentSelected == null || dataUtils.isEmpty(departmentSelected.getName()))) {
			tvSelectedDepartment.setText(departmentSelected.getName());
			tvSelectedDepartment.setVisibility(View.VISIBLE);
			// With yearSelected null, the invalidateYearSelection call below only hides the
			// semester label.
			yearSelected = null;
			
			yearSemSubjects.clear();
			subjectSelection.clear();
			subjectSections.clear();
			invalidateYearSelection();
			invalidateSubjectSelection();
			invalidateSections();

			getDepartmentSemesters("" + academicYearSelected.getId(), "" + departmentSelected.getAdditionalID());
		} else {
			tvSelectedDepartment.setVisibility(View.GONE);
		}
	}

	private void invalidateYearSelection() {
		if (!(yearSelected == null || dataUtils.isEmpty(yearSelected.getName()))) {
			tvSelectedSemester.setText(yearSelected.getName());
			tvSelectedSemester.setVisibility(View.VISIBLE);

			subjectSelection.clear();
			invalidateSubjectSelection();

			
			subjectSections.clear();
			invalidateSections();

			try {
				HashMap<String, String> reqSend = new HashMap<>();
				reqSend.put("college_university_degree_department_id", "" + departmentSelected.getAdditionalID());
				reqSend.put("regulation_batch_mapping_id", "" + yearSelected.getAdditionalID());
				reqSend.put("semester_id", semester);
				showProgressDialog();
				// The reply fills yearSemSubjects in yearSubjectsDownloaded.
				presenter.fetchYearSubjects(reqSend);

			} catch (Exception er) {
				er.printStackTrace();
			}

		} else {
			tvSelectedSemester.setVisibility(View.GONE);
		}
	}

	private void invalidateSubjectSelection() {
		// The label shows at most two names plus the count: for A, B and C it reads "A, B (3)",
		// and for only A it reads "A (1)".
		if (!(subjectSelection == null || subjectSelection.size() == 0)) {
			int showSubjects = 2; 

			int selectedSubjects = subjectSelection.size(); 

			if (selectedSubjects <= showSubjects)
				showSubjects = selectedSubjects;

			String lVal = "";
			for (int i = 0; i < showSubjects; i++) {
				if (dataUtils.isEmpty(lVal)) {
					lVal = subjectSelection.get(i).getSubject_name();
				} else {
					lVal += ", " + subjectSelection.get(i).getSubject_name();
				}
			}

			lVal += " (" + selectedSubjects + ")";

			tvSelectedSubjects.setText(lVal);
			tvSelectedSubjects.setVisibility(View.VISIBLE);

			JSONArray array = new JSONArray();

			for (int i = 0; i < subjectSelection.size(); i++) {
				array.put(subjectSelection.get(i).getSubject_root_id());
			}

			if (array.length() > 0) {
				// The dialog is closed at the end of invalidateSections, which
				// subjectSectionsDownloaded calls.
				showProgressDialog();

				HashMap<String, String> reqSend = new HashMap<>();
				reqSend.put("college_university_degree_department_id", "" + departmentSelected.getAdditionalID());
				reqSend.put("regulation_batch_mapping_id", "" + yearSelected.getAdditionalID());
				// The semester and optional flag come from the first chosen subject only.
				reqSend.put("semester_id", String.valueOf(subjectSelection.get(0).getSemester()));
				// For an optional subject, the request adds its subject_semester_id and passes
				// true to the presenter.
				if (subjectSelection.get(0).getOptional() == 1) {
					reqSend.put("subject_semester_id", String.valueOf(subjectSelection.get(0).getSubject_root_id()));
					presenter.fetchSubjectSections(reqSend, true);
				} else {
					presenter.fetchSubjectSections(reqSend, false);
				}


			}
		} else {
			tvSelectedSubjects.setVisibility(View.GONE);
		}
	}

	@Override
	public void collegeDepartmentDownloaded(boolean success, String response, String message) {
		// temp is passed on even when the request or parsing fails, so the department list becomes
		// empty and the dialog still closes.
		ArrayList<StringWithIntID> temp = new ArrayList<>();
		if (success) {
			try {
				JSONObject jsonResponse = new JSONObject(response);
				// Only a body whose status field is 200 is read; any other status leaves the list
				// empty.
				if (jsonResponse.getInt("status") == HttpURLConnection.HTTP_OK) {
					JSONArray dataArray = jsonResponse.getJSONArray("data");

					for (int i = 0; i < dataArray.length(); i++) {
						JSONObject childObj = dataArray.getJSONObject(i);
						// The id is department_id, the name is department, and the additional ID
						// is college_university_degree_department_id, which later requests need.
						StringWithIntID item = new StringWithIntID(childObj.getInt("department_id"), childObj.getString("department"), childObj.getInt("college_university_degree_department_id")); 
						temp.add(item);
					}
				}
			} catch (Exception er) {
				er.printStackTrace();
			}
		}

		saveDepartments(temp);
	}

	@Override
	public void collegeDepartmentSemesterDownloaded(boolean success, String response, String message) {
		ArrayList<StringWithIntID> temp = new ArrayList<>();

		if (success) {
			try {
				JSONObject jsonResponse = new JSONObject(response);

				if (jsonResponse.getInt("status") == HttpURLConnection.HTTP_OK) {
					JSONArray jArrayData = jsonResponse.getJSONArray("data");

					// batches are read from the last entry to the first
					for (int x = 1; x <= jArrayData.length(); x++) {
						JSONObject jObject = jArrayData.getJSONObject(jArrayData.length() - x);

						// Every semester in this batch carries the batch id as its additional ID,
						// which is later sent as regulation_batch_mapping_id.
						int regulationBatchId = jObject.optInt("regulation_batch_mapping_id"); 

						JSONArray jsonArray = jObject.optJSONArray("semesters"); 

						if (null != jsonArray) {
							for (int i = 0; i < jsonArray.length(); i++) {
								int semesterId = jsonArray.optInt(i); 

								// For semester 3, the name reads "Semester  3", with two spaces.
								String semName = "Semester " + " " + semesterId; 

								StringWithIntID item = new StringWithIntID(semesterId, semName, regulationBatchId); 
								temp.add(item);
							}

						}
					}

				}
			} catch (Exception er) {
				er.printStackTrace();
			}
		}

		// Always called, so a failed reply empties years and closes the dialog.
		saveYears(temp);
	}

	@Override
	public void yearSubjectsDownloaded(boolean success, String response, String message) {
		// The map is cleared even on failure, so subjects of an earlier semester never remain.
		dismissProgressDialog();

		yearSemSubjects.clear();

		if (success) {
			try {
				JSONObject jsonResponse = new JSONObject(response);

				JSONArray jsonArray = jsonResponse.getJSONArray("data");

				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);

					// These reads are outside the inner try, so one bad row ends the parse and the
					// later rows are lost.
					int subjectSemesterId = jsonObject.getInt("subject_semester_id"); 
					String subjectName = jsonObject.getString("subject_name"); 
					String deptId = jsonObject.getString("university_degree_department_id"); 
					String sem = jsonObject.getString("semester_id"); 



					int collegeSubjectMappingId = jsonObject.optInt("college_subject_mapping_id");
					int sem_int = Integer.parseInt(sem);

					// Pairs semesters into years: 5 becomes 3 and 8 becomes 4; any number outside
					// 1 to 8 leaves 0.
					int year = 0; 

					switch (sem_int) {
						case 1:
						case 2:
							year = 1;
							break;
						case 3:
						case 4:
							year = 2;
							break;
						case 5:
						case 6:
							year = 3;
							break;
						case 7:
						case 8:
							year = 4;
							break;
					}

					int is_optional = jsonObject.optInt("optional_subject"); 

					try {
						YearSemSubject yearSemSubject = new YearSemSubject();

						yearSemSubject.setSubject_root_id(subjectSemesterId);
						yearSemSubject.setUniversity_degree_department_id(Integer.parseInt(deptId));
						yearSemSubject.setSemester(sem_int);
						// The subject code is set to the same subject_semester_id, so
						// onActivityResult matches the picked codes against these ids.
						yearSemSubject.setSubject_code(subjectSemesterId);
						yearSemSubject.setSubject_name(subjectName);
						yearSemSubject.setYear(year);
						yearSemSubject.setOptional(is_optional);
						yearSemSubject.setCollegeSubjectMappingId(collegeSubjectMappingId);
						Log.d("yearSemSubjects", "yearSubjectsDownloaded: if" + String.valueOf(yearSemSubject.getSubject_code()));
						// Rows are grouped by semester number: the first row of a semester makes a
						// new list, and the rest are appended to it.
						if (yearSemSubjects.containsKey(sem_int)) {
							yearSemSubjects.get(sem_int).add(yearSemSubject);

							Log.d("yearSemSubjects", "yearSubjectsDownloaded: if" + String.valueOf(yearSemSubjects.get(sem_int)));

						} else {
							ArrayList<YearSemSubject> tempYearSemSubjects = new ArrayList<>();
							tempYearSemSubjects.add(yearSemSubject);
							yearSemSubjects.put(sem_int, tempYearSemSubjects);
							Log.d("yearSemSubjects", "yearSubjectsDownloaded: else" + String.valueOf(yearSemSubjects.get(sem_int)));

						}
					} catch (Exception er) {
						er.printStackTrace();
					}

				}

			} catch (Exception er) {
				er.printStackTrace();
			}
		}

	}

	@Override
	public void assignedSubjectSectionsListDownloaded(boolean success, String response, String message) {

	}

	@Override
	public void facultyCoursesList(boolean success, String response, String message) {

	}

	@Override
	public void subjectSectionsDownloaded(boolean success, String response, final String message) {

		try {
			// Each reply replaces the section list, and Gson maps each data object to a
			// SectionItem.
			subjectSections.clear();

			if (success) {
				JSONObject jsonResponse = new JSONObject(response);
				JSONArray data = jsonResponse.getJSONArray("data");
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.getJSONObject(i);
					SectionItem sectionItem = new Gson().fromJson(jsonObject.toString(), SectionItem.class);
					subjectSections.add(sectionItem);
				}
				// With no sections, the subject choice is dropped; invalidateSubjectSelection then
				// sees an empty list and only hides the label, so no new request starts.
				if (subjectSections.size() == 0) {
					subjectSelection.clear();
					invalidateSections();
					DialogUtils.showToast(context, "No Sections found!");
					invalidateSubjectSelection();
				} else {
					invalidateSections();
				}
			} else {
				// A failed request resets the sections and the subject choice in the same way.
				subjectSections.clear();
				invalidateSections();
				subjectSelection.clear();
				invalidateSubjectSelection();
			}

		} catch (Exception er) {
			// A parse error also resets both, so the screen never shows half-built sections.
			er.printStackTrace();
			subjectSections.clear();
			invalidateSections();
			subjectSelection.clear();
			invalidateSubjectSelection();
		}

	}

	private void invalidateSections() {
		try {
			if (subjectSections.size() > 0) {


				// The area is rebuilt from scratch, and universalDataItems is cleared with it, so
				// a save covers only the chips shown now.
				layRootDoc.removeAllViews();
				universalDataItems.clear();

				View viewAddEditForm = LayoutInflater.from(this).inflate(R.layout.view_academic_profile_subject1, layRootDoc, false);


				final TextView tvSubject = viewAddEditForm.findViewById(R.id.tvSelSubject);
				final FlowLayout laySections = viewAddEditForm.findViewById(R.id.laySections);
				final LinearLayout addLayout = viewAddEditForm.findViewById(R.id.addLayout);


				// subjectSelection must not be empty here; the heading and every DataItem use its
				// first subject.
				tvSubject.setText(subjectSelection.get(0).getSubject_name());


				for (int i = 0; i < subjectSections.size(); i++) {

					final SectionItem section = subjectSections.get(i);


					View viewSection = LayoutInflater.from(this).inflate(R.layout.view_academic_profile_section, layRootDoc, false);
					final LinearLayout deptSemlayout = viewSection.findViewById(R.id.deptSemlayout);

					final TextView txtChipName = viewSection.findViewById(R.id.txtChipName);
					final TextView txtChipName1 = viewSection.findViewById(R.id.txtChipName1);


					txtChipName.setText(departmentSelected.getName());
					txtChipName1.setText(section.getSectionName());
					txtChipName.setTextColor(getResources().getColor(R.color.colorPrimaryDarkForText));
					txtChipName1.setTextColor(getResources().getColor(R.color.colorPrimaryDarkForText));
					deptSemlayout.setBackgroundResource(R.drawable.bg_btn_white);
					// Each chip's DataItem takes the department, the section and the first
					// subject's ids; it is kept as the chip's tag and in universalDataItems.
					DataItem dataItem = new DataItem();
					dataItem.setDepartment(departmentSelected.getName());


					dataItem.setDepartmentId(departmentSelected.getId());
					dataItem.setSection(section.getSectionName());
					dataItem.setSectionId(section.getSectionId());
					dataItem.setSubject_id(subjectSelection.get(0).getSubject_root_id());
					dataItem.setCollegeSubjectMappingId(subjectSelection.get(0).getCollegeSubjectMappingId());
					deptSemlayout.setTag(dataItem);
					universalDataItems.add(dataItem);
					deptSemlayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tap reads the current flag from the tag, sets the matching style
							// and flips the flag between 1 and 0.
							DataItem dataItem = (DataItem) v.getTag();
							int selection = dataItem.getIsSelected();
							boolean ifSelected = (selection == 1);

							if (!ifSelected) {
								txtChipName.setTextColor(getResources().getColor(R.color.black));
								txtChipName1.setTextColor(getResources().getColor(R.color.black));
								deptSemlayout.setBackgroundResource(R.drawable.bg_btn_app);
							} else {
								txtChipName.setTextColor(getResources().getColor(R.color.colorPrimaryDarkForText));
								txtChipName1.setTextColor(getResources().getColor(R.color.colorPrimaryDarkForText));
								deptSemlayout.setBackgroundResource(R.drawable.bg_btn_white);

							}
							dataItem.setIsSelected(ifSelected ? 0 : 1);
						}
					});
					addLayout.addView(viewSection);
				}
				layRootDoc.addView(viewAddEditForm);
				layRootDoc.setVisibility(View.VISIBLE);
			} else {
				layRootDoc.setVisibility(View.GONE);
				universalDataItems.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs on every path, so it closes the dialog left open by the year or section request.
		dismissProgressDialog();
	}

	@Override
	public void subjectSectionAssigned(boolean success, String response, String message) {
		// On success, an event is recorded through dataUtils and the screen closes; on failure,
		// the server message is shown unless it is empty.
		dismissProgressDialog();
		if (success) {
			dataUtils.setAmplitude(false, "Added_Acadamic_Profile");
			onBackPressed();
		} else {
			if (!DialogUtils.isEmpty(message)) {
				DialogUtils.showNotifyDialog(context, message, null);
			}
		}
	}

	@Override
	public void subjectSectionUnAssigned(boolean success, String response, String message) {

	}

	/**
	 * Always returns RESULT_OK, even when the user backs out without saving.
	 */
	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void initView() {

	}
}
