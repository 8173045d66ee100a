/*
 * Holds one department-and-section pairing. Gson fills it from the four annotated keys, and three
 * plain int fields can be set separately through their own accessors. The display helpers return
 * the department and section strings, either joined or one at a time.
 */
package in.telnodor.faculty_app.model.db.gson_model.subject_map;

import com.google.gson.annotations.SerializedName;

public class DataItem {

	@SerializedName("department_id")
	private int departmentId;

	@SerializedName("section_id")
	private int sectionId;

	@SerializedName("section")
	private String section;

	@SerializedName("department")
	private String department;

	/**
	 * These three fields have no SerializedName, so Gson matches them by field name under whatever
	 * naming policy it is configured with. They are also left out of toString.
	 */
	int subject_id;
	int isSelected;
	int collegeSubjectMappingId;
	public void setSectionId(int sectionId){
		this.sectionId = sectionId;
	}

	public int getSectionId(){
		return sectionId;
	}

	public void setDepartmentId(int departmentId){
		this.departmentId = departmentId;
	}

	public int getDepartmentId(){
		return departmentId;
	}

	public void setSection(String section){
		this.section = section;
	}

	public String getSection(){
		return section;
	}

	public void setDepartment(String department){
		this.department = department;
	}

	public String getDepartment(){
		return department;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"section_id = '" + sectionId + '\'' + 
			",department_id = '" + departmentId + '\'' + 
			",section = '" + section + '\'' + 
			",department = '" + department + '\'' + 
			"}";
		}

	/**
	 * String concatenation turns a null part into the text "null" without throwing, so department
	 * "CSE" with no section gives "CSE\nnull".
	 */
	public String getDisplayName() {
		try{
			return department+"\n"+section;
		} catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Returns the same field as getDepartment, and getSectionName below returns the same field as
	 * getSection.
	 */
	public String getDeptName() {
		try {
			return department;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public String getSectionName() {
		try {
			return section;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}

	public int getSubject_id() {
		return subject_id;
	}

	public void setSubject_id(int subject_id) {
		this.subject_id = subject_id;
	}

	public int getCollegeSubjectMappingId() {
		return collegeSubjectMappingId;
	}

	public void setCollegeSubjectMappingId(int collegeSubjectMappingId) {
		this.collegeSubjectMappingId = collegeSubjectMappingId;
	}
}
