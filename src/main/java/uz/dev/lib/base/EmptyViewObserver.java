/*
 * Runs on adapter change notifications and once directly from setAdapter, reading the empty view
 * through the fragment each time so it follows view re-creation.
 */
package uz.dev.lib.base;

import android.database.DataSetObserver;
import android.view.View;

import uz.dev.lib.util.LogUtil;

// Shows the list's empty view while the adapter has no items
class EmptyViewObserver extends DataSetObserver {

    final BaseListFragment listFragment;

    EmptyViewObserver(BaseListFragment baseListFragment) {
        listFragment = baseListFragment;
    }


    @Override
    public void onChanged() {
        LogUtil.pe();
        View emptyView = listFragment.getEmptyView();

        if (emptyView != null) {
            // INVISIBLE, not GONE, keeps the empty view's layout space when items exist;
            // getAdapter is non-null here because setAdapter stores the adapter before
            // registering.
            if (listFragment.getAdapter().isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
            }
        }


    }
}
