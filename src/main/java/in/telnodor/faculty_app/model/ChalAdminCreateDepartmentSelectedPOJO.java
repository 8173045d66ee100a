package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A chosen department with its semesters, as the challenge JSON holds it. canEdit stays on the
 * device: rows read from an existing challenge are locked.
 */
public class ChalAdminCreateDepartmentSelectedPOJO {

	@SerializedName("college_university_degree_department_id")
	private int collegeUniversityDegreeDepartmentId;

	@SerializedName("dept_name")
	private String deptName;

	@SerializedName("semesters")
	private List<Integer> semesters = new ArrayList<>();

	private transient boolean canEdit;

	public int getCollegeUniversityDegreeDepartmentId() {
		return collegeUniversityDegreeDepartmentId;
	}

	public void setCollegeUniversityDegreeDepartmentId(int collegeUniversityDegreeDepartmentId) {
		this.collegeUniversityDegreeDepartmentId = collegeUniversityDegreeDepartmentId;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public List<Integer> getSemesters() {
		return semesters;
	}

	public void setSemesters(ArrayList<Integer> semesters) {
		this.semesters = semesters;
	}

	public boolean isCanEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}
}
