// Replacement server (own code): a department's years, the students of sections (their own or the
// optional ones they chose) and a department's staff.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import static stubserver.StubServer.*;

class ReceiversApi {

    static void register() {
        route("common/getCollegeDepartmentYear", call -> {
            // A year holds two semesters: semesters 5 and 6 are the third year.
            TreeSet<Integer> years = new TreeSet<>();
            for (JsonElement batch : CoursesApi.batches(call.intParam(CoursesApi.DEPT), call.intParam("academic_year_id"))) {
                for (JsonElement semester : batch.getAsJsonObject().getAsJsonArray("semesters")) years.add((semester.getAsInt() + 1) / 2);
            }
            return years;
        });
        route("common/getCollegeDepartmentSectionStudents", call -> {
            List<Integer> sections = ids(call.param("college_department_section_id"));
            JsonArray data = new JsonArray();
            for (JsonElement row : table("students")) {
                if (sections.contains(row.getAsJsonObject().get("section_id").getAsInt())) data.add(row);
            }
            return data;
        });
        route("common/getCollegeDepartmentOptionalSectionStudents", call -> {
            List<Integer> sections = ids(call.param("college_department_section_id"));
            JsonArray data = new JsonArray();
            for (JsonElement row : table("students")) {
                for (JsonElement section : row.getAsJsonObject().getAsJsonArray("optional_section_ids")) {
                    if (sections.contains(section.getAsInt())) {
                        data.add(row);
                        break;
                    }
                }
            }
            return data;
        });
        route("common/getCollegeDepartmentStaff", call -> {
            JsonArray data = new JsonArray();
            for (JsonElement row : table("staff")) {
                JsonObject staff = row.getAsJsonObject();
                if (staff.get("college_id").getAsInt() == call.intParam("college_id") && staff.get(CoursesApi.DEPT).getAsInt() == call.intParam(CoursesApi.DEPT)) {
                    data.add(staff);
                }
            }
            return data;
        });
    }

    /** Comma-joined ids, e.g. "5,7". */
    static List<Integer> ids(String joined) {
        List<Integer> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }
}
