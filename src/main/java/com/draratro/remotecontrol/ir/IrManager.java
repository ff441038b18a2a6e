package com.draratro.remotecontrol.ir;

import android.content.Context;

import java.util.List;

/**
 * Entry point of the IR remote control library: binds to the IR service app, collects its
 * registered devices and reports their changes to a Listener on the main thread.
 */
public interface IrManager {

    /**
     * Returns a new, inactive manager.
     */
    static IrManager newInstance() {
        return new IrManagerImpl();
    }

    /**
     * Binds to the IR service; listener.onActivated follows once the devices are collected.
     */
    void activate(Context context, Listener listener);

    /**
     * Unregisters from the IR service and unbinds.
     */
    void inactivate();

    /**
     * The devices known to the service; only while active.
     */
    List<Device> getRegisteredDevices();

    interface Listener {
        void onActivated(IrManager manager);

        void onError(Status status);

        void onDeviceAttributeChanged(Device device);

        void onDeviceRegistered(Device device);

        void onDeviceUnregistered(Device device);
    }
}
