/*
 * Gson model of a response with a status code, a message and a list of DataItem entries.
 */
package in.telnodor.faculty_app.model.AcademicProfPojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AcademicProfResp {

	@SerializedName("status")
	private int status;

	@SerializedName("message")
	private String message;

	/**
	 * Null when the response has no data key, since Gson leaves the field unset.
	 */
	@SerializedName("data")
	private List<DataItem> data;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public List<DataItem> getData() {
		return data;
	}

	public void setData(List<DataItem> data) {
		this.data = data;
	}
}
