/*
 * Runs the library's database helpers against the app's message table. OrmLitePagingAdapter loads
 * a page when its last loaded row is shown and stops after a short page. ThresholdCountChecker
 * trims the table to its keep count in the given ordering once the count passes its limit.
 * BaseDatabaseHelper.path and RootDir resolve where a database file goes. The helper is closed
 * after each test.
 */
package uz.dev.lib.database;

import static org.junit.Assert.*;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.app.noti.kakao.model.Message;

/** OrmLitePagingAdapter, ThresholdCountChecker and BaseDatabaseHelper over the app's message table. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance, and so a new DatabaseHelper, for each test.
     */
    private final DatabaseHelper helper = new DatabaseHelper(app);

    @After
    public void close() {
        helper.close();
    }

    /**
     * Appends the given number of rows; ids keep counting across calls, which the trimming test
     * relies on.
     */
    private Dao<Message, Long> dao(int rows) throws Exception {
        Dao<Message, Long> dao = helper.getDao(Message.class);
        for (int i = 0; i < rows; i++) dao.create(new Message("t", "m" + i, i));
        return dao;
    }

    private static List<Long> ids(Dao<Message, Long> dao) throws Exception {
        List<Long> ids = new ArrayList<>();
        for (Message message : dao.queryBuilder().orderBy(Message.ID, true).query()) ids.add(message.getId());
        return ids;
    }

    /**
     * With 3 and 5: a table of 5 rows is left alone, while 8 rows are cut to the first 3 in the
     * ordering. Adding 3 to 5 rows keeps ids 1, 2 and 3 ascending. Adding 5 more (ids 9 to 13) and
     * checking descending keeps 13, 12 and 11.
     */
    private static ThresholdCountChecker<Message> checker(boolean ascending) {
        return new ThresholdCountChecker<Message>(3, 5) {
            @Override
            public long getId(Message message) {
                return message.getId();
            }

            @Override
            public QueryBuilder<Message, Long> orderingQueryBuilder(QueryBuilder<Message, Long> qb) {
                return qb.orderBy(Message.ID, ascending);
            }

            @Override
            public String getIdColumnName() {
                return Message.ID;
            }
        };
    }

    @Test
    public void pagingLoadsNextPageFromLastRowUntilShortPage() throws Exception {
        dao(45);
        // Pages of 20 rows from the app's message query, which yields the newest id first.
        OrmLitePagingAdapter<Message, Long> adapter = new OrmLitePagingAdapter<Message, Long>(LayoutInflater.from(app),
                android.R.layout.simple_list_item_1, helper.messageQueryBuilder(), 20) {
            @Override
            public void initView(Message message, int position, View view, ViewGroup parent) {
            }
        };
        int[] changes = new int[1];
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });
        ViewGroup parent = new FrameLayout(app);
        assertEquals(20, adapter.getCount());
        // Showing row 18 loads nothing, and showing row 19, the last loaded row, loads the next
        // page.
        adapter.getView(18, null, parent);
        assertEquals(20, adapter.getCount());
        adapter.getView(19, null, parent);
        assertEquals(40, adapter.getCount());
        // Row 39 triggers a page with only the 5 remaining rows, and that short page ends loading,
        // so row 44 adds nothing.
        adapter.getView(39, null, parent);
        assertEquals(45, adapter.getCount());
        adapter.getView(44, null, parent);
        assertEquals(45, adapter.getCount());
        // Each of the two loaded pages notified observers once.
        assertEquals(2, changes[0]);
        // Position i holds id 45 - i, so 45 is first and 1 is last.
        for (int i = 0; i < 45; i++) assertEquals(45 - i, adapter.getItemAtPosition(i).getId());
    }

    @Test
    public void thresholdTrimsToKeepCountInTheOrdering() throws Exception {
        Dao<Message, Long> dao = dao(5);
        checker(true).check(dao);
        assertEquals(5, dao.countOf());
        dao(3);
        checker(true).check(dao);
        assertEquals(List.of(1L, 2L, 3L), ids(dao));
        dao(5);
        checker(false).check(dao);
        assertEquals(List.of(11L, 12L, 13L), ids(dao));
    }

    @Test
    public void pathMakesDirectoryAndRootDirs() {
        File dir = new File(folder.getRoot(), "a/b");
        // The directory, missing parents included, is created, and the result is its absolute path
        // plus the separator and the name.
        assertEquals(dir.getAbsolutePath() + File.separator + "x.db", BaseDatabaseHelper.path(dir, "x.db"));
        assertTrue(dir.isDirectory());
        // With no directory, the bare name is returned.
        assertEquals("x.db", BaseDatabaseHelper.path(null, "x.db"));
        assertEquals(app.getExternalFilesDir(null), BaseDatabaseHelper.RootDir.EXTERNAL_FILE_DIR.resolveDirectory(app));
        assertEquals(Environment.getExternalStorageDirectory(), BaseDatabaseHelper.RootDir.EXTERNAL.resolveDirectory(app));
        // INTERNAL and DEFAULT resolve to no directory, which path turns into the bare name.
        assertNull(BaseDatabaseHelper.RootDir.INTERNAL.resolveDirectory(app));
        assertNull(BaseDatabaseHelper.RootDir.DEFAULT.resolveDirectory(app));
    }
}
