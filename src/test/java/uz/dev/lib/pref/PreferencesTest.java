/*
 * Exercises the preference fragments and custom preferences inside Robolectric activities. Proxy
 * helpers append "name.method" to a shared static log, and the Host fragment hands the base
 * fragment whatever static helper list a test sets, so forwarding order can be compared as
 * strings. Widget ties a per-widget store, named after the widget id, to two keys from the general
 * preference XML, which lets a test seed both stores and watch values move between them. The date
 * and color tests add one preference to Host's empty screen and click it through the screen's item
 * handler.
 */
package uz.dev.lib.pref;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.MultiSelectListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import com.android.colorpicker.ColorPickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

import uz.dev.lib.R;
import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.uihelper.UiHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/**
 * BasePreferenceFragment forwarding and summaries, widget preference sync,
 * DatePickerPreference and ColorPickerPreference.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    /**
     * Static so that the proxies and the static nested Host fragment can reach it; setUp clears
     * it, because static state would otherwise carry over between tests.
     */
    static final List<String> log = new ArrayList<>();
    static List<UiHelper> helpers;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void setUp() {
        log.clear();
        helpers = null;
    }

    public static class Host extends BasePreferenceFragment {
        @Override
        protected List<UiHelper> createUiHelpers(Activity activity) {
            // Tests that set no helpers pass null here, and the date and color tests still host
            // this fragment that way.
            return helpers;
        }

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            // Starts with an empty screen so tests can add single preferences through add().
            setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
        }
    }

    public static class Widget extends BaseWidgetPreferenceFragment {
        @Override
        protected SharedPreferences getWidgetPrefs(int appWidgetId) {
            // Each widget id gets its own preferences file: id 7 uses "widget7", the file the
            // widget test seeds.
            return getActivity().getSharedPreferences("widget" + appWidgetId, 0);
        }

        @Override
        protected List<String> createWidgetPrefKeys() {
            // Only these two keys are synced between the widget store and the default preferences.
            return asList("pref_how_to_clear", "pref_show_badge");
        }

        @Override
        public void onCreate(Bundle state) {
            super.onCreate(state);
            addPreferencesFromResource(R.xml.pref_general);
        }
    }

    private static <T extends BasePreferenceFragment> T host(T fragment) {
        // commitNow runs the fragment's attach and create steps before host returns, so a test can
        // inspect the fragment at once.
        Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static FragmentUiHelper helper(String name, boolean claims) {
        return (FragmentUiHelper) Proxy.newProxyInstance(FragmentUiHelper.class.getClassLoader(), new Class<?>[]{FragmentUiHelper.class}, (p, m, a) -> {
            log.add(name + "." + m.getName());
            // Boolean methods answer the configured claim and every other method gets null. That
            // only suits void and object returns, because a proxy that returns null for another
            // primitive type throws.
            return m.getReturnType() == boolean.class ? claims : null;
        });
    }

    private static <T extends Preference> T add(Host host, T pref, String key) {
        // The key is set before adding, so the preference reads and writes that key in the default
        // preferences.
        pref.setKey(key);
        host.getPreferenceScreen().addPreference(pref);
        return pref;
    }

    private static void clickFirst(Host host) {
        // Idling before the click lets queued screen work finish, and idling after it lets the
        // resulting dialog appear. Position 0 is the only preference each test adds.
        ShadowLooper.idleMainLooper();
        host.getPreferenceScreen().onItemClick(null, null, 0, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void fragmentForwardsToEveryHelperInOrder() {
        helpers = asList(helper("a", true), helper("b", false));
        Host host = host(new Host());
        // Every helper is attached before any is created. Only the first four entries are compared
        // because later lifecycle calls follow.
        assertEquals(asList("a.onAttach", "b.onAttach", "a.onCreate", "b.onCreate"), log.subList(0, 4));
        log.clear();
        host.onActivityResult(1, 2, null);
        assertTrue(host.onOptionsItemSelected(new RoboMenuItem(3)));
        host.onLowMemory();
        // Both helpers are asked checkOnActivityResult. a, which answers true, is not sent
        // onActivityResult, while b, which answers false, is. Options selection reaches both, and
        // the fragment reports true because a claimed it.
        assertEquals(asList("a.checkOnActivityResult", "b.checkOnActivityResult", "b.onActivityResult",
                "a.onOptionsItemSelected", "b.onOptionsItemSelected", "a.onLowMemory", "b.onLowMemory"), log);
    }

    @Test
    public void summaryShowsListEntryOrPlainTextAndRingtoneFallback() {
        ListPreference list = new ListPreference(app);
        list.setEntries(new CharSequence[]{"One", "Two"});
        list.setEntryValues(new CharSequence[]{"1", "2"});
        list.setValue("2");
        // Binding fills the summary at once from the current value "2".
        BasePreferenceFragment.setSummaryBidner(list);
        assertEquals("Two", list.getSummary().toString());
        // The change listener returns true and shows the entry for the new value, so "1" shows
        // "One".
        assertTrue(list.getOnPreferenceChangeListener().onPreferenceChange(list, "1"));
        assertEquals("One", list.getSummary().toString());
        // A value with no matching entry leaves the summary null.
        list.getOnPreferenceChangeListener().onPreferenceChange(list, "9");
        assertNull(list.getSummary());
        EditTextPreference text = new EditTextPreference(app);
        text.setText("abc");
        BasePreferenceFragment.setSummaryBidner(text);
        assertEquals("abc", text.getSummary());
        // A non-string new value is shown through its string form, so 7 becomes "7".
        text.getOnPreferenceChangeListener().onPreferenceChange(text, 7);
        assertEquals("7", text.getSummary());
        Preference ringtone = new Preference(app);
        // An empty ringtone value falls back to the given string resource as its summary, and the
        // change is accepted.
        assertTrue(new Host().sBindRingtonePreferenceSummaryToValueListener(R.string.app_name).onPreferenceChange(ringtone, ""));
        assertEquals(app.getString(R.string.app_name), ringtone.getSummary());
    }

    @Test
    public void updateSummaryShowsMultiSelectValues() {
        MultiSelectListPreference multi = new MultiSelectListPreference(app);
        multi.setValues(java.util.Collections.singleton("x"));
        BasePreferenceFragment.updateSummary(multi);
        // Multi-select values are shown as the set's string form.
        assertEquals("[x]", multi.getSummary());
    }

    @Test
    public void widgetValuesWinMissingOnesAreSeededAndChangesReachTheWidget() {
        SharedPreferences widget = app.getSharedPreferences("widget7", 0);
        prefs.edit().putString("pref_how_to_clear", "2").putBoolean("pref_show_badge", false).commit();
        // Both stores hold pref_how_to_clear with different values, while pref_show_badge exists
        // only in the default preferences.
        widget.edit().putString("pref_how_to_clear", "3").commit();
        Widget f = new Widget();
        f.setArguments(BaseWidgetPreferenceFragment.createArguments(7));
        host(f);
        // The widget's own value wins and is copied into the default preferences ("3", not "2").
        // The missing badge flag is seeded into the widget store from the default store.
        assertEquals("3", prefs.getString("pref_how_to_clear", null));
        assertFalse(widget.getBoolean("pref_show_badge", true));
        ListPreference how = (ListPreference) f.findPreference("pref_how_to_clear");
        assertEquals("3", how.getValue());
        // A change made through the preference is written to the widget store.
        assertTrue(how.getOnPreferenceChangeListener().onPreferenceChange(how, "1"));
        assertEquals("1", widget.getString("pref_how_to_clear", null));
        // Even a direct edit of the default preferences reaches the widget store.
        prefs.edit().putBoolean("pref_show_badge", true).commit();
        assertTrue(widget.getBoolean("pref_show_badge", false));
    }

    @Test
    public void datePickerStoresYyyyMMddAndShowsTheFullDate() {
        Host host = host(new Host());
        DatePickerPreference p = add(host, new DatePickerPreference(host.getActivity(), null), "date");
        p.setText("20240229");
        assertEquals("20240229", prefs.getString("date", null));
        // GregorianCalendar months are zero-based, so 1 is February.
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(new GregorianCalendar(2024, 1, 29).getTime()), p.getSummary());
        clickFirst(host);
        DatePicker picker = p.getDatePicker();
        // Opening the dialog loads the stored text into the picker, with the month again
        // zero-based.
        assertEquals(asList(2024, 1, 29), asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        picker.updateDate(2025, 2, 5);
        ((AlertDialog) p.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Picker month 2 is March, so the date 2025, 2, 5 is stored as 20250305; the stored text
        // uses one-based months.
        assertEquals("20250305", prefs.getString("date", null));
        assertEquals("20250305", p.getText());
    }

    @Test
    public void colorPickerShowsTheSavedSwatchAndSavesTheChosenColor() {
        prefs.edit().putInt("color", Color.BLUE).commit();
        Host host = host(new Host());
        ColorPickerPreference p = add(host, new ColorPickerPreference(host.getActivity(), null), "color");
        // getView binds the swatch to the value that was saved before the preference existed.
        ViewGroup frame = p.getView(null, new FrameLayout(app)).findViewById(R.id.color_picker_swatch_container);
        assertEquals(Color.BLUE, ((ColorDrawable) frame.getChildAt(0).getBackground()).getColor());
        clickFirst(host);
        // The picker is shown as a fragment that can be found by the tag "TAG".
        ColorPickerDialog dialog = (ColorPickerDialog) host.getFragmentManager().findFragmentByTag("TAG");
        assertTrue(dialog.getDialog().isShowing());
        dialog.onColorSelected(Color.RED);
        // Choosing a color stores it under the preference's key.
        assertEquals(Color.RED, prefs.getInt("color", 0));
    }
}
