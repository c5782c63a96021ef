/*
 * Abstract OrmLite open helper that places its database file under a chosen directory and leaves
 * schema work to subclasses. A RootDir or File becomes a full path through path(), which creates
 * the directory if it is missing; with no directory, the bare name is passed to the SQLite helper.
 * On upgrade, the subclass's dropTables runs and then onCreate rebuilds the schema. An
 * SQLException in either callback is rethrown as a RuntimeException.
 */
package uz.dev.lib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.File;
import java.sql.SQLException;

import uz.dev.lib.util.LogUtil;

public abstract class BaseDatabaseHelper extends OrmLiteSqliteOpenHelper {

	public enum RootDir {
		EXTERNAL_FILE_DIR, EXTERNAL, INTERNAL, DEFAULT;
		/**
		 * INTERNAL and DEFAULT return null, which path() takes as "no directory" and so keeps the
		 * bare name.
		 */
		File resolveDirectory(Context context) {
			File dir = null;
			switch (this) {
				case EXTERNAL_FILE_DIR:
					dir = context.getExternalFilesDir(null);
					break;
				case EXTERNAL:
					dir = Environment.getExternalStorageDirectory();
					break;
				default:
					break;
			}
			return dir;
		}
	}

	/**
	 * The cast is unchecked because OpenHelperManager hands back the helper as its base type;
	 * releaseHelper is the matching release call.
	 */
	@SuppressWarnings("unchecked")
	public static <HELPER extends BaseDatabaseHelper> HELPER getHelper(Context context,
			Class<HELPER> clazz) {
		return (HELPER) OpenHelperManager.getHelper(context, clazz);
	}

	protected static String path(File dirs, String name) {
		if (dirs != null) {
			if (!dirs.exists()) {
				dirs.mkdirs();
			}
			// For example, dirs /sdcard/app and name data.db give /sdcard/app/data.db.
			name = dirs.getAbsolutePath() + File.separator + name;
		}
		return name;
	}

	public BaseDatabaseHelper(Context context, RootDir startDir, String name, int version) {
		this(context, startDir.resolveDirectory(context), name, version);
	}

	protected BaseDatabaseHelper(Context context, File parentDir, String name, int version) {
		this(context, path(parentDir, name), version);
	}

	private BaseDatabaseHelper(Context context, String name, int version) {
		// A null cursor factory selects the default cursors.
		super(context, name, null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs) {
		try {
			LogUtil.pi();
			createTables(db, cs);
		} catch (SQLException e) {
			LogUtil.pe(e, "CANNOT OPEN DATABASE!");
			throw new RuntimeException(e);
		}
		LogUtil.pi();
	}

	public abstract void createTables(SQLiteDatabase db, ConnectionSource cs)
			throws SQLException;

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVer, int newVer) {
		try {
			LogUtil.pi();
			dropTables(db, cs, oldVer, newVer);
			// The tables are recreated through the same onCreate path that a fresh install uses,
			// after dropTables has run.
			onCreate(db, cs);
		} catch (SQLException e) {
			LogUtil.pe(e, "Can't drop databases");
			throw new RuntimeException(e);
		}
	}

	public abstract void dropTables(SQLiteDatabase db, ConnectionSource cs, int oldVer, int newVer)
			throws SQLException;

	public void releaseHelper() {
		OpenHelperManager.releaseHelper();
	}

	@Override
	public void close() {
		super.close();
	}
}
