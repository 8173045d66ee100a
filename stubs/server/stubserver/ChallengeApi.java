// Replacement server (own code): the weekly challenges of the coordinator side: departments, categories,
// coordinators, create and edit (with an excel of participant roll numbers), the list (with each
// challenge's arena details for the caller), the details, the teams and the leaderboard computed from the
// stored answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

import static stubserver.StubServer.*;

class ChallengeApi {

    static final String DEPT = "college_university_degree_department_id";

    static void register() {
        route("weekly_challenge/getDepartments", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("departments")) {
                int id = row.getAsJsonObject().get(DEPT).getAsInt();
                TreeSet<Integer> semesters = new TreeSet<>();
                for (JsonElement batch : table("batches")) {
                    if (batch.getAsJsonObject().get(DEPT).getAsInt() == id) {
                        for (JsonElement semester : batch.getAsJsonObject().getAsJsonArray("semesters")) semesters.add(semester.getAsInt());
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("name", row.getAsJsonObject().get("department"));
                item.add("semesters", GSON.toJsonTree(semesters));
                data.add(item);
            }
            return data;
        });
        route("weekly_challenge/getWeeklyChallengeCategories", call -> table("chal_categories"));
        route("weekly_challenge/getChallengeGeneralCoordinators", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("chal_coordinators")) {
                if (row.getAsJsonObject().get("college_id").getAsInt() == call.intParam("college_id")) {
                    JsonObject item = new JsonObject();
                    item.add("faculty_id", row.getAsJsonObject().get("faculty_id"));
                    item.add("name", find("users", "id", row.getAsJsonObject().get("faculty_id").getAsInt()).get("name"));
                    data.add(item);
                }
            }
            return data;
        });
        route("weekly_challenge/v2/createWeeklyChallenge", call -> {
            JsonObject challenge = new JsonObject();
            challenge.addProperty("id", nextId("chal_challenges"));
            challenge.add("college_id", call.user.get("college_id"));
            challenge.add("created_by", call.user.get("id"));
            challenge.addProperty("is_completed", 0);
            challenge.add("asked_questions", new JsonArray());
            fill(challenge, call);
            table("chal_challenges").add(challenge);
            return new Message("Challenge created successfully", challenge);
        });
        route("weekly_challenge/v2/editWeeklyChallenge", call -> {
            JsonObject challenge = challenge(call.intParam("id"));
            fill(challenge, call);
            return new Message("Challenge updated successfully", challenge);
        });
        route("weekly_challenge/getAllWeeklyChallenges", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("chal_challenges")) {
                if (row.getAsJsonObject().get("college_id").equals(call.user.get("college_id"))) {
                    data.add(ChallengeParticipantApi.forUser(row.getAsJsonObject(), call.user));
                }
            }
            return data;
        });
        route("weekly_challenge/getWeeklyChallengeDetails", call -> challenge(call.intParam("id")));
        route("weekly_challenge/getAllTeams", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject team : rows("chal_teams", "challenge_id", call.intParam("challenge_id"))) data.add(team(team));
            return data;
        });
        route("weekly_challenge/getLeaderBoard", call -> leaderboard(challenge(call.intParam("challenge_id"))));
    }

    /** A stored team as the apps read it: its members with names and flags, and the captain's name. */
    static JsonObject team(JsonObject team) {
        JsonObject item = new JsonObject();
        item.add("id", team.get("id"));
        item.add("team_name", team.get("team_name"));
        item.add("captain_status", team.get("captain_status"));
        item.addProperty("captain_name", "");
        JsonArray members = new JsonArray();
        for (JsonElement row : team.getAsJsonArray("members")) {
            JsonObject member = person(row.getAsJsonObject());
            for (String flag : new String[]{"is_captain", "is_vice_captain"}) member.add(flag, row.getAsJsonObject().get(flag));
            member.addProperty("active_status", 1);
            if (member.get("is_captain").getAsInt() == 1) {
                item.addProperty("captain_name", member.get("student_name").getAsString() + member.get("faculty_name").getAsString());
            }
            members.add(member);
        }
        item.add("members", members);
        return item;
    }

    static JsonObject challenge(int id) {
        for (JsonElement row : table("chal_challenges")) {
            if (row.getAsJsonObject().get("id").getAsInt() == id) return row.getAsJsonObject();
        }
        throw new Failure(404, "Challenge not found!");
    }

    static List<JsonObject> rows(String table, String field, int value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            if (row.getAsJsonObject().get(field).getAsInt() == value) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /**
     * The posted form into the stored challenge. The form's noofquestions, category_id and
     * coordinator_list are stored as no_of_questions, category_ids and coordinators, the names the
     * details carry.
     */
    static void fill(JsonObject challenge, Call call) throws Exception {
        if (call.param("title").trim().isEmpty()) throw new Failure(400, "Please enter title!");
        for (String text : new String[]{"title", "description", "start_date", "recurring_type", "recurring_week", "recurring_day", "time_per_question"}) {
            challenge.addProperty(text, call.param(text).trim());
        }
        for (String number : new String[]{"recurring", "random_questions", "no_of_participants", "participation_type", "team_size", "enrollment_type", "viewer_type"}) {
            challenge.addProperty(number, call.intParam(number));
        }
        challenge.addProperty("no_of_questions", call.intParam("noofquestions"));
        challenge.add("category_ids", array(call.param("category_id")));
        challenge.add(DEPT, array(call.param(DEPT)));
        challenge.add("coordinators", array(call.param("coordinator_list")));
        challenge.add("department_sem_data", array(call.param("department_sem_data")));
        challenge.add("viewer_department_sem_data", array(call.param("viewer_department_sem_data")));
        if (!challenge.has("excel")) challenge.addProperty("excel", "");

        byte[] excel = call.files.get("attachment");
        if (excel != null) {
            int id = challenge.get("id").getAsInt();
            List<String> rollNumbers = firstColumn(excel);
            for (JsonObject old : rows("chal_excels", "challenge_id", id)) table("chal_excels").remove(old);
            JsonObject file = new JsonObject();
            file.addProperty("challenge_id", id);
            file.addProperty("content", Base64.getEncoder().encodeToString(excel));
            table("chal_excels").add(file);
            challenge.addProperty("excel", "challenge_" + id + (excel.length > 1 && excel[0] == 'P' && excel[1] == 'K' ? ".xlsx" : ".xls"));
            for (JsonObject row : rows("chal_participants", "challenge_id", id)) table("chal_participants").remove(row);
            for (JsonElement row : table("students")) {
                JsonObject student = row.getAsJsonObject();
                if (rollNumbers.contains(student.get("roll_number").getAsString().toLowerCase())) {
                    JsonObject participant = new JsonObject();
                    participant.addProperty("challenge_id", id);
                    participant.add("student_id", student.get("id"));
                    participant.addProperty("faculty_id", 0);
                    table("chal_participants").add(participant);
                }
            }
        }
    }

    /** A JSON array from form text; "", "null" or anything else that is no array gives []. */
    static JsonArray array(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
        } catch (Exception e) {
            return new JsonArray();
        }
    }

    /** The texts of the first column of the first sheet, lower case (an .xls or an .xlsx). */
    static List<String> firstColumn(byte[] excel) {
        List<String> values = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(excel))) {
            Sheet sheet = workbook.getSheetAt(0);
            DataFormatter formatter = new DataFormatter();
            for (Row row : sheet) {
                if (row.getCell(0) != null) values.add(formatter.formatCellValue(row.getCell(0)).trim().toLowerCase());
            }
        } catch (Exception e) {
            throw new Failure(400, "The excel file could not be read!");
        }
        return values;
    }

    /** A student's or a faculty member's id and name, the other pair "". */
    static JsonObject person(JsonObject row) {
        JsonObject person = new JsonObject();
        int studentId = row.has("student_id") ? row.get("student_id").getAsInt() : 0;
        int facultyId = row.has("faculty_id") ? row.get("faculty_id").getAsInt() : 0;
        JsonObject student = studentId > 0 ? find("students", "id", studentId) : null;
        person.addProperty("student_id", student == null ? "" : String.valueOf(studentId));
        person.addProperty("student_name", student == null ? "" : student.get("name").getAsString());
        person.addProperty("student_roll_number", student == null ? "" : student.get("roll_number").getAsString());
        person.addProperty("faculty_id", facultyId > 0 ? String.valueOf(facultyId) : "");
        person.addProperty("faculty_name", facultyId > 0 ? find("users", "id", facultyId).get("name").getAsString() : "");
        return person;
    }

    /**
     * One row per team (team challenge) or participant, with every asked question: its result
     * ("1", "0", or "" when unanswered), time and the answer given. Ranked by correct answers, then
     * by the total time; equal rows share a rank.
     */
    static JsonArray leaderboard(JsonObject challenge) {
        int id = challenge.get("id").getAsInt();
        boolean isTeam = challenge.get("participation_type").getAsInt() == 1;
        List<JsonObject> board = new ArrayList<>();
        for (JsonObject entrant : rows(isTeam ? "chal_teams" : "chal_participants", "challenge_id", id)) {
            JsonObject row = isTeam ? person(new JsonObject()) : person(entrant);
            row.addProperty("team_id", isTeam ? entrant.get("id").getAsString() : "");
            row.addProperty("team_name", isTeam ? entrant.get("team_name").getAsString() : "");
            int correct = 0, time = 0;
            JsonArray questions = new JsonArray();
            for (JsonElement asked : challenge.getAsJsonArray("asked_questions")) {
                JsonObject question = find("chal_questions", "id", asked.getAsInt());
                JsonObject answer = answer(id, question.get("id").getAsInt(), entrant, isTeam);
                String isCorrect = answer == null ? "" : correct(question, answer) ? "1" : "0";
                JsonObject data = question.deepCopy();
                data.addProperty("answered_option_id", answer == null || answer.get("option_id").getAsInt() == 0 ? "" : answer.get("option_id").getAsString());
                data.addProperty("answered_answer", answer == null ? "" : answer.get("answer").getAsString());
                JsonObject item = new JsonObject();
                item.add("question_id", question.get("id"));
                item.addProperty("is_correct", isCorrect);
                item.addProperty("time_taken", answer == null ? "" : answer.get("time_taken").getAsString());
                item.add("question_data", data);
                questions.add(item);
                if (isCorrect.equals("1")) correct++;
                if (answer != null) time += answer.get("time_taken").getAsInt();
            }
            row.addProperty("total_correct_answers", correct);
            row.addProperty("total_time_taken", time);
            row.add("questions", questions);
            board.add(row);
        }
        board.sort((a, b) -> a.get("total_correct_answers").getAsInt() != b.get("total_correct_answers").getAsInt()
                ? b.get("total_correct_answers").getAsInt() - a.get("total_correct_answers").getAsInt()
                : a.get("total_time_taken").getAsInt() - b.get("total_time_taken").getAsInt());
        JsonArray data = new JsonArray();
        for (int i = 0; i < board.size(); i++) {
            JsonObject row = board.get(i);
            boolean tie = i > 0 && row.get("total_correct_answers").equals(board.get(i - 1).get("total_correct_answers"))
                    && row.get("total_time_taken").equals(board.get(i - 1).get("total_time_taken"));
            row.addProperty("rank", tie ? board.get(i - 1).get("rank").getAsInt() : i + 1);
            data.add(row);
        }
        return data;
    }

    static JsonObject answer(int challengeId, int questionId, JsonObject entrant, boolean isTeam) {
        for (JsonObject answer : rows("chal_answers", "challenge_id", challengeId)) {
            if (answer.get("question_id").getAsInt() != questionId) continue;
            boolean mine = isTeam ? answer.get("team_id").equals(entrant.get("id"))
                    : answer.get("student_id").equals(entrant.get("student_id")) && answer.get("faculty_id").equals(entrant.get("faculty_id"));
            if (mine) return answer;
        }
        return null;
    }

    /** An option question is right when the chosen option is a correct one; a typed one when it matches the first option. */
    static boolean correct(JsonObject question, JsonObject answer) {
        JsonArray options = question.getAsJsonArray("options");
        if (question.get("field_type").getAsInt() == 1) {
            return options.size() > 0 && options.get(0).getAsJsonObject().get("option_name").getAsString().trim()
                    .equalsIgnoreCase(answer.get("answer").getAsString().trim());
        }
        for (JsonElement option : options) {
            if (option.getAsJsonObject().get("id").equals(answer.get("option_id"))) return option.getAsJsonObject().get("is_correct").getAsString().equals("1");
        }
        return false;
    }
}
