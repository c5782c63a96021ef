// Stand-in for the AOSP color picker's ColorPickerDialog, which no registry serves: a dialog of swatches in rows; a tap reports the colour and closes it.
package com.android.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.LinearLayout;

public class ColorPickerDialog extends DialogFragment implements ColorPickerSwatch.OnColorSelectedListener {
    private ColorPickerSwatch.OnColorSelectedListener listener;

    public static ColorPickerDialog newInstance(int titleResId, int[] colors, int selectedColor, int columns, int size) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putIntArray("colors", colors);
        args.putInt("selected", selectedColor);
        args.putInt("columns", columns);
        args.putInt("size", size);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnColorSelectedListener(ColorPickerSwatch.OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        Activity activity = getActivity();
        int[] colors = args.getIntArray("colors");
        int columns = Math.max(1, args.getInt("columns"));
        float dp = activity.getResources().getDisplayMetrics().density;
        // Size 1 is large, anything else small.
        int side = (int) ((args.getInt("size") == 1 ? 64 : 48) * dp), gap = (int) (4 * dp);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(gap * 3, gap * 3, gap * 3, gap * 3);
        LinearLayout row = null;
        // Null colours throw here, unlike the AOSP dialog, which shows a progress bar until
        // colours arrive.
        for (int i = 0; i < colors.length; i++) {
            if (i % columns == 0) {
                row = new LinearLayout(activity);
                rows.addView(row);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(side, side);
            lp.setMargins(gap, gap, gap, gap);
            row.addView(new ColorPickerSwatch(activity, colors[i], colors[i] == args.getInt("selected"), this), lp);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(rows);
        if (args.getInt("title") != 0) builder.setTitle(args.getInt("title"));
        return builder.create();
    }

    @Override
    public void onColorSelected(int color) {
        if (listener != null) listener.onColorSelected(color);
        dismiss();
    }
}
