package app.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinder extends Binder implements IInterface {
    public final int transactionMode;

    /**
     * Registers this binder as the local implementation of the given interface descriptor.
     * @param descriptor The descriptor is the string description of the given interface.
     */
    public InterfaceBinder(String descriptor) {
        super();
        transactionMode = 1;
        // Lets queryLocalInterface with this descriptor return this object for callers in the same
        // process.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (transactionMode) {
            default: {
                return super.onTransact(code, data, reply, flags);
            }
            case 1: {
                // Codes above the user range are offered to Binder first
                if (code > 0xffffff) {
                    if (super.onTransact(code, data, reply, flags)) return true;
                }
                else {
                    // User codes must start with the interface token; enforceInterface throws
                    // SecurityException when it does not match.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchTransaction(code, data, reply);
            }
        }
    }

    /**
     * Handles no codes; subclasses override this to serve their transactions.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }
}
