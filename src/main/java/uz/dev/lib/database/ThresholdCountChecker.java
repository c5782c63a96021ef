/*
 * Trims a table once its row count goes past maxCount, keeping keepCount rows chosen by the
 * subclass's ordering. check() reads the first keepCount rows in that order and compares the ids
 * of the first and last rows to tell whether ids ascend or descend. It then deletes every row
 * beyond the last kept id in that direction.
 */
package uz.dev.lib.database;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import uz.dev.lib.util.LogUtil;

public abstract class ThresholdCountChecker<DATA> {

	private final int maxCount;

	private final int keepCount;

	public ThresholdCountChecker(int keepCount, int maxCount) {
		this.keepCount = keepCount;
		this.maxCount = maxCount;
	}

	public void check(Dao<DATA, Long> dao) throws SQLException {
		if (dao.countOf() > maxCount) {
			// keepCount must be at least 1 and no more than maxCount + 1, so that
			// list.get(keepCount - 1) finds a row.
			List<DATA> list = orderingQueryBuilder(dao.queryBuilder().limit((long) keepCount))
					.query();
			long first = getId(list.get(0));
			long last = getId(list.get(keepCount - 1));
			// ASC: last > first
			// DESC: last < first
			LogUtil.pv(first, last);
			DeleteBuilder<DATA, Long> deleteBuilder = dao.deleteBuilder();
			Where<DATA, Long> where = deleteBuilder.where();
			String idFieldName = getIdColumnName();
			// For example, with ids ordered 100, 99, … 91 and keepCount 10, last 91 is less than
			// first 100, so every row with an id below 91 is deleted.
			if (last > first) {
				// ascending order
				where.gt(idFieldName, last);
			} else {
				// descending order
				where.lt(idFieldName, last);
			}
			deleteBuilder.setWhere(where);
			deleteBuilder.delete();
		}
	}

	public abstract long getId(DATA data);

	public abstract QueryBuilder<DATA, Long> orderingQueryBuilder(QueryBuilder<DATA, Long> qb);

	public abstract String getIdColumnName();
}
