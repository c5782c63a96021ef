/*
 * Gives an ImageButton touch feedback by filtering its image rather than its background: one
 * filter while pressed, another while disabled, removed on release. init strips the padding,
 * passes the view and null to SimpleUtil.setBackground, then caches the current image.
 * setImageDrawable and setImageResource keep that cache current for onTouchEvent.
 */
package uz.dev.lib.view;

import android.content.Context;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import uz.dev.lib.util.SimpleUtil;

@SuppressWarnings("unused")
public class EffectImageButton extends ImageButton {
    private Drawable imageDrawable;
    
    // Constructors
    
    public EffectImageButton(Context context) {
        super(context);
        imageDrawable = null;
        init();
    }
    
    public EffectImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageDrawable = null;
        init();
    }
    
    public EffectImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageDrawable = null;
        init();
    }
    
    // Controller
    
    public void init() {
    	setPadding(0, 0, 0, 0);
    	SimpleUtil.setBackground(this, null);
    	imageDrawable = getDrawable();
        updateEnabledState();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        imageDrawable = drawable;
    }
    
    @SuppressWarnings("deprecation")
    @Override
    public void setImageResource(int resId) {
    	// A non-zero id is loaded here and routed through setImageDrawable so the cache follows
    	// it; if loading throws, and for id 0, the framework's own resource handling is used.
    	if (resId != 0) {
    		try {
    			setImageDrawable(getResources().getDrawable(resId));
    		} catch (Exception e) {
    			super.setImageResource(resId);
    		}
    	} else {
    		super.setImageResource(resId);
    	}
    }
	
	/**
	 * Without a cached image, touches and the disabled state filter nothing until a new image is
	 * set.
	 */
	public void reset() {
		imageDrawable = null;
	}
    
	private boolean updateEnabledState() {
        if (isEnabled()) {
        	return true;
        } else if (!this.isEnabled() && imageDrawable != null) {
        	imageDrawable.mutate().setColorFilter(0x44ffffff, Mode.SRC_ATOP);
        	// Handed back through super, so the cache is not reassigned.
        	super.setImageDrawable(imageDrawable);
        }
        
        return false;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Only an enabled button reacts: down applies the filter, move leaves it, and any other
		// action clears it with a transparent SRC_OVER colour.
		if (updateEnabledState()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	if (imageDrawable != null) {
            		imageDrawable.mutate().setColorFilter(0x44111111, Mode.SRC_ATOP);
            		super.setImageDrawable(imageDrawable);
            	}
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
            	if (imageDrawable != null) {
            		imageDrawable.mutate().setColorFilter(0, Mode.SRC_OVER);
            		super.setImageDrawable(imageDrawable);
            	}
            }
        }
		
		return super.onTouchEvent(event);
	}
}
