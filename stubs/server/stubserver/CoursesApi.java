// Replacement server (own code): the college's departments, semesters, subjects and sections, and the
// faculty's subject-section assignments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.*;

class CoursesApi {

    static final String DEPT = "college_university_degree_department_id";
    static final String BATCH = "regulation_batch_mapping_id";

    static void register() {
        route("common/getCollegeDepartment", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("departments")) {
                JsonObject department = row.getAsJsonObject();
                if (call.param("academic_year_id").isEmpty() || !batches(department.get(DEPT).getAsInt(), call.intParam("academic_year_id")).isEmpty()) {
                    data.add(department);
                }
            }
            return data;
        });
        route("common/getCollegeDepartmentSemester", call -> batches(call.intParam(DEPT), call.intParam("academic_year_id")));
        route("common/getYearSubjects", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("subjects")) {
                JsonObject subject = row.getAsJsonObject();
                if (subject.get(DEPT).getAsInt() == call.intParam(DEPT) && subject.get(BATCH).getAsInt() == call.intParam(BATCH)
                        && subject.get("semester_id").getAsInt() == call.intParam("semester_id")) {
                    JsonObject item = new JsonObject();
                    item.add("subject_semester_id", subject.get("id"));
                    item.add("subject_name", subject.get("name"));
                    item.addProperty("university_degree_department_id", subject.get(DEPT).getAsString());
                    item.addProperty("semester_id", subject.get("semester_id").getAsString());
                    item.add("college_subject_mapping_id", subject.get("csm_id"));
                    item.add("optional_subject", subject.get("optional"));
                    data.add(item);
                }
            }
            return data;
        });
        route("common/getCollegeDepartmentSection", call -> sections(call, false));
        route("common/getOptionalSubjectSections", call -> sections(call, true));
        route("faculty/assignSubjectSection", call -> {
            JsonArray picks = JsonParser.parseString(call.param("data")).getAsJsonArray();
            for (JsonElement pick : picks) {
                JsonObject row = new JsonObject();
                row.addProperty("id", nextId("assignments"));
                row.add("faculty_id", call.user.get("id"));
                row.add("subject_semester_id", pick.getAsJsonObject().get("subject_id"));
                row.add("section_id", pick.getAsJsonObject().get("section_id"));
                row.add("csm_id", pick.getAsJsonObject().get("csm_id"));
                if (!assigned(call, row)) table("assignments").add(row);
            }
            return "Subjects assigned successfully";
        });
        route("common/facultyListAssignedSubjectSection", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject row : assignments(call)) {
                JsonObject subject = find("subjects", "id", row.get("subject_semester_id").getAsInt());
                JsonObject section = find("sections", "id", row.get("section_id").getAsInt());
                JsonObject item = new JsonObject();
                item.add("id", row.get("id"));
                JsonObject subjectSemester = named(subject);
                subjectSemester.add("semester_id", subject.get("semester_id"));
                subjectSemester.add("academic_year", academicYear(subject));
                item.add("subject_semester", subjectSemester);
                item.add("subject", named(subject));
                JsonObject sectionItem = named(section);
                sectionItem.add("semester_id", section.get("semester"));
                sectionItem.add("optional", section.get("optional"));
                item.add("section", sectionItem);
                item.add("department", department(subject));
                data.add(item);
            }
            return data;
        });
        route("faculty/unAssignSubjectSection", call -> {
            for (JsonObject row : assignments(call)) {
                if (row.get("id").getAsInt() == call.intParam("data")) {
                    table("assignments").remove(row);
                    return "Subject removed successfully";
                }
            }
            throw new Failure(404, "This subject is not in your profile!");
        });
        route("getFacultyCourses", call -> {
            Map<Integer, JsonObject> courses = new LinkedHashMap<>();
            for (JsonObject row : assignments(call)) {
                JsonObject subject = find("subjects", "id", row.get("subject_semester_id").getAsInt());
                JsonObject course = courses.computeIfAbsent(subject.get("id").getAsInt(), id -> {
                    JsonObject item = new JsonObject();
                    item.add("subject_semester_id", subject.get("id"));
                    item.add("subject_name", subject.get("name"));
                    item.add("semester_id", subject.get("semester_id"));
                    item.add("academic_year", academicYear(subject));
                    item.add("sections", new JsonArray());
                    item.add("units", subject.get("units"));
                    return item;
                });
                JsonObject section = find("sections", "id", row.get("section_id").getAsInt());
                JsonObject sectionItem = new JsonObject();
                sectionItem.add("id", section.get("id"));
                sectionItem.add("name", section.get("section_name"));
                sectionItem.add("code", section.get("section_code"));
                sectionItem.add("department_name", department(subject).get("name"));
                sectionItem.add("faculty_section_id", row.get("id"));
                course.getAsJsonArray("sections").add(sectionItem);
            }
            return courses.values();
        });
    }

    /** The batches of a department in an academic year, with their semesters. */
    static JsonArray batches(int department, int academicYear) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("batches")) {
            JsonObject batch = row.getAsJsonObject();
            if (batch.get(DEPT).getAsInt() == department && batch.get("academic_year_id").getAsInt() == academicYear) {
                JsonObject item = new JsonObject();
                item.add(BATCH, batch.get("id"));
                item.add("semesters", batch.get("semesters"));
                data.add(item);
            }
        }
        return data;
    }

    /** The sections of a department's batch and semester; the optional ones only for their elective. */
    static JsonArray sections(StubServer.Call call, boolean optionalOnly) {
        JsonArray data = new JsonArray();
        for (JsonElement row : table("sections")) {
            JsonObject section = row.getAsJsonObject();
            if (section.get(DEPT).getAsInt() == call.intParam(DEPT) && section.get(BATCH).getAsInt() == call.intParam(BATCH)
                    && section.get("semester").getAsInt() == call.intParam("semester_id")
                    && (!optionalOnly || section.has("subject_semester_id") && section.get("subject_semester_id").getAsInt() == call.intParam("subject_semester_id"))) {
                data.add(section);
            }
        }
        return data;
    }

    static Iterable<JsonObject> assignments(StubServer.Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table("assignments")) {
            if (row.getAsJsonObject().get("faculty_id").getAsInt() == call.user.get("id").getAsInt()) rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    static boolean assigned(StubServer.Call call, JsonObject pick) {
        for (JsonObject row : assignments(call)) {
            if (row.get("subject_semester_id").equals(pick.get("subject_semester_id")) && row.get("section_id").equals(pick.get("section_id"))) return true;
        }
        return false;
    }

    static JsonElement academicYear(JsonObject subject) {
        return find("batches", "id", subject.get(BATCH).getAsInt()).get("academic_year_id");
    }

    static JsonObject department(JsonObject subject) {
        JsonObject department = new JsonObject();
        department.add("name", find("departments", DEPT, subject.get(DEPT).getAsInt()).get("department"));
        return department;
    }

    static JsonObject named(JsonObject row) {
        JsonObject item = new JsonObject();
        item.add("id", row.get("id"));
        item.add("name", row.has("name") ? row.get("name") : row.get("section_name"));
        return item;
    }
}
