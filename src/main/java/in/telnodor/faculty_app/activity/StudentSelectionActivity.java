package in.telnodor.faculty_app.activity;

import android.os.Bundle;
import android.text.TextUtils;

import in.telnodor.faculty_app.contracts.SectionStudentSelectionContract;
import in.telnodor.faculty_app.model.SimpleStudent;
import in.telnodor.faculty_app.model.db.gson_model.section_student.SectionData;
import in.telnodor.faculty_app.presenter.SectionStudentSelectionPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Student picker. Given a "content" list of students, it offers them after an "All students" row
 * (id 0, returned alone as "0": every student of the caller's sections). Opened without one, it
 * offers the faculty's own assigned sections first, then the students of the ticked sections, and
 * returns the ticked students' ids.
 */
public class StudentSelectionActivity extends MultipleSelectionActivity implements SectionStudentSelectionContract.View {

    SectionStudentSelectionContract.Presenter presenter;
    /**
     * The faculty's sections while they are listed; null once students are listed.
     */
    ArrayList<SectionData> sections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!getIntent().hasExtra("content")) {
            presenter = new SectionStudentSelectionPresenter();
            presenter.init(this, this);
            showProgressDialog();
            presenter.fetchSections(new HashMap<>());
        }
    }

    @Override
    void show(JSONArray content) {
        JSONArray rows = new JSONArray();
        try {
            rows.put(new JSONObject().put("id", 0).put("name", "All students"));
            for (int i = 0; i < content.length(); i++) rows.put(content.get(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.show(rows);
    }

    @Override
    String checkedIds() {
        return presenter == null && listView.isItemChecked(0) ? "0" : super.checkedIds();
    }

    /**
     * With sections listed, Done fetches the students of the ticked ones: the regular sections'
     * first, then the optional sections'.
     */
    @Override
    void onClickDone() {
        if (sections == null) {
            super.onClickDone();
            return;
        }
        ArrayList<String> regular = new ArrayList<>();
        ArrayList<String> optional = new ArrayList<>();
        for (int i = 0; i < sections.size(); i++) {
            if (listView.isItemChecked(i)) {
                SectionData.Section section = sections.get(i).getSection();
                (section.getOptional() == 0 ? regular : optional).add("" + section.getId());
            }
        }
        sections = null;
        showProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("college_department_section_id", TextUtils.join(",", regular));
        if (regular.size() > 0) {
            presenter.fetchStudents(params, TextUtils.join(",", optional));
        } else {
            params.put("college_department_section_id", TextUtils.join(",", optional));
            presenter.fetchStudentsOptional(params, null);
        }
    }

    @Override
    public void saveSections(ArrayList<SectionData> list) {
        sections = list;
        JSONArray content = new JSONArray();
        for (SectionData section : list) {
            try {
                content.put(new JSONObject().put("id", section.getSection().getId()).put("name", section.getName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.show(content);
        dismissProgressDialog();
    }

    @Override
    public void saveStudents(ArrayList<SimpleStudent> list) {
        super.show(dataUtils.toStudentArray(list));
        dismissProgressDialog();
    }
}
