package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One enrolled member of a challenge. A faculty member has an empty student_id and is known by the
 * college_account_id.
 */
public class ChalParticipantsListModel {

	@SerializedName("student_id")
	private String studentId = "";

	@SerializedName("college_account_id")
	private String collegeAccountId = "";

	@SerializedName("name")
	private String name = "";

	/**
	 * Set on the client: 1 while present on the challenge channel.
	 */
	private int status;

	private int isFaculty;

	public String getStudentId() {
		return studentId;
	}

	public String getCollegeAccountId() {
		return collegeAccountId;
	}

	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getIsFaculty() {
		return isFaculty;
	}

	public void setIsFaculty(int isFaculty) {
		this.isFaculty = isFaculty;
	}
}
