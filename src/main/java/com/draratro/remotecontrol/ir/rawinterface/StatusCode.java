package com.draratro.remotecontrol.ir.rawinterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Status of an IR service call, filled in by the service (100 is success). As an out argument it
 * comes back in the reply and is read into the caller's object by readFromParcel.
 */
public class StatusCode implements Parcelable {
    public static final Parcelable.Creator<StatusCode> CREATOR = new Parcelable.Creator<StatusCode>() {
        @Override
        public StatusCode createFromParcel(Parcel in) {
            StatusCode status = new StatusCode();
            status.readFromParcel(in);
            return status;
        }

        @Override
        public StatusCode[] newArray(int size) {
            return new StatusCode[size];
        }
    };

    private int mValue;

    public int intValue() {
        return mValue;
    }

    public void setValue(int value) {
        mValue = value;
    }

    public void readFromParcel(Parcel in) {
        mValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
