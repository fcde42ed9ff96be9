/*
 * Creates threads that all share one fixed name. Each thread is built by the platform default
 * factory around the submitted task, which is wrapped in a PriorityRunnable given the default
 * thread priority.
 */
package concurrent;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Simple thread factory that gives each thread the provided name */
public class NamedThreadFactory implements ThreadFactory
{
    private final String name;
    private final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name)
    {
        // A null name is rejected here at construction, not later at thread creation.
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable r) 
    {
        Thread thread = defaultFactory.newThread(new PriorityRunnable(r, android.os.Process.THREAD_PRIORITY_DEFAULT));
        thread.setName(name);
        return thread;
    }
}
