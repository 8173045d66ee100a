package com.bravafen.analytics.ui.models.remote.filter;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject of the filter view: its academic year id (as text) and the ids of its classes
 * (sections).
 */
public class SubjectsItem {

    @SerializedName("id")
    private int id;
    @SerializedName("academic_year")
    private String academicYear;
    @SerializedName("classes")
    private List<Integer> classes;

    public int getId() {
        return id;
    }

    /**
     * Never null: a subject without a year matches no year.
     */
    public String getAcademicYear() {
        return academicYear == null ? "" : academicYear;
    }

    public List<Integer> getClasses() {
        return classes == null ? new ArrayList<>() : classes;
    }
}
