/*
 * Makes a LinearLayout act as a Checkable by forwarding setChecked, isChecked and toggle to one
 * child, named by the checkable attribute in the app's own namespace.
 */
package uz.dev.lib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable {
    private int    checkableId;
    private Checkable checkableView;
    
    public CheckableLinearLayout(Context context, AttributeSet attrs) {
    	super(context, attrs);
    	// The id is 0 when the attribute is absent; children are not added yet during
    	// construction, so the lookup waits for first use.
    	checkableId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/" + context.getPackageName(), "checkable", 0);
	}
    
    @Override
    public void setChecked(boolean checked) {
    	if (checkableView == null) {
        	// The child found here is cached, so later calls skip the search.
        	checkableView = (Checkable) findViewById(checkableId);
    	}
   		checkableView.setChecked(checked);
    }
    
    @Override
    public boolean isChecked() {
    	if (checkableView == null) {
        	checkableView = (Checkable) findViewById(checkableId);
    	}
        return checkableView.isChecked();
    }
    
    @Override
    public void toggle() {
    	if (checkableView == null) {
        	checkableView = (Checkable) findViewById(checkableId);
    	}
        checkableView.toggle();
    }
}
