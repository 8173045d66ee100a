/*
 * Gson model of one unit: its id and its name.
 */
package in.telnodor.faculty_app.model.AcademicProfPojo;

import com.google.gson.annotations.SerializedName;

public class UnitsItem {

	@SerializedName("unit_id")
	private int unitId;

	@SerializedName("unit_name")
	private String unitName;

	public int getUnitId() {
		return unitId;
	}

	public String getUnitName() {
		return unitName;
	}
}
