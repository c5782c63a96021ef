package uz.dev.app.noti.kakao.fragment;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.sql.SQLException;

import uz.dev.app.noti.kakao.R;
import uz.dev.app.noti.kakao.adapter.MessagePagingAdapter;
import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.app.noti.kakao.dao.OnMessageInsertListener;
import uz.dev.app.noti.kakao.model.Message;
import uz.dev.lib.base.BaseListFragment;

/**
 * Message List Fragment.
 */
public class MessageFragment extends BaseListFragment<MessagePagingAdapter> implements OnMessageInsertListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the refresh, delete and open items
        // do not appear.
        setHasOptionsMenu(true);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView() {
        refresh();

        TextView emptyView = getEmptyView();
        emptyView.setText(getString(R.string.msg_list_of_message_is_empty) + "\n" +
                getString(R.string.try_something, "1000 ~ 2000"));
    }

    /**
     * A new lookup on every call, using the current activity; callers should run only while
     * attached, as refresh checks.
     */
    final DatabaseHelper getHelper() {
        return DatabaseHelper.getHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message_menu, menu);

        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        refreshItem.setOnMenuItemClickListener(new MessageFragment$1(this));

        MenuItem deleteItem = menu.findItem(R.id.menu_delete);
        deleteItem.setOnMenuItemClickListener(new MessageFragment$2(this));

        MenuItem openButton = menu.findItem(R.id.menu_open);
        PackageManager pm = getActivity().getPackageManager();
        // If the package is not installed, the item keeps the icon from the menu resource; the
        // click listener is attached either way.
        try {
            Drawable icon = pm.getApplicationIcon("com.kakao.talk");
            openButton.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
        }
        openButton.setOnMenuItemClickListener(new MessageFragment$3(this));
    }

    /**
     * Does nothing while detached. Otherwise re-registers this fragment as the insert listener and
     * swaps in a new adapter over a fresh query. On SQLException the old adapter stays.
     */
    protected void refresh() {
        if (getActivity() != null) {

            getHelper().setMessageInsertListener(this);

            try {
                setAdapter(new MessagePagingAdapter(getLayoutInflater(), getHelper().messageQueryBuilder()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Empty, so newly inserted rows appear only after refresh.
     */
    @Override
    public void onMessageInserted(Message msg) {
    }
}
