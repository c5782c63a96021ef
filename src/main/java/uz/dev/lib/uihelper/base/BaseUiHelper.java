/*
 * Composite UiHelper that forwards each UI callback to the helpers in uiHelpers, in order. Its
 * superclass keeps a separate lifecycle list that serves configuration and memory callbacks.
 * addUiHelper registers a helper in both lists, using the superclass's duplicate check. The
 * boolean menu callbacks call every child and return true if any child did. Activity results skip
 * each child that claims them through checkOnActivityResult.
 */
package uz.dev.lib.uihelper.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.List;

import uz.dev.lib.uihelper.UiHelper;
import uz.dev.lib.util.CollectionUtil;

public class BaseUiHelper extends BaseLifecycleHelper implements UiHelper {
    /**
     * Through the protected constructor this can be the caller's own list rather than a new one.
     */
    protected final List<UiHelper> uiHelpers;

    public BaseUiHelper(UiHelper... helpers) {
        this(CollectionUtil.newArrayList(helpers), helpers);
    }

    /**
     * The UiHelper list and the varargs lifecycle list are independent, so an entry in one need
     * not be in the other.
     */
    protected BaseUiHelper(List<UiHelper> uiHelpers, UiHelper... helpers) {
        super(helpers);
        this.uiHelpers = uiHelpers;
    }

    public boolean addUiHelper (UiHelper uiHelper) {
        // The duplicate check runs against the lifecycle list, and only a helper accepted there
        // reaches uiHelpers.
        if (super.addHelper(uiHelper)) {
            uiHelpers.add(uiHelper);
            return true;
        }
        return false;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onStart() {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onStart();
        }
    }

    @Override
    public void onResume()  {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onResume();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        for (UiHelper uiHelper: uiHelpers) {
            // Every helper is asked in turn. One that returns true from checkOnActivityResult is
            // skipped, and the rest still receive the result.
            if (!uiHelper.checkOnActivityResult(requestCode, resultCode, intent)) uiHelper.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onPause() {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onSaveInstanceState(savedInstanceState);
        }
    }
    
    @Override
    public void onStop() {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onStop();
        }
    }
    
    @Override
    public void onDestroy() {
        // This override does not call the superclass version, so each helper gets onDestroy once
        // from here and the lifecycle list keeps its entries.
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onDestroy();
        }
        uiHelpers.clear();
    }
    
    @Override
    public boolean checkOnActivityResult(int requestCode, int resultCode, Intent intent) {
        // This composite never claims a result, so a parent composite always forwards
        // onActivityResult to it.
        return false;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        for (UiHelper uiHelper: uiHelpers) {
            // The child is called first so that none is skipped; for example, children returning
            // false, true, false are all called and the result is true.
            result = uiHelper.onOptionsItemSelected(item) || result;
        }
        return result;
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onOptionsMenuClosed(menu);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        for (UiHelper uiHelper: uiHelpers) {
            uiHelper.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = false;
        for (UiHelper uiHelper: uiHelpers) {
            // Same any-true combination as onOptionsItemSelected, with every helper called.
            result = uiHelper.onContextItemSelected(item) || result;
        }
        return result;
    }
    

}
