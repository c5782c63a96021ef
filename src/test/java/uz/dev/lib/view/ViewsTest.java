/*
 * Robolectric tests that press and release views with synthetic touch events and check the visible
 * result: the background colour of EffectButton, the colour filter EffectImageButton puts on its
 * image, and which bitmaps UZImageView.recycle frees. Each test builds its own views on the shared
 * application, and pressedColorOf pairs a down with an up so it also checks the colour returns.
 */
package uz.dev.lib.view;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uz.dev.lib.R;

import static org.junit.Assert.*;

/**
 * EffectButton, EffectImageButton and UZImageView (the Checkable layouts read an attribute in
 * the app's namespace, which Robolectric cannot build for an attribute that no resource declares).
 */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds an event at (1, 1) with zero times and meta state and sends it through
     * dispatchTouchEvent, so the view reacts as to a real touch.
     */
    private static void touch(View v, int action) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
    }

    private int pressedColorOf(String background) {
        EffectButton b = new EffectButton(app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, background).build());
        touch(b, MotionEvent.ACTION_DOWN);
        int pressed = ((ColorDrawable) b.getBackground()).getColor();
        touch(b, MotionEvent.ACTION_UP);
        // The up must restore the colour parsed from the string: "#FFCC0000" loses its '#', parses
        // as the long 4291559424, and the int cast gives back 0xFFCC0000; Integer.parseInt would
        // throw, as the value exceeds Integer.MAX_VALUE.
        assertEquals((int) Long.parseLong(background.substring(1), 16), ((ColorDrawable) b.getBackground()).getColor());
        return pressed;
    }

    @Test
    public void effectButtonMovesPressedBrightnessTowardTheMiddle() {
        // Red 0xCC darkens to 0x99 and green 0x33 brightens to 0x66, each moving 0x33 toward the
        // middle of the range.
        assertEquals(0xFF990000, pressedColorOf("#FFCC0000"));
        assertEquals(0xFF006600, pressedColorOf("#FF003300"));
    }

    @Test
    public void effectButtonTintsABackgroundGivenLaterInsteadOfItsOldColors() {
        EffectButton b = new EffectButton(app, Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "#FFCC0000").build());
        Drawable later = app.getResources().getDrawable(R.drawable.ic_launcher);
        b.setBackground(later);
        touch(b, MotionEvent.ACTION_DOWN);
        assertSame(later, b.getBackground());
        // Drawables of one resource can share state, so a fresh copy with no filter shows the
        // press tint did not land on that shared state.
        assertNull(app.getResources().getDrawable(R.drawable.ic_launcher).getColorFilter());
    }

    @Test
    public void effectImageButtonTintsWhilePressed() {
        EffectImageButton b = new EffectImageButton(app);
        ColorDrawable image = new ColorDrawable(0xFF00FF00);
        b.setImageDrawable(image);
        touch(b, MotionEvent.ACTION_DOWN);
        // While pressed, 0x44111111 is drawn over the image with SRC_ATOP.
        PorterDuffColorFilter pressed = new PorterDuffColorFilter(0x44111111, PorterDuff.Mode.SRC_ATOP);
        assertEquals(pressed, image.getColorFilter());
        touch(b, MotionEvent.ACTION_UP);
        ColorFilter up = image.getColorFilter();
        // After release, no filter or a transparent SRC_OVER filter, which draws nothing, both
        // count as cleared.
        assertTrue(up == null || up.equals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_OVER)));

        EffectImageButton one = new EffectImageButton(app), other = new EffectImageButton(app);
        one.setImageResource(R.drawable.ic_launcher);
        other.setImageResource(R.drawable.ic_launcher);
        // Both buttons load one resource; only the pressed one may carry the filter, so the tint
        // must stay off their shared state.
        touch(one, MotionEvent.ACTION_DOWN);
        assertEquals(pressed, one.getDrawable().getColorFilter());
        assertNull(other.getDrawable().getColorFilter());
    }

    @Test
    public void imageViewRecyclesOnlyABitmapItWasGiven() {
        UZImageView v = new UZImageView(app);
        Bitmap given = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        v.setImageBitmap(given);
        v.recycle();
        assertTrue(given.isRecycled());
        v.setImageResource(R.drawable.ic_launcher);
        v.recycle();
        // Only a bitmap given by setImageBitmap is recycled; a resource bitmap survives recycle,
        // even one set just after a given bitmap.
        assertFalse(((BitmapDrawable) v.getDrawable()).getBitmap().isRecycled());
        v.setImageBitmap(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        v.setImageDrawable(app.getResources().getDrawable(R.drawable.ic_launcher));
        v.recycle();
        assertFalse(((BitmapDrawable) v.getDrawable()).getBitmap().isRecycled());
    }
}
