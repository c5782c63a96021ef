package uz.dev.app.noti.kakao.fragment;

import android.view.MenuItem;

import uz.dev.lib.util.IntentUtil;

class MessageFragment$3 implements MenuItem.OnMenuItemClickListener {
    final MessageFragment fragment;

    MessageFragment$3(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Starts the app by the same package name whose icon the open item shows.
        IntentUtil.startApplication(fragment.getActivity(), "com.kakao.talk");
        return true;
    }
}
