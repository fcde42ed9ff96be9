package app.broadcast;

/** Hears what a DynamicReceiver passes to notifyListeners. */
public interface UpdateListener {
    void onUpdate(Object obj);
}
