/*
 * Shows the faculty member's assigned subject sections for one academic year and lets them remove
 * a section. onCreate binds the views and fills the year spinner from cached config in initView,
 * then asks the presenter for the assigned sections. assignedSubjectSectionsListDownloaded groups
 * the reply into rootSubjects, keyed by subject-semester id, and records each group's semester
 * number in rootSubjectsIdsWithSemesterId. invalidateSubjectSections redraws from those two maps,
 * sorted by semester and filtered by selectedAcademicYearId, so a spinner change only redraws. A
 * removal goes through the presenter, and a successful reply triggers a fresh download and redraw.
 */
package in.telnodor.faculty_app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import lannezo.bravafen.com.R;

import com.google.gson.Gson;

import in.telnodor.faculty_app.BaseActivity;
import in.telnodor.faculty_app.contracts.FacultySubjectContract;
import in.telnodor.faculty_app.model.StringWithIntID;
import in.telnodor.faculty_app.model.db.gson_model.subject_map.FacultySubject;
import in.telnodor.faculty_app.presenter.FacultySubjectPresenter;
import in.telnodor.faculty_app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoursesEditActivityOld extends BaseActivity implements FacultySubjectContract.View {

    @BindView(R.id.spinner_academic_years)
    Spinner spinnerAcademicYear;
    @BindView(R.id.layRootDoc)
    LinearLayout layRootDoc;
    @BindView(R.id.tvEmptySubjectSection)
    TextView tvEmptySubjectSection;

    /**
     * These two lists run in parallel: index i in both refers to the same academic year, so a
     * spinner position maps straight to an id in academicYearIdNames.
     */
    ArrayList<String> academicYearNames = new ArrayList<>();
    ArrayList<StringWithIntID> academicYearIdNames = new ArrayList<>();

    /**
     * Holds the id of the year chosen in the spinner and stays 0 until the first selection; only
     * sections whose subject-semester academic year equals it are drawn.
     */
    int selectedAcademicYearId = 0;

    /**
     * Groups of assigned sections keyed by subject-semester id; each group keeps reply order, with
     * repeated display names dropped.
     */
    HashMap<Integer, ArrayList<FacultySubject>> rootSubjects = new HashMap<>();
    /**
     * Has the same keys as rootSubjects, valued with each group's semester number; sorting this
     * map sets the order in which groups are drawn.
     */
    HashMap<Integer, Integer> rootSubjectsIdsWithSemesterId = new HashMap<>();

    FacultySubjectContract.Presenter presenter;

    @OnClick(R.id.iv_header_back)
    public void onClickSoftBack() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_edit_activity);
        ButterKnife.bind(this);

        presenter = new FacultySubjectPresenter();
        presenter.init(this, this);

        initView();

        // assignedSubjectSectionsListDownloaded dismisses this dialog, and the empty-state text
        // serves as a loading hint until invalidateSubjectSections replaces it.
        showProgressDialog();
        tvEmptySubjectSection.setText("Loading subject details..");
        presenter.fetchAssignedSubjectSections(new HashMap<String, String>());
    }

    @Override
    public void initView() {
        JSONArray academicYears = dataUtils.getAcademicYears();
        // Without cached academic years the screen cannot filter, so it sends the user to
        // HomeActivity, clearing activities above it, and closes itself.
        if (academicYears == null || academicYears.length() == 0) {
            DialogUtils.showToast(context, "Reloading the config data!");

            Intent intent = new Intent(context, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            baseActivity.finish();
        } else {
            for (int i = 0; i < academicYears.length(); i++) {
                try {
                    // Each entry's "id" and "name" are read with opt calls, so a missing key gives
                    // 0 or an empty name instead of an exception.
                    StringWithIntID academicYearIdName = new StringWithIntID(academicYears.optJSONObject(i).optInt("id"), academicYears.optJSONObject(i).optString("name"));
                    academicYearNames.add(academicYears.optJSONObject(i).optString("name"));
                    academicYearIdNames.add(academicYearIdName);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            ArrayAdapter adapter = new ArrayAdapter(context, R.layout.simple_spinner_item, academicYearNames);
            adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            spinnerAcademicYear.setAdapter(adapter);
            spinnerAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, final int position, long id) {
                    // A selection redraws only once sections are loaded; before that, the stored
                    // id is used by the redraw that the download itself triggers.
                    selectedAcademicYearId = academicYearIdNames.get(position).getId();
                    if (rootSubjects.size() > 0) {
                        showProgressDialog();
                        //if already have sections show them; after delay
                        view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                invalidateSubjectSections();
                            }
                        }, 500);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving always reports RESULT_OK, whether or not anything was removed.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onRootTokenExpired() {

    }

    @Override
    public void assignedSubjectSectionsListDownloaded(boolean isSuccess, String response, String message) {
        // The dialog is dismissed before parsing, and invalidateSubjectSections runs after the try
        // block, so the screen redraws on success, on failure and on a parse error alike.
        dismissProgressDialog();
        try {
            if (isSuccess) {
                dataUtils.setAmplitude(false, "Edited_Acadamic_Profile");
                // Both maps are cleared so that a refetch after a removal replaces the old groups
                // instead of adding to them; if parsing throws midway, the entries parsed so far
                // remain.
                rootSubjects.clear();
                rootSubjectsIdsWithSemesterId.clear();

                JSONArray array = new JSONObject(response).getJSONArray("data");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject data = array.getJSONObject(i);
                    FacultySubject subject = new Gson().fromJson(data.toString(), FacultySubject.class);

                    String subjectDisplayName = subject.getDisplayName();
                    // A subject whose trimmed, lower-cased display name already sits in its group
                    // is skipped; the group's first member also fixes the semester number stored
                    // for that key.
                    if (rootSubjects.containsKey(subject.getSubject_semester().getId())) {
                        if (!isHavingDisplayName(subjectDisplayName, rootSubjects.get(subject.getSubject_semester().getId()))) {
                            rootSubjects.get(subject.getSubject_semester().getId()).add(subject);
                        }
                    } else {
                        ArrayList<FacultySubject> subjects = new ArrayList<>();
                        subjects.add(subject);
                        rootSubjects.put(subject.getSubject_semester().getId(), subjects);
                        rootSubjectsIdsWithSemesterId.put(subject.getSubject_semester().getId(), subject.getSubject_semester().getSemesterId());
                    }
                }
            } else {
                if (!DialogUtils.isEmpty(message)) {
                    DialogUtils.showNotifyDialog(context, message, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidateSubjectSections();
    }

    private void invalidateSubjectSections() {
        // The list is rebuilt from scratch on every call, so this can run after each download and
        // each spinner change.
        layRootDoc.removeAllViews();
        if (rootSubjects.size() > 0) {

            //sort first
            rootSubjectsIdsWithSemesterId = sortByValue(rootSubjectsIdsWithSemesterId);

            for (Map.Entry<Integer, Integer> entry : rootSubjectsIdsWithSemesterId.entrySet()) {
                int subjectId = entry.getKey();
                ArrayList<FacultySubject> facultySubjects = rootSubjects.get(entry.getKey());

                View subjectView = LayoutInflater.from(this).inflate(R.layout.view_academic_profile_subject, layRootDoc, false);
                TextView tvSelSubject = subjectView.findViewById(R.id.tvSelSubject);
                LinearLayout laySections = subjectView.findViewById(R.id.laySections);

                // The heading comes from the group's first member: semester 3 with name "Physics"
                // gives "Sem 3 - Physics", and semester 0 gives just "Physics".
                String subjectName = "";
                if (facultySubjects.get(0).getSubject_semester().getSemesterId() != 0)
                    subjectName = "Sem " + facultySubjects.get(0).getSubject_semester().getSemesterId() + " - ";
                subjectName += facultySubjects.get(0).getSubject_semester().getName();
                tvSelSubject.setText(subjectName);

                for (int i = 0; i < facultySubjects.size(); i++) {
                    FacultySubject facultySubject = facultySubjects.get(i);
                    View addSectionView = LayoutInflater.from(this).inflate(R.layout.view_academic_profile_section_edit, laySections, false);
                    TextView txtChipName = addSectionView.findViewById(R.id.txtChipName);
                    TextView txtChipName1 = addSectionView.findViewById(R.id.txtChipName1);
                    ImageView ivRemoveSection = addSectionView.findViewById(R.id.ivRemoveSection);

                    txtChipName1.setText(facultySubject.getSection().getName());
                    ivRemoveSection.setVisibility(View.VISIBLE);
                    // The tag carries this row's section, so the click handler reads it back from
                    // the clicked view rather than from the loop variable.
                    ivRemoveSection.setTag(facultySubject);
                    ivRemoveSection.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a Yes in the confirmation sends a removal; No does nothing.
                            DialogUtils.showAlertDialog(context, "Delete?", "Are you sure that you want to remove this Subject/Section from your profile?", new DialogUtils.FuncUtilsCommunicator() {
                                @Override
                                public void onYesClicked(int taskId) {
                                    // The section id is sent as a plain string under "data", so id
                                    // 42 gives {"data": "42"}; subjectSectionUnAssigned handles
                                    // the reply.
                                    String removeIds = "";
                                    FacultySubject _facSubject = (FacultySubject) view.getTag();
                                    //do the remove task
                                    try {

                                        JSONObject data = new JSONObject();
                                        data.put("subject_id", _facSubject.getId());
                                        removeIds += "" + _facSubject.getId();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (removeIds.length() > 0) {
                                        HashMap<String, String> params = new HashMap<>();
                                        params.put("data", removeIds);

                                        showProgressDialog();
                                        presenter.unAssignSubjectSection(params);
                                    }
                                }

                                @Override
                                public void onNoClicked(int taskId) {

                                }
                            }, -1);
                        }
                    });
                    txtChipName.setText(facultySubject.getDepartment().getName());
                    // Rows for other academic years are inflated but never attached, and a group
                    // left with no attached rows is not attached either.
                    if (facultySubject.getSubject_semester().getAcademicYear() == selectedAcademicYearId) {
                        laySections.addView(addSectionView);
                    }
                }

                if (laySections.getChildCount() > 0)
                    layRootDoc.addView(subjectView);
            }

            // The empty state shows when no group has a row for the chosen year, as well as when
            // nothing was loaded.
            if (layRootDoc.getChildCount() > 0) {
                tvEmptySubjectSection.setVisibility(View.GONE);
                layRootDoc.setVisibility(View.VISIBLE);
            } else {
                tvEmptySubjectSection.setVisibility(View.VISIBLE);
                layRootDoc.setVisibility(View.GONE);
            }
        } else {
            tvEmptySubjectSection.setVisibility(View.VISIBLE);
            layRootDoc.setVisibility(View.GONE);
        }

        // This resets the text, so the earlier loading hint becomes the empty-state message.
        tvEmptySubjectSection.setText("No Subject/Section Added yet!");
        dismissProgressDialog();
    }

    /**
     * Returns a map that iterates in ascending value order: {12→3, 7→1} yields key 7, then key 12.
     * Because the sort is stable, equal values keep the source map's iteration order.
     */
    public static HashMap<Integer, Integer> sortByValue(HashMap<Integer, Integer> unsortMap) {

        List<Map.Entry<Integer, Integer>> list = new LinkedList<Map.Entry<Integer, Integer>>(unsortMap.entrySet());

        Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
            public int compare(Map.Entry<Integer, Integer> o1,
                               Map.Entry<Integer, Integer> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        HashMap<Integer, Integer> sortedMap = new LinkedHashMap<Integer, Integer>();
        for (Map.Entry<Integer, Integer> entry : list) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        return sortedMap;
    }

    /**
     * The match ignores case and surrounding spaces, so " Maths A" matches "maths a". Any
     * exception in the loop, such as from a null display name, ends the scan and returns false.
     */
    private boolean isHavingDisplayName(String subjectDisplayName, ArrayList<FacultySubject> facultySubjects) {
        try {
            for (int i = 0; i < facultySubjects.size(); i++) {
                if (subjectDisplayName.trim().toLowerCase().equals(facultySubjects.get(i).getDisplayName().trim().toLowerCase())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void collegeDepartmentDownloaded(boolean isSuccess, String response, String message) {

    }

    @Override
    public void collegeDepartmentSemesterDownloaded(boolean isSuccess, String response, String message) {

    }

    @Override
    public void yearSubjectsDownloaded(boolean isSuccess, String response, String message) {

    }

    @Override
    public void subjectSectionsDownloaded(boolean isSuccess, String response, String message) {

    }

    @Override
    public void facultyCoursesList(boolean isSuccess, String response, String message) {

    }

    @Override
    public void subjectSectionAssigned(boolean isSuccess, String response, String message) {

    }

    @Override
    public void subjectSectionUnAssigned(boolean isSuccess, String response, String message) {
        // On success the list is refetched, and the dialog stays up until that download's callback
        // dismisses it; on failure it is dismissed here and any non-empty server message is shown.
        if (isSuccess) {
            presenter.fetchAssignedSubjectSections(new HashMap<String, String>());
        } else {
            dismissProgressDialog();
            if (!DialogUtils.isEmpty(message)) {
                DialogUtils.showNotifyDialog(context, message, null);
            }
        }
    }
}
