/*
 * Robolectric tests for the BLE peripheral jobs. Each test stands in for the Dart side by
 * registering handlers on the local messenger. It then runs a notifier, a responder or a
 * TaskRunner. Finally it checks both the decoded messages that reached Dart and the GATT responses
 * the server sent. A BluetoothGattServer shadow records each sendResponse as "id status offset
 * value", so whole response sequences can be asserted as one string.
 */
package jobs;

import static org.junit.Assert.*;

import android.bluetooth.*;
import android.content.Context;
import app.ble.peripheral.*;
import app.task.TaskRunner;
import ble.*;
import camera.control.CallbackDispatcher;
import core.*;
import java.util.*;
import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import messaging.Codec;
import messaging.LocalMessenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;
import pigeon.proxy.CallbackTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BleJobsTest.Gatt.class)
public class BleJobsTest {
    /**
     * Replaces sendResponse so that no Bluetooth stack is needed. The result of the list add,
     * which is always true, is returned as the send result.
     */
    @Implements(BluetoothGattServer.class)
    public static class Gatt extends ShadowBluetoothGattServer {
        List<String> sent = new ArrayList<>();

        @Implementation
        protected boolean sendResponse(BluetoothDevice d, int id, int st, int off, byte[] v) {
            return sent.add(id + " " + st + " " + off + " " + Arrays.toString(v));
        }
    }

    Context ctx = RuntimeEnvironment.getApplication();
    BluetoothManager bm = ctx.getSystemService(BluetoothManager.class);
    /**
     * This server's shadow is the one sent() reads. Passing it to PeripheralManager makes
     * responses land there.
     */
    BluetoothGattServer gatt = bm.openGattServer(ctx, new BluetoothGattServerCallback() { });
    LocalMessenger m = new LocalMessenger();
    /**
     * Callback channel names end in ".s", which peripheral() appends.
     */
    PeripheralManager srv = new PeripheralManager(new PeripheralCallbackApi(m, "s"), gatt);
    BluetoothDevice dev = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
    BluetoothGattCharacteristic chr = new BluetoothGattCharacteristic(new UUID(0, 1), 8, 16);
    List<String> got = new ArrayList<>();
    /**
     * new UUID(0, n).toString() for n from 1 to 9 is this prefix plus the digit n. For example, U
     * + "1" is the characteristic's UUID.
     */
    String U = "00000000-0000-0000-0000-00000000000";
    byte[] b = {7};

    List<String> sent() {
        return ((Gatt) Shadow.extract(gatt)).sent;
    }

    /**
     * fail wraps a Kotlin failure and none wraps a null result. The read responder answers both
     * with status 257 and an empty value.
     */
    Outcome fail = new Outcome(new Result.Failure(new Exception())), none = new Outcome(null);

    /**
     * Installs the fake Dart handler for one channel. It records each decoded argument list and
     * replies with the given values, encoded as a list. A null reply array removes the handler
     * instead.
     */
    void dart(String channel, Object... reply) {
        Codec codec = app.shared.CodecProvider.get();
        m.setMessageHandler("dev.flutter.pigeon.universal_ble.UniversalBle" + channel, reply == null ? null : (msg, r) -> {
            got.add(Arrays.deepToString(((List) codec.decodeMessage(msg)).toArray()));
            r.reply(codec.encodeMessage(Arrays.asList(reply)));
        });
    }

    void peripheral(String method, Object... reply) {
        dart("PeripheralCallback." + method + ".s", reply);
    }

    @Test
    public void characteristicWrite() {
        // Four writes, each with a different Dart reply: a full response, an all-null response, a
        // reply of two strings and null, and no handler at all.
        for (Object[] reply : new Object[][]{{new WriteResponse(3L, 1L, b)}, {new WriteResponse(null, null, null)}, {"c", "m", null}, null}) {
            peripheral("onWriteRequest", reply);
            new CharacteristicWriteNotifier(srv, dev, chr, 2, b, true, 1).run();
        }
        // With the response flag false, request 9 gets no response; no entry with id 9 appears.
        new CharacteristicWriteNotifier(srv, dev, chr, 2, b, false, 9).run();
        assertEquals("[00:11:22:33:44:55, " + U + "1, 2, [7]]", got.get(0));
        // Trace: WriteResponse(3, 1, [7]) gives status 3, offset 1 and value [7]. Its null fields
        // default to 0, 0 and an empty value. Both failure cases give status 257 at offset 0 with
        // no value.
        assertEquals("[1 3 1 [7], 1 0 0 [], 1 257 0 [], 1 257 0 []]", sent().toString());
    }

    @Test
    public void descriptorWrite() {
        BluetoothGattDescriptor d = new BluetoothGattDescriptor(new UUID(0, 2), 16);
        chr.addDescriptor(d);
        peripheral("onDescriptorWriteRequest", new WriteResponse(5L, null, null));
        // The null device still gets a response. Its message carries an empty string where the
        // address would be.
        new DescriptorWriteNotifier(srv, null, d, 2, b, 4).run();
        peripheral("onDescriptorWriteRequest", "c", "m", null);
        new DescriptorWriteNotifier(srv, dev, d, 3, b, 6).run();
        assertEquals("[, " + U + "1, " + U + "2, 2, [7]]", got.get(0));
        // When the WriteResponse has no offset or value, the request's offset 2 and value [7] are
        // used. The failed write also echoes its offset 3 and value [7].
        assertEquals("[4 5 2 [7], 6 257 3 [7]]", sent().toString());
    }

    @Test
    public void notifyStateAndServiceAdded() {
        peripheral("onNotifyStateChange", 0);
        new DeviceNameNotifier(srv, "svc", "chr", true, dev).run();
        peripheral("onServiceAdded", 0);
        new CallbackTask(srv, new BluetoothGattService(new UUID(0, 3), 0), "id", 5).run();
        // The notify message carries the service, the characteristic, the flag and a trailing
        // null. The service-added message carries only the service UUID and the id.
        assertEquals("[[svc, chr, true, null], [" + U + "3, id]]", got.toString());
    }

    @Test
    public void readAndWriteResponders() {
        ReadRequestResponder read = new ReadRequestResponder(srv, dev, 1, 4);
        // invoke returns Unit, as a Kotlin Function1 used as a callback must.
        assertSame(Unit.INSTANCE, read.invoke(new Outcome(new ReadResponse(2L, null, b))));
        read.invoke(fail);
        read.invoke(none);
        // This server has no GATT server of its own, so nothing it does reaches the shadow.
        new ReadRequestResponder(new PeripheralServer(null, null), dev, 1, 4).invoke(none);
        new WriteRequestResponder(true, srv, dev, 2).invoke(new Outcome(new WriteResponse(null, 3L, null)));
        new WriteRequestResponder(true, srv, dev, 2).invoke(fail);
        new WriteRequestResponder(false, srv, dev, 2).invoke(none);
        // The read entries keep offset 4 from the responder. The two write entries carry status 0,
        // one at offset 3 from the response and one at offset 0.
        assertEquals("[1 2 4 [7], 1 257 4 [], 1 257 4 [], 2 0 3 [], 2 0 0 []]", sent().toString());
    }

    @Test
    public void readAnswers() {
        // Kind 7 drives a RequestResponder and kind 8 a ReadRequestResponder. Each gets four raw
        // replies: a read response list, a three-item reply, a list holding null, and null.
        for (Object t : new Object[]{new RequestResponder(dev, srv, 1), new ReadRequestResponder(srv, dev, 2, 4)})
            for (Object r : new Object[]{List.of(new ReadResponse(null, null, b)), Arrays.asList("c", "m", null), Arrays.asList((Object) null), null})
                new CallbackDispatcher(t instanceof RequestResponder ? 7 : 8, t, "ch").respond(r);
        // Only the first reply succeeds. RequestResponder answers at offset 0 and
        // ReadRequestResponder at its own offset 4; every other reply gives status 257 with an
        // empty value.
        assertEquals("[1 0 0 [7], 1 257 0 [], 1 257 0 [], 1 257 0 [], 2 0 4 [7], 2 257 4 [], 2 257 4 [], 2 257 4 []]", sent().toString());
    }

    @Test
    public void availabilityChanged() {
        BluetoothPlugin p = new BluetoothPlugin();
        // Without a callback channel the job does nothing.
        new TaskRunner(p, 12).run();
        p.callbackChannel = new BleCallbackChannel(m, "");
        // With a channel but no BluetoothManager, the job throws.
        assertThrows(RuntimeException.class, () -> new TaskRunner(p, 12).run());
        p.bluetoothManager = bm;
        dart("CallbackChannel.onAvailabilityChanged", 0);
        // States 10, 11, 12 and 13 report POWERED_OFF, RESETTING, POWERED_ON and RESETTING; the
        // unlisted 99 reports UNKNOWN.
        for (int state : new int[]{10, 11, 12, 13, 99}) {
            Shadows.shadowOf(bm.getAdapter()).setState(state);
            new TaskRunner(p, 12).run();
        }
        // An adapter that reports Bluetooth as unsupported also gives UNKNOWN.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        new TaskRunner(p, 12).run();
        assertEquals("[[POWERED_OFF], [RESETTING], [POWERED_ON], [RESETTING], [UNKNOWN], [UNKNOWN]]", got.toString());
    }

    @Test
    public void values() {
        BondStateChange c = new BondStateChange(dev, 12);
        assertEquals(c, new BondStateChange(dev, 12));
        assertNotEquals(c, new BondStateChange(dev, 10));
        // hashCode is 31 times the device hash plus the state, so state 12 adds 12.
        assertEquals(dev.hashCode() * 31 + 12, c.hashCode());
        assertEquals("BondStateChange(device=" + dev + ", state=12)", c.toString());
        assertEquals(3, GattProperty.WRITE.getRaw());
        assertEquals(1, WriteType.WITHOUT_RESPONSE.getRaw());
        Function1 h = o -> o;
        assertSame(h, new PendingResponse("n", true, h).handler);
    }
}
