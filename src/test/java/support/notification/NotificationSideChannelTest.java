/*
 * Drives a NotificationSideChannel.Stub through onTransact with parcels written by hand. Codes 1,
 * 2 and 3 reach notify, cancel and cancelAll, with arguments read in the order they were written.
 * The interface-query code replies with the descriptor, and a parcel carrying a different
 * interface token is refused with SecurityException before any method runs.
 */
package support.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Notification;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationSideChannelTest {
    /**
     * Each call adds one string, and notify also adds its Notification. So the two notify calls
     * take indices 0 to 3, cancel takes 4 and cancelAll takes 5.
     */
    private final List<Object> calls = new ArrayList<>();

    private final NotificationSideChannel.Stub stub = new NotificationSideChannel.Stub() {
        @Override
        public void cancel(String pkg, int id, String tag) {
            calls.add("cancel " + pkg + " " + id + " " + tag);
        }

        @Override
        public void cancelAll(String pkg) {
            calls.add("cancelAll " + pkg);
        }

        @Override
        public void notify(String pkg, int id, String tag, Notification notification) {
            calls.add("notify " + pkg + " " + id + " " + tag);
            calls.add(notification);
        }
    };

    /**
     * Every request starts with an interface token, which the stub checks before reading
     * arguments.
     */
    private Parcel request(String token) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        return data;
    }

    private boolean transact(int code, Parcel data, Parcel reply) throws Exception {
        // Writing leaves the position at the end, so the parcel is rewound for onTransact to read
        // from the token.
        data.setDataPosition(0);
        return stub.onTransact(code, data, reply, 0);
    }

    @Test
    public void codesReachNotifyCancelAndCancelAllWithTheParcelValues() throws Exception {
        Parcel data = request(NotificationSideChannel.DESCRIPTOR);
        data.writeString("pkg");
        data.writeInt(7);
        data.writeString("tag");
        // An int of 1 means a notification parcel follows. The 0 written for the next call makes
        // notify receive null.
        data.writeInt(1);
        new Notification.Builder(org.robolectric.RuntimeEnvironment.getApplication(), "c")
                .setContentTitle("title").build().writeToParcel(data, 0);
        assertTrue(transact(1, data, Parcel.obtain()));

        data = request(NotificationSideChannel.DESCRIPTOR);
        data.writeString("pkg");
        data.writeInt(8);
        data.writeString(null);
        data.writeInt(0);
        assertTrue(transact(1, data, Parcel.obtain()));

        data = request(NotificationSideChannel.DESCRIPTOR);
        data.writeString("pkg");
        data.writeInt(9);
        data.writeString("t");
        // Code 2 reads the package, id and tag.
        assertTrue(transact(2, data, Parcel.obtain()));

        data = request(NotificationSideChannel.DESCRIPTOR);
        data.writeString("pkg");
        // Code 3 reads only the package.
        assertTrue(transact(3, data, Parcel.obtain()));

        assertEquals("notify pkg 7 tag", calls.get(0));
        assertNotNull(calls.get(1));
        assertEquals("title", ((Notification) calls.get(1)).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("notify pkg 8 null", calls.get(2));
        assertNull(calls.get(3));
        assertEquals("cancel pkg 9 t", calls.get(4));
        assertEquals("cancelAll pkg", calls.get(5));
    }

    @Test
    public void descriptorCodeRepliesWithTheDescriptor() throws Exception {
        Parcel reply = Parcel.obtain();
        // This is IBinder.INTERFACE_TRANSACTION. The stub answers it from an empty parcel, with no
        // token, by writing its descriptor into the reply.
        assertTrue(transact(1598968902, Parcel.obtain(), reply));
        reply.setDataPosition(0);
        assertEquals("android.support.v4.app.INotificationSideChannel", reply.readString());
        // Asked with its own descriptor, the stub returns itself.
        assertEquals(stub, stub.queryLocalInterface(NotificationSideChannel.DESCRIPTOR));
    }

    @Test
    public void wrongInterfaceTokenIsRefused() throws Exception {
        // Any token other than the descriptor fails the check, so no call is recorded.
        Parcel data = request("other.Interface");
        data.writeString("pkg");
        try {
            transact(3, data, Parcel.obtain());
            fail();
        } catch (SecurityException expected) {
            assertTrue(calls.isEmpty());
        }
    }
}
