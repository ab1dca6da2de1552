package ipc.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder that checks the interface token of incoming calls and hands them to
 * {@link #dispatchTransaction(int, Parcel, Parcel, int) dispatchTransaction}.
 */
public class RemoteStubBinder extends Binder implements IInterface {

    public RemoteStubBinder(final String descriptor)    {
        this.attachInterface(this, descriptor);
    }


    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Codes up to 16777215 must carry this binder's descriptor token, and a mismatch throws before
     * dispatch.
     */
    @Override
    public boolean  onTransact(final int what, final Parcel args, final Parcel parcel2,
                                     final int runtimeOptions) throws RemoteException{
        boolean handled = false;
        // Codes above the last user transaction are system calls handled by Binder itself
        if (what > 16777215) {
             // Only when Binder itself handles a system code does the call stop here; otherwise it
             // still falls through to dispatchTransaction.
             handled = super.onTransact(what, args, parcel2, runtimeOptions);
        }
        else  {
            args.enforceInterface(this.getInterfaceDescriptor());
        }
        if (handled) {
            return true;
        }else  {
            return this.dispatchTransaction(what, args, parcel2, runtimeOptions);
        }
    }


    /**
     * Subclasses override this to serve user transaction codes; returning false marks the code as
     * unknown.
     */
    public boolean dispatchTransaction(final int what, final Parcel args, final Parcel parcel2, final int what2) {
        return false;
    }

}
