/*
 * Gives a Button touch feedback without a selector. A plain colour background is swapped for a
 * precomputed shade on press, and any other drawable gets a colour filter. A disabled button gets
 * a separate filter. A StateListDrawable is left alone because it already reacts to pressed state.
 * init classifies the background once, the background setters keep the cached drawable current,
 * and onTouchEvent applies and removes the effect.
 */
package uz.dev.lib.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

@SuppressWarnings({ "unused", "deprecation" })
public class EffectButton extends Button {
	
	private boolean  hasStateListBackground;
	private boolean  hasColorBackground;
    private Drawable background;
    private int      normalColor;
    private int      pressedColor;
    
    // Constructors
    
    public EffectButton(Context context) {
        super(context);
        // These run after super(), so anything stored through the background setters during
        // construction is cleared, and init reads getBackground() afresh.
        hasStateListBackground = false;
        background = null;
        hasColorBackground = false;
        init();
    }
    
    public EffectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        hasStateListBackground = false;
        background = null;
        hasColorBackground = false;
        init();
    }
    
    public EffectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hasStateListBackground = false;
        background = null;
        hasColorBackground = false;
        init();
    }
    
    // Controller
    
    public void init() {
        background = this.getBackground();

        if (background != null) {
            if (background instanceof StateListDrawable) {
                hasStateListBackground = true;
            } else if (background instanceof ColorDrawable) {
                hasColorBackground = true;

                float[] hsv = new float[3];
                float[] darkerhsv = new float[3];

                normalColor = ((ColorDrawable) background).getColor();

                Color.colorToHSV(normalColor, hsv);
                System.arraycopy(hsv, 0, darkerhsv, 0, 3);

                // Brightness moves by 0.2: above 0.5 it drops, e.g. 0.8 to 0.6; at or below it
                // rises, e.g. 0.3 to 0.5, so dark colours still show a change.
                float value = hsv[2];

                if (value > 0.5) {
                    darkerhsv[2] = value - 0.2f;
                } else {
                    darkerhsv[2] = value + 0.2f;
                }

                pressedColor = Color.HSVToColor(darkerhsv);
            }
        }

        updateEnabledState();
    }

    @Deprecated
	@Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        // Keeps the cached background in sync so tinting uses the new drawable. A different
        // drawable drops the old kind: it is tinted, unless it is a state list.
        if (background != this.background) {
            hasStateListBackground = background instanceof StateListDrawable;
            hasColorBackground = false;
        }
        this.background = background;
    }

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void setBackground(Drawable background) {
		super.setBackground(background);
		this.background = background;
	}
	
	// Without a cached drawable, filtering on touch and when disabled stops; colour swapping still
	// runs while hasColorBackground is set.
	public void reset() {
        background = null;
	}
    
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void setDrawable(Drawable drawable) {
    	// setBackground exists only from Jelly Bean on, so older releases use the deprecated call;
    	// both go straight to super, bypassing this class's overrides.
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			super.setBackgroundDrawable(drawable);
    	} else {
    		super.setBackground(drawable);
    	}
    }
    
	@SuppressWarnings("deprecation")
	private boolean updateEnabledState() {
        // True only when enabled; when disabled, the cached background is filtered and re-applied
        // instead, and false makes onTouchEvent skip the press effect.
        if (isEnabled()) {
        	return true;
        } else if (!this.isEnabled() && background != null) {
            background.mutate().setColorFilter(0x44ffffff, Mode.SRC_ATOP);
            setDrawable(background);
        }
        
        return false;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// The super call below runs in every case, so click handling does not depend on the
		// effect.
		if (!hasStateListBackground && updateEnabledState()) {
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (hasColorBackground) {
                    setBackgroundColor(pressedColor);
                } else if (background != null) {
                    background.mutate().setColorFilter(0x44111111, Mode.SRC_ATOP);
                    setDrawable(background);
                }
                break;
            // Moves keep whatever look the down event set.
            case MotionEvent.ACTION_MOVE:
                break;
            // Up, cancel and any other action restore the normal colour or clear the filter: a
            // fully transparent colour with SRC_OVER leaves the pixels unchanged.
            default:
                if (hasColorBackground) {
                    setBackgroundColor(normalColor);
                } else if (background != null) {
                    background.mutate().setColorFilter(0, Mode.SRC_OVER);
                    setDrawable(background);
                }
            }
        }
		
		return super.onTouchEvent(event);
	}
}
