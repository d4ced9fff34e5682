/*
 * Attaches itself to an interface descriptor and routes incoming transactions. Codes above the
 * user range go to the platform handler first, while user codes must carry the matching descriptor
 * before reaching the subclass dispatch hook.
 */
package com.google.android.gms.internal.firebase_dynamic_links;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseStub
        extends Binder
        implements IInterface
{

    protected BaseStub(String interfaceDescriptor) {

        this.attachInterface(this, interfaceDescriptor);

    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {

        if (code > IBinder.LAST_CALL_TRANSACTION)
        {
            if (super.onTransact(code, data, reply, flag)) {
                return true;
            }
        }
        else {

            // Throws SecurityException when the caller wrote a different descriptor, so mismatched
            // calls never reach dispatch.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.dispatchTransaction(code, data, reply, flag);
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
       throw null;
    }

}
