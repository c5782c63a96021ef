/*
 * List adapter that loads ORMLite query results one page at a time. The constructor fetches the
 * first page. Each time getView renders the last loaded row, the adapter queries the next page,
 * using the current item count as the offset, and appends it. hasNextPage stops further queries
 * once a page comes back empty or shorter than pageSize. Subclasses only bind an item to its row
 * view in initView.
 */
package uz.dev.lib.database;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import uz.dev.lib.util.LogUtil;

public abstract class OrmLitePagingAdapter<Item, ID> extends BaseAdapter {

	private final QueryBuilder<Item, ID> queryBuilder;

	private final int layoutResId;

	private final LayoutInflater inflater;

	private final List<Item> items;

	private final long pageSize;

	private boolean hasNextPage = true;

	public OrmLitePagingAdapter(LayoutInflater inflater, int layoutResId,
			QueryBuilder<Item, ID> queryBuilder, long pageSize) {
		// Setting the limit here makes the first query return a single page; loadNextPage later
		// resets offset and limit on this same builder.
		this.queryBuilder = queryBuilder.limit(pageSize);
		this.inflater = inflater;
		this.layoutResId = layoutResId;
		this.pageSize = pageSize;
		List<Item> items = null;
		try {
			items = queryBuilder.query();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// If the first query fails, the adapter starts empty instead of holding null.
		this.items = (items == null) ? (new ArrayList<Item>()) : items;
	}

	public Item getItemAtPosition(int position) {
		return items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAtPosition(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as item ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(layoutResId, parent, false);
		}

		Item item = getItemAtPosition(position);
		initView(item, position, convertView, parent);

		// For example, with 20 items loaded, rendering position 19 triggers a load at offset 20.
		if (position >= items.size() - 1) {
			if (loadNextPage()) {
				notifyDataSetChanged();
			}
		}

		return convertView;
	}

	private boolean loadNextPage() {
		boolean nextFetched = false;
		if (!hasNextPage) {
			LogUtil.pv("hasNextPage? " + hasNextPage);
		} else {
			long offset = items.size();
			List<Item> nextItems;
			try {
				nextItems = queryBuilder.offset(offset).limit(pageSize).query();
			} catch (SQLException e) {
				e.printStackTrace();
				return nextFetched;
			}
			int size = nextItems.size();
			if (size < 1) {
				hasNextPage = false;
			} else {
				LogUtil.pv(offset + "+" + size);
				items.addAll(nextItems);
				// A short page, for example 7 rows with a pageSize of 10, means the table is used
				// up, which saves one extra empty query.
				if (size < pageSize) {
					hasNextPage = false;
				}
				nextFetched = true;
			}
		}
		return nextFetched;
	}

	public abstract void initView(Item item, int position, View view, ViewGroup parent);

}
