/*
 * Checks three helpers of the concurrent package. MainThreadExecutor queues its task on the given
 * looper rather than running it in the call, even when called from that looper's thread.
 * NumberedThreadFactory names threads name[n], with n counting newThread calls from 0.
 * NamedThreadFactory gives each thread it makes the same name. Both factories throw
 * NullPointerException on a null name.
 */
package concurrent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentTest {
    @Test
    public void executorRunsOnMainLooperNeverInline() {
        List<Thread> ran = new ArrayList<>();
        new MainThreadExecutor(Looper.getMainLooper()).execute(() -> ran.add(Thread.currentThread()));
        // The test runs on the main thread, and still the task waits for the looper.
        assertTrue(ran.isEmpty());
        // Only after the looper runs does the task run, and it runs on the looper's own thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread()), ran);
    }

    @Test
    public void factoriesNameThreadsAndRejectNullName() throws Exception {
        ThreadFactory numbered = new NumberedThreadFactory("worker");
        List<String> ran = new ArrayList<>();
        Thread first = numbered.newThread(() -> ran.add(Thread.currentThread().getName()));
        // The number follows creation order, not start order: the second thread made is worker[1]
        // even though the first has not started.
        assertEquals("worker[1]", numbered.newThread(() -> { }).getName());
        first.start();
        first.join();
        assertEquals(List.of("worker[0]"), ran);

        ThreadFactory named = new NamedThreadFactory("io");
        assertEquals("io", named.newThread(() -> { }).getName());
        assertEquals("io", named.newThread(() -> { }).getName());

        NullPointerException e = assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null));
        assertEquals("Name must not be null", e.getMessage());
        // Only the exception type is checked here, not its message.
        assertThrows(NullPointerException.class, () -> new NumberedThreadFactory(null));
    }
}
