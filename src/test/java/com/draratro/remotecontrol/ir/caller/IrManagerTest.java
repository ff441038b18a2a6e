/*
 * Exercises IrManager from outside its package against RemoteControlServiceStandIn, bound through
 * Robolectric's shadow application. Each test starts from a service with two devices and a shared
 * listener that turns every callback into a line in events, then checks events, the device
 * listing, the commands the service recorded in emitted and the clients it still holds.
 * Main-thread work runs only when idle is called, so a test can inspect the state between activate
 * and its callbacks. The last test puts a forwarding Binder between both sides, so the same
 * behaviour is checked through Proxy and Stub.
 */
package com.draratro.remotecontrol.ir.caller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.draratro.nfx.app.irremoteapiservice.RemoteControlServiceStandIn;
import com.draratro.nfx.app.irremoteapiservice.RemoteControlServiceStandIn.Entry;
import com.draratro.remotecontrol.ir.Device;
import com.draratro.remotecontrol.ir.IrManager;
import com.draratro.remotecontrol.ir.Key;
import com.draratro.remotecontrol.ir.Status;
import com.draratro.remotecontrol.ir.rawinterface.IPublicRemoteControlCallback;
import com.draratro.remotecontrol.ir.rawinterface.KeyInfo;
import com.draratro.remotecontrol.ir.rawinterface.StatusCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The library as a caller outside its package uses it, against the IR service stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IrManagerTest {
    /**
     * Expected listing of the setUp devices, one line each: id, category, maker, name, then
     * type/label per key; category codes 1 and 8 and key codes 24, 1000 and 1 appear under these
     * names.
     */
    private static final List<String> BOTH = List.of(
            "1 TV Acme TV IR_KEY_PLAY/Play IR_KEY_CUSTOM_1/Mode", "2 DVD_PLAYER Bolt DVD IR_KEY_POWER_TOGGLE/Power");
    private final Application app = RuntimeEnvironment.getApplication();
    private final RemoteControlServiceStandIn service = new RemoteControlServiceStandIn();
    private final IrManager manager = IrManager.newInstance();
    private final List<String> events = new ArrayList<>();
    /**
     * Runs after each registration event, so a test can call the manager from inside a
     * notification.
     */
    private Runnable onRegistered = () -> {};
    private final IrManager.Listener listener = new IrManager.Listener() {
        @Override
        public void onActivated(IrManager activated) {
            events.add("activated " + activated.getRegisteredDevices().size());
        }

        @Override
        public void onError(Status status) {
            events.add("error " + status);
        }

        @Override
        public void onDeviceAttributeChanged(Device device) {
            events.add("changed " + device.getInstanceId());
        }

        @Override
        public void onDeviceRegistered(Device device) {
            events.add("registered " + device.getInstanceId());
            onRegistered.run();
        }

        @Override
        public void onDeviceUnregistered(Device device) {
            // Records isRemoved too, which shows whether the device is already marked removed when
            // the listener hears of it.
            events.add("unregistered " + device.getInstanceId() + " " + device.isRemoved());
        }
    };

    @Before
    public void setUp() throws Exception {
        service.putDevice(1, new Entry(1, "Acme", "TV", List.of(
                new KeyInfo(24, 1, "Play", false), new KeyInfo(1000, 2, "Mode", true))));
        service.putDevice(2, new Entry(8, "Bolt", "DVD", List.of(new KeyInfo(1, 1, "Power", false))));
        bindTo(service);
        // As on Android, unbindService does not call onServiceDisconnected.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
    }

    /**
     * Makes binding to COMPONENT hand over the given binder; setUp passes the service itself, the
     * last test a forwarding binder.
     */
    private void bindTo(IBinder binder) {
        shadowOf(app).setComponentNameAndServiceForBindService(RemoteControlServiceStandIn.COMPONENT, binder);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void activate() {
        manager.activate(app, listener);
        // Idling delivers the connection and the posted onActivated, so the manager is active
        // afterwards.
        idle();
    }

    private List<String> devices() {
        List<String> lines = new ArrayList<>();
        for (Device device : manager.getRegisteredDevices()) {
            StringBuilder line = new StringBuilder(device.getInstanceId() + " " + device.getCategory() + " "
                    + device.getMaker() + " " + device.getDeviceName());
            for (Key key : device.getKeys()) {
                line.append(" ").append(key.getType()).append("/").append(key.getLabel());
            }
            lines.add(line.toString());
        }
        return lines;
    }

    private Key firstKey() {
        return manager.getRegisteredDevices().get(0).getKeys().get(0);
    }

    /**
     * Connections the shadow application still holds, that is, bindings not yet unbound.
     */
    private int bound() {
        return shadowOf(app).getBoundServiceConnections().size();
    }

    @Test
    public void activateRegistersCollectsDevicesThenReportsActivated() {
        // A null context or listener is rejected with NullPointerException, and no event follows.
        assertThrows(NullPointerException.class, () -> manager.activate(null, listener));
        assertThrows(NullPointerException.class, () -> manager.activate(app, null));
        manager.activate(app, listener);
        // Nothing is reported during activate itself; onActivated waits for the looper.
        assertEquals(List.of(), events);
        idle();
        assertEquals(List.of("activated 2"), events);
        // Exactly one registration with the service for the one manager.
        assertEquals(1, service.clients.size());
    }

    @Test
    public void listsDevicesWithCategoryMakerNameAndKeys() {
        activate();
        assertEquals(BOTH, devices());
    }

    @Test
    public void keysSendRepeatAndStopOnTheirDevice() {
        activate();
        Key play = firstKey();
        assertTrue(play.send());
        assertTrue(play.repeat());
        assertTrue(play.stop());
        // From here the service refuses sendKey, so send returns false and adds nothing to
        // emitted.
        service.failing = "sendKey";
        assertFalse(play.send());
        idle();
        // Each accepted command names device 1 and key code 24 from Play's KeyInfo; stop names
        // neither, because stopKey takes only the client id.
        assertEquals(List.of("send 1 24", "repeat 1 24", "stop"), service.emitted);
    }

    @Test
    public void deviceNotificationsAddChangeAndRemoveDevices() throws Exception {
        activate();
        service.putDevice(3, new Entry(2, "Cab", "Box", List.of()));
        service.putDevice(1, new Entry(1, "Acme", "Kitchen TV", List.of()));
        service.removeDevice(2);
        idle();
        // A new id gives registered, a changed entry under a known id gives changed, and a removed
        // one gives unregistered, in the order the service changed them.
        assertEquals(List.of("activated 2", "registered 3", "changed 1", "unregistered 2 true"), events);
        // Device 2 is gone, and device 1 shows its new name with no keys; category code 2 lists as
        // CABLE.
        assertEquals(List.of("1 TV Acme Kitchen TV", "3 CABLE Cab Box"), devices());
    }

    @Test
    public void inactivateAndActivateFromANotificationTakeEffectWhenItReturns() throws Exception {
        activate();
        // First case: inactivate inside onDeviceRegistered leaves no client and no binding once
        // the queue has run.
        onRegistered = manager::inactivate;
        service.putDevice(3, new Entry(2, "Cab", "Box", List.of()));
        idle();
        assertEquals(Map.of(), service.clients);
        assertEquals(0, bound());
        // Second case: inactivate then activate in the callback ends with exactly one client and
        // one binding, and onActivated then reports the four devices present.
        onRegistered = () -> {
            manager.inactivate();
            manager.activate(app, listener);
        };
        // Restarts the manager the first case left inactive; the service now holds three devices,
        // hence "activated 3".
        activate();
        service.putDevice(4, new Entry(2, "Cab", "Box", List.of()));
        idle();
        assertEquals(1, service.clients.size());
        assertEquals(1, bound());
        // Third case: the final inactivate wins, so nothing is left and no activated event follows
        // "registered 5".
        onRegistered = () -> {
            manager.inactivate();
            manager.activate(app, listener);
            manager.inactivate();
        };
        service.putDevice(5, new Entry(2, "Cab", "Box", List.of()));
        idle();
        assertEquals(Map.of(), service.clients);
        assertEquals(0, bound());
        assertEquals(List.of("activated 2", "registered 3", "activated 3", "registered 4", "activated 4", "registered 5"),
                events);
    }

    @Test
    public void inactivateUnregistersAndUnbindsAlsoWhenConnecting() {
        // Before any activate the manager is inactive and refuses to list devices.
        assertThrows(IllegalStateException.class, manager::getRegisteredDevices);
        activate();
        manager.inactivate();
        assertEquals(Map.of(), service.clients);
        assertEquals(0, bound());
        assertThrows(IllegalStateException.class, manager::getRegisteredDevices);
        manager.activate(app, listener);
        manager.inactivate();
        // An inactivate while the bind is still pending keeps the connection until the looper
        // runs; only then is it released.
        assertEquals(1, bound());
        idle();
        assertEquals(0, bound());
        manager.activate(app, listener);
        manager.inactivate();
        // An inactivate between two activates still leaves exactly one binding and adds one
        // activated event, not two.
        manager.activate(app, listener);
        idle();
        assertEquals(1, bound());
        assertEquals(List.of("activated 2", "activated 2"), events);
    }

    private void activateAndConnectAtOnce() {
        manager.activate(app, listener);
        // Calls onServiceConnected directly instead of idling, so the session registers at once
        // while its follow-up work stays queued on the main looper.
        shadowOf(app).getBoundServiceConnections().get(0)
                .onServiceConnected(RemoteControlServiceStandIn.COMPONENT, service);
    }

    @Test
    public void callbacksPostedBeforeAnInactivateAreDropped() throws Exception {
        activateAndConnectAtOnce();
        manager.inactivate();
        service.removeDevice(2);
        // The second session starts while the first session's posted work is still queued; the
        // idle below runs both.
        activateAndConnectAtOnce();
        idle();
        // The first session's queued answer named device 2, whose attributes now fail.
        assertEquals(List.of("activated 1"), events);
    }

    @Test
    public void refusedBindThrowsAndLeavesTheManagerInactive() {
        // bindService for the component now returns false.
        shadowOf(app).declareComponentUnbindable(RemoteControlServiceStandIn.COMPONENT);
        assertThrows(IllegalStateException.class, () -> manager.activate(app, listener));
        // A second activate throws the same way, so the failed first one left the manager inactive
        // and free to try again.
        assertThrows(IllegalStateException.class, () -> manager.activate(app, listener));
        idle();
        assertEquals(List.of(), events);
    }

    @Test
    public void lostServiceOrFailingStatusGivesFatalError() {
        activate();
        // Simulates the service going away; the active manager reports FATAL.
        shadowOf(app).getBoundServiceConnections().get(0)
                .onServiceDisconnected(RemoteControlServiceStandIn.COMPONENT);
        // Each pass uses a new manager with one service call made to fail, during registration,
        // the device query or an attribute read, and each ends in FATAL.
        for (String call : List.of("register", "queryRegisteredDevices", "getName")) {
            service.failing = call;
            IrManager.newInstance().activate(app, listener);
            idle();
        }
        assertEquals(List.of("activated 2", "error FATAL", "error FATAL", "error FATAL", "error FATAL"), events);
        assertEquals(Map.of(), service.clients);
        // No client is registered and no binding is left afterwards, so the failed activations
        // released both.
        assertEquals(0, bound());
    }

    /** A Binder without an attached interface: queryLocalInterface answers null, so calls go through Proxy. */
    private static IBinder remote(IBinder local) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwards each transaction to the wrapped binder, so the caller's Proxy parcels
                // the call and the wrapped Stub unparcels it.
                return local.transact(code, data, reply, flags);
            }
        };
    }

    @Test
    public void callsAndCallbacksCrossABinderThroughProxyAndStub() throws Exception {
        RemoteControlServiceStandIn remoteService = new RemoteControlServiceStandIn() {
            @Override
            public int register(StatusCode status, IPublicRemoteControlCallback callback) {
                // Wraps the callback as well, so notifications from the service to the manager
                // also cross Proxy and Stub.
                return super.register(status, IPublicRemoteControlCallback.Stub.asInterface(remote(callback.asBinder())));
            }
        };
        // Copies setUp's devices, so the listing BOTH holds here too.
        remoteService.devices.putAll(service.devices);
        bindTo(remote(remoteService));
        activate();
        assertEquals(BOTH, devices());
        Key play = firstKey();
        assertTrue(play.send() && play.repeat() && play.stop());
        remoteService.failing = "repeatKey";
        // A refused repeatKey also returns false through the proxy, which shows the status crosses
        // the reply.
        assertFalse(play.repeat());
        remoteService.putDevice(3, new Entry(2, "Cab", "Box", List.of()));
        remoteService.putDevice(1, new Entry(1, "Acme", "Kitchen TV", List.of()));
        remoteService.removeDevice(2);
        idle();
        assertEquals(List.of("1 TV Acme Kitchen TV", "3 CABLE Cab Box"), devices());
        manager.inactivate();
        // Same commands and events as in the direct tests, and inactivate removed the client
        // through the unregister proxy call.
        assertEquals(List.of("send 1 24", "repeat 1 24", "stop"), remoteService.emitted);
        assertEquals(List.of("activated 2", "registered 3", "changed 1", "unregistered 2 true"), events);
        assertEquals(Map.of(), remoteService.clients);
    }
}
