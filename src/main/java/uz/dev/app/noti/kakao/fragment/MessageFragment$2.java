package uz.dev.app.noti.kakao.fragment;

import android.app.AlertDialog;
import android.view.MenuItem;

import uz.dev.app.noti.kakao.R;

/**
 * Delete item asks for confirmation first. Only OK deletes; the neutral button just closes the
 * dialog.
 */
class MessageFragment$2 implements MenuItem.OnMenuItemClickListener {
    final MessageFragment fragment;

    MessageFragment$2(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.delete_all_message)
                .setPositiveButton(android.R.string.ok, new MessageFragment$2$1(this))
                .setNeutralButton(android.R.string.no, null)
                .show();
        return true;
    }
}
