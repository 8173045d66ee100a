/*
 * Holds one section as Gson parses it from the JSON keys department_name, faculty_section_id, id,
 * name and code. getSectionName joins the name and code for display, while every other accessor
 * returns or stores its field unchanged.
 */
package in.telnodor.faculty_app.model.AcademicProfPojo;

import com.google.gson.annotations.SerializedName;

public class SectionsItem {

	@SerializedName("department_name")
	private String departmentName;

	@SerializedName("faculty_section_id")
	private int facultySectionId;

	@SerializedName("id")
	private int sectionId;

	@SerializedName("name")
	private String sectionName;

	@SerializedName("code")
	private String sectionCode;

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public int getSectionId() {
		return sectionId;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	/**
	 * The label is built at read time, so a get may not return what setSectionName stored: name
	 * "A" with code "CSE" gives "A (CSE)", while a null or empty code gives "A". toString prints
	 * the raw name.
	 */
	public String getSectionName() {
		if (sectionCode == null || sectionCode.isEmpty()) return sectionName;
		else return sectionName + " (" + sectionCode + ")";
	}

	public String getSectionCode() {
		return sectionCode;
	}

	public void setSectionCode(String sectionCode) {
		this.sectionCode = sectionCode;
	}

	public String getDepartmentName() {
		return departmentName;
	}

	public void setDepartmentName(String departmentName) {
		this.departmentName = departmentName;
	}

	public int getFacultySectionId() {
		return facultySectionId;
	}

	public void setFacultySectionId(int facultySectionId) {
		this.facultySectionId = facultySectionId;
	}

	@Override
	public String toString() {
		return 
				"SectionsItem{" + 
				"id = '" + sectionId + '\'' +
				",name = '" + sectionName + '\'' +
				",code = '" + sectionCode + '\'' +
				",department_name = '" + departmentName + '\'' +
				",faculty_section_id = '" + facultySectionId + '\'' +
				"}";
		}
}
