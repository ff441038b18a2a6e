/*
 * Connects to a remote IR control service and keeps a local list of the devices it reports.
 * activate binds to the service and registers a callback object, which yields a client id. It then
 * asks for the registered devices and loads each device's category, maker, name and keys before
 * calling the listener's onActivated. Service callbacks arrive on binder threads; each is posted
 * to a main-looper handler, stamped with a session counter, and the handler drops any message from
 * an older session. Every transition goes through the integer state in mCurState, and each entry
 * point switches on it.
 */
package com.draratro.remotecontrol.ir;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControl;
import com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControlCallback;
import com.draratro.remotecontrol.ir.rawinterface.KeyInfo;
import com.draratro.remotecontrol.ir.rawinterface.StatusCode;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Passes itself to bindService and unbindService as the ServiceConnection, so connection events
 * arrive in the same state machine as listener requests.
 */
class IrManagerImpl implements IrManager , ServiceConnection {

    /**
     * Codes 1, 2 and 3 choose whether sendIRCommand calls sendKey, repeatKey or stopKey on the
     * service.
     */
    static final int CMD_SEND_KEY = 1;
    static final int CMD_REPEAT_KEY = CMD_SEND_KEY + 1;
    static final int CMD_STOP_KEY = CMD_REPEAT_KEY + 1;

    /**
     * The states take the values 0, 1, 2, 3, 10 (3 + 7) and 1000 (10 + 990). The _Dash states add
     * 100, giving 100, 101, 102 and 110, which cannot collide with any base state or with End.
     */
    private final static int Inactive = 0;
    private final static int Connecting = Inactive + 1;
    private final static int ConnectingButCanceled = Connecting + 1;
    private final static int CollectingDevices = ConnectingButCanceled + 1;
    private final static int Active = CollectingDevices + 7;
    private final static int End = Active + 990;
    /**
     * _Dash states mark that a listener callback is running. activate/inactivate called from
     * inside it only record the request, and the caller applies it once the callback returns.
     */
    private final static int Inactive_Dash = Inactive + 100;
    private final static int Connecting_Dash = Connecting + 100;
    private final static int ConnectingButCanceled_Dash = ConnectingButCanceled + 100;
    private final static int Active_Dash = Active + 100;
    /**
     * Only the main thread reads and writes this: listener calls, ServiceConnection callbacks and
     * mHandler all run there.
     */
    private int mCurState;

    private Context mContext;
    private Listener mListener;

    /**
     * Set to -1 by reset. It changes only when register gets status 100, and jp_error uses -1 to
     * skip unregistering.
     */
    private int mClientId;
    private IPublicRemoteControl mIRc;
    /**
     * The one callback object handed to the service in register. Its methods forward everything
     * into mHandler.
     */
    private final IPublicRemoteControlCB mStub = new IPublicRemoteControlCB();
    private final Intent mServiceIntent;

    /**
     * Bound to the main looper, so every do* handler runs on the main thread, in the order the
     * service posted its callbacks.
     */
    private final CallbackHandler mHandler
            = new CallbackHandler(Looper.getMainLooper());

    /**
     * Rebuilt from the query result during activation and edited by the registered and
     * unregistered events. getRegisteredDevices hands out copies only.
     */
    private final AbstractList<Device> mDevs
            = new ArrayList<Device>();

    /**
     * FIFO of devices whose key command the service accepted. Each key-result callback removes one
     * entry.
     */
    private final DeviceQueue mKeyCmdRequesters
            = new DeviceQueue();

    /**
     * Incremented by every reset and carried in arg2 of each posted message. For example, a
     * callback posted in session 3 but handled after an unbind has raised the counter to 4 is
     * dropped.
     */
    private int m_session = 0;

    /**
     * mCurState is still the default 0 (Inactive) when logState first runs. reset here sets the
     * session to 1 and the client id to -1.
     */
    IrManagerImpl() {
        logState("IrManagerImpl");
        mCurState = Inactive;
        reset();

        mServiceIntent = new Intent();
        // An explicit component, so the bind reaches one specific service class and no other.
        mServiceIntent.setComponent(new ComponentName(
                "com.draratro.nfx.app.irremoteapiservice",
                "com.draratro.nfx.app.irremoteapiservice.ifprovider." +
                "publicremotecontrolimpl.PublicRemoteControlService"));
    }

    /**
     * @see com.draratro.remotecontrol.ir.IrManager#activate(android.content.Context, com.draratro.remotecontrol.ir.IrManager.Listener)
     */
    @Override
    public void activate(Context context, Listener listener) {
        logState("activate");
        // The arguments are checked before the state, so a null argument throws in every state.
        if (context == null) {
            throw new NullPointerException("context is null.");
        }
        if (listener == null) {
            throw new NullPointerException("listener is null.");
        }
        switch (mCurState) {
            case Inactive:
                // A refused bind throws and leaves the state Inactive, with no listener or context
                // stored.
                if (context.bindService(mServiceIntent, this, Context.BIND_AUTO_CREATE) == false) {
                    throw new IllegalStateException("bind failed.");
                }
                mCurState = Connecting;
                mListener = listener;
                mContext = context;
                break;
            // A bind is already pending, so the new listener and context are ignored.
            case Connecting:
                break;
            // The bind is still pending, so cancelling is simply undone; the new listener replaces
            // the old one.
            case ConnectingButCanceled:
                mCurState = Connecting;
                mListener = listener;
                mContext = context;
                break;
            case CollectingDevices:
                break;
            case Active:
                break;
            // Reached when the listener calls inactivate and then activate during a device
            // notification. doNotifyDeviceUpdated then unregisters and activates again with the
            // stored context and listener.
            case Inactive_Dash:
                mCurState = Connecting_Dash;
                mListener = listener;
                mContext = context;
                break;
            case Connecting_Dash:
                break;
            case ConnectingButCanceled_Dash:
                mCurState = Connecting_Dash;
                mListener = listener;
                mContext = context;
                break;
            case Active_Dash:
                break;
            default:
                break;
        }
    }

    /**
     * @see com.draratro.remotecontrol.ir.IrManager#inactivate()
     */
    @Override
    public void inactivate() {
        logState("inactivate");
        switch (mCurState) {
            case Inactive:
                break;
            // The bind cannot be withdrawn while it is pending, so the cancel is recorded.
            // onServiceConnected unbinds once the connection arrives.
            case Connecting:
                mCurState = ConnectingButCanceled;
                break;
            case ConnectingButCanceled:
                break;
            // The client is already registered, so it is unregistered and unbound right away.
            case CollectingDevices:
                jp_unregist();
                break;
            case Active:
                jp_unregist();
                break;
            case Inactive_Dash:
                break;
            // Cancels an activate recorded during a notification. doNotifyDeviceUpdated then just
            // unregisters.
            case Connecting_Dash:
                mCurState = ConnectingButCanceled_Dash;
                break;
            case ConnectingButCanceled_Dash:
                break;
            case Active_Dash:
                // Only recorded here; doNotifyDeviceUpdated unregisters and unbinds after the
                // listener returns.
                mCurState = Inactive_Dash;
                break;
            default:
                break;
        }
    }

    /**
     * Failures from unregister, reported or thrown, are ignored. The unbind, the move to Inactive
     * and the reset always follow.
     */
    private void jp_unregist() {
        logState("jp_unregist");
        StatusCode error = new StatusCode();
        try {
            mIRc.unregister(error, mClientId);
        } catch (RemoteException e) {}
        jp_unbind();
    }

    /**
     * reset raises the session counter, so callbacks from this binding that are still queued are
     * discarded.
     */
    private void jp_unbind() {
        logState("jp_unbind");
        mContext.unbindService(this);
        mCurState = Inactive;
        reset();
    }

    /**
     * The numeric error is not passed on; the listener always gets Status.FATAL. It must be
     * notified before reset(), which clears mListener. A held client id is unregistered and the
     * service unbound. End has no case in activate, so later activate calls do nothing.
     */
    private void jp_error(int error) {
        logState("jp_error");
        // End matches no case in inactivate or in any callback switch, so after an error only a
        // new instance can reconnect.
        mCurState = End;
        if (mListener != null) {
            mListener.onError(Status.FATAL);
        }
        // Still -1 when register failed, so there is no client to unregister.
        if (mClientId != -1) {
            try {
                mIRc.unregister(new StatusCode(), mClientId);
            } catch (RemoteException e) {}
        }
        mContext.unbindService(this);
        reset();
    }

    //ServiceConnection method
    /**
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName, android.os.IBinder)
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        logState("onServiceConnected");
        int error;
        switch (mCurState) {
            case Inactive:
                break;
            // Registering happens here, inside the bind callback, because the service interface
            // exists only once the binder arrives.
            case Connecting:
                error = register(binder);
                dc_register(error);
                break;
            // inactivate ran while the bind was pending. The connection is dropped at once and the
            // state ends as Inactive.
            case ConnectingButCanceled:
                jp_unbind();
                break;
            case CollectingDevices:
                break;
            case Active:
                break;
            case Inactive_Dash:
                break;
            case Connecting_Dash:
                break;
            case ConnectingButCanceled_Dash:
                break;
            case Active_Dash:
                break;
            default:
                break;
        }
    }

    /**
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        logState("onServiceDisconnected");
        switch (mCurState) {
            case Inactive:
                break;
            // A lost connection before or during activation reports FATAL to the listener through
            // jp_error.
            case Connecting:
                jp_error(500);
                break;
            // A cancelled bind that loses its connection goes straight to Inactive without telling
            // the listener.
            case ConnectingButCanceled:
                mCurState = Inactive;
                break;
            case CollectingDevices:
                jp_error(500);
                break;
            case Active:
                jp_error(500);
                break;
            case Inactive_Dash:
                break;
            case Connecting_Dash:
                break;
            case ConnectingButCanceled_Dash:
                break;
            case Active_Dash:
                break;
            default:
                break;
        }
    }

    private int register(IBinder service) {
        logState("register");
        // The wrapped interface is kept in mIRc for every later call, including unregister in
        // jp_unregist and jp_error.
        mIRc  = IPublicRemoteControl.Stub.asInterface(service);
        StatusCode error = new StatusCode();
        int cid = 0;
        try {
            // Registers mStub, so every later service callback goes through mHandler.
            cid = mIRc.register(error, mStub);
        } catch (RemoteException e) {
            // A RemoteException is reported as 500, and mClientId keeps -1.
            return 500;
        }

        // Only status 100 counts as success; any other status is passed back unchanged for
        // dc_register to report.
        if (error.intValue() == 100) {
            mClientId = cid;
        }

        return error.intValue();
    }

    /**
     * onServiceConnected runs on the main thread, so the device-list callback that queryRegDevs
     * triggers is handled only after this method has set CollectingDevices.
     */
    private void dc_register(int error) {
        logState("dc_register");
        if (error == 100) {
            logState("dc_register: ok");
            error = queryRegDevs();
            if (error != 100) {
                jp_error(error);
            } else {
                mCurState = CollectingDevices;
            }
        } else {
            logState("dc_register: ng.");
            jp_error(error);
        }
    }

    /**
     * The call only reports whether the query was accepted. The device ids come later through
     * onQueryRegisteredDevices.
     */
    private int queryRegDevs() {
        logState("queryRegDevs");
        StatusCode error = new StatusCode();
        try {
            mIRc.queryRegisteredDevices(error, mClientId);
        } catch (RemoteException e) {
            return 500;
        }
        return error.intValue();
    }

    private void doOnQueryRegisteredDevices(int error, int[] dids) {
        logState("doOnQueryRegisteredDevices");
        // A result arriving in any other state, such as after an inactivate, is ignored.
        if (mCurState == CollectingDevices) {
            mDevs.clear();
            // A null id array leaves the list empty. dc_active then activates with no devices if
            // the status is 100.
            if (dids != null) {
                for (int did : dids) {
                    mDevs.add(new DeviceImpl(this, did));
                }
            }
            // The status passed on is the one from the callback, not from the original query call.
            dc_active(error);
        }
    }

    private void dc_active(int error) {
        logState("dc_active");
        // Each device's attributes are fetched one at a time, synchronously, on the main thread.
        // The first non-100 result stops the loop, and that code goes to jp_error.
        if (100 == error) {
            boolean success = true;
            for (Device d : mDevs) {
                error = updateDevAttrs((DeviceImpl) d);
                if (100 != error) {
                    success = false;
                    break;
                }
            }
            if (success) {
                // Set before onActivated, so the listener can already call getRegisteredDevices
                // and sendIRCommand, and an inactivate from inside the callback unregisters at
                // once.
                mCurState = Active;
                mListener.onActivated(this);
                // apply a transition requested by the listener during onActivated
                switch (mCurState) {
                    case Inactive:
                        break;
                    case Connecting:
                        break;
                    case ConnectingButCanceled:
                        break;
                    case CollectingDevices:
                        break;
                    case Active:
                        break;
                    case Inactive_Dash:
                        mCurState = Inactive;
                        break;
                    case Connecting_Dash:
                        mCurState = Connecting;
                        break;
                    case ConnectingButCanceled_Dash:
                        mCurState = ConnectingButCanceled;
                        break;
                    case Active_Dash:
                        mCurState = Active;
                        break;
                    default:
                        break;
                }
            } else {
                jp_error(error);
            }
        } else {
            jp_error(error);
        }
    }

    /**
     * @see com.draratro.remotecontrol.ir.IrManager#getRegisteredDevices()
     */
    @Override
    public ArrayList<Device> getRegisteredDevices() {
        // Throws IllegalStateException unless the state is Active or Active_Dash. The copy keeps
        // changes the caller makes out of mDevs.
        logState("getRegisteredDevices");
        checkActive();
        return new ArrayList<Device>(mDevs);
    }

    /**
     * Send IR Command
     *
     * @param cmd Function identifier of SEND_KEY or REPEAT_KEY or STOP_KEY command
     * @param dev Device which should receive the command
     * @param key The key which should be pressed, released or repeated
     * @return Transfer result
     */
    boolean sendIRCommand(int cmd, Device dev, Key key) {
        // Throws IllegalStateException when not active. stopKey sends only the client id; the
        // device and key are used only for the other two commands.
        logState("sendIRCommand");
        checkActive();

        StatusCode error = new StatusCode();
        try {
            if (cmd == CMD_SEND_KEY) {
                mIRc.sendKey(error, mClientId, dev.getInstanceId(), key.getType().value());
            } else if (cmd == CMD_REPEAT_KEY) {
                mIRc.repeatKey(error, mClientId, dev.getInstanceId(), key.getType().value());
            } else if (cmd == CMD_STOP_KEY) {
                mIRc.stopKey(error, mClientId);
            }

            // A rejected command returns false and queues nothing, so the queue holds only
            // commands the service accepted.
            if (error.intValue() != 100) {
                return false;
            }
            // The device waits here until the matching onSendKey, onRepeatKey or onStopKey
            // callback reaches doOnIRCommandKey.
            mKeyCmdRequesters.add(dev);
        } catch (RemoteException e) {
            // A transport failure is reported to the listener as FATAL, and the call returns
            // false.
            mListener.onError(Status.FATAL);
            return false;
        }
        return true;
    }

    //called by CallbackHandler
    void doOnIRCommandKey(int cmd, int error) {
        logState("doOnIRCommandKey");
        // The head is removed before the state check, so each key callback uses up one entry
        // whatever the state.
        DeviceImpl dev = (DeviceImpl)mKeyCmdRequesters.poll();
        if (mCurState != Active) {
            return;
        }
    }

    private void doOnQueryMakers(int error, String[] makers) {
        logState("doOnQueryMakers");
        if (mCurState != Active) {
            return;
        }
        if (error == 100) {
            if (mListener != null) {
            }
        } else {
            if (mListener != null) {
            }
        }
    }

    private void doNotifyDeviceUpdated(int event, int did) {
        logState("doNotifyDeviceUpdated did=" + did);
        if (mCurState != Active) {
            return;
        }
        // While the listener runs, activate and inactivate see Active_Dash and only record what
        // they were asked to do.
        mCurState = Active_Dash;
        if (event == EVENT_NOTIFY_DEVICE_ATTRIBUTE_CHANGED) {
            // An attribute change or removal for an id that is not in mDevs is ignored, and the
            // listener is not called.
            DeviceImpl dev = getDeviceByDid(did);
            if (dev != null) {
                doNotifyDeviceAttributeChanged(dev);
            }
        } else if (event == EVENT_NOTIFY_DEVICE_REGISTERED) {
            doNotifyDeviceRegistered(did);
        } else if (event == EVENT_NOTIFY_DEVICE_UNREGISTERED) {
            DeviceImpl dev = getDeviceByDid(did);
            if (dev != null) {
                doNotifyDeviceUnregistered(dev);
            }
        }
        // apply a transition requested by the listener during the notification; the client is
        // still registered and bound, so an inactivate unregisters and unbinds, and an activate
        // after it binds anew.
        switch (mCurState) {
            case Inactive_Dash:
                jp_unregist();
                break;
            case Connecting_Dash:
            {
                // Copied first because jp_unregist ends in reset, which clears mListener. activate
                // then starts again from Inactive and binds anew.
                Context context = mContext;
                Listener listener = mListener;
                jp_unregist();
                activate(context, listener);
                break;
            }
            case ConnectingButCanceled_Dash:
                jp_unregist();
                break;
            case Active_Dash:
                // The listener asked for nothing, so the manager simply returns to Active.
                mCurState = Active;
                break;
            default:
                break;
        }
    }

    private void doNotifyDeviceAttributeChanged(DeviceImpl dev) {
        logState("doNotifyDeviceAttributeChanged");
        dev.setDirty(true);
        if (mListener != null) {
            mListener.onDeviceAttributeChanged(dev);
        }
    }

    /**
     * The new device gets no attributes loaded here, unlike activation, which runs updateDevAttrs
     * on every device.
     */
    private void doNotifyDeviceRegistered(int did) {
        logState("doNotifyDeviceRegistered");
        DeviceImpl d = new DeviceImpl(this, did);
        d.setDirty(true);
        mDevs.add(d);
        if (mListener != null) {
            mListener.onDeviceRegistered(d);
        }
    }

    private void doNotifyDeviceUnregistered(DeviceImpl dev) {
        logState("doNotifyDeviceUnregistered");
        // Flagged through setRemoved before it leaves the list and before the listener sees it.
        dev.setRemoved(true);
        mDevs.remove(dev);
        if (mListener != null) {
            mListener.onDeviceUnregistered(dev);
        }
    }

    //called by CallbackHandler
    private void doNotifyFatalError(int error) {
        logState("doNotifyFatalError");
        // A fatal error matters only while registered. During a notification (Active_Dash), or
        // before registering, it is ignored.
        switch (mCurState) {
            case Inactive:
                break;
            case Connecting:
                break;
            case ConnectingButCanceled:
                break;
            case CollectingDevices:
                jp_error(error);
                break;
            case Active:
                jp_error(error);
                break;
            case Inactive_Dash:
                break;
            case Connecting_Dash:
                break;
            case ConnectingButCanceled_Dash:
                break;
            case Active_Dash:
                break;
            default:
                break;
        }
    }

    /**
     * Runs in a fixed order: category, maker, name, keys. It stops at the first code other than
     * 100 and returns it, and attributes already set on the device stay set.
     */
    int updateDevAttrs(DeviceImpl dev) {
        int error = 100;
        logState("updateDevAttrs");
        error = updateDevCategory(dev);
        if (error == 100) {
            error = updateDevMaker(dev);
            if (error == 100) {
                error = updateDevName(dev);
                if (error == 100) {
                    error = updateDevKeys(dev);
                }
            }
        }
        return error;
    }

    private int updateDevCategory(DeviceImpl dev) {
        logState("updateDevCategory");
        StatusCode error = new StatusCode();
        int category = 0;
        int result = 200;
        try {
            category = mIRc.getCategory(error, mClientId, dev.getInstanceId());
        } catch (RemoteException e) {
            // A RemoteException here gives 200, not the 500 that register and queryRegDevs return.
            return 200;
        }
        if (error.intValue() != 100) {
            result = error.intValue();
        } else {
            // valueOf returns null for a value with no constant. For example, 3 or 5 leaves the
            // category null.
            dev.setCategory(DeviceCategory.valueOf(category));
            result = 100;
        }
        return result;
    }

    private int updateDevMaker(DeviceImpl dev) {
        logState("updateDevMaker");
        StatusCode error = new StatusCode();
        String maker = null;
        int result = 200;
        try {
            maker = mIRc.getMaker(error, mClientId, dev.getInstanceId());
        } catch (RemoteException e) {
            return 200;
        }
        if (error.intValue() != 100) {
            result = error.intValue();
        } else {
            dev.setMaker(maker);
            result = 100;
        }
        return result;
    }

    private int updateDevName(DeviceImpl dev) {
        logState("updateDevName");
        StatusCode error = new StatusCode();
        String name = null;
        int result = 200;
        try {
            name = mIRc.getName(error, mClientId, dev.getInstanceId());
        } catch (RemoteException e) {
            return 200;
        }
        if (error.intValue() != 100) {
            result = error.intValue();
        } else {
            dev.setDeviceName(name);
            result = 100;
        }
        return result;
    }

    private int updateDevKeys(DeviceImpl dev) {
        logState("updateDevKeys");
        StatusCode error = new StatusCode();
        List<KeyInfo> keys = null;
        int result = 200;
        try {
            // The label, key ids and learnt flag of each KeyInfo become a KeyImpl tied to dev. The
            // device's whole key list is then replaced.
            keys = mIRc.getKeys(error, mClientId, dev.getInstanceId());
        } catch (RemoteException e) {
            return 200;
        }
        if (error.intValue() != 100) {
            result = error.intValue();
        } else {
            ArrayList<Key> ks = new ArrayList<Key>();
            for (KeyInfo keyInfo : keys) {
                ks.add(new KeyImpl(dev, keyInfo.getKeyId(),
                                        keyInfo.getAssignedKeyId(),
                                        keyInfo.getLabel(),
                                        keyInfo.isLearnt()));
            }
            dev.setKeys(ks);
            result = 100;
        }
        return result;
    }

    /**
     * A linear search by instance id. It returns null when no device matches.
     */
    private DeviceImpl getDeviceByDid(int did) {
        logState("getDeviceByDid");
        for (Device dev : mDevs) {
            if (dev.getInstanceId() == did) {
                return (DeviceImpl) dev;
            }
        }
        return null;
    }

    private void checkActive() {
        if (!isActive()) {
            throw new IllegalStateException();
        }
    }

    /**
     * Active_Dash counts as active, so listener code running inside a device notification can
     * still read devices and send keys.
     */
    boolean isActive() {
        if (!(mCurState == Active || mCurState == Active_Dash)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Besides clearing the client id, listener and lists, this raises the session counter, which
     * invalidates every message already posted to mHandler.
     */
    private void reset() {
        logState("reset");
        mClientId = -1;
        mListener = null;
        mDevs.clear();
        mKeyCmdRequesters.clear();
        m_session = m_session + 1;
    }

    /**
     * The _Dash states and any other unlisted value produce an empty name. Log here is the nested
     * class, not android.util.Log.
     */
    private void logState(String msg) {
        String state = "";
        String TAG = "";
        switch (mCurState) {
            case Inactive:
                state = "Inactive";
                break;
            case Connecting:
                state = "Connecting";
                break;
            case ConnectingButCanceled:
                state = "ConnectingButCanceled";
                break;
            case CollectingDevices:
                state = "CollectingDevices";
                break;
            case Active:
                state = "Active";
                break;
            case End:
                state = "End";
                break;
            default:
                break;
        }
        TAG = "IrManagerImp" + "[" + state + "]";
        Log.d(TAG, msg);
    }

    /**
     * Carried in Message.what from IPublicRemoteControlCB to CallbackHandler.
     */
    private static final int EVENT_NOTIFY_DEVICE_ATTRIBUTE_CHANGED = 1;
    private static final int EVENT_NOTIFY_DEVICE_REGISTERED = 2;
    private static final int EVENT_NOTIFY_DEVICE_UNREGISTERED = 3;
    private static final int EVENT_NOTIFY_FATAL_ERROR = 4;
    private static final int EVENT_ON_QUERY_MAKERS = 5;
    private static final int EVENT_ON_QUERY_REGISTERED_DEVICES = 6;
    private static final int EVENT_ON_REPEAT_KEY = 7;
    private static final int EVENT_ON_SEND_KEY = 8;
    private static final int EVENT_ON_STOP_KEY = 9;

    /**
     * A plain FIFO over LinkedList. poll returns null when it is empty.
     */
    private static class DeviceQueue {
        private final Queue<Device> mQueue;

        DeviceQueue() {
            mQueue = new LinkedList<Device>();
        }

        void add(Device d) {
            mQueue.add(d);
        }

        Device poll() {
            return mQueue.poll();
        }

        void clear() {
            mQueue.clear();
        }
    }

    private class CallbackHandler extends Handler {
        private static final String KEY_MAKERS = "KEY_MAKERS";
        private static final String KEY_DEVICES = "KEY_DEVICES";

        private CallbackHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            logState("handleMessage");
            // arg2 holds the session current when the callback was posted. A mismatch means a
            // reset has happened since then, so the message is dropped.
            if (m_session == msg.arg2) {
                switch (msg.what) {
                    case EVENT_NOTIFY_DEVICE_ATTRIBUTE_CHANGED:
                    case EVENT_NOTIFY_DEVICE_REGISTERED:
                    case EVENT_NOTIFY_DEVICE_UNREGISTERED:
                    {
                        // For the three device events, arg1 holds the device id; for the other
                        // events it holds the status code.
                        int did = msg.arg1;
                        logState("doNotifyDeviceChanged did=" + did);
                        doNotifyDeviceUpdated(msg.what, did);
                        break;
                    }
                    case EVENT_NOTIFY_FATAL_ERROR:
                        doNotifyFatalError(msg.arg1);
                        break;
                    case EVENT_ON_QUERY_MAKERS:
                        // obj is always the Bundle that IPublicRemoteControlCB built under the
                        // same key.
                        doOnQueryMakers(msg.arg1,  ((Bundle) msg.obj).getStringArray(KEY_MAKERS));
                        break;
                    case EVENT_ON_QUERY_REGISTERED_DEVICES:
                        doOnQueryRegisteredDevices(msg.arg1,  ((Bundle) msg.obj).getIntArray(KEY_DEVICES));
                        break;
                    case EVENT_ON_REPEAT_KEY:
                        doOnIRCommandKey(CMD_REPEAT_KEY, msg.arg1);
                        break;
                    case EVENT_ON_SEND_KEY:
                        doOnIRCommandKey(CMD_SEND_KEY, msg.arg1);
                        break;
                    case EVENT_ON_STOP_KEY:
                        doOnIRCommandKey(CMD_STOP_KEY, msg.arg1);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * These methods run on binder threads. None of them touches state except to read m_session,
     * which is stamped into the message when it is posted.
     */
    private class IPublicRemoteControlCB extends IPublicRemoteControlCallback.Stub {
        @Override
        public void notifyDeviceAttributeChanged(int did) throws RemoteException {
            mHandler.obtainMessage(EVENT_NOTIFY_DEVICE_ATTRIBUTE_CHANGED, did, m_session, null)
            .sendToTarget();
        }
        @Override
        public void notifyDeviceRegistered(int did) throws RemoteException {
            mHandler.obtainMessage(EVENT_NOTIFY_DEVICE_REGISTERED, did, m_session, null)
            .sendToTarget();
        }
        @Override
        public void notifyDeviceUnregistered(int did) throws RemoteException {
            mHandler.obtainMessage(EVENT_NOTIFY_DEVICE_UNREGISTERED, did, m_session, null)
            .sendToTarget();
        }
        @Override
        public void notifyFatalError(StatusCode error) throws RemoteException {
            mHandler.obtainMessage(EVENT_NOTIFY_FATAL_ERROR, error.intValue(), m_session, null)
            .sendToTarget();
        }
        @Override
        public void onQueryMakers(StatusCode error, String[] makers) throws RemoteException {
            Bundle b = new Bundle();
            b.putStringArray(CallbackHandler.KEY_MAKERS, makers);
            mHandler.obtainMessage(EVENT_ON_QUERY_MAKERS, error.intValue(), m_session, b)
            .sendToTarget();
        }
        @Override
        public void onQueryRegisteredDevices(StatusCode error, int[] dids) throws RemoteException {
            Bundle b = new Bundle();
            b.putIntArray(CallbackHandler.KEY_DEVICES, dids);
            mHandler.obtainMessage(EVENT_ON_QUERY_REGISTERED_DEVICES, error.intValue(), m_session, b)
            .sendToTarget();
        }
        @Override
        public void onRepeatKey(StatusCode error) throws RemoteException {
            mHandler.obtainMessage(EVENT_ON_REPEAT_KEY, error.intValue(), m_session, null)
            .sendToTarget();
        }
        @Override
        public void onSendKey(StatusCode error) throws RemoteException {
            mHandler.obtainMessage(EVENT_ON_SEND_KEY, error.intValue(), m_session, null)
            .sendToTarget();
        }
        @Override
        public void onStopKey(StatusCode error) throws RemoteException {
            mHandler.obtainMessage(EVENT_ON_STOP_KEY, error.intValue(), m_session, null)
            .sendToTarget();
        }
    }

    /**
     * Within this class it stands in for android.util.Log. e always writes; w, i, d and v write
     * only when DEBUG_ENABLED, which is the constant false.
     */
    static class Log {
        private static final boolean LOCAL_LOG_ENABLED = false;
        public static final boolean DEBUG_ENABLED = LOCAL_LOG_ENABLED;

        public static void e(String tag, String msg){
            android.util.Log.e(tag, msg);
        }
        public static void w(String tag, String msg){
            if( DEBUG_ENABLED ){
                android.util.Log.w(tag, msg);
            }
        }
        public static void i(String tag, String msg){
            if( DEBUG_ENABLED ){
                    android.util.Log.i(tag, msg);
            }
        }
        public static void d(String tag, String msg){
            if( DEBUG_ENABLED ){
                    android.util.Log.d(tag, msg);
            }
        }
        public static void v(String tag, String msg){
            if( DEBUG_ENABLED ){
                android.util.Log.v(tag, msg);
            }
        }
    }
}
