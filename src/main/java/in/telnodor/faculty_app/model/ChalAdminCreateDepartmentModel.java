package in.telnodor.faculty_app.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A department the challenge can be opened to, with the semesters it runs.
 */
public class ChalAdminCreateDepartmentModel {

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("semesters")
	private List<Integer> semesters = new ArrayList<>();

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public List<Integer> getSemesters() {
		return semesters;
	}
}
