/*
 * Drives the IR library end to end inside one Robolectric test. A service object with two devices
 * is registered as the bound service for its component, then an IrManager is activated against the
 * application. The listener prints every device and key, sends the first key of the first device
 * and inactivates, all within onActivated. Nothing happens until the main looper is idled, because
 * the connection and the activated callback are delivered there.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.draratro.nfx.app.irremoteapiservice.RemoteControlServiceStandIn;
import com.draratro.nfx.app.irremoteapiservice.RemoteControlServiceStandIn.Entry;
import com.draratro.remotecontrol.ir.Device;
import com.draratro.remotecontrol.ir.IrManager;
import com.draratro.remotecontrol.ir.Key;
import com.draratro.remotecontrol.ir.Status;
import com.draratro.remotecontrol.ir.rawinterface.KeyInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example of the IR library under Robolectric: the host hands over the IR service stand-in with
 * two devices, then a caller activates an IrManager, lists the devices, sends one key and
 * inactivates.
 */
@RunWith(RobolectricTestRunner.class)
public class IrExample {
    @Test
    public void run() throws Exception {
        // Host's part: the stand-in answers for the IR service app's component.
        RemoteControlServiceStandIn service = new RemoteControlServiceStandIn();
        // Device id 1 gets category code 1 and two keys; each KeyInfo takes key id, assigned key
        // id, label and learnt flag, in that order.
        service.putDevice(1, new Entry(1, "Acme", "Living room TV", List.of(
                new KeyInfo(1, 1, "Power", false), new KeyInfo(6, 2, "Vol +", false))));
        service.putDevice(2, new Entry(8, "Bolt", "DVD", List.of(new KeyInfo(24, 1, "Play", true))));
        Application app = RuntimeEnvironment.getApplication();
        // Makes the service object the binder handed to onServiceConnected whenever anything binds
        // to COMPONENT.
        shadowOf(app).setComponentNameAndServiceForBindService(RemoteControlServiceStandIn.COMPONENT, service);

        // Caller's part: the library only.
        IrManager manager = IrManager.newInstance();
        manager.activate(app, new IrManager.Listener() {
            @Override
            public void onActivated(IrManager activated) {
                for (Device device : activated.getRegisteredDevices()) {
                    System.out.println("device " + device.getInstanceId() + ": " + device.getCategory()
                            + ", " + device.getMaker() + ", " + device.getDeviceName());
                    for (Key key : device.getKeys()) {
                        System.out.println("  key " + key.getLabel() + " (" + key.getType() + ")");
                    }
                }
                // Both index 0 picks need at least one device with one key, which the two entries
                // above give.
                Key power = activated.getRegisteredDevices().get(0).getKeys().get(0);
                System.out.println("send " + power.getLabel() + ": " + (power.send() ? "accepted" : "refused"));
                // Inactivating inside the callback unregisters and unbinds before the final
                // printout runs.
                activated.inactivate();
            }

            @Override
            public void onError(Status status) {
                System.out.println("error " + status);
            }

            @Override
            public void onDeviceAttributeChanged(Device device) {}

            @Override
            public void onDeviceRegistered(Device device) {}

            @Override
            public void onDeviceUnregistered(Device device) {}
        });
        // Runs the queued main-thread work, so the connection, device collection and onActivated
        // with its printing all happen during this call.
        shadowOf(Looper.getMainLooper()).idle();
        // emitted holds each command the service accepted, in the "send device key-id" form
        // IrManagerTest checks; clients counts registrations not yet removed.
        System.out.println("service emitted " + service.emitted + ", clients left " + service.clients.size());
    }
}
