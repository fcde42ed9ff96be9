/*
 * Base class that owns a broadcast receiver for a fixed IntentFilter and keeps it registered with
 * the context only while the object is active or has listeners. setActive changes the flag and
 * rechecks registration under the object's lock; notifyListeners delivers a value to each listener
 * as an UpdateListener. Subclasses supply onReceive.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import resultreceiver.ContextHelper;

import java.util.HashSet;
import java.util.Set;

public abstract class DynamicReceiver {
   final protected Handler handler;
   final protected Set listeners = new HashSet();
   final private Context context;
   final private IntentFilter filter;
   // Keeps the receiver registered only while active or while listeners exist
   private void updateRegistration() {
      // The null check prevents registering twice, and unregistering happens only once both
      // conditions are gone, so each registration pairs with one unregistration.
      if ((active || !listeners.isEmpty()) && receiver == null) {
         receiver = new ContextReceiver(this);
         context.registerReceiver(receiver,filter);
      }
      if (!active && listeners.isEmpty() && receiver != null) {
         context.unregisterReceiver(receiver);
         receiver = null;
      }
   }
   abstract protected void onReceive(Context context,Intent intent);
   private ContextReceiver receiver = null;
   private volatile boolean active = false;
   protected DynamicReceiver(Handler handler_,IntentFilter filter_,Context context_) {
      handler = handler_;
      filter = filter_;
      context = ContextHelper.resolveContext(context_);
   }
   synchronized public final void setActive(boolean active_) {
      active = active_;
      updateRegistration();
   }
   synchronized final public void notifyListeners(Object obj) {
      // Iterates a copy, so a listener that changes the set during onUpdate does not break the
      // loop.
      for (Object listener : new HashSet(listeners))
         ((UpdateListener)listener).onUpdate(obj);
   }
   final public boolean isRegistered() {
      synchronized(this) {
         return receiver != null;
      }
   }
}
