package uz.dev.app.noti.kakao.fragment;

import android.view.MenuItem;

/**
 * Refresh item: rebuilds the adapter from a new query.
 */
class MessageFragment$1 implements MenuItem.OnMenuItemClickListener {
    final MessageFragment fragment;

    MessageFragment$1(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        fragment.refresh();
        return true;
    }
}
