/*
 * Runs a BaseProxy subclass against a BaseStub subclass in one process under Robolectric. The
 * caller writes the descriptor and one int, and the receiver records the code and the int and
 * answers through the reply. The tests cover two-way delivery, an exception carried back in the
 * reply, a SecurityException for a mismatched descriptor, one-way delivery and the built-in
 * descriptor query.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.base.BaseProxy;
import com.google.android.gms.internal.firebase_dynamic_links.BaseStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Subclasses BaseProxy (the caller's side) and BaseStub (the receiving side) as a caller of this library would.
 */
@RunWith(RobolectricTestRunner.class)
public class BinderBaseTest {

    private static final String DESCRIPTOR = "com.quavoro.ITest";

    /** Keeps the code and value it receives; answers a negative value with an exception. */
    static class Receiver extends BaseStub {
        int m_Code;
        int m_Value;

        Receiver() {
            super(DESCRIPTOR);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flag) {
            m_Code = code;
            m_Value = data.readInt();
            // The reply is null on a one-way call, because transactOneway passes none, so the
            // receiver must not write to it then.
            if (reply != null) {
                // A negative value makes the reply carry an exception, which
                // transactAndReadException throws at the caller; the -1 test relies on this.
                if (m_Value < 0) {
                    reply.writeException(new IllegalStateException("negative"));
                } else {
                    reply.writeNoException();
                }
            }
            return true;
        }
    }

    static class Caller extends BaseProxy {
        Caller(IBinder binder, String descriptor) {
            super(binder, descriptor);
        }

        void call(int code, int value, boolean oneWay) throws RemoteException {
            Parcel request = obtainAndWriteInterfaceToken();
            request.writeInt(value);
            if (oneWay) {
                transactOneway(code, request);
            } else {
                transactAndReadException(code, request);
            }
        }
    }

    private final Receiver receiver = new Receiver();

    @Test
    public void twoWayCallBringsCodeAndData() throws RemoteException {
        new Caller(receiver, DESCRIPTOR).call(5, 42, false);

        assertEquals(5, receiver.m_Code);
        assertEquals(42, receiver.m_Value);
    }

    @Test
    public void exceptionInTheReplyIsThrownAtTheCaller() {
        assertThrows(IllegalStateException.class, () -> new Caller(receiver, DESCRIPTOR).call(5, -1, false));
    }

    @Test
    public void callerWithAnotherDescriptorIsRefused() {
        // The token written here is com.quavoro.IOther, which differs from the receiver's
        // DESCRIPTOR, so the call is expected to fail with SecurityException.
        assertThrows(SecurityException.class, () -> new Caller(receiver, "com.quavoro.IOther").call(5, 1, false));
    }

    @Test
    public void oneWayCallArrivesWithItsOwnCode() throws RemoteException {
        new Caller(receiver, DESCRIPTOR).call(7, 1, true);

        assertEquals(7, receiver.m_Code);
    }

    @Test
    public void interfaceTransactionAnswersTheDescriptor() throws RemoteException {
        Parcel reply = Parcel.obtain();
        // INTERFACE_TRANSACTION needs no request content, and the receiver answers with its
        // descriptor as a bare string with no exception header before it.
        receiver.transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);

        assertEquals(DESCRIPTOR, reply.readString());
        reply.recycle();
    }
}
