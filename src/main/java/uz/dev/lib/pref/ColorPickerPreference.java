/*
 * Shows the color stored under this preference's key as a swatch in the row and opens a color
 * picker dialog when the row is clicked. The chosen color is written to SharedPreferences and then
 * pushed to the current swatch. onBindView always rebuilds the swatch from storage, so the row
 * shows whatever was last saved. The swatch field links binding and the dialog callback:
 * updateColor does nothing until the row has been bound once. The dialog is added through the
 * context's fragment manager, so the preference's context must be an Activity or the cast fails.
 */
package uz.dev.lib.pref;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.colorpicker.ColorPickerDialog;
import com.android.colorpicker.ColorPickerSwatch;

import uz.dev.lib.R;

/**
 * A {@link android.preference.Preference} that displays a color swatch.
 */
public class ColorPickerPreference extends Preference {

    private static final int widgetLayoutRes = R.layout.color_picker_preference_widget;
    /**
     * Assigned only in onBindView; null before the first bind, and replaced by a new instance on
     * every bind.
     */
    ColorPickerSwatch swatch;

    public ColorPickerPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setWidgetLayoutResource(widgetLayoutRes);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWidgetLayoutResource(widgetLayoutRes);
    }

    private int getSavedColor() {
        // Falls back to 0 when no value is stored, which differs from onClick, where the fallback
        // is the first palette entry.
        return getSharedPreferences().getInt(getKey(), 0);
    }

    final void updateColor(int col) {
        if (swatch != null) {
            swatch.setColor(col);
            // notifyChanged makes the list rebind this row, which rebuilds the swatch from
            // storage; the color is saved before this runs, so the rebuilt swatch shows the same
            // value.
            notifyChanged();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        FrameLayout frame = (FrameLayout) view.findViewById(R.id.color_picker_swatch_container);
        // A new swatch is built on every bind from the stored value, in place of the last one.
        swatch = new ColorPickerSwatch(getContext(), getSavedColor(), false, null);
        frame.removeAllViews();
        frame.addView(swatch, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onClick() {
        super.onClick();

        final Resources resources = getContext().getResources();
        // Ten fixed palette entries in this order; index 0 doubles as the preselected color when
        // nothing is stored yet.
        int[] mColors = new int[]{
                resources.getColor(R.color.White),
                resources.getColor(R.color.holo_blue_light),
                resources.getColor(R.color.holo_blue_dark),
                resources.getColor(R.color.holo_green_light),
                resources.getColor(R.color.holo_green_dark),
                resources.getColor(R.color.holo_orange_light),
                resources.getColor(R.color.holo_orange_dark),
                resources.getColor(R.color.holo_red_light),
                resources.getColor(R.color.holo_red_dark),
                resources.getColor(R.color.Black)
        };
        int mSelectedColor = getSharedPreferences().getInt(getKey(), mColors[0]);
        // The dialog title comes from the preference's title resource, and the stored color, if
        // any, is marked as selected.
        ColorPickerDialog dialog = ColorPickerDialog.newInstance(getTitleRes(), mColors, mSelectedColor, 4, 2);
        dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // apply writes to disk in the background, but the in-memory value changes at once,
                // so the rebind triggered by updateColor reads the new color.
                getSharedPreferences().edit().putInt(getKey(), color).apply();
                updateColor(color);
            }
        });

        ((Activity) getContext()).getFragmentManager().beginTransaction().add(dialog, "TAG").commit();
    }
}
