/*
 * Holds one challenge as the current user sees it, filled from JSON through Gson's @SerializedName
 * keys: title, description and start date, question and topic lists, question settings, the user's
 * roles as integer flags, team and channel ids, and several timer values. All members are plain
 * getter/setter pairs with no checks or derived values, and toString prints every field under its
 * JSON key.
 */
package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChalParticipantChallengeDetailsModel {

	@SerializedName("participation_channel_id")
	private String participationChannelId;

	@SerializedName("is_participant")
	private int isParticipant;

	/**
	 * The JSON key keeps the spelling captain_conmfirmation_timer, and the annotation must match
	 * it exactly, or Gson leaves this field at 0.
	 */
	@SerializedName("captain_conmfirmation_timer")
	private int captainConmfirmationTimer;

	/**
	 * leaderBoard_timer has a capital B, unlike the other snake_case keys, and Gson matches key
	 * names case-sensitively.
	 */
	@SerializedName("leaderBoard_timer")
	private int leaderBoardTimer;

	@SerializedName("is_coordinator")
	private int isCoordinator;

	/**
	 * questions and topics stay null when their keys are absent, so check for null before
	 * iterating; the setters store the given list reference.
	 */
	@SerializedName("questions")
	private List<ChalQuestionModel> questions;

	@SerializedName("topics")
	private List<ChalTopicModel> topics;

	@SerializedName("description")
	private String description;

	/**
	 * enrollmentType, randomQuestions and participationType arrive as ints here, while
	 * ChalAdminCreatePOJO holds the matching create values as strings.
	 */
	@SerializedName("enrollment_type")
	private int enrollmentType;

	@SerializedName("team_id")
	private String teamId;

	@SerializedName("title")
	private String title;

	@SerializedName("team_name")
	private String teamName;

	@SerializedName("random_questions")
	private int randomQuestions;

	@SerializedName("participation_type")
	private int participationType;

	@SerializedName("is_captain")
	private int isCaptain;

	@SerializedName("is_vice_captain")
	private int isViceCaptain;

	/**
	 * If the id key is missing, the int id stays 0, which cannot be told apart from a real id of
	 * 0.
	 */
	@SerializedName("id")
	private int id;

	@SerializedName("viewer_channel_id")
	private String viewerChannelId;

	@SerializedName("is_viewer")
	private int isViewer;

	/**
	 * timePerQuestion is a string while noOfQuestions is an int, so any arithmetic must parse the
	 * first; a non-numeric value under no_of_questions makes Gson's parse fail.
	 */
	@SerializedName("time_per_question")
	private String timePerQuestion;

	@SerializedName("no_of_questions")
	private int noOfQuestions;

	/**
	 * The timer ints carry no unit here and are stored exactly as received.
	 */
	@SerializedName("start_button_timer")
	private int startButtonTimer;

	@SerializedName("start_date")
	private String startDate;

	/**
	 * Read from is_completed, the same name that ChalAdminCreatePOJO.KEY_IS_COMPLETED holds.
	 */
	@SerializedName("is_completed")
	private int isCompleted;

	public void setParticipationChannelId(String participationChannelId){
		this.participationChannelId = participationChannelId;
	}

	public String getParticipationChannelId(){
		return participationChannelId;
	}

	public void setIsParticipant(int isParticipant){
		this.isParticipant = isParticipant;
	}

	public int getIsParticipant(){
		return isParticipant;
	}

	public void setCaptainConmfirmationTimer(int captainConmfirmationTimer){
		this.captainConmfirmationTimer = captainConmfirmationTimer;
	}

	public int getCaptainConmfirmationTimer(){
		return captainConmfirmationTimer;
	}

	public void setLeaderBoardTimer(int leaderBoardTimer){
		this.leaderBoardTimer = leaderBoardTimer;
	}

	public int getLeaderBoardTimer(){
		return leaderBoardTimer;
	}

	public void setIsCoordinator(int isCoordinator){
		this.isCoordinator = isCoordinator;
	}

	public int getIsCoordinator(){
		return isCoordinator;
	}

	public void setQuestions(List<ChalQuestionModel> questions){
		this.questions = questions;
	}

	public List<ChalQuestionModel> getQuestions(){
		return questions;
	}

	public List<ChalTopicModel> getTopics() {
		return topics;
	}

	public void setTopics(List<ChalTopicModel> topics) {
		this.topics = topics;
	}

	public void setDescription(String description){
		this.description = description;
	}

	public String getDescription(){
		return description;
	}

	public void setEnrollmentType(int enrollmentType){
		this.enrollmentType = enrollmentType;
	}

	public int getEnrollmentType(){
		return enrollmentType;
	}

	public void setTeamId(String teamId){
		this.teamId = teamId;
	}

	public String getTeamId(){
		return teamId;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setTeamName(String teamName){
		this.teamName = teamName;
	}

	public String getTeamName(){
		return teamName;
	}

	public void setRandomQuestions(int randomQuestions){
		this.randomQuestions = randomQuestions;
	}

	public int getRandomQuestions(){
		return randomQuestions;
	}

	public void setParticipationType(int participationType){
		this.participationType = participationType;
	}

	public int getParticipationType(){
		return participationType;
	}

	public void setIsCaptain(int isCaptain){
		this.isCaptain = isCaptain;
	}

	public int getIsCaptain(){
		return isCaptain;
	}

	public int getIsViceCaptain() {
		return isViceCaptain;
	}

	public void setIsViceCaptain(int isViceCaptain) {
		this.isViceCaptain = isViceCaptain;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setViewerChannelId(String viewerChannelId){
		this.viewerChannelId = viewerChannelId;
	}

	public String getViewerChannelId(){
		return viewerChannelId;
	}

	public void setIsViewer(int isViewer){
		this.isViewer = isViewer;
	}

	public int getIsViewer(){
		return isViewer;
	}

	public void setTimePerQuestion(String timePerQuestion){
		this.timePerQuestion = timePerQuestion;
	}

	public String getTimePerQuestion(){
		return timePerQuestion;
	}

	public void setNoOfQuestions(int noOfQuestions){
		this.noOfQuestions = noOfQuestions;
	}

	public int getNoOfQuestions(){
		return noOfQuestions;
	}

	public void setStartButtonTimer(int startButtonTimer){
		this.startButtonTimer = startButtonTimer;
	}

	public int getStartButtonTimer(){
		return startButtonTimer;
	}

	public void setStartDate(String startDate){
		this.startDate = startDate;
	}

	public String getStartDate(){
		return startDate;
	}

	public int getIsCompleted() {
		return isCompleted;
	}

	public void setIsCompleted(int isCompleted) {
		this.isCompleted = isCompleted;
	}

	@Override
 	public String toString(){
		// Lists print through their own toString, so question and topic text depends on those
		// classes; is_completed prints before start_date, not in field order.
		return 
			"ChalParticipantChallengeDetailsModel{" +
			"participation_channel_id = '" + participationChannelId + '\'' + 
			",is_participant = '" + isParticipant + '\'' + 
			",captain_conmfirmation_timer = '" + captainConmfirmationTimer + '\'' + 
			",leaderBoard_timer = '" + leaderBoardTimer + '\'' + 
			",is_coordinator = '" + isCoordinator + '\'' + 
			",questions = '" + questions + '\'' +
					",topics = '" + topics + '\'' +
			",description = '" + description + '\'' + 
			",enrollment_type = '" + enrollmentType + '\'' + 
			",team_id = '" + teamId + '\'' + 
			",title = '" + title + '\'' + 
			",team_name = '" + teamName + '\'' + 
			",random_questions = '" + randomQuestions + '\'' + 
			",participation_type = '" + participationType + '\'' + 
			",is_captain = '" + isCaptain + '\'' +
					",is_vice_captain = '" + isViceCaptain + '\'' +
			",id = '" + id + '\'' + 
			",viewer_channel_id = '" + viewerChannelId + '\'' + 
			",is_viewer = '" + isViewer + '\'' + 
			",time_per_question = '" + timePerQuestion + '\'' + 
			",no_of_questions = '" + noOfQuestions + '\'' + 
			",start_button_timer = '" + startButtonTimer + '\'' +
					",is_completed = '" + isCompleted + '\'' +
			",start_date = '" + startDate + '\'' + 
			"}";
		}
}
