/*
 * Holds one device's attributes for Device callers; the manager fills them in through the
 * package-private setters. Each attribute getter except getInstanceId and isRemoved first calls
 * refresh, which rereads the attributes through the manager only while the device is marked dirty.
 */
package com.draratro.remotecontrol.ir;

import java.util.ArrayList;
import java.util.List;

/**
 * Device whose attributes IrManagerImpl stores. A device marked dirty reads them again from the
 * service before it answers, and stays dirty while that read fails.
 */
class DeviceImpl implements Device {
    private final IrManagerImpl mManager;
    private final int mDid;
    private boolean mDirty;
    private boolean mRemoved;
    private DeviceCategory mCategory;
    private String mMaker;
    private String mName;
    /**
     * Starts empty, so getKeys returns an empty copy before any setKeys.
     */
    private List<Key> mKeys = new ArrayList<Key>();

    DeviceImpl(IrManagerImpl manager, int did) {
        mManager = manager;
        mDid = did;
    }

    IrManagerImpl getManager() {
        return mManager;
    }

    /**
     * Only a result of 100, the success status, clears the flag; on any other value the getter
     * returns the values already held and the next getter call reads again.
     */
    private void refresh() {
        if (mDirty && mManager.updateDevAttrs(this) == 100) {
            mDirty = false;
        }
    }

    @Override
    public int getInstanceId() {
        return mDid;
    }

    @Override
    public DeviceCategory getCategory() {
        refresh();
        return mCategory;
    }

    @Override
    public String getMaker() {
        refresh();
        return mMaker;
    }

    @Override
    public String getDeviceName() {
        refresh();
        return mName;
    }

    @Override
    public List<Key> getKeys() {
        refresh();
        // A copy, like IrManagerImpl.getRegisteredDevices.
        return new ArrayList<Key>(mKeys);
    }

    @Override
    public boolean isRemoved() {
        return mRemoved;
    }

    void setDirty(boolean dirty) {
        mDirty = dirty;
    }

    void setRemoved(boolean removed) {
        mRemoved = removed;
    }

    void setCategory(DeviceCategory category) {
        mCategory = category;
    }

    void setMaker(String maker) {
        mMaker = maker;
    }

    void setDeviceName(String name) {
        mName = name;
    }

    /**
     * Stores the given list itself; getKeys hands out copies, so its callers cannot change this
     * one.
     */
    void setKeys(List<Key> keys) {
        mKeys = keys;
    }
}
