// Stand-in for the AOSP color picker's ColorPickerSwatch, which no registry serves: one colour square, a check mark when selected.
package com.android.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ColorPickerSwatch extends FrameLayout implements View.OnClickListener {
    private final OnColorSelectedListener listener;
    private final TextView mark;
    private int color;

    public ColorPickerSwatch(Context context, int color, boolean checked, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        mark = new TextView(context);
        mark.setText("\u2713");
        mark.setGravity(Gravity.CENTER);
        mark.setVisibility(checked ? VISIBLE : GONE);
        addView(mark, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setColor(color);
        // Without a listener the swatch takes no clicks, so they reach its parent.
        if (listener != null) setOnClickListener(this);
    }

    public void setColor(int color) {
        this.color = color;
        setBackgroundColor(color);
        // Dark mark on light colours, light mark on dark ones.
        int luma = Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114;
        mark.setTextColor(luma > 128000 ? Color.BLACK : Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        listener.onColorSelected(color);
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
