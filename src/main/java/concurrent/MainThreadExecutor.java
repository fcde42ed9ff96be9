package concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Implementation of {@link Executor} that posts to a handler on the given looper.
 */
public class MainThreadExecutor implements Executor
{
    private final Handler handler;

    public MainThreadExecutor(Looper looper)
    {
        handler = new Handler(looper);
    }

    @Override
    public final void execute(Runnable command) 
    {
        // Always queued for later, never run inline, even when called on the looper's own thread.
        handler.post(command);
    }
}
