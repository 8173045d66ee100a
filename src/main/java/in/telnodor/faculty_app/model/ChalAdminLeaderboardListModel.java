/*
 * Gson model of a leaderboard row, read through getters; only yourDetails has a setter.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One leaderboard row: a team, a student or a faculty member, with a result for every question
 * asked so far. yourDetails is set on the device for the signed-in user's own row.
 */
public class ChalAdminLeaderboardListModel {

	/**
	 * Text fields start empty, so a key the response leaves out reads as "" and not null; an
	 * explicit null in the JSON still overrides the default.
	 */
	@SerializedName("team_id")
	private String teamId = "";

	@SerializedName("team_name")
	private String teamName = "";

	@SerializedName("student_id")
	private String studentId = "";

	@SerializedName("student_name")
	private String studentName = "";

	@SerializedName("student_roll_number")
	private String studentRollNumber = "";

	@SerializedName("faculty_id")
	private String facultyId = "";

	@SerializedName("faculty_name")
	private String facultyName = "";

	/**
	 * The numeric fields read 0 when their keys are absent.
	 */
	@SerializedName("rank")
	private int rank;

	@SerializedName("total_time_taken")
	private int totalTimeTaken;

	@SerializedName("total_correct_answers")
	private int totalCorrectAnswers;

	/**
	 * Empty, not null, when the response has no questions key.
	 */
	@SerializedName("questions")
	private List<ChalAdminLeaderboardListQuestionsItem> questions = new ArrayList<>();

	/**
	 * transient keeps Gson from reading or writing it, so every freshly parsed row has false until
	 * it is set.
	 */
	private transient boolean yourDetails;

	public String getTeamId() {
		return teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getStudentId() {
		return studentId;
	}

	public String getStudentName() {
		return studentName;
	}

	public String getStudentRollNumber() {
		return studentRollNumber;
	}

	public String getFacultyId() {
		return facultyId;
	}

	public String getFacultyName() {
		return facultyName;
	}

	public int getRank() {
		return rank;
	}

	public int getTotalTimeTaken() {
		return totalTimeTaken;
	}

	public int getTotalCorrectAnswers() {
		return totalCorrectAnswers;
	}

	public List<ChalAdminLeaderboardListQuestionsItem> getQuestions() {
		return questions;
	}

	public boolean isYourDetails() {
		return yourDetails;
	}

	public void setYourDetails(boolean yourDetails) {
		this.yourDetails = yourDetails;
	}
}
