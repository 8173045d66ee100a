// Replacement server (own code): the weekly challenge's arena for participants and viewers: the signed token
// request for the realtime service, the enrolled members, the teams made from them by team size, the
// questions put out in the order asked, the captain's confirmation, the answers and the order they came
// in, the viewers' answers and the chats.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static stubserver.ChallengeApi.challenge;
import static stubserver.ChallengeApi.rows;
import static stubserver.StubServer.*;

class ChallengeParticipantApi {

    /** How long a token request stays valid: a whole challenge. */
    static final long TOKEN_TTL = 3 * 60 * 60 * 1000L;

    static void register() {
        route("weekly_challenge/weeklyChallengeAuth", call -> tokenRequest(challenge(call.intParam("challenge_id")), call.user));
        route("weekly_challenge/getAllEnrolledMembers", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : rows("chal_participants", "challenge_id", challenge(call.intParam("challenge_id")).get("id").getAsInt())) {
                JsonObject person = ChallengeApi.person(row);
                JsonObject member = new JsonObject();
                member.add("student_id", person.get("student_id"));
                member.add("college_account_id", person.get("faculty_id"));
                member.addProperty("name", person.get("student_name").getAsString() + person.get("faculty_name").getAsString());
                data.add(member);
            }
            return data;
        });
        route("weekly_challenge/generateTeams", call -> {
            JsonObject challenge = challenge(call.intParam("challenge_id"));
            int id = challenge.get("id").getAsInt();
            if (!isCoordinator(challenge, call.user)) throw new Failure(403, "Only a coordinator can make the teams!");
            for (JsonObject team : rows("chal_teams", "challenge_id", id)) table("chal_teams").remove(team);
            List<JsonObject> participants = rows("chal_participants", "challenge_id", id);
            int size = Math.max(1, challenge.get("team_size").getAsInt());
            JsonArray data = new JsonArray();
            for (int first = 0; first < participants.size(); first += size) {
                JsonObject team = new JsonObject();
                team.addProperty("id", nextId("chal_teams"));
                team.addProperty("challenge_id", id);
                team.addProperty("team_name", "Team " + (first / size + 1));
                team.addProperty("captain_status", 0);
                JsonArray members = new JsonArray();
                for (int i = first; i < Math.min(first + size, participants.size()); i++) {
                    JsonObject member = new JsonObject();
                    member.add("student_id", participants.get(i).get("student_id"));
                    member.add("faculty_id", participants.get(i).get("faculty_id"));
                    member.addProperty("is_captain", i == first ? 1 : 0);
                    member.addProperty("is_vice_captain", 0);
                    members.add(member);
                }
                team.add("members", members);
                table("chal_teams").add(team);
                data.add(ChallengeApi.team(team));
            }
            return new Message("Teams generated successfully", data);
        });
        route("weekly_challenge/addWeeklyChallengeQuestion", call -> {
            JsonObject challenge = challenge(call.intParam("challenge_id"));
            if (!isCoordinator(challenge, call.user)) throw new Failure(403, "Only a coordinator can put out a question!");
            JsonObject question = question(call.intParam("question_id"));
            if (!challenge.getAsJsonArray("asked_questions").contains(question.get("id"))) challenge.getAsJsonArray("asked_questions").add(question.get("id"));
            return new Message("Question added successfully", question);
        });
        route("weekly_challenge/getMyTeam", call -> {
            JsonObject team = myTeam(challenge(call.intParam("challenge_id")), call.user);
            if (team == null) throw new Failure(404, "Team details missing!");
            return ChallengeApi.team(team);
        });
        route("weekly_challenge/confirmCaptainStatus", call -> {
            JsonObject team = myTeam(challenge(call.intParam("challenge_id")), call.user);
            if (team == null || team.get("id").getAsInt() != call.intParam("team_id")) throw new Failure(404, "Team not found!");
            JsonObject me = member(team, call.user);
            if (me.get("is_captain").getAsInt() == 0 && me.get("is_vice_captain").getAsInt() == 0) {
                throw new Failure(403, "Only the captain can confirm the team!");
            }
            String name = call.param("team_name").trim();
            if (name.isEmpty() || name.length() > 32) throw new Failure(400, "Please enter a team name of up to 32 characters!");
            JsonObject vice = null;
            for (JsonElement row : team.getAsJsonArray("members")) {
                if (row != me && memberId(row.getAsJsonObject()).equals(call.param("vice_captain_id"))) vice = row.getAsJsonObject();
            }
            if (vice == null && team.getAsJsonArray("members").size() > 1) throw new Failure(400, "Please choose a vice-captain from your team!");
            for (JsonElement row : team.getAsJsonArray("members")) {
                if (row.getAsJsonObject().get("is_captain").getAsInt() == 0) row.getAsJsonObject().addProperty("is_vice_captain", row == vice ? 1 : 0);
            }
            team.addProperty("team_name", name);
            team.addProperty("captain_status", 1);
            return new Message("Captaincy confirmed successfully", ChallengeApi.team(team));
        });
        route("weekly_challenge/submitWeeklyChallengeAnswer", call -> {
            JsonObject challenge = challenge(call.intParam("challenge_id"));
            JsonObject question = question(call.intParam("question_id"));
            JsonObject answer = answer(call, challenge, question);
            boolean isTeam = challenge.get("participation_type").getAsInt() == 1;
            JsonObject team = isTeam ? myTeam(challenge, call.user) : null;
            if (isTeam && team == null) throw new Failure(403, "You are not in a team of this challenge!");
            if (isTeam && member(team, call.user).get("is_captain").getAsInt() == 0 && member(team, call.user).get("is_vice_captain").getAsInt() == 0) {
                throw new Failure(403, "Only the captain or the vice-captain answers for the team!");
            }
            if (!isTeam && !isParticipant(challenge, call.user)) throw new Failure(403, "You are not a participant of this challenge!");
            answer.addProperty("team_id", isTeam ? team.get("id").getAsInt() : 0);
            answer.addProperty("student_id", 0);
            answer.addProperty("faculty_id", isTeam ? 0 : call.user.get("id").getAsInt());
            JsonObject entrant = isTeam ? team : answer;
            JsonObject old = ChallengeApi.answer(challenge.get("id").getAsInt(), question.get("id").getAsInt(), entrant, isTeam);
            if (old != null) table("chal_answers").remove(old);
            table("chal_answers").add(answer);
            return "Answer submitted successfully";
        });
        route("weekly_challenge/submitWeeklyChallengeViewerAnswer", call -> {
            JsonObject answer = answer(call, challenge(call.intParam("challenge_id")), question(call.intParam("question_id")));
            answer.add("viewer_id", call.user.get("id"));
            table("chal_viewer_answers").asList().removeIf(row -> row.getAsJsonObject().get("viewer_id").equals(answer.get("viewer_id"))
                    && row.getAsJsonObject().get("challenge_id").equals(answer.get("challenge_id"))
                    && row.getAsJsonObject().get("question_id").equals(answer.get("question_id")));
            table("chal_viewer_answers").add(answer);
            return "Answer submitted successfully";
        });
        route("weekly_challenge/getSubmissionOrder", call -> {
            JsonObject challenge = challenge(call.intParam("challenge_id"));
            JsonObject question = question(call.intParam("question_id"));
            boolean isOption = question.get("field_type").getAsInt() == 0;
            List<JsonObject> answers = new ArrayList<>();
            for (JsonObject answer : rows("chal_answers", "challenge_id", challenge.get("id").getAsInt())) {
                if (answer.get("question_id").equals(question.get("id")) && answer.has("modified_at")
                        && (isOption ? answer.get("option_id").getAsInt() != 0 : !answer.get("answer").getAsString().isEmpty())) {
                    answers.add(answer);
                }
            }
            answers.sort((a, b) -> a.get("modified_at").getAsString().compareTo(b.get("modified_at").getAsString()));
            JsonArray entries = new JsonArray();
            for (JsonObject answer : answers) {
                JsonObject entry = new JsonObject();
                entry.addProperty("option_id", isOption ? answer.get("option_id").getAsString() : "");
                entry.addProperty("answer", isOption ? "" : answer.get("answer").getAsString());
                entry.add("modified_at", answer.get("modified_at"));
                entries.add(entry);
            }
            JsonObject data = new JsonObject();
            data.add(challenge.get("participation_type").getAsInt() == 1 ? "teams" : "participants", entries);
            JsonArray list = new JsonArray();
            list.add(data);
            return list;
        });
        route("weekly_challenge/setTeamChat", call -> saveChat(call, call.param("team_id")));
        route("weekly_challenge/setViewerschat", call -> saveChat(call, "Viewer"));
    }

    /**
     * The challenge as the list gives it to the caller: with its realtime channels, the confirmation
     * time and the caller's enrolment and team.
     */
    static JsonObject forUser(JsonObject challenge, JsonObject user) {
        JsonObject item = challenge.deepCopy();
        item.addProperty("participation_channel_id", channel(challenge, "participants"));
        item.addProperty("viewer_channel_id", channel(challenge, "viewers"));
        if (!item.has("captain_conmfirmation_timer")) item.addProperty("captain_conmfirmation_timer", 120);
        item.addProperty("is_participant", isParticipant(challenge, user) ? 1 : 0);
        JsonObject team = myTeam(challenge, user);
        item.addProperty("team_id", team == null ? "" : team.get("id").getAsString());
        item.addProperty("team_name", team == null ? "" : team.get("team_name").getAsString());
        item.addProperty("is_captain", team == null ? 0 : member(team, user).get("is_captain").getAsInt());
        item.addProperty("is_vice_captain", team == null ? 0 : member(team, user).get("is_vice_captain").getAsInt());
        return item;
    }

    static String channel(JsonObject challenge, String kind) {
        return "weekly_challenge_" + challenge.get("id").getAsInt() + "_" + kind;
    }

    /**
     * A token request for the realtime service, signed with the key of the setting ably.key
     * ("keyName:secret"): participants may enter and publish on the challenge's channel, viewers
     * listen on theirs, and coordinators publish there too.
     */
    static JsonObject tokenRequest(JsonObject challenge, JsonObject user) throws Exception {
        String[] key = System.getProperty("ably.key", "faculty-app.realtime:stand-in-secret").split(":", 2);
        JsonObject capability = new JsonObject();
        capability.add(channel(challenge, "participants"), GSON.toJsonTree(new String[]{"presence", "publish", "subscribe"}));
        capability.add(channel(challenge, "viewers"), GSON.toJsonTree(isCoordinator(challenge, user) ? new String[]{"publish", "subscribe"} : new String[]{"subscribe"}));
        JsonObject request = new JsonObject();
        request.addProperty("keyName", key[0]);
        request.addProperty("ttl", TOKEN_TTL);
        request.addProperty("capability", capability.toString());
        request.addProperty("clientId", user.get("id").getAsString());
        request.addProperty("timestamp", System.currentTimeMillis());
        request.addProperty("nonce", UUID.randomUUID().toString().replace("-", ""));
        String text = "";
        for (String field : new String[]{"keyName", "ttl", "capability", "clientId", "timestamp", "nonce"}) text += request.get(field).getAsString() + "\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key[1].getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        request.addProperty("mac", Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8))));
        return request;
    }

    static boolean isCoordinator(JsonObject challenge, JsonObject user) {
        return challenge.get("created_by").equals(user.get("id")) || challenge.getAsJsonArray("coordinators").contains(user.get("id"));
    }

    static boolean isParticipant(JsonObject challenge, JsonObject user) {
        for (JsonObject row : rows("chal_participants", "challenge_id", challenge.get("id").getAsInt())) {
            if (row.get("faculty_id").equals(user.get("id"))) return true;
        }
        return false;
    }

    /** The caller's team in the challenge, or null. */
    static JsonObject myTeam(JsonObject challenge, JsonObject user) {
        for (JsonObject team : rows("chal_teams", "challenge_id", challenge.get("id").getAsInt())) {
            if (member(team, user) != null) return team;
        }
        return null;
    }

    static JsonObject member(JsonObject team, JsonObject user) {
        for (JsonElement row : team.getAsJsonArray("members")) {
            if (row.getAsJsonObject().get("faculty_id").equals(user.get("id"))) return row.getAsJsonObject();
        }
        return null;
    }

    /** The id the apps know a member by: the faculty id, else the student id. */
    static String memberId(JsonObject member) {
        int facultyId = member.get("faculty_id").getAsInt();
        return String.valueOf(facultyId > 0 ? facultyId : member.get("student_id").getAsInt());
    }

    static JsonObject question(int id) {
        JsonObject question = find("chal_questions", "id", id);
        if (question == null) throw new Failure(404, "Question not found!");
        return question;
    }

    /** The posted answer: an option of the question for an option question, else the typed text. */
    static JsonObject answer(Call call, JsonObject challenge, JsonObject question) {
        boolean isOption = question.get("field_type").getAsInt() == 0;
        int optionId = isOption ? call.intParam("option_id") : 0;
        boolean known = false;
        for (JsonElement option : question.getAsJsonArray("options")) known |= option.getAsJsonObject().get("id").getAsInt() == optionId;
        if (isOption && !known) throw new Failure(400, "Please select any option!");
        if (!isOption && call.param("answer").trim().isEmpty()) throw new Failure(400, "Please give your answer!");
        JsonObject answer = new JsonObject();
        answer.add("challenge_id", challenge.get("id"));
        answer.add("question_id", question.get("id"));
        answer.addProperty("option_id", optionId);
        answer.addProperty("answer", isOption ? "" : call.param("answer").trim());
        answer.addProperty("time_taken", call.intParam("time_taken"));
        answer.addProperty("modified_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date()));
        return answer;
    }

    /** Keeps the chat (a JSON array of messages) of the team or the viewers, replacing an earlier copy. */
    static String saveChat(Call call, String room) {
        JsonObject challenge = challenge(call.intParam("challenge_id"));
        JsonArray chat = ChallengeApi.array(call.param("chat"));
        table("chal_chats").asList().removeIf(row -> row.getAsJsonObject().get("challenge_id").equals(challenge.get("id"))
                && row.getAsJsonObject().get("room").getAsString().equals(room));
        JsonObject row = new JsonObject();
        row.add("challenge_id", challenge.get("id"));
        row.addProperty("room", room);
        row.add("chat", chat);
        table("chal_chats").add(row);
        return "Chat saved successfully";
    }
}
