/*
 * Checks that a ResultData's callback survives parcelling and a binder call made as another
 * process would make it. The ResultData is written to a Parcel and read back through CREATOR. The
 * binder of that copy is wrapped in a Binder that forwards each transaction to it. asInterface on
 * that wrapper gives a proxy, so each onResult is marshalled and reaches the original's
 * onReceiveResult with the code and the bundle's k value, or null for a null bundle.
 */
package resultreceiver;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReceiverTest {
    @Test
    public void parcelledResultDataDeliversThroughTheBinder() {
        List<String> results = new ArrayList<>();
        ResultData sender = new ResultData(Parcel.obtain()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                results.add(resultCode + ":" + (resultData == null ? null : resultData.getString("k")));
            }
        };
        Parcel parcel = Parcel.obtain();
        sender.writeToParcel(parcel, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote.
        parcel.setDataPosition(0);
        IBinder binder = ResultData.CREATOR.createFromParcel(parcel).binder.asBinder();

        // Seen from another process: a binder with no local interface, so calls go through the proxy.
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // The forwarding binder passes the marshalled code and data unchanged to the
                // binder taken from the parcel.
                return binder.transact(code, data, reply, flags);
            }
        };
        ResultCallback callback = ResultCallback.ResultCallbackStub.asInterface(remote);
        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        callback.onResult(7, bundle);
        callback.onResult(3, null);
        // Results arrive in call order, and a null bundle comes through as null.
        assertEquals(List.of("7:v", "3:null"), results);
    }
}
