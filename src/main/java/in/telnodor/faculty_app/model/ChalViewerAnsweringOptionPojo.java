/*
 * Holds one answer option shown to a viewer: its id, its display character and whether it is
 * selected.
 */
package in.telnodor.faculty_app.model;

public class ChalViewerAnsweringOptionPojo {
    String optionId;

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    String optionChar;
    /**
     * Starts false and changes only through setSelected.
     */
    boolean isSelected;

    public String getOptionChar() {
        return optionChar;
    }

    public void setOptionChar(String optionChar) {
        this.optionChar = optionChar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
