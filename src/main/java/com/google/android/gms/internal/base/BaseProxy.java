/*
 * Caller-side base for Binder proxies: a subclass obtains a request already headed by the
 * interface descriptor, appends its arguments, and passes it to one of the two send methods. Both
 * methods recycle the request afterwards, so it must not be used again.
 */
package com.google.android.gms.internal.base;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BaseProxy implements IInterface
{

    private final IBinder remote;
    private final String descriptor;


    protected BaseProxy(IBinder binder, String interfaceDescriptor) {
        this.remote = binder;
        this.descriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    protected final void transactAndReadException(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, request, reply, 0);
            // Throws here any exception the receiver wrote into the reply with writeException, as
            // the IllegalStateException test shows; a writeNoException reply passes.
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    protected final void transactOneway(int code, Parcel request) throws RemoteException {
        try {
            this.remote.transact(code, request, null, IBinder.FLAG_ONEWAY);
        } finally {
            request.recycle();
        }
    }
}
