package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a challenge question: its text, an image, or both.
 */
public class ChalQuesOptionsItem {

	@SerializedName("id")
	private int id;

	@SerializedName("option_name")
	private String option;

	@SerializedName("option_img")
	private String optionImg;

	public int getId() {
		return id;
	}

	public String getOption() {
		return option;
	}

	public String getOptionImg() {
		return optionImg;
	}
}
