/*
 * Abstract list fragment that inflates a layout named by the subclass and finds the list and empty
 * views by Android's standard list and empty ids. An EmptyViewObserver keeps the empty view in
 * step with the adapter. Subclasses supply getFragmentLayout and initView, and initView runs from
 * onViewCreated after the view caches are cleared.
 */
package uz.dev.lib.base;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import uz.dev.lib.util.LogUtil;

public abstract class BaseListFragment<Adapter extends BaseAdapter> extends BaseFragment {

    private ListView listView = null;
    private Adapter adapter = null;
    private TextView emptyView = null;

    /**
     * One observer for the fragment's lifetime, moved from adapter to adapter by setAdapter.
     */
    private final DataSetObserver adapterObserver = new EmptyViewObserver(this);


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getFragmentLayout(), container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view, as after a return from the back stack, has its own list and empty view.
        listView = null;
        emptyView = null;
        initView();
    }


    @Override
    public void onDestroy() {
        // The observer stays registered across view re-creation and is removed only here.
        unregisterAdapterObserver();
        super.onDestroy();
    }


    protected abstract int getFragmentLayout();

    /**
     * initialize views
     */
    protected abstract void initView();


    public void setAdapter(Adapter adapter) {
        ListView listView = getListView();
        if (listView == null) {
            // Without a list view, the adapter is not stored at all.
            LogUtil.pe("listView == null");
        } else {
            // The old adapter is unregistered before the swap. The onChanged call right after
            // registering sets the empty view for the new adapter's current contents, since
            // registering alone triggers no callback.
            unregisterAdapterObserver();
            this.adapter = adapter;
            listView.setAdapter(adapter);
            this.adapter.registerDataSetObserver(adapterObserver);
            adapterObserver.onChanged();
        }
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        if (listView == null) {
            // Looked up once per view, then cached in the field.
            listView = findViewById(android.R.id.list);
        }
        return listView;
    }

    public TextView getEmptyView() {
        if (emptyView == null) {
            emptyView = findViewById(android.R.id.empty);
        }

        return emptyView;
    }


    private void unregisterAdapterObserver() {
        if (adapter != null) {
            // Unregistering an observer that is not registered throws IllegalStateException in
            // Android's observable; any exception is ignored here.
            try {
                adapter.unregisterDataSetObserver(adapterObserver);
            } catch (Exception e) {
            }
        }
    }


}
