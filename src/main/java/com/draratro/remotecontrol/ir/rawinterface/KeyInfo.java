/*
 * Carries one key's id, assigned id, label and learnt flag between the IR service and its clients
 * as an immutable Parcelable, written and read field by field in one fixed order.
 */
package com.draratro.remotecontrol.ir.rawinterface;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key of a device as the IR service describes it.
 */
public class KeyInfo implements Parcelable {
    public static final Parcelable.Creator<KeyInfo> CREATOR = new Parcelable.Creator<KeyInfo>() {
        @Override
        public KeyInfo createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow writeToParcel's
            // order; any non-zero int counts as learnt.
            return new KeyInfo(in.readInt(), in.readInt(), in.readString(), in.readInt() != 0);
        }

        @Override
        public KeyInfo[] newArray(int size) {
            return new KeyInfo[size];
        }
    };

    private final int mKeyId;
    private final int mAssignedKeyId;
    private final String mLabel;
    private final boolean mLearnt;

    public KeyInfo(int keyId, int assignedKeyId, String label, boolean learnt) {
        mKeyId = keyId;
        mAssignedKeyId = assignedKeyId;
        mLabel = label;
        mLearnt = learnt;
    }

    public int getKeyId() {
        return mKeyId;
    }

    public int getAssignedKeyId() {
        return mAssignedKeyId;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isLearnt() {
        return mLearnt;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mKeyId);
        out.writeInt(mAssignedKeyId);
        out.writeString(mLabel);
        // The flag goes out as 1 or 0, matching the non-zero test in CREATOR.
        out.writeInt(mLearnt ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
