/*
 * Bridges an Android service binding to a ServiceOwner: on connect it turns the binder into an
 * IOpenDeviceService, stores it in the owner and counts down the owner's latch so that a thread
 * waiting for the binding can continue; on disconnect it clears the stored service.
 */
package com.adsdk.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

/**
 * OpenDeviceIdentifierService 的服务连接
 *
 */
public final class OpenDeviceServiceConnection implements ServiceConnection {
    public ServiceOwner owner;

    public OpenDeviceServiceConnection(ServiceOwner mainServiceOwner) {
        this.owner = mainServiceOwner;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            IOpenDeviceService service = null;
            if (binder != null) {
                // A binder whose local interface is a LocalOpenDeviceService is used directly; any
                // other binder is wrapped in a ServiceProxy.
                IInterface iin = binder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                if (iin != null && iin instanceof LocalOpenDeviceService) {
                    service = (IOpenDeviceService) iin;
                } else {
                    service = new ServiceProxy(binder);
                }
            }
            // A null binder stores a null service but still counts the latch down, so a waiting
            // thread wakes and finds no service.
            ServiceOwner.setService(owner, service);
            if (ServiceOwner.getLatch(owner) != null) {
                ServiceOwner.getLatch(owner).countDown();
            }
        } catch (Throwable e) {

        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        ServiceOwner.setService(owner, null);
    }
}
