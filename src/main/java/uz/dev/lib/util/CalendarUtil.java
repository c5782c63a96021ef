package uz.dev.lib.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CalendarUtil {

    /**
     * Throws IllegalArgumentException when the text does not match the pattern.
     */
    public static Calendar parse(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setLenient(false);
        Calendar calendar = getNowCalendar();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            throw new IllegalArgumentException(text + " does not match " + pattern, e);
        }
        return calendar;
    }

    public static Calendar getNowCalendar() {
        return Calendar.getInstance();
    }

    public static CharSequence format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * The date in a {@link DateFormat} style (0 is FULL); the given text when calendar is null.
     */
    public static CharSequence format(int style, Calendar calendar, String textForNull) {
        return calendar == null ? textForNull : DateFormat.getDateInstance(style).format(calendar.getTime());
    }
}
