package com.draratro.remotecontrol.ir;

/**
 * Key built from the service's KeyInfo; its commands go through its device's IrManagerImpl.
 */
class KeyImpl implements Key {
    private final DeviceImpl mDevice;
    private final KeyType mType;
    private final String mLabel;

    // The assigned key id and the learnt flag are not used by the library.
    KeyImpl(DeviceImpl device, int keyId, int assignedKeyId, String label, boolean learnt) {
        mDevice = device;
        mType = KeyType.valueOf(keyId);
        mLabel = label;
    }

    @Override
    public KeyType getType() {
        return mType;
    }

    @Override
    public String getLabel() {
        return mLabel;
    }

    @Override
    public boolean send() {
        return mDevice.getManager().sendIRCommand(IrManagerImpl.CMD_SEND_KEY, mDevice, this);
    }

    @Override
    public boolean repeat() {
        return mDevice.getManager().sendIRCommand(IrManagerImpl.CMD_REPEAT_KEY, mDevice, this);
    }

    @Override
    public boolean stop() {
        return mDevice.getManager().sendIRCommand(IrManagerImpl.CMD_STOP_KEY, mDevice, this);
    }
}
