/*
 * Builds UiHelper proxies that record each call in a static log and answer boolean methods from
 * the claims set. These check that BaseActivity, BaseFragment and BaseDialogFragment forward
 * lifecycle steps, activity results and menu items to the helper from createUiHelper. Other tests
 * cover BaseListFragment's empty view, BasePopup's three buttons and SectionsPagerAdapter. The
 * static state is reset before each test, and helper must be set before a screen is created or
 * attached because createUiHelper reads it then.
 */
package uz.dev.lib.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uz.dev.lib.R;
import uz.dev.lib.uihelper.ActivityUiHelper;
import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.uihelper.UiHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/**
 * Forwarding in BaseActivity, BaseFragment, BaseDialogFragment; BaseListFragment's empty view,
 * BasePopup's buttons and SectionsPagerAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * These fields are static because the framework builds the screen subclasses itself and cannot
     * pass them a helper.
     */
    static final List<String> log = new ArrayList<>();
    static final Set<String> claims = new HashSet<>();
    /**
     * Returned as is by each createUiHelper, so a test that never sets it gives the screen a null
     * helper.
     */
    static UiHelper helper;

    @Before
    public void reset() {
        log.clear();
        claims.clear();
        helper = null;
    }

    /**
     * Each call is logged as name.method. Boolean methods return whether that entry is in claims,
     * and all others return null, so only void, boolean and reference return types can be proxied
     * without a NullPointerException.
     */
    static <T> T helper(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            log.add(name + "." + m.getName());
            return m.getReturnType() == boolean.class ? claims.contains(name + "." + m.getName()) : null;
        }));
    }

    /**
     * The screen classes are public and static so Robolectric and the fragment manager can
     * instantiate them.
     */
    public static class Act extends BaseActivity {
        @Override
        protected ActivityUiHelper createUiHelper() {
            return (ActivityUiHelper) helper;
        }
    }

    public static class Frag extends BaseFragment {
        @Override
        public FragmentUiHelper createUiHelper(Activity activity) {
            return (FragmentUiHelper) helper;
        }

        /**
         * Returns a plain view so that onViewCreated is reached and forwarded.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return new View(getActivity());
        }
    }

    public static class Dlg extends BaseDialogFragment {
        @Override
        public FragmentUiHelper createUiHelper(Activity activity) {
            return (FragmentUiHelper) helper;
        }
    }

    public static class ListFrag extends BaseListFragment<ArrayAdapter<String>> {
        @Override
        public FragmentUiHelper createUiHelper(Activity activity) {
            return (FragmentUiHelper) helper;
        }

        @Override
        protected int getFragmentLayout() {
            return R.layout.fragment_list;
        }

        @Override
        protected void initView() {
        }
    }

    /**
     * The popup registers itself as the listener of all three buttons, and each handler records
     * its own name.
     */
    public static class Pop extends BasePopup {
        @Override
        protected View createView(LayoutInflater inflater) {
            return new TextView(getActivity());
        }

        @Override
        protected AlertDialog.Builder initBuilder(AlertDialog.Builder b) {
            return b.setPositiveButton("p", this).setNeutralButton("n", this).setNegativeButton("x", this);
        }

        @Override protected void onPositiveButtonClick(DialogInterface d) { log.add("positive"); }
        @Override protected void onNeutralButtonClick(DialogInterface d) { log.add("neutral"); }
        @Override protected void onNegativeButtonClick(DialogInterface d) { log.add("negative"); }
    }

    /**
     * Each call builds a new activity; fragments are added to its android.R.id.content container.
     */
    private static FragmentManager fm() {
        return Robolectric.buildActivity(Activity.class).setup().get().getFragmentManager();
    }

    /**
     * Returns a copy of the log without menu and save-state entries, whose timing depends on the
     * framework, and clears the log for the next step.
     */
    private static List<String> lifecycle() {
        List<String> l = new ArrayList<>(log);
        l.removeIf(s -> s.contains("Menu") || s.contains("SaveInstance"));
        log.clear();
        return l;
    }

    /**
     * When the helper's checkOnActivityResult answers true, onActivityResult is not forwarded;
     * when it answers false, it is. onOptionsItemSelected returns the helper's answer, so the log
     * expected below shows check, check, onActivityResult, then two menu calls.
     */
    private static void assertResultAndMenuRules(UiHelper host) {
        log.clear();
        claims.add("h.checkOnActivityResult");
        host.onActivityResult(1, 2, null);
        claims.clear();
        host.onActivityResult(1, 2, null);
        assertFalse(host.onOptionsItemSelected(new RoboMenuItem(5)));
        claims.add("h.onOptionsItemSelected");
        assertTrue(host.onOptionsItemSelected(new RoboMenuItem(5)));
        assertEquals(asList("h.checkOnActivityResult", "h.checkOnActivityResult", "h.onActivityResult",
                "h.onOptionsItemSelected", "h.onOptionsItemSelected"), log);
        claims.clear();
        log.clear();
    }

    @Test
    public void activityForwardsLifecycleResultsAndMenus() {
        // The helper is set before the activity is built, since creation calls createUiHelper.
        helper = helper(ActivityUiHelper.class, "h");
        ActivityController<Act> c = Robolectric.buildActivity(Act.class).setup();
        assertEquals(asList("h.onCreate", "h.onStart", "h.onResume"), lifecycle());
        assertResultAndMenuRules(c.get());
        // The screen returns true from onCreateOptionsMenu and forwards the call once.
        assertTrue(c.get().onCreateOptionsMenu(new RoboMenu()));
        assertEquals(asList("h.onCreateOptionsMenu"), log);
        c.pause().stop().destroy();
        assertEquals(asList("h.onPause", "h.onStop", "h.onDestroy"), lifecycle());
    }

    @Test
    public void fragmentForwardsLifecycleAndResults() {
        helper = helper(FragmentUiHelper.class, "h");
        FragmentManager fm = fm();
        Frag f = new Frag();
        // commitNow runs the whole attach-to-resume sequence before the log is read.
        fm.beginTransaction().add(android.R.id.content, f).commitNow();
        assertEquals(asList("h.onAttach", "h.onCreate", "h.onViewCreated", "h.onActivityCreated",
                "h.onViewStateRestored", "h.onStart", "h.onResume"), lifecycle());
        assertResultAndMenuRules(f);
        // Removing the fragment drives teardown, which is forwarded in reverse order down to
        // onDetach.
        fm.beginTransaction().remove(f).commitNow();
        assertEquals(asList("h.onPause", "h.onStop", "h.onDestroyView", "h.onDestroy", "h.onDetach"), lifecycle());
    }

    @Test
    public void dialogShowsUnderClassNameAndReportsDismiss() {
        helper = helper(FragmentUiHelper.class, "h");
        FragmentManager fm = fm();
        Dlg d = new Dlg();
        List<BaseDialogFragment> dismissed = new ArrayList<>();
        d.setOnDismissListener(dismissed::add);
        // show is called without a tag, yet the fragment is found under its class name.
        d.show(fm);
        fm.executePendingTransactions();
        assertSame(d, fm.findFragmentByTag(Dlg.class.getName()));
        assertTrue(d.getDialog().isShowing());
        assertResultAndMenuRules(d);
        // After the dialog is dismissed and the looper idled, the listener receives this fragment
        // and the fragment is gone from the manager.
        d.getDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertEquals(asList(d), dismissed);
        assertNull(fm.findFragmentByTag(Dlg.class.getName()));
    }

    @Test
    public void popupRoutesTheThreeButtons() {
        Pop p = new Pop();
        FragmentManager fm = fm();
        p.show(fm);
        fm.executePendingTransactions();
        AlertDialog d = (AlertDialog) p.getDialog();
        // The buttons are clicked as negative, neutral, positive, idling after each so every click
        // is handled before the next.
        for (int which : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            d.getButton(which).performClick();
            ShadowLooper.idleMainLooper();
        }
        // A which value of 0 matches no button constant, so it must add nothing to the log.
        p.onClick(d, 0);
        assertEquals(asList("negative", "neutral", "positive"), log);
        assertFalse(d.isShowing());
    }

    @Test
    public void listFragmentShowsEmptyViewOnlyWhileItsAdapterIsEmpty() {
        FragmentManager fm = fm();
        ListFrag f = new ListFrag();
        // The helper is set after construction but before the commit, because createUiHelper runs
        // while the fragment attaches.
        helper = helper(FragmentUiHelper.class, "h");
        fm.beginTransaction().add(android.R.id.content, f).commitNow();
        assertTrue(log.contains("h.onViewCreated"));
        ArrayAdapter<String> first = new ArrayAdapter<>(f.getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        // The empty view is VISIBLE while the adapter has no items and INVISIBLE, not GONE, once
        // it has any. Later adds and clears on the same adapter update it.
        f.setAdapter(first);
        assertEquals(View.VISIBLE, f.getEmptyView().getVisibility());
        first.add("a");
        assertEquals(View.INVISIBLE, f.getEmptyView().getVisibility());
        first.clear();
        assertEquals(View.VISIBLE, f.getEmptyView().getVisibility());
        // Replacing the adapter re-checks at once, and putting back the cleared first adapter
        // shows the empty view again.
        f.setAdapter(new ArrayAdapter<>(f.getActivity(), android.R.layout.simple_list_item_1, asList("b")));
        assertEquals(View.INVISIBLE, f.getEmptyView().getVisibility());
        f.setAdapter(first);
        assertEquals(View.VISIBLE, f.getEmptyView().getVisibility());

        // Detaching and attaching rebuilds the view, and setAdapter must then reach the new
        // ListView and empty view.
        fm.beginTransaction().detach(f).commitNow();
        fm.beginTransaction().attach(f).commitNow();
        ArrayAdapter<String> again = new ArrayAdapter<>(f.getActivity(), android.R.layout.simple_list_item_1, asList("c"));
        f.setAdapter(again);
        assertSame(again, ((ListView) f.getView().findViewById(android.R.id.list)).getAdapter());
        assertEquals(View.INVISIBLE, f.getView().findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void pagerAdapterServesSectionsInOrder() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Fragment one = new Fragment(), two = new Fragment();
        SectionsPagerAdapter adapter = new SectionsPagerAdapter(act.getFragmentManager(), asList(
                new SectionsPagerAdapter.Section(one, "One"), new SectionsPagerAdapter.Section(two, "Two")));
        ViewPager pager = new ViewPager(act);
        // The pager is used as a fragment container, and fragments can only be added to a
        // container that has a view id.
        pager.setId(7);
        act.setContentView(pager);
        pager.setAdapter(adapter);
        // Measuring and laying out makes the pager create its pages, so both sections are added.
        pager.measure(480, 800);
        pager.layout(0, 0, 480, 800);
        assertTrue(one.isAdded() && two.isAdded());
        // Only the current page, the first, gets a visible hint.
        assertTrue(one.getUserVisibleHint());
        assertFalse(two.getUserVisibleHint());
        assertEquals(2, adapter.getCount());
        assertEquals("Two", adapter.getPageTitle(1));
    }
}
