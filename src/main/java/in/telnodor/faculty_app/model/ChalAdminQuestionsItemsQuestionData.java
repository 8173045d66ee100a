package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A question as asked, with the row's answer: field_type 0 has options, 1 a typed answer (the first
 * option holds the correct one).
 */
public class ChalAdminQuestionsItemsQuestionData {

	@SerializedName("question")
	private String question;

	@SerializedName("question_img")
	private String questionImg;

	@SerializedName("field_type")
	private int fieldType;

	@SerializedName("answered_option_id")
	private String answeredOptionId = "";

	@SerializedName("answered_answer")
	private String answeredAnswer = "";

	@SerializedName("options")
	private List<ChalAdminQuestionsItemsOptions> options = new ArrayList<>();

	public String getQuestion() {
		return question;
	}

	public String getQuestionImg() {
		return questionImg;
	}

	public int getFieldType() {
		return fieldType;
	}

	public String getAnsweredOptionId() {
		return answeredOptionId;
	}

	public String getAnsweredAnswer() {
		return answeredAnswer;
	}

	public List<ChalAdminQuestionsItemsOptions> getOptions() {
		return options;
	}
}
