/*
 * Carries a result callback across processes as a Parcelable. Writing it puts a binder into the
 * parcel, creating a ResultBinder on the first write, and reading it wraps the received binder
 * with asInterface. A result that reaches a ResultBinder goes to onReceiveResult, posted to the
 * handler when one is set and run directly otherwise.
 */
package resultreceiver;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ResultData implements Parcelable {
    public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
        @Override
        public ResultData createFromParcel(Parcel in) {
            return new ResultData(in);
        }

        @Override
        public ResultData[] newArray(int size) {
            return new ResultData[size];
        }
    };
    final boolean local;
    final Handler handler;
    ResultCallback binder;

    ResultData(Parcel in) {
        local = false;
        handler = null;
        // A null binder in the parcel leaves this field null, and the next writeToParcel then
        // creates a local ResultBinder.
        binder = ResultCallback.ResultCallbackStub.asInterface(in.readStrongBinder());
    }

    /**
     * Empty by default; subclasses override it to act on the result.
     */
    protected void onReceiveResult(int resultCode, Bundle resultData) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Synchronized so that concurrent writes create at most one ResultBinder and all of them
        // write the same binder.
        synchronized (this) {
            if (binder == null) {
                binder = new ResultBinder();
            }
            dest.writeStrongBinder(binder.asBinder());
        }
    }

    class ResultBinder extends ResultCallback.ResultCallbackStub {
        @Override
        public void onResult(int resultCode, Bundle resultData) {
            // With no handler, the result runs on whichever thread delivered the binder call.
            if (handler != null) {
                handler.post(new ReceiveTask(resultCode, resultData));
            } else {
                onReceiveResult(resultCode, resultData);
            }
        }
    }

    class ReceiveTask implements Runnable {
        final int resultCode;
        final Bundle resultData;

        ReceiveTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        @Override
        public void run() {
            onReceiveResult(resultCode, resultData);
        }
    }
}
