/*
 * Lists stored messages through a paging adapter, with an options menu to reload the list, delete
 * every message after confirmation, and launch the app named by KAKAO_TALK_PACKAGE_NAME. refresh
 * is the one path that rebuilds the list: it registers this fragment as the database's insert
 * listener and sets a new adapter over a fresh query builder. It runs on view setup, from the
 * refresh item and after deletion. The delete flow chains its confirmation listener through the
 * parent menu listener to reach the fragment.
 */
package uz.dev.app.noti.kakao.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.sql.SQLException;

import uz.dev.app.noti.kakao.Constants;
import uz.dev.app.noti.kakao.R;
import uz.dev.app.noti.kakao.adapter.MessagePagingAdapter;
import uz.dev.app.noti.kakao.dao.DatabaseHelper;
import uz.dev.app.noti.kakao.dao.OnMessageInsertListener;
import uz.dev.app.noti.kakao.model.Message;
import uz.dev.lib.base.BaseListFragment;
import uz.dev.lib.util.IntentUtil;

/**
 * Message List Fragment.
 */
public class MessageFragment extends BaseListFragment<MessagePagingAdapter> implements OnMessageInsertListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment.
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
        // The empty-list text is the empty message plus try_something filled with the range "1000
        // ~ 2000".
        emptyView.setText(getString(R.string.msg_list_of_message_is_empty) + "\n" +
                getString(R.string.try_something, "1000 ~ 2000"));
    }

    /**
     * Looks the helper up from the current activity on each call instead of keeping a reference.
     */
    final DatabaseHelper getHelper() {
        return DatabaseHelper.getHelper(getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.message_menu, menu);

        MenuItem refreshItem = menu.findItem(R.id.menu_refresh);
        refreshItem.setOnMenuItemClickListener(new RefreshClickListener(this));

        MenuItem deleteItem = menu.findItem(R.id.menu_delete);
        deleteItem.setOnMenuItemClickListener(new DeleteClickListener(this));

        MenuItem openButton = menu.findItem(R.id.menu_open);
        PackageManager pm = getActivity().getPackageManager();
        try {
            // If the package isn't installed, NameNotFoundException is swallowed and the item
            // keeps its default icon; the click listener is still attached.
            Drawable icon = pm.getApplicationIcon(Constants.KAKAO_TALK_PACKAGE_NAME);
            openButton.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
        }
        openButton.setOnMenuItemClickListener(new OpenClickListener(this));
    }

    protected void refresh() {
        // Skips all work while the fragment has no activity, since the helper and the inflater
        // both come from it.
        if (getActivity() != null) {

            getHelper().setMessageInsertListener(this);

            try {
                // Each refresh builds a new adapter from a new query; on SQLException the trace is
                // printed and the previous adapter stays in place.
                setAdapter(new MessagePagingAdapter(getLayoutInflater(), getHelper().messageQueryBuilder()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * No work here; the list changes only when refresh builds a new adapter.
     */
    @Override
    public void onMessageInserted(Message msg) {
    }

    static class RefreshClickListener implements MenuItem.OnMenuItemClickListener {
        final MessageFragment fragment;

        RefreshClickListener(MessageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            fragment.refresh();
            return true;
        }
    }

    static class DeleteClickListener implements MenuItem.OnMenuItemClickListener {
        final MessageFragment fragment;

        DeleteClickListener(MessageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // OK runs the deletion; the neutral button has no listener and only closes the dialog.
            new AlertDialog.Builder(fragment.getActivity())
                    .setTitle(R.string.delete_all_message)
                    .setPositiveButton(android.R.string.ok, new DeleteConfirmClickListener(this))
                    .setNeutralButton(android.R.string.no, null)
                    .show();
            return true;
        }
    }

    static class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
        final DeleteClickListener parent;

        DeleteConfirmClickListener(DeleteClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DatabaseHelper helper = parent.fragment.getHelper();
            helper.deleteAllMessage();
            // Rebuilds the adapter after deleting so the list shows the now-empty table.
            parent.fragment.refresh();
        }
    }

    static class OpenClickListener implements MenuItem.OnMenuItemClickListener {
        final MessageFragment fragment;

        OpenClickListener(MessageFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Launches the app by package name with the fragment's current activity as the
            // context.
            IntentUtil.startApplication(fragment.getActivity(), Constants.KAKAO_TALK_PACKAGE_NAME);
            return true;
        }
    }
}
