package com.bravafen.analytics.ui.models.remote.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A department of the filter view: the academic years it has classes in and its subjects.
 */
public class Department {

    @SerializedName("academic_year_ids")
    private List<Integer> academicYearIds;
    @SerializedName("subjects")
    private List<SubjectsItem> subjects;

    /**
     * Never null: a department without years matches no year.
     */
    public List<Integer> getAcademicYearIds() {
        return academicYearIds == null ? new ArrayList<>() : academicYearIds;
    }

    public List<SubjectsItem> getSubjects() {
        return subjects == null ? new ArrayList<>() : subjects;
    }

    public void setSubjects(List<SubjectsItem> subjects) {
        this.subjects = subjects;
    }
}
