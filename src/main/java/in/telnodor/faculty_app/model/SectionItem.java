/*
 * A class's section as Gson reads it: the JSON key id fills sectionId and section_name fills
 * sectionName.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

public class SectionItem {

	@SerializedName("id")
	private int sectionId;

	@SerializedName("section_name")
	private String sectionName;

	public int getSectionId() {
		return sectionId;
	}

	public String getSectionName() {
		return sectionName;
	}
}
