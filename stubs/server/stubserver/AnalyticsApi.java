// Replacement server (own code): the analytics screen's tabs and filter view, and the figures and lists
// of its tabs, computed from the stored test results of the college's students.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import static stubserver.CoursesApi.BATCH;
import static stubserver.CoursesApi.DEPT;
import static stubserver.StubServer.*;

class AnalyticsApi {

    static final String[] TEST_TYPES = {"objective", "subjective", "coding", "aptitude"};

    static void register() {
        route("analytics/displayTabs", call -> {
            List<String> tabs = new ArrayList<>(List.of("Summary"));
            for (String type : TEST_TYPES) {
                if (!tests(call, type, "subjects").isEmpty()) tabs.add(type.substring(0, 1).toUpperCase() + type.substring(1));
            }
            return tabs;
        });
        route("analytics/filterView", call -> {
            JsonArray departments = new JsonArray();
            for (JsonElement row : table("departments")) {
                int id = row.getAsJsonObject().get(DEPT).getAsInt();
                JsonObject department = new JsonObject();
                department.addProperty("id", id);
                department.add("name", row.getAsJsonObject().get("department"));
                JsonArray years = new JsonArray();
                for (JsonElement batch : table("batches")) {
                    JsonElement year = batch.getAsJsonObject().get("academic_year_id");
                    if (batch.getAsJsonObject().get(DEPT).getAsInt() == id && !years.contains(year)) years.add(year);
                }
                department.add("academic_year_ids", years);
                JsonArray subjects = new JsonArray();
                for (JsonElement element : table("subjects")) {
                    JsonObject subject = element.getAsJsonObject();
                    if (subject.get(DEPT).getAsInt() != id) continue;
                    JsonObject item = new JsonObject();
                    item.add("id", subject.get("id"));
                    item.add("name", subject.get("name"));
                    item.addProperty("academic_year", CoursesApi.academicYear(subject).getAsString());
                    item.add("classes", classes(subject));
                    subjects.add(item);
                }
                department.add("subjects", subjects);
                departments.add(department);
            }
            JsonObject data = new JsonObject();
            data.add("departments", departments);
            return data;
        });
        route("analytics/v2/getOverallPerformanceStats", call -> figures(call, null));
        route("analytics/v2/studentsParticipation", call -> figures(call, null));
        route("analytics/mcqSummary", call -> figures(call, "objective"));
        route("analytics/subjectiveSummary", call -> figures(call, "subjective"));
        route("analytics/codingSummary", call -> figures(call, "coding"));
        route("analytics/aptitudeSummary", call -> figures(call, "aptitude"));
        route("analytics/objectiveListView", call -> performance(call, "objective", "subjects", AnalyticsApi::testRow));
        route("analytics/subjectiveListView", call -> performance(call, "subjective", "subjects", AnalyticsApi::testRow));
        route("analytics/codingListView", call -> performance(call, "coding", "subjects", AnalyticsApi::testRow));
        route("analytics/getSubjectsPerformance", call -> performance(call, null, "subjects",
                test -> named(find("subjects", "id", test.get("subject_id").getAsInt()).get("name"))));
        route("analytics/getUnitsPerformance", call -> performance(call, null, "subject_semesters", test -> {
            if (!test.has("unit_id")) return null;
            for (JsonElement unit : find("subjects", "id", test.get("subject_id").getAsInt()).getAsJsonArray("units")) {
                if (unit.getAsJsonObject().get("unit_id").equals(test.get("unit_id"))) return named(unit.getAsJsonObject().get("unit_name"));
            }
            return null;
        }));
        route("analytics/getTopicsAnalysis", call -> performance(call, null, "subject_semesters", test -> named(test.get("topic"))));
        route("analytics/v2/studentsPerformance", call -> {
            List<JsonObject> rows = new ArrayList<>(performance(call, null, "subjects", null));
            rows.sort((a, b) -> Double.compare(b.get("average_percentage").getAsDouble(), a.get("average_percentage").getAsDouble()));
            return rows;
        });
    }

    /** The ids of a subject's sections: an elective's own sections, else the common ones of its semester. */
    static JsonArray classes(JsonObject subject) {
        JsonArray ids = new JsonArray();
        boolean elective = subject.get("optional").getAsInt() == 1;
        for (JsonElement row : table("sections")) {
            JsonObject section = row.getAsJsonObject();
            if (section.get(DEPT).equals(subject.get(DEPT)) && section.get(BATCH).equals(subject.get(BATCH))
                    && section.get("semester").equals(subject.get("semester_id"))
                    && (elective ? section.has("subject_semester_id") && section.get("subject_semester_id").equals(subject.get("id"))
                    : section.get("optional").getAsInt() == 0)) {
                ids.add(section.get("id"));
            }
        }
        return ids;
    }

    /** The ids of a comma-joined parameter, or null when it is not given (no filter). */
    static Set<Integer> ids(Call call, String name) {
        if (!call.params.containsKey(name)) return null;
        Set<Integer> ids = new HashSet<>();
        for (String id : call.param(name).split(",")) {
            if (!id.trim().isEmpty()) ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    /** The tests of a type (any, for null) of the given subjects and sections, from_date to to_date (yyyy-MM-dd). */
    static List<JsonObject> tests(Call call, String type, String subjectsParam) {
        Set<Integer> subjects = ids(call, subjectsParam);
        String from = call.param("from_date"), to = call.param("to_date");
        List<JsonObject> tests = new ArrayList<>();
        for (JsonElement row : table("analytics_tests")) {
            JsonObject test = row.getAsJsonObject();
            String date = test.get("date").getAsString();
            if ((type == null || type.equals(test.get("type").getAsString()))
                    && (subjects == null || subjects.contains(test.get("subject_id").getAsInt()))
                    && !students(call, test).isEmpty() && date.compareTo(from) >= 0 && (to.isEmpty() || date.compareTo(to) <= 0)) {
                tests.add(test);
            }
        }
        return tests;
    }

    /** The students the test was given to, through their section or an optional one, in the sections given. */
    static List<JsonObject> students(Call call, JsonObject test) {
        Set<Integer> sections = ids(call, "sections");
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement row : table("students")) {
            JsonArray own = row.getAsJsonObject().getAsJsonArray("optional_section_ids").deepCopy();
            own.add(row.getAsJsonObject().get("section_id"));
            for (JsonElement section : own) {
                if (test.getAsJsonArray("section_ids").contains(section) && (sections == null || sections.contains(section.getAsInt()))) {
                    students.add(row.getAsJsonObject());
                    break;
                }
            }
        }
        return students;
    }

    /** The percentage each of those students scored in the test, by student id. */
    static Map<Integer, Double> scores(Call call, JsonObject test) {
        Set<JsonElement> studentIds = new HashSet<>();
        for (JsonObject student : students(call, test)) studentIds.add(student.get("id"));
        Map<Integer, Double> scores = new LinkedHashMap<>();
        for (JsonElement row : table("test_results")) {
            JsonObject result = row.getAsJsonObject();
            if (result.get("test_id").equals(test.get("id")) && studentIds.contains(result.get("student_id"))) {
                scores.put(result.get("student_id").getAsInt(), 100.0 * result.get("marks").getAsDouble() / test.get("max_marks").getAsDouble());
            }
        }
        return scores;
    }

    /** Counts, averages and participation of the tests of a type (any, for null). */
    static JsonObject figures(Call call, String type) {
        List<JsonObject> tests = tests(call, type, "subjects");
        Set<JsonElement> students = new HashSet<>();
        Set<Integer> participated = new HashSet<>();
        List<Double> percentages = new ArrayList<>();
        for (JsonObject test : tests) {
            for (JsonObject student : students(call, test)) students.add(student.get("id"));
            Map<Integer, Double> scores = scores(call, test);
            participated.addAll(scores.keySet());
            percentages.addAll(scores.values());
        }
        JsonObject data = new JsonObject();
        data.addProperty("tests", tests.size());
        data.addProperty("attempts", percentages.size());
        data.addProperty("average_percentage", average(percentages));
        data.addProperty("highest_percentage", round(percentages.stream().mapToDouble(p -> p).max().orElse(0)));
        data.addProperty("lowest_percentage", round(percentages.stream().mapToDouble(p -> p).min().orElse(0)));
        data.addProperty("students", students.size());
        data.addProperty("participated", participated.size());
        data.addProperty("participation_percentage", students.isEmpty() ? 0 : round(100.0 * participated.size() / students.size()));
        return data;
    }

    /**
     * One row a group of the tests' scores (the group's fields, attempts and average percentage); a test
     * outside every group is left out. With no grouping, one row a student the tests were given to.
     */
    static Collection<JsonObject> performance(Call call, String type, String subjectsParam, Function<JsonObject, JsonObject> group) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        Map<String, List<Double>> percentages = new LinkedHashMap<>();
        for (JsonObject test : tests(call, type, subjectsParam)) {
            Map<Integer, Double> scores = scores(call, test);
            if (group == null) {
                for (JsonObject student : students(call, test)) {
                    JsonObject row = named(student.get("name"));
                    row.add("roll_no", student.get("roll_number"));
                    row.add("section", find("sections", "id", student.get("section_id").getAsInt()).get("section_code"));
                    Double score = scores.get(student.get("id").getAsInt());
                    add(rows, percentages, row, score == null ? List.of() : List.of(score));
                }
            } else {
                JsonObject row = group.apply(test);
                if (row != null) add(rows, percentages, row, scores.values());
            }
        }
        for (Map.Entry<String, JsonObject> row : rows.entrySet()) {
            row.getValue().addProperty("attempts", percentages.get(row.getKey()).size());
            row.getValue().addProperty("average_percentage", average(percentages.get(row.getKey())));
        }
        return rows.values();
    }

    static void add(Map<String, JsonObject> rows, Map<String, List<Double>> percentages, JsonObject row, Collection<Double> scores) {
        rows.putIfAbsent(row.toString(), row);
        percentages.computeIfAbsent(row.toString(), key -> new ArrayList<>()).addAll(scores);
    }

    static JsonObject testRow(JsonObject test) {
        JsonObject row = named(test.get("name"));
        row.add("date", test.get("date"));
        return row;
    }

    static JsonObject named(JsonElement name) {
        JsonObject row = new JsonObject();
        row.add("name", name);
        return row;
    }

    static double average(List<Double> percentages) {
        return round(percentages.stream().mapToDouble(p -> p).average().orElse(0));
    }

    static double round(double value) {
        return Math.round(value * 10) / 10.0;
    }
}
