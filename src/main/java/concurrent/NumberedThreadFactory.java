/*
 * Creates threads named from a fixed prefix plus a counter kept per factory. Each thread comes
 * from the default factory around the task, which is wrapped in a PriorityRunnable with the
 * default thread priority.
 */
package concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Thread factory that names each thread with the given prefix and an increasing index.
public class NumberedThreadFactory  implements ThreadFactory
{
    /**
     * Counts threads made by this factory instance only, starting at zero.
     */
    private final AtomicInteger threadCount = new AtomicInteger();
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    private final String namePrefix;

    public NumberedThreadFactory(String name)
    {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.namePrefix = name;
    }

    @Override
    public final Thread newThread(Runnable r)
    {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, android.os.Process.THREAD_PRIORITY_DEFAULT));
        // getAndIncrement is atomic, so concurrent calls never share an index. For example, the
        // prefix io gives io[0], then io[1], and so on.
        thread.setName(namePrefix + "[" + threadCount.getAndIncrement() + "]");
        return thread;
    }
}
