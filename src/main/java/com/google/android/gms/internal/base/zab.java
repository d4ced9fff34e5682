package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zab  implements IInterface
{

    private final IBinder zab;
    private final String zac;


    protected zab(IBinder binder, String interfaceDescriptor) {
        this.zab = binder;
        this.zac = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return zab;
    }

    protected final Parcel zaa() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(zac);
        return obtain;
    }

    protected final void zab(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.zab.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    protected final void zac(int code, Parcel request) throws RemoteException {
        try {
            this.zab.transact(code, request, null, 1);
        } finally {
            request.recycle();
        }
    }
}
