/*
 * Holds the status and message that Gson maps from an API error body; toString uses the message,
 * or "Error " plus the status when none came.
 */
package in.telnodor.faculty_app.demo;

import com.google.gson.annotations.SerializedName;

/**
 * An error body of the API.
 */
public class APIError {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    public APIError() {
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return message == null ? "Error " + status : message;
    }
}
