/*
 * Holds one team member read from JSON through Gson's @SerializedName keys, with separate faculty
 * and student name and id fields and integer flags for captain, vice-captain and active status.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

public class ChalAdminTeamMembersModel{

	@SerializedName("faculty_name")
	private String facultyName;

	@SerializedName("student_name")
	private String studentName;

	@SerializedName("faculty_id")
	private String facultyId;

	/**
	 * The flags are ints, not booleans; a key missing from the JSON leaves the field at 0, and
	 * nothing here gives meaning to any other value.
	 */
	@SerializedName("is_captain")
	private int isCaptain;

	@SerializedName("is_vice_captain")
	private int isViceCaptain;

	@SerializedName("active_status")
	private int activeStatus;

	@SerializedName("student_id")
	private String studentId;


	public void setFacultyName(String facultyName){
		this.facultyName = facultyName;
	}

	public String getFacultyName(){
		return facultyName;
	}

	public void setStudentName(String studentName){
		this.studentName = studentName;
	}

	public String getStudentName(){
		return studentName;
	}

	public void setFacultyId(String facultyId){
		this.facultyId = facultyId;
	}

	public String getFacultyId(){
		return facultyId;
	}

	public void setIsCaptain(int isCaptain){
		this.isCaptain = isCaptain;
	}

	public int getIsCaptain(){
		return isCaptain;
	}

	public int getIsViceCaptain() {
		return isViceCaptain;
	}

	public void setIsViceCaptain(int isViceCaptain) {
		this.isViceCaptain = isViceCaptain;
	}

	public void setActiveStatus(int activeStatus){
		this.activeStatus = activeStatus;
	}

	public int getActiveStatus(){
		return activeStatus;
	}

	public void setStudentId(String studentId){
		this.studentId = studentId;
	}

	public String getStudentId(){
		return studentId;
	}

	@Override
 	public String toString(){
		// The output starts with "MembersItem", the same label the participant member model
		// prints, so log lines do not tell the two classes apart; a null name prints as null.
		return 
			"MembersItem{" + 
			"faculty_name = '" + facultyName + '\'' + 
			",student_name = '" + studentName + '\'' + 
			",faculty_id = '" + facultyId + '\'' + 
			",is_captain = '" + isCaptain + '\'' +
					",is_vice_captain = '" + isViceCaptain + '\'' +
			",active_status = '" + activeStatus + '\'' + 
			",student_id = '" + studentId + '\'' + 
			"}";
		}
}
