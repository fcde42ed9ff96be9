package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** The BroadcastReceiver a DynamicReceiver registers; it hands each broadcast to its owner. */
class ContextReceiver extends BroadcastReceiver {
    private final DynamicReceiver owner;

    ContextReceiver(DynamicReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        owner.onReceive(context, intent);
    }
}
