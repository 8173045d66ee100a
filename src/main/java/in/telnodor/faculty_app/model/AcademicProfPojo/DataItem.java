package in.telnodor.faculty_app.model.AcademicProfPojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One course of the faculty: a subject of a semester in an academic year, with its sections and units.
 */
public class DataItem {

	@SerializedName("academic_year")
	private int academicYear;

	@SerializedName("subject_name")
	private String subjectName;

	@SerializedName("semester_id")
	private int semesterId;

	@SerializedName("sections")
	private List<SectionsItem> sections;

	@SerializedName("units")
	private List<UnitsItem> units;

	public int getAcademicYear() {
		return academicYear;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public int getSemesterId() {
		return semesterId;
	}

	public List<SectionsItem> getSections() {
		return sections;
	}

	public List<UnitsItem> getUnits() {
		return units;
	}
}
