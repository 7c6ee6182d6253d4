/*
 * Client side of a Binder interface whose one call, getDeviceId, returns a string from another
 * process. asInterface hands back the local object when the binder lives in this process, and
 * otherwise wraps it in DeviceIdProxy, which marshals the call by hand.
 */
package com.adsdk.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdInterface extends IInterface {

    public abstract String getDeviceId()
            throws RemoteException;

    public static abstract class DeviceIdStub extends Binder implements DeviceIdInterface {
        public static DeviceIdInterface asInterface(IBinder ibinder) {
            if (ibinder == null) {
                return null;
            }
            // Returns non-null only when the binder is local and was attached under this same
            // descriptor.
            IInterface iinterface = ibinder.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
            if (iinterface != null && (iinterface instanceof DeviceIdInterface)) {
                return (DeviceIdInterface) iinterface;
            } else {
                return new DeviceIdProxy(ibinder);
            }
        }

        public static class DeviceIdProxy
                implements DeviceIdInterface {
            public String getDeviceId()
                    throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    String s;
                    parcel.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Transaction code 1 with flags 0 is a synchronous call; readException then
                    // rethrows any exception the service reported before the string is read.
                    remote.transact(1, parcel, parcel1, 0);
                    parcel1.readException();

                    s = parcel1.readString();

                    return s;
                } finally {
                    // Both parcels go back to the pool on every path, including when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }


            public IBinder asBinder() {
                return remote;
            }

            public IBinder remote;

            public DeviceIdProxy(IBinder ibinder) {
                remote = ibinder;
            }
        }
    }
}
