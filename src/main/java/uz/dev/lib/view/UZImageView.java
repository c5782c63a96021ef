/*
 * Tracks whether the shown image belongs to this view alone. recycle() then frees a bitmap given
 * through setImageBitmap and leaves images from resources or drawables alone, since they may be
 * shared.
 */
package uz.dev.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class UZImageView extends ImageView {
	
	private boolean sharedImage;
	
	public UZImageView(Context context) {
		super(context);
		sharedImage = true;
	}
	
	public UZImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		sharedImage = true;
	}
	
	public UZImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		sharedImage = true;
	}
	
	public void recycle() {
		// Recycles only a non-shared BitmapDrawable's bitmap; the view must not draw that bitmap
		// afterwards.
		if (!sharedImage) {
			Drawable drawable = getDrawable();
			if (drawable instanceof BitmapDrawable) {
				((BitmapDrawable) drawable).getBitmap().recycle();
			}
		}
	}
	
	@Override
	public void setImageResource(int resId) {
		// A positive id marks the image shared; 0 or a negative id marks it not shared.
		sharedImage = (resId > 0);
		super.setImageResource(resId);
	}
	
	@Override
	public void setImageDrawable(Drawable drawable) {
		sharedImage = true;
		super.setImageDrawable(drawable);
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		// Set after the call, which passes the bitmap on through setImageDrawable.
		super.setImageBitmap(bm);
		sharedImage = false;
	}
}
