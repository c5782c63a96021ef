/*
 * Breaks references held by views, dialogs and collections so a torn-down screen can be collected.
 * recursiveRecycle walks a view tree depth first, dropping backgrounds, click listeners, image
 * drawables and child links. It also lets views that implement MemoryClearable free their own
 * data. clearAlertDialog detaches a dialog's listeners before dismissing it, and the list and map
 * helpers clear non-null collections.
 */
package uz.dev.lib.util;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * recursively recycle the view
 *
 * This class does not include the code for replacing all the Context instances with Application-bound Context.
 *
 */
public class RecycleUtil {

    /**
     * Prevents instantiation
     */
    private RecycleUtil() { /* Does nothing */ }


    /**
     * Listeners are cleared before dismissal, so no dismiss listener fires; any exception from
     * dismiss is swallowed.
     */
    public static void clearAlertDialog(AlertDialog dialog) {
        if (dialog != null) {
            ListView listView = dialog.getListView();
            if (listView != null) {
                listView.setOnItemClickListener(null);
            }

            dialog.setOnCancelListener(null);
            dialog.setOnDismissListener(null);
            dialog.setOnKeyListener(null);
            dialog.setOnShowListener(null);

            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    // We don't care
                }
            }
        }
    }

    public static void clearList(List<?> list) {
        if (list != null) {
            list.clear();
        }
    }

    public static void clearMap(Map<?, ?> map) {
        if (map != null) {
            map.clear();
        }
    }

    /**
     * Recursively recycles the view and its children.
     * Children of an AdapterView are recycled but not removed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void recursiveRecycle(View view) {
        if (view == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(null);
        } else {
            view.setBackground(null);
        }

        boolean mayBeAdapterView = view instanceof AdapterView;
        // AdapterView throws from setOnClickListener, so adapter views are skipped here.
        if (!mayBeAdapterView && view.isClickable()) {
            view.setOnClickListener(null);
        }

        if (mayBeAdapterView || view instanceof ViewGroup) {
            @SuppressWarnings("ConstantConditions")
            ViewGroup viewGroup = (ViewGroup) view;
            // The count is read once before recursing; no child is removed during the walk, so the
            // indexes stay valid.
            int count = viewGroup.getChildCount();
            for (int i=0; i<count; i++) {
                recursiveRecycle(viewGroup.getChildAt(i));
            }

            // AdapterView throws from removeAllViews, so it is called only on plain view groups.
            if (!mayBeAdapterView) {
                viewGroup.removeAllViews();
            }
        }

        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }

        if (view instanceof MemoryClearable) {
            ((MemoryClearable) view).clearMemory();
        }
    }

    public static void recursiveRecycle(List<WeakReference<View>> list) {
        // A cleared reference yields null, which the single-view overload ignores; a null list
        // throws.
        for (WeakReference<View> viewRef : list) {
            recursiveRecycle(viewRef.get());
        }
    }

    /**
     * 지정된 동작을 통해 메모리상 보유한 데이터 등을 정리할 수 있는 view에 부여할 interface.
     */
    public interface MemoryClearable {
        void clearMemory();
    }
}
