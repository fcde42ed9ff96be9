package resultreceiver;

import android.os.Handler;
import android.os.Looper;

/** Handler on which a receiver's owner posts its results. */
public class ResultHandler extends Handler {
    public ResultHandler(Looper looper) {
        super(looper);
    }
}
