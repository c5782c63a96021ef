/*
 * Shows saved Message rows in a paged list. The base adapter runs the ORMLite query a page at a
 * time and inflates message_item for each row. initView then fills the title, the text and a
 * formatted post time into that view.
 */
package uz.dev.app.noti.kakao.adapter;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;

import uz.dev.app.noti.kakao.R;
import uz.dev.app.noti.kakao.model.Message;
import uz.dev.lib.database.OrmLitePagingAdapter;

/**
 * Message rows, 20 a page.
 */
public class MessagePagingAdapter extends OrmLitePagingAdapter<Message, Long> {

	/**
	 * The number of rows in each page, passed to the base adapter as its page length.
	 */
	private static final long PAGE_SIZE = 20;

	public MessagePagingAdapter(LayoutInflater inflater, QueryBuilder<Message, Long> queryBuilder) {
		super(inflater, R.layout.message_item, queryBuilder, PAGE_SIZE);
	}

	/**
	 * postTime is epoch milliseconds from the notification, shown to the minute on a 24-hour
	 * clock.
	 */
	@Override
	public void initView(Message message, int position, View view, ViewGroup parent) {
		((TextView) view.findViewById(R.id.textViewTitle)).setText(message.getTitle());
		((TextView) view.findViewById(R.id.textViewText)).setText(message.getText());
		((TextView) view.findViewById(R.id.textViewTime)).setText(DateFormat.format("yyyy-MM-dd HH:mm", message.getPostTime()));
	}
}
