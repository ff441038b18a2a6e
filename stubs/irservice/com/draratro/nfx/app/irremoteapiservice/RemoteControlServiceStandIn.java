// Stand-in for the IR service app (it drives the phone's IR emitter, a device): see the class comment.
package com.draratro.nfx.app.irremoteapiservice;

import android.content.ComponentName;
import android.os.RemoteException;

import com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControl;
import com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControlCallback;
import com.draratro.remotecontrol.ir.rawinterface.KeyInfo;
import com.draratro.remotecontrol.ir.rawinterface.StatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the IR service app's binder (it drives the phone's IR emitter, so it is not
 * rebuilt): keeps registered clients and a device table filled by the run, and logs the keys it
 * would emit.
 */
public class RemoteControlServiceStandIn extends IPublicRemoteControl.Stub {
    public static final ComponentName COMPONENT = new ComponentName(
            "com.draratro.nfx.app.irremoteapiservice",
            "com.draratro.nfx.app.irremoteapiservice.ifprovider."
                    + "publicremotecontrolimpl.PublicRemoteControlService");
    private static final int FAILED = 300;

    public record Entry(int category, String maker, String name, List<KeyInfo> keys) {}

    public final Map<Integer, IPublicRemoteControlCallback> clients = new TreeMap<>();
    public final Map<Integer, Entry> devices = new TreeMap<>();
    public final List<String> emitted = new ArrayList<>();
    /** Name of the call that answers FAILED, set by a test; null for none. */
    public String failing;
    private int nextClientId = 1;

    /** Adds a device, or changes one, and tells the registered clients. */
    public void putDevice(int did, Entry entry) throws RemoteException {
        boolean known = devices.put(did, entry) != null;
        for (IPublicRemoteControlCallback client : clients.values()) {
            if (known) {
                client.notifyDeviceAttributeChanged(did);
            } else {
                client.notifyDeviceRegistered(did);
            }
        }
    }

    public void removeDevice(int did) throws RemoteException {
        devices.remove(did);
        for (IPublicRemoteControlCallback client : clients.values()) {
            client.notifyDeviceUnregistered(did);
        }
    }

    private boolean answer(StatusCode status, String call, boolean known) {
        boolean ok = known && !call.equals(failing);
        status.setValue(ok ? 100 : FAILED);
        return ok;
    }

    private Entry device(StatusCode status, String call, int cid, int did) {
        Entry entry = clients.containsKey(cid) ? devices.get(did) : null;
        return answer(status, call, entry != null) ? entry : null;
    }

    @Override
    public int register(StatusCode status, IPublicRemoteControlCallback callback) {
        if (!answer(status, "register", true)) {
            return -1;
        }
        clients.put(nextClientId, callback);
        return nextClientId++;
    }

    @Override
    public void unregister(StatusCode status, int cid) {
        if (answer(status, "unregister", clients.containsKey(cid))) {
            clients.remove(cid);
        }
    }

    @Override
    public void queryRegisteredDevices(StatusCode status, int cid) throws RemoteException {
        if (answer(status, "queryRegisteredDevices", clients.containsKey(cid))) {
            int[] dids = devices.keySet().stream().mapToInt(Integer::intValue).toArray();
            clients.get(cid).onQueryRegisteredDevices(status, dids);
        }
    }

    @Override
    public int getCategory(StatusCode status, int cid, int did) {
        Entry entry = device(status, "getCategory", cid, did);
        return entry == null ? 0 : entry.category();
    }

    @Override
    public String getMaker(StatusCode status, int cid, int did) {
        Entry entry = device(status, "getMaker", cid, did);
        return entry == null ? null : entry.maker();
    }

    @Override
    public String getName(StatusCode status, int cid, int did) {
        Entry entry = device(status, "getName", cid, did);
        return entry == null ? null : entry.name();
    }

    @Override
    public List<KeyInfo> getKeys(StatusCode status, int cid, int did) {
        Entry entry = device(status, "getKeys", cid, did);
        return entry == null ? null : entry.keys();
    }

    @Override
    public void sendKey(StatusCode status, int cid, int did, int keyType) throws RemoteException {
        if (device(status, "sendKey", cid, did) != null) {
            emitted.add("send " + did + " " + keyType);
            clients.get(cid).onSendKey(status);
        }
    }

    @Override
    public void repeatKey(StatusCode status, int cid, int did, int keyType) throws RemoteException {
        if (device(status, "repeatKey", cid, did) != null) {
            emitted.add("repeat " + did + " " + keyType);
            clients.get(cid).onRepeatKey(status);
        }
    }

    @Override
    public void stopKey(StatusCode status, int cid) throws RemoteException {
        if (answer(status, "stopKey", clients.containsKey(cid))) {
            emitted.add("stop");
            clients.get(cid).onStopKey(status);
        }
    }
}
