/*
 * Holds one team member for the participant view: faculty and student names and ids and captain
 * flags come through Gson keys, while activeStatus, isYou, id and name have no annotation and are
 * matched by field name only.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

public class ChalParticipantTeamMembersModel{

	@SerializedName("faculty_name")
	private String facultyName;

	@SerializedName("student_name")
	private String studentName;

	@SerializedName("faculty_id")
	private String facultyId;

	@SerializedName("is_captain")
	private int isCaptain;

	@SerializedName("is_vice_captain")
	private int isViceCaptain;

	/**
	 * Unlike in the admin member model, activeStatus has no annotation, so under Gson's default
	 * naming an active_status key does not reach it and it stays 0 unless set.
	 */
	private int activeStatus;

	@SerializedName("student_id")
	private String studentId;
	/**
	 * isYou, id and name stand apart from the faculty and student fields, and nothing here copies
	 * a value from one set to the other.
	 */
	private boolean isYou;
	String id;
	String name;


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

	public boolean isYou() {
		return isYou;
	}

	/**
	 * The accessors drop the is from the field name, as in the JavaBean style for booleans.
	 */
	public void setYou(boolean you) {
		isYou = you;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
 	public String toString(){
		// Prints the same text as the admin member model's toString; isYou, id and name are left
		// out.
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
