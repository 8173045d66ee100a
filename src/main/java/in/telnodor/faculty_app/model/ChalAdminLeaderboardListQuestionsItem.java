package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * A row's result for one question: is_correct is "1", "0" or "" (unanswered), time_taken is "" when
 * unanswered.
 */
public class ChalAdminLeaderboardListQuestionsItem {

	@SerializedName("is_correct")
	private String isCorrect = "";

	@SerializedName("time_taken")
	private String timeTaken = "";

	@SerializedName("question_data")
	private ChalAdminQuestionsItemsQuestionData questionData;

	public String getIsCorrect() {
		return isCorrect;
	}

	public String getTimeTaken() {
		return timeTaken;
	}

	public ChalAdminQuestionsItemsQuestionData getQuestionData() {
		return questionData;
	}
}
