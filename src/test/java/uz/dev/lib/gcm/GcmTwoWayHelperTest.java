/*
 * Checks the helper's send entry point and how SendGcmTask turns an outcome into a listener
 * callback, with no network send. AsyncTask work is captured in a list instead of being run, so
 * only the number of started tasks is observed. The task's result handling is then driven
 * directly, with its private failure field set by reflection to simulate a background error.
 */
package uz.dev.lib.gcm;

import static org.junit.Assert.*;

import com.google.android.gcm.server.Message;
import com.google.android.gcm.server.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** GcmTwoWayHelper and SendGcmTask.handleResult (Sender.send is never reached). */
@RunWith(RobolectricTestRunner.class)
public class GcmTwoWayHelperTest {

    private final GcmTwoWayHelper helper = new GcmTwoWayHelper(RuntimeEnvironment.getApplication()) {
    };
    private final List<Object[]> results = new ArrayList<>();
    /**
     * Records each callback as a {success, result, exception} triple, in call order, so the checks
     * below can index into it.
     */
    private final OnGcmResultListener listener = (success, result, e) -> results.add(new Object[]{success, result, e});

    @Test
    public void sendRejectsEmptyIdAndIgnoresNullMessage() throws Exception {
        List<Runnable> started = new ArrayList<>();
        // Queued AsyncTask work goes into the list instead of running, so the background send
        // never happens.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        for (String id : new String[]{null, ""}) {
            try {
                helper.sendGcm(Message.Builder::new, id, listener);
                fail();
            } catch (GcmTwoWayHelper.EmptyGcmRegIdException expected) {
            }
        }
        // A null message factory is ignored: no task starts and nothing is thrown.
        helper.sendGcm(null, "id", listener);
        assertTrue(started.isEmpty());
        helper.sendGcm(Message.Builder::new, "id", listener);
        // A valid id and factory start exactly one task, and the listener stays silent because
        // that task never ran.
        assertEquals(1, started.size());
        assertTrue(results.isEmpty());
    }

    @Test
    public void handleResultReportsSuccessOnlyWithMessageId() throws Exception {
        SendGcmTask task = new SendGcmTask(helper, new Message.Builder(), "id", listener);
        IOException failure = new IOException();
        Field exception = SendGcmTask.class.getDeclaredField("exception");
        exception.setAccessible(true);
        // doInBackground never ran, so the failure it would have stored is injected into the
        // private field.
        exception.set(task, failure);
        task.handleResult(null);
        // Cleared so that the next three results are judged on their own content.
        exception.set(task, null);
        Result[] given = {new Result.Builder().errorCode("NotRegistered").build(),
                new Result.Builder().messageId("m").build(),
                new Result.Builder().messageId("m").canonicalRegistrationId("c").build()};
        for (Result result : given) task.handleResult(result);

        // Expected flags: the injected failure and the NotRegistered error report false, and any
        // result with a message id reports true, with or without a canonical id.
        boolean[] success = {false, false, true, true};
        for (int i = 0; i < success.length; i++) {
            assertEquals(success[i], results.get(i)[0]);
            // Results are passed through by identity. The failure entry carries no result, and
            // only that entry carries the exception.
            assertSame(i == 0 ? null : given[i - 1], results.get(i)[1]);
            assertSame(i == 0 ? failure : null, results.get(i)[2]);
        }
    }
}
