/*
 * Gson model that callers fill through setters and then serialize; only the section ids and the
 * students can be read back. Gson leaves out null fields by default, so a list never set is absent
 * from the JSON, while collegeId is always written, as 0 when unset.
 */
package in.telnodor.faculty_app.model.db.gson_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The receivers of a content: the college, its departments, their sections and the students.
 */
public class GenericReceiverPOJO {

	@SerializedName("college_id")
	private int collegeId;

	@SerializedName("college_department_ids")
	private ArrayList<Integer> collegeDepartmentIds;

	/**
	 * A key of its own beside college_department_ids, holding one department id as text; the two
	 * are set independently.
	 */
	@SerializedName("college_department_id")
	private String collegeDepartmentId;

	@SerializedName("college_department_section_ids")
	private ArrayList<Integer> collegeDepartmentSectionIds;

	@SerializedName("students")
	private ArrayList<Integer> students;

	public void setCollegeId(int collegeId) {
		this.collegeId = collegeId;
	}

	public void setCollegeDepartmentIds(ArrayList<Integer> collegeDepartmentIds) {
		this.collegeDepartmentIds = collegeDepartmentIds;
	}

	public void setCollegeDepartmentId(String collegeDepartmentId) {
		this.collegeDepartmentId = collegeDepartmentId;
	}

	public ArrayList<Integer> getCollegeDepartmentSectionIds() {
		return collegeDepartmentSectionIds;
	}

	public void setCollegeDepartmentSectionIds(ArrayList<Integer> collegeDepartmentSectionIds) {
		this.collegeDepartmentSectionIds = collegeDepartmentSectionIds;
	}

	public ArrayList<Integer> getStudents() {
		return students;
	}

	public void setStudents(ArrayList<Integer> students) {
		this.students = students;
	}
}
