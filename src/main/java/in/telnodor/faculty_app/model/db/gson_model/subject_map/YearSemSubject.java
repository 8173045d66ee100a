/*
 * A subject record for one year and semester that converts itself to and from an org.json
 * JSONObject. toJSONObject writes all nine fields, and fromJSONObject reads the same keys back
 * into the same instance. So a record written by one and read by the other keeps every field. For
 * example, subject_root_id 5 and year 2 come back as 5 and 2, and a null name comes back as null.
 */
package in.telnodor.faculty_app.model.db.gson_model.subject_map;

import org.json.JSONObject;

public class YearSemSubject {
    private int subject_root_id;
    private int university_degree_department_id;
    private int year;
    private int semester;
    /**
     * The subject code is held as an int, so toJSONObject writes it as a number and fromJSONObject
     * reads it back with getInt.
     */
    private int subject_code;
    private String subject_name;
    private int isSelected;
    private int optional;
    private int collegeSubjectMappingId;

    public int getSubject_root_id() {
        return subject_root_id;
    }

    public void setSubject_root_id(int subject_root_id) {
        this.subject_root_id = subject_root_id;
    }

    public int getUniversity_degree_department_id() {
        return university_degree_department_id;
    }

    public void setUniversity_degree_department_id(int university_degree_department_id) {
        this.university_degree_department_id = university_degree_department_id;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    public int getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(int subject_code) {
        this.subject_code = subject_code;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getCollegeSubjectMappingId() {
        return collegeSubjectMappingId;
    }

    public void setCollegeSubjectMappingId(int collegeSubjectMappingId) {
        this.collegeSubjectMappingId = collegeSubjectMappingId;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public int getOptional() {
        return optional;
    }

    public void setOptional(int optional) {
        this.optional = optional;
    }

    /**
     * Each put declares a checked JSONException, which is why the calls sit in a try. If one
     * threw, the keys already put would stay and the partly filled object would still be returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("subject_root_id", subject_root_id);
            jsonObject.put("university_degree_department_id", university_degree_department_id);
            jsonObject.put("year", year);
            jsonObject.put("semester", semester);
            jsonObject.put("subject_code", subject_code);
            jsonObject.put("subject_name", subject_name);
            jsonObject.put("isSelected", isSelected);
            jsonObject.put("optional", optional);
            // isSelected keeps its camel-case key, while the mapping id is written as
            // college_subject_mapping_id. Both spellings match what fromJSONObject reads.
            jsonObject.put("college_subject_mapping_id", collegeSubjectMappingId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Overwrites this object's fields in place, in the order shown. Required keys are read with
     * getInt, so the first missing or mistyped one throws, is logged, and leaves that field and
     * every later field unchanged. A subject name that toJSONObject left out (null) reads as null.
     */
    public void fromJSONObject(JSONObject jsonObject) {
        try{
            subject_root_id = jsonObject.getInt("subject_root_id");
            university_degree_department_id = jsonObject.getInt("university_degree_department_id");
            year = jsonObject.getInt("year");
            semester = jsonObject.getInt("semester");
            subject_code = jsonObject.getInt("subject_code");
            subject_name = jsonObject.optString("subject_name", null);
            // isSelected is the last key read with getInt. The two reads after it use optInt,
            // which yields 0 for a missing or non-numeric value instead of throwing. So a payload
            // that lacks only optional and college_subject_mapping_id sets both fields to 0.
            isSelected = jsonObject.getInt("isSelected");
            optional = jsonObject.optInt("optional");
            collegeSubjectMappingId = jsonObject.optInt("college_subject_mapping_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }
}
