/*
 * Checks how the base helpers fan each call out to the helpers they hold, without Android. Every
 * helper is a dynamic proxy that logs "name.method" and answers boolean calls with true only for
 * entries in the claims set. The tests compare call order, which helpers a call reaches by
 * interface, and how the answers combine.
 */
package uz.dev.lib.uihelper.base;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import uz.dev.lib.uihelper.ActivityUiHelper;
import uz.dev.lib.uihelper.FragmentUiHelper;
import uz.dev.lib.uihelper.UiHelper;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/**
 * BaseUiHelper, BaseActivityUiHelper, BaseFragmentUiHelper and BaseLifecycleHelper fan-out.
 */
public class BaseUiHelperTest {
    private final List<String> log = new ArrayList<>();
    private final Set<String> claims = new HashSet<>();

    @Before
    public void reset() {
        log.clear();
        claims.clear();
    }

    private <T> T helper(Class<T> type, String name) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // equals compares instances and is not logged, so the duplicate checks in addUiHelper
            // work without cluttering the log.
            if (m.getName().equals("equals")) return p == a[0];
            log.add(name + "." + m.getName());
            // Non-boolean calls return null, so only void and object methods can be sent through
            // these proxies.
            return m.getReturnType() == boolean.class ? claims.contains(name + "." + m.getName()) : null;
        }));
    }

    @Test
    public void activityHelperCallsEveryHelperInOrderAndOrsTheirAnswers() {
        ActivityUiHelper a = helper(ActivityUiHelper.class, "a"), c = helper(ActivityUiHelper.class, "c");
        UiHelper b = helper(UiHelper.class, "b");
        // a is an activity helper and b only a plain UiHelper. The activity is null because no
        // call here needs it.
        BaseActivityUiHelper h = new BaseActivityUiHelper(null, a, b);
        h.onCreate(null);
        h.onResume();
        // Adding a helper that is already held is refused; c is accepted once and then refused.
        assertFalse(h.addUiHelper(a));
        assertTrue(h.addUiHelper(c));
        assertFalse(h.addUiHelper(c));
        // Only a claims these calls, which is enough to make the combined answer true, yet every
        // helper is still asked.
        claims.addAll(asList("a.onCreateOptionsMenu", "a.onOptionsItemSelected", "a.checkOnActivityResult"));
        assertTrue(h.onCreateOptionsMenu(null));
        assertTrue(h.onOptionsItemSelected(null));
        h.onActivityResult(1, 2, null);
        claims.clear();
        assertFalse(h.onPrepareOptionsMenu(null));
        assertFalse(h.onContextItemSelected(null));
        // Menu creation and preparation reach only a and c, the activity helpers. c, added after
        // creation, gets no catch-up onCreate or onResume. b and c, which answer false to
        // checkOnActivityResult, receive onActivityResult, while a does not.
        assertEquals(asList("a.onCreate", "b.onCreate", "a.onResume", "b.onResume",
                "a.onCreateOptionsMenu", "c.onCreateOptionsMenu",
                "a.onOptionsItemSelected", "b.onOptionsItemSelected", "c.onOptionsItemSelected",
                "a.checkOnActivityResult", "b.checkOnActivityResult", "b.onActivityResult",
                "c.checkOnActivityResult", "c.onActivityResult",
                "a.onPrepareOptionsMenu", "c.onPrepareOptionsMenu",
                "a.onContextItemSelected", "b.onContextItemSelected", "c.onContextItemSelected"), log);
    }

    @Test
    public void destroyReachesEachHelperOnceThenClearsTheList() {
        BaseUiHelper h = new BaseUiHelper(helper(UiHelper.class, "a"), helper(UiHelper.class, "b"));
        h.onLowMemory();
        h.onDestroy();
        h.onStart();
        h.onStop();
        // After onDestroy the list is empty, so onStart and onStop reach no helper.
        assertEquals(asList("a.onLowMemory", "b.onLowMemory", "a.onDestroy", "b.onDestroy"), log);
    }

    @Test
    public void fragmentHelperForwardsToAllHelpersFromEitherConstructor() {
        FragmentUiHelper a = helper(FragmentUiHelper.class, "a");
        UiHelper b = helper(UiHelper.class, "b");
        // The varargs constructor and the list constructor must give the same behaviour.
        for (BaseFragmentUiHelper h : asList(new BaseFragmentUiHelper(null, a, b),
                new BaseFragmentUiHelper(null, new ArrayList<>(asList(a, b))))) {
            log.clear();
            h.onAttach(null);
            h.onCreate(null);
            h.onHiddenChanged(true);
            h.onTrimMemory(5);
            // onAttach and onHiddenChanged reach only a, the fragment helper, while onCreate and
            // onTrimMemory reach both.
            assertEquals(asList("a.onAttach", "a.onCreate", "b.onCreate", "a.onHiddenChanged",
                    "a.onTrimMemory", "b.onTrimMemory"), log);
            // b is already held, so adding it again is refused.
            assertFalse(h.addUiHelper(b));
        }
    }
}
