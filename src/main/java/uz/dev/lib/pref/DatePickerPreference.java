/*
 * Lets the user pick a date in a dialog and stores it as a "yyyyMMdd" string. One DatePicker is
 * built in the constructor and kept for the preference's lifetime. Each time the dialog opens, the
 * picker is loaded from the stored text and moved into the FrameLayout that onCreateDialogView
 * creates. On OK, onDialogClosed formats the picker's date and offers it to the change listener.
 * If accepted, setText persists it, refreshes the summary and tells dependents when the
 * empty/non-empty state flips. An empty value disables dependents, and instance state is saved
 * only when the preference is not persistent.
 */
package uz.dev.lib.pref;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.FrameLayout;

import java.text.DateFormat;
import java.util.Calendar;

import uz.dev.lib.util.CalendarUtil;

/**
 * A dialog preference that lets the user pick a date and stores it as a "yyyyMMdd" string.
 */
public class DatePickerPreference extends DialogPreference implements OnDateChangedListener {
    /**
     * Shared across dialog openings; onBindDialogView detaches it from any earlier parent before
     * adding it to the new dialog.
     */
    private final DatePicker datePicker;
    private String text;

    /**
     * Left empty on purpose: the picker is read only when the dialog closes, so edits made while
     * it is open do nothing until OK is pressed.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DatePickerPreference(final Context context, AttributeSet attrs) {
        super(context, attrs);
        datePicker = new DatePicker(context, attrs);
        datePicker.setId(2);
        // setCalendarViewShown exists only from Honeycomb on, so older platforms skip it and keep
        // the picker's default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            datePicker.setCalendarViewShown(false);
        }

        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
    }

    /**
     * Saves the text to the {@link android.content.SharedPreferences}.
     *
     * @param text The text to save
     */
    public void setText(String text) {
        // The old blocking state is taken before the text changes, so dependents are notified only
        // on a real flip, such as empty to non-empty, and not on every save.
        final boolean wasBlocking = shouldDisableDependents();

        this.text = text;

        persistString(text);

        setSummaryWithTextr(text);

        final boolean isBlocking = shouldDisableDependents();
        if (isBlocking != wasBlocking) {
            notifyDependencyChange(isBlocking);
        }
    }

    /**
     * Gets the text from the {@link android.content.SharedPreferences}.
     *
     * @return The current preference value.
     */
    public String getText() {
        return text;
    }

    @Override
    protected View onCreateDialogView() {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setId(1);
        return frameLayout;
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        String dateText = getText();
        // An empty stored value opens the picker at a fixed built-in date.
        if (TextUtils.isEmpty(dateText)) {
            dateText = "20130218";
        }
        Calendar cal;
        try {
            cal = CalendarUtil.parse("yyyyMMdd", dateText);
        } catch (Exception e) {
            // Text that cannot be parsed as "yyyyMMdd" falls back to today rather than failing the
            // dialog.
            cal = CalendarUtil.getNowCalendar();
        }

        // Calendar.MONTH and DatePicker both count months from 0, so the value passes through
        // unchanged.
        datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), this);
        ViewParent oldParent = datePicker.getParent();
        // A view can have only one parent, so a picker still held by an earlier dialog's container
        // must be removed before it is added again.
        if (oldParent != view) {
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(datePicker);
            }
            onAddDatePickerToDialogView(view, datePicker);
        }
    }

    protected void onAddDatePickerToDialogView(View dialogView, DatePicker datePicker) {
        // Looks up the container by id 1, the id given in onCreateDialogView; a subclass that
        // replaces the dialog view needs a ViewGroup with that id, or the picker is silently left
        // out.
        ViewGroup container = (ViewGroup) dialogView.findViewById(1);
        if (container != null) {
            container.addView(datePicker, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        super.onDialogClosed(positiveResult);
        if (positiveResult) {
            // Starting from now keeps the time fields, but only year, month and day reach the
            // stored string. For example, picker month 0 becomes "01" in the formatted value.
            Calendar cal = CalendarUtil.getNowCalendar();
            cal.set(Calendar.YEAR, datePicker.getYear());
            cal.set(Calendar.MONTH, datePicker.getMonth());
            cal.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());

            String value = CalendarUtil.format("yyyyMMdd", cal).toString();
            // The change listener can veto the value; if it does, nothing is persisted and the
            // summary stays the same.
            if (callChangeListener(value)) {
                setText(value);
            }
        }
    }

    // BEGIN: Miscellaneous

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The default comes from the XML default-value attribute and is read as a string.
        return a.getString(index);
    }

    @Override
    protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
        // On restore, the persisted string is used with the current text as its fallback;
        // otherwise the XML default is applied and persisted through setText.
        setText(restoreValue ? getPersistedString(text) : (String) defaultValue);
    }

    @Override
    public boolean shouldDisableDependents() {
        return TextUtils.isEmpty(text) || super.shouldDisableDependents();
    }

    /**
     * Returns the {@link android.widget.DatePicker} widget that will be shown in the dialog.
     *
     * @return The {@link android.widget.DatePicker} widget that will be shown in the dialog.
     */
    public DatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // A persistent preference reloads its value from SharedPreferences, so only non-persistent
        // ones carry the text through the saved state.
        if (isPersistent()) {
            // No need to save instance state since it's persistent
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.text = getText();
        return myState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Matching the exact class means only state written by this class is unpacked; anything
        // else goes to the superclass untouched.
        if (state == null || !state.getClass().equals(SavedState.class)) {
            // Didn't save state for us in onSaveInstanceState
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState myState = (SavedState) state;
        super.onRestoreInstanceState(myState.getSuperState());
        setText(myState.text);
    }

    static class SavedState extends BaseSavedState {
        String text;

        public SavedState(Parcel source) {
            super(source);
            text = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(text);
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }

    // END: Miscellaneous

    protected void setSummaryWithTextr(String text) {
        // An empty value passes a null calendar and an empty string to the formatter; non-empty
        // text is parsed here without the fallback used in onBindDialogView.
        setSummary(CalendarUtil.format(DateFormat.FULL, TextUtils.isEmpty(text) ? null : CalendarUtil.parse("yyyyMMdd", text), ""));
    }
}
