package in.telnodor.faculty_app.model.db.gson_model.section_student;

import com.google.gson.annotations.SerializedName;

/**
 * A section assigned to the faculty, with its department and subject, and the name it is listed
 * under.
 */
public class SectionData {

	@SerializedName("section")
	private Section section;

	@SerializedName("department")
	private Department department;

	@SerializedName("subject")
	private Subject subject;

	private transient String name;

	public Section getSection() {
		return section;
	}

	public Department getDepartment() {
		return department;
	}

	public Subject getSubject() {
		return subject;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public static class Section {

		@SerializedName("id")
		private int id;

		@SerializedName("name")
		private String name;

		@SerializedName("semester_id")
		private int semesterId;

		/**
		 * 1 for an optional (elective) section, whose students are listed by another call.
		 */
		@SerializedName("optional")
		private int optional;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public int getSemesterId() {
			return semesterId;
		}

		public int getOptional() {
			return optional;
		}
	}

	public static class Department {

		@SerializedName("name")
		private String name;

		public String getName() {
			return name;
		}
	}

	public static class Subject {

		@SerializedName("id")
		private int id;

		public int getId() {
			return id;
		}
	}
}
