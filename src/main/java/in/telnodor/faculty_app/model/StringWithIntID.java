package in.telnodor.faculty_app.model;

/**
 * A named entry of a picker list, with its id, a second id of its own kind and its selection state.
 */
public class StringWithIntID {

    private int id;
    private String name;
    private int additionalID;
    private int isSelected;
    private int semester;

    public StringWithIntID(int id, String name) {
        this(id, name, 0);
    }

    public StringWithIntID(int id, String name, int additionalID) {
        this.id = id;
        this.name = name;
        this.additionalID = additionalID;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getAdditionalID() {
        return additionalID;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getSemester() {
        return semester;
    }

    public void setSemester(int semester) {
        this.semester = semester;
    }

    @Override
    public String toString() {
        return name;
    }
}
