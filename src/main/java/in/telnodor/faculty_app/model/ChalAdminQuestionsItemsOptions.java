/*
 * Gson model of one answer option with its id, text, image and correctness flag.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a question; is_correct is "1" or "0".
 */
public class ChalAdminQuestionsItemsOptions {

	@SerializedName("id")
	private int id;

	/**
	 * Kept as text, so it is compared as a string, and it reads "" when the key is absent.
	 */
	@SerializedName("is_correct")
	private String isCorrect = "";

	@SerializedName("option_name")
	private String optionName;

	@SerializedName("option_img")
	private String optionImg;

	public int getId() {
		return id;
	}

	public String getIsCorrect() {
		return isCorrect;
	}

	public String getOptionName() {
		return optionName;
	}

	public String getOptionImg() {
		return optionImg;
	}
}
