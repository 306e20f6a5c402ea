/*
 * Binder interface for three notification calls: notify, cancel and cancelAll, keyed by package
 * name, id and tag. Stub registers itself under DESCRIPTOR and decodes transaction codes 1 to 3
 * into calls on its subclass. A caller must write the descriptor first, then the arguments in
 * exactly the order read here. ParcelUtils reads a Notification that is preceded by an int
 * presence flag.
 */
package support.notification;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface {
    /**
     * Built at runtime by replacing each '$' with '.'. The result must match the token callers
     * write, or enforceInterface rejects the call.
     */
    static final String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    public void cancel(String packageName, int id, String tag) throws RemoteException;

    public void cancelAll(String packageName) throws RemoteException;

    public void notify(String packageName, int id, String tag, Notification notification) throws RemoteException;
    public static abstract class Stub extends Binder implements NotificationSideChannel {
        public Stub() {
            // attachInterface lets queryLocalInterface return this object directly to in-process
            // callers.
            attachInterface(this, NotificationSideChannel.DESCRIPTOR);
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = NotificationSideChannel.DESCRIPTOR;
            // The descriptor is checked only for user call codes; a mismatch makes
            // enforceInterface throw.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(descriptor);
            }
            // Answers the interface query with the descriptor, without checking one.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString(descriptor);
                return true;
            }
            switch (code) {
                case 1:
                    // Reads the package name, id and tag, then the flagged Notification. No reply
                    // is written for any of the three calls.
                    notify(data.readString(), data.readInt(), data.readString(), (Notification) ParcelUtils.readParcelable(data, Notification.CREATOR));
                    return true;
                case 2:
                    cancel(data.readString(), data.readInt(), data.readString());
                    return true;
                case 3:
                    cancelAll(data.readString());
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }
    }
    class ParcelUtils {
        public static Object readParcelable(Parcel in, Parcelable.Creator creator) {
            return readNullableParcelable(in, creator);
        }

        public static <T> T readNullableParcelable(Parcel in, Parcelable.Creator<T> creator) {
            // A zero flag means null; any other value means a parcelled object follows.
            if (in.readInt() != 0) {
                return creator.createFromParcel(in);
            }
            return null;
        }
    }
}
