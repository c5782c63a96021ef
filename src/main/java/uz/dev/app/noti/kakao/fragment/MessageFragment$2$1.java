package uz.dev.app.noti.kakao.fragment;

import android.content.DialogInterface;

import uz.dev.app.noti.kakao.dao.DatabaseHelper;

/**
 * OK on the confirm dialog: deletes every message, then refreshes so the list shows empty.
 */
class MessageFragment$2$1 implements DialogInterface.OnClickListener {
    final MessageFragment$2 parent;

    MessageFragment$2$1(MessageFragment$2 o) {
        parent = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DatabaseHelper helper = parent.fragment.getHelper();
        helper.deleteAllMessage();
        parent.fragment.refresh();
    }
}
