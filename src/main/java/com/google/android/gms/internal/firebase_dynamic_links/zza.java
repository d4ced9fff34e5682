package com.google.android.gms.internal.firebase_dynamic_links;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza
        extends Binder
        implements IInterface
{

    protected zza(String interfaceDescriptor) {

        this.attachInterface(this, interfaceDescriptor);

    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {

        boolean v;

        if (code > 16777215)
        {
            v = super.onTransact(code, data, reply, flag);
        }
        else {

            data.enforceInterface(this.getInterfaceDescriptor());
            v = false;
        }

        if (v) {
            return true;
        }
        else {
            return this.dispatchTransaction(code, data, reply, flag);
        }
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
       throw null;
    }

}
