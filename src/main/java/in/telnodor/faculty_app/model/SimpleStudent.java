package in.telnodor.faculty_app.model;

/**
 * A student of a section as the student pickers list it, with its selection state.
 */
public class SimpleStudent {

	private int id;
	private String name;
	private String rollNumber;
	private int isSelected;

	public SimpleStudent(int id, String name, String rollNumber) {
		this.id = id;
		this.name = name;
		this.rollNumber = rollNumber;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getRollNumber() {
		return rollNumber;
	}

	public int getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(int isSelected) {
		this.isSelected = isSelected;
	}
}
