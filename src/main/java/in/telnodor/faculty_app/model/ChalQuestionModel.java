package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A challenge question as the coordinator publishes it. field_type 0 is answered by an option, 1 by
 * typed text.
 */
public class ChalQuestionModel {

	@SerializedName("id")
	private int id;

	@SerializedName("question")
	private String question;

	@SerializedName("question_img")
	private String questionImg;

	@SerializedName("field_type")
	private int fieldType;

	@SerializedName("options")
	private List<ChalQuesOptionsItem> options = new ArrayList<>();

	public int getId() {
		return id;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestionImg() {
		return questionImg;
	}

	public int getFieldType() {
		return fieldType;
	}

	public List<ChalQuesOptionsItem> getOptions() {
		return options;
	}
}
