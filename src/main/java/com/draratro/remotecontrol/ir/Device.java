package com.draratro.remotecontrol.ir;

import java.util.List;

/**
 * A device registered in the IR service, with the attributes read from it.
 */
public interface Device {
    int getInstanceId();

    DeviceCategory getCategory();

    String getMaker();

    String getDeviceName();

    List<Key> getKeys();

    /** True once the service has unregistered the device. */
    boolean isRemoved();
}
