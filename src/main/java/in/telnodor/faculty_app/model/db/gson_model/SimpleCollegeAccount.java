/*
 * Gson model of a staff account from the server, listed for picking; its getters keep the JSON key
 * spellings, and only the selection flag can be changed.
 */
package in.telnodor.faculty_app.model.db.gson_model;

import com.google.gson.annotations.SerializedName;

/**
 * A staff account of the college, offered as a follower.
 */
public class SimpleCollegeAccount {

	@SerializedName("id")
	private int id;

	@SerializedName("first_name")
	private String firstName;

	@SerializedName("last_name")
	private String lastName;

	@SerializedName("profile_pic")
	private String profilePic;

	@SerializedName("role_id")
	private int roleId;

	@SerializedName("role_name")
	private String roleName;

	/**
	 * Marked transient, so Gson neither fills nor writes it: each parsed account starts unselected
	 * at 0 until the picker calls setIsSelected.
	 */
	private transient int isSelected;

	public int getId() {
		return id;
	}

	public String getFirst_name() {
		return firstName;
	}

	public String getLast_name() {
		return lastName;
	}

	public String getProfile_pic() {
		return profilePic;
	}

	public int getRole_id() {
		return roleId;
	}

	public String getRole_name() {
		return roleName;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
}
