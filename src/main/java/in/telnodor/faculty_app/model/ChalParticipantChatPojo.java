package in.telnodor.faculty_app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One team or viewer chat message. The four fields are the keys of the chat as it is posted to the
 * server, so they stay the only instance fields.
 */
public class ChalParticipantChatPojo implements Parcelable {

	private String id;
	private String name;
	private String msg;
	/**
	 * Send time in epoch milliseconds.
	 */
	private String ts;

	public static final Creator<ChalParticipantChatPojo> CREATOR = new Creator<ChalParticipantChatPojo>() {
		@Override
		public ChalParticipantChatPojo createFromParcel(Parcel in) {
			ChalParticipantChatPojo pojo = new ChalParticipantChatPojo();
			pojo.id = in.readString();
			pojo.name = in.readString();
			pojo.msg = in.readString();
			pojo.ts = in.readString();
			return pojo;
		}

		@Override
		public ChalParticipantChatPojo[] newArray(int size) {
			return new ChalParticipantChatPojo[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(msg);
		dest.writeString(ts);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTs() {
		return ts;
	}

	public void setTs(String ts) {
		this.ts = ts;
	}
}
