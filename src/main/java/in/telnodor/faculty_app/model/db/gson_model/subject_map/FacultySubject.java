/*
 * Gson model of one assignment: an id, the subject_semester object, and named section and
 * department objects, with a two-line label built from the last two.
 */
package in.telnodor.faculty_app.model.db.gson_model.subject_map;

import com.google.gson.annotations.SerializedName;

/**
 * One subject and section assigned to the faculty.
 */
public class FacultySubject {

	@SerializedName("id")
	private int id;

	@SerializedName("subject_semester")
	private SubjectSemester subjectSemester;

	@SerializedName("section")
	private Named section;

	@SerializedName("department")
	private Named department;

	public int getId() {
		return id;
	}

	public SubjectSemester getSubject_semester() {
		return subjectSemester;
	}

	public Named getSection() {
		return section;
	}

	public Named getDepartment() {
		return department;
	}

	/**
	 * Department and section on separate lines, e.g. "CSE\nA".
	 */
	public String getDisplayName() {
		// Needs both department and section in the JSON; if either key is absent its field is null
		// and this throws a NullPointerException.
		return department.getName() + "\n" + section.getName();
	}

	public static class Named {

		@SerializedName("name")
		private String name;

		public String getName() {
			return name;
		}
	}

	/**
	 * Gson also fills superclass fields, so the name key inside subject_semester lands in the
	 * inherited name and is read through getName.
	 */
	public static class SubjectSemester extends Named {

		@SerializedName("id")
		private int id;

		@SerializedName("semester_id")
		private int semesterId;

		@SerializedName("academic_year")
		private int academicYear;

		public int getId() {
			return id;
		}

		public int getSemesterId() {
			return semesterId;
		}

		public int getAcademicYear() {
			return academicYear;
		}
	}
}
