package in.telnodor.faculty_app.activity.weekly_chal;

/**
 * The weekly challenge's kinds. The realtime message names are the constants' names in lower case
 * (toString().toLowerCase()), so none of these overrides toString.
 */
public class ChallengeEnums {

    public enum ParticipantType {
        SINGLE, GROUP
    }

    public enum LoaderType {
        VIEWER_FLOW_INITIATING, ENROLLED_TIMER_FINISHED_LOADER, GENERATING_YOUR_TEAM_LOADER,
        FETCHING_LEADERBOARD_LOADER, VIEWER_FLOW_LEADERBOARD, SPIN_WHEEL_LOADER
    }

    public enum AblyAdminMessageType {
        TEAM_GENERATED, TEAM_REGENERATED, SHOW_TEAM_TIMER, TOPIC_SELECTION_ON, TOPIC_SELECTED, QUESTION,
        LEADER_BOARD, FINAL_LEADER_BOARD
    }

    public enum AblyParticipantMessageType {
        CAPTAIN_CONFIRMED, TEAM_MEMBER_STATUS
    }
}
