/*
 * Declares the GET endpoints of the analytics backend as a Retrofit interface; each path is
 * resolved against the base URL of the Retrofit instance that creates it. Every method takes the
 * raw Authorization header value and returns a Call<JsonElement>, so callers must execute or
 * enqueue the call and parse the JSON themselves. Filters are passed as query strings: subjects,
 * sections, subject_semesters, role_id and a from_date/to_date range. Retrofit leaves out a query
 * parameter or header whose value is null, so passing null drops that filter from the request.
 */
package com.bravafen.analytics.network;

import com.google.gson.JsonElement;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The academic-year list and the tab list take only the auth header and no filters.
     */
    @GET("getAcademicYears")
    Call<JsonElement> getAcademicYears(@Header("Authorization") String Authorization);

    @GET("analytics/displayTabs")
    Call<JsonElement> getDisplayTabs(@Header("Authorization") String Authorization);

    /**
     * roleId is sent as role_id and selects the filter options returned for that role.
     */
    @GET("analytics/filterView")
    Call<JsonElement> getFilterView(@Header("Authorization") String Authorization, @Query("role_id") String roleId);

    /**
     * Overall stats are filtered by subjects only; there is no sections parameter.
     */
    @GET("analytics/v2/getOverallPerformanceStats")
    Call<JsonElement> getOverAllStats(@Header("Authorization") String Authorization, @Query("subjects") String subjectId);

    @GET("analytics/v2/studentsParticipation")
    Call<JsonElement> getStudentsParticipation(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/v2/studentsPerformance")
    Call<JsonElement> getStudentsPerformance(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/getSubjectsPerformance")
    Call<JsonElement> getSubjectsPerformance(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    /**
     * Unit and topic endpoints send subjectId as subject_semesters rather than subjects, so
     * callers must pass subject-semester ids in that argument.
     */
    @GET("analytics/getUnitsPerformance")
    Call<JsonElement> getUnitPerformance(@Header("Authorization") String Authorization, @Query("subject_semesters") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/getTopicsAnalysis")
    Call<JsonElement> getTopicPerformance(@Header("Authorization") String Authorization, @Query("subject_semesters") String subjectId, @Query("sections") String sectionId);

    /**
     * List views also take a date range; fromDate and toDate are sent unchanged as strings, so
     * their format is whatever the server expects.
     */
    @GET("analytics/codingListView")
    Call<JsonElement> getCoding(@Header("Authorization") String Authorization, @Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    /**
     * The summary endpoints (coding, MCQ, subjective) take subjects and sections but no date
     * range.
     */
    @GET("analytics/codingSummary")
    Call<JsonElement> getCodingSummary(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/mcqSummary")
    Call<JsonElement> getMCQSummary(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/objectiveListView")
    Call<JsonElement> getObjectives(@Header("Authorization") String Authorization, @Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    /**
     * Aptitude goes through a summary path but takes the same date range plus subject and section
     * filters as the list views.
     */
    @GET("analytics/aptitudeSummary")
    Call<JsonElement> getAptitude(@Header("Authorization") String Authorization, @Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/subjectiveSummary")
    Call<JsonElement> getSubjectiveSummary(@Header("Authorization") String Authorization, @Query("subjects") String subjectId, @Query("sections") String sectionId);

    @GET("analytics/subjectiveListView")
    Call<JsonElement> getSubjectives(@Header("Authorization") String Authorization, @Query("from_date") String fromDate, @Query("to_date") String toDate, @Query("subjects") String subjectId, @Query("sections") String sectionId);
}
