/*
 * Gson model of a team, read only through getters.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A challenge team with its captain and members; captain_status 1 is confirmed.
 */
public class ChalAdminTeamListModel {

	@SerializedName("team_name")
	private String teamName = "";

	@SerializedName("captain_name")
	private String captainName = "";

	/**
	 * Reads 0 when the key is absent.
	 */
	@SerializedName("captain_status")
	private int captainStatus;

	/**
	 * Empty when the response has no members key, so callers can loop over it without a null
	 * check.
	 */
	@SerializedName("members")
	private List<ChalAdminTeamMembersModel> members = new ArrayList<>();

	public String getTeamName() {
		return teamName;
	}

	public String getCaptainName() {
		return captainName;
	}

	public int getCaptainStatus() {
		return captainStatus;
	}

	public List<ChalAdminTeamMembersModel> getMembers() {
		return members;
	}
}
