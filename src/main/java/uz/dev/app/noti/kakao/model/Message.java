/*
 * The ORMLite row for one saved notification: a generated id, a nullable title and text, and the
 * post time in epoch milliseconds.
 */
package uz.dev.app.noti.kakao.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One saved KakaoTalk notification.
 */
@DatabaseTable(tableName = "message")
public class Message {
	/**
	 * DatabaseHelper also uses this column name to order rows newest first.
	 */
	public static final String ID = "_id";

	/**
	 * The id stays 0 until ORMLite inserts the row and assigns it.
	 */
	@DatabaseField(columnName = ID, generatedId = true)
	private long id;
	@DatabaseField
	private String title;
	@DatabaseField
	private String text;
	@DatabaseField
	private long postTime;

	// ORMLite builds rows through this constructor.
	Message() {
	}

	public Message(String title, String text, long postTime) {
		this.title = title;
		this.text = text;
		this.postTime = postTime;
	}

	public long getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public long getPostTime() {
		return postTime;
	}
}
