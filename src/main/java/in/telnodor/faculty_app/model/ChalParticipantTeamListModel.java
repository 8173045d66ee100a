/*
 * Holds one team read from JSON (members, id and team name), plus myDetails, roleHint and
 * areYouCaptain, which have no @SerializedName, so Gson matches them only by their own field
 * names.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChalParticipantTeamListModel {

	@SerializedName("members")
	private List<ChalParticipantTeamMembersModel> members;

	@SerializedName("id")
	private int id;

	@SerializedName("team_name")
	private String teamName;

	/**
	 * Package access, not private; setMyDetails stores the given reference, not a copy.
	 */
	ChalParticipantTeamMembersModel myDetails;
	private String roleHint;
	private boolean areYouCaptain;

	public boolean isAreYouCaptain() {
		return areYouCaptain;
	}

	public void setAreYouCaptain(boolean areYouCaptain) {
		this.areYouCaptain = areYouCaptain;
	}

	public String getRoleHint() {
		return roleHint;
	}

	public void setRoleHint(String roleHint) {
		this.roleHint = roleHint;
	}

	public ChalParticipantTeamMembersModel getMyDetails() {
		return myDetails;
	}

	public void setMyDetails(ChalParticipantTeamMembersModel myDetails) {
		this.myDetails = myDetails;
	}

	public void setMembers(List<ChalParticipantTeamMembersModel> members){
		this.members = members;
	}

	public List<ChalParticipantTeamMembersModel> getMembers(){
		return members;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setTeamName(String teamName){
		this.teamName = teamName;
	}

	public String getTeamName(){
		return teamName;
	}

	@Override
 	public String toString(){
		// The label reads ChalAdminTeamsListModel and is followed by a leading comma, and
		// myDetails, roleHint and areYouCaptain are not printed.
		return 
			"ChalAdminTeamsListModel{" + 
			",members = '" + members + '\'' + 
			",id = '" + id + '\'' + 
			",team_name = '" + teamName + '\'' + 
			"}";
		}
}
