/*
 * Saves captured notifications as Message rows in an ORMLite SQLite database. saveMessage takes
 * the title, text and post time from a StatusBarNotification and inserts the row. It then trims
 * the table through the count checker and tells the registered listener. messageQueryBuilder gives
 * the list a newest-first query, deleteAllMessage empties the table, and createTables and
 * dropTables describe the one table to the base helper.
 */
package uz.dev.app.noti.kakao.dao;

import android.app.Notification;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import uz.dev.app.noti.kakao.model.Message;
import uz.dev.lib.database.BaseDatabaseHelper;
import uz.dev.lib.database.ThresholdCountChecker;
import uz.dev.lib.util.LogUtil;

/**
 * The saved messages, in the app's own database folder.
 */
public class DatabaseHelper extends BaseDatabaseHelper {

	private static final String DATABASE_NAME = "message.db";
	/**
	 * dropTables is the only schema step supplied here for a version change, so raising this
	 * number goes through that drop.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * Past 2000 rows, only the 1000 newest are kept.
	 */
	private static final ThresholdCountChecker<Message> checker = new ThresholdCountChecker<Message>(1000, 2000) {
		@Override
		public long getId(Message message) {
			return message.getId();
		}

		@Override
		public QueryBuilder<Message, Long> orderingQueryBuilder(QueryBuilder<Message, Long> qb) {
			// Ids are generated as rows are inserted, so descending id order puts the newest rows
			// first.
			return qb.orderBy(Message.ID, false);
		}

		@Override
		public String getIdColumnName() {
			return Message.ID;
		}
	};

	/**
	 * Holds one listener at a time: setting another replaces it, and null stops the notifications.
	 */
	private OnMessageInsertListener messageInsertListener;

	public static DatabaseHelper getHelper(Context context) {
		return getHelper(context, DatabaseHelper.class);
	}

	public DatabaseHelper(Context context) {
		super(context, RootDir.DEFAULT, DATABASE_NAME, DATABASE_VERSION);
	}

	@Override
	public void createTables(SQLiteDatabase db, ConnectionSource cs) throws SQLException {
		TableUtils.createTable(cs, Message.class);
	}

	@Override
	public void dropTables(SQLiteDatabase db, ConnectionSource cs, int oldVer, int newVer) throws SQLException {
		TableUtils.dropTable(cs, Message.class, true);
	}

	private Dao<Message, Long> getMessageDao() throws SQLException {
		return getDao(Message.class);
	}

	public void setMessageInsertListener(OnMessageInsertListener messageInsertListener) {
		this.messageInsertListener = messageInsertListener;
	}

	/**
	 * Title and text come from the notification's extras; without a text, its ticker stands in.
	 */
	public void saveMessage(StatusBarNotification sbn) {
		Notification notification = sbn.getNotification();
		Bundle extras = notification.extras;
		// Each lookup is guarded because extras can be null; a title that is missing stays null in
		// the row.
		CharSequence title = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
		CharSequence text = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
		// When EXTRA_TEXT is absent, tickerText takes its place; if both are null, the stored text
		// is null.
		if (text == null) {
			text = notification.tickerText;
		}
		Message message = new Message(title == null ? null : title.toString(), text == null ? null : text.toString(), sbn.getPostTime());
		try {
			Dao<Message, Long> dao = getMessageDao();
			// create writes the generated id back into message, so the listener receives a row
			// that has its id.
			dao.create(message);
			// This runs after every insert, so the table never grows much past the threshold
			// before it is trimmed.
			checker.check(dao);
		} catch (SQLException e) {
			LogUtil.pe(e, "Can't save message");
			// Returning here skips the listener, so listeners hear only about rows that were
			// written and checked.
			return;
		}
		if (messageInsertListener != null) {
			messageInsertListener.onMessageInserted(message);
		}
	}

	public void deleteAllMessage() {
		try {
			// clearTable deletes every row but keeps the table itself, so later inserts work
			// without recreating it.
			TableUtils.clearTable(getConnectionSource(), Message.class);
		} catch (SQLException e) {
			LogUtil.pe(e, "Can't delete messages");
		}
	}

	/**
	 * Newest first.
	 */
	public QueryBuilder<Message, Long> messageQueryBuilder() throws SQLException {
		return getMessageDao().queryBuilder().orderBy(Message.ID, false);
	}
}
