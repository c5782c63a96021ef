// Stand-in for support-v13's FragmentPagerAdapter, which no registry serves: keeps each page's android.app.Fragment in the FragmentManager, detached while off screen.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fm;
    private FragmentTransaction tx;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    private FragmentTransaction tx() {
        if (tx == null) tx = fm.beginTransaction();
        return tx;
    }

    private static void show(Fragment f, boolean visible) {
        f.setMenuVisibility(visible);
        f.setUserVisibleHint(visible);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page added before is found again by its tag and reattached.
        String tag = "pager:" + container.getId() + ":" + position;
        // Tags are "pager:" plus container id and position, unlike the support library, which uses
        // "android:switcher:" and getItemId(position), so fragments tagged by the library are not
        // found here.
        Fragment f = fm.findFragmentByTag(tag);
        if (f != null) {
            tx().attach(f);
        } else {
            f = getItem(position);
            tx().add(container.getId(), f, tag);
        }
        if (f != primary) show(f, false);
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        tx().detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f == primary) return;
        if (primary != null) show(primary, false);
        if (f != null) show(f, true);
        primary = f;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (tx != null) {
            tx.commitAllowingStateLoss();
            tx = null;
            fm.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
