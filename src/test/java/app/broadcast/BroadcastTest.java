/*
 * Checks that a DynamicReceiver stays registered with the application while it is active or has
 * listeners, and is unregistered once neither holds. The anonymous subclass turns each received
 * intent's action into a listener notification, so delivery shows up in a plain list.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {
    @Test
    public void registersWhileActiveOrListenedTo() {
        Application app = RuntimeEnvironment.getApplication();
        DynamicReceiver receiver = new DynamicReceiver(new Handler(Looper.getMainLooper()),
                new IntentFilter("test.UPDATE"), app) {
            @Override
            protected void onReceive(Context context, Intent intent) {
                notifyListeners(intent.getAction());
            }
        };
        // Receivers the app registered on its own, so the later counts are compared relative to
        // this baseline.
        int others = shadowOf(app).getRegisteredReceivers().size();
        assertFalse(receiver.isRegistered());
        receiver.setActive(true);
        assertTrue(receiver.isRegistered());
        assertEquals(others + 1, shadowOf(app).getRegisteredReceivers().size());

        List<Object> updates = new ArrayList<>();
        UpdateListener listener = updates::add;
        receiver.listeners.add(listener);
        // Still registered after deactivation because a listener remains.
        receiver.setActive(false);
        assertTrue(receiver.isRegistered());
        app.sendBroadcast(new Intent("test.UPDATE"));
        // sendBroadcast only queues delivery. Idling the main looper runs it on the receiver's
        // handler.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("test.UPDATE"), updates);

        receiver.listeners.remove(listener);
        // setActive(false) is called again after removing the listener, and only then does the
        // test expect the receiver gone and the count back at the baseline.
        receiver.setActive(false);
        assertFalse(receiver.isRegistered());
        assertEquals(others, shadowOf(app).getRegisteredReceivers().size());
    }
}
