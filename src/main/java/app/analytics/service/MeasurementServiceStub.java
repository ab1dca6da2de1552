/*
 * Turns incoming binder transactions into calls on AppMeasurementService, choosing the method by
 * transaction code. The casts mean the concrete object must be an AppMeasurementService. Arguments
 * are read from the request parcel in the order the target method takes them. Void calls fall
 * through to a shared writeNoException. Calls with results write writeNoException and then the
 * result, and return early. Codes with no case, such as 3 and 8, return false.
 */
package app.analytics.service;

import ipc.stub.RemoteStubBinder;
import ads.identifier.ParcelUtils;

import android.os.Parcel;

import java.util.List;

public abstract class MeasurementServiceStub extends RemoteStubBinder implements MeasurementServiceApi {
    public MeasurementServiceStub() {
        // Clients must use this same descriptor string when they build transactions.
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        List list;
        switch (i) {
            // The EventParcel is read before the AppInfo, so a client must write them in that
            // order.
            case 1:
                ((AppMeasurementService) this).logEvent(parcel.readTypedObject(EventParcel.CREATOR), parcel.readTypedObject(AppInfo.CREATOR));
                break;
            case 2:
                ((AppMeasurementService) this).setUserProperty(parcel.readTypedObject(UserPropertyValue.CREATOR), parcel.readTypedObject(AppInfo.CREATOR));
                break;
            case 4:
                ((AppMeasurementService) this).onAppLaunched(parcel.readTypedObject(AppInfo.CREATOR));
                break;
            case 5:
                ((AppMeasurementService) this).logEventForApp(parcel.readTypedObject(EventParcel.CREATOR), parcel.readString(), parcel.readString());
                break;
            case 6:
                ((AppMeasurementService) this).onAppActive(parcel.readTypedObject(AppInfo.CREATOR));
                break;
            case 7:
                // The boolean is read with the ParcelUtils helper, after the AppInfo.
                list = ((AppMeasurementService) this).getAllUserProperties(parcel.readTypedObject(AppInfo.CREATOR), ParcelUtils.readBoolean(parcel));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 9:
                // The second string is read as the event's app id and returned as raw bytes.
                byte[] bytes = ((AppMeasurementService) this).getEventBytes(parcel.readTypedObject(EventParcel.CREATOR), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeByteArray(bytes);
                return true;
            case 10:
                ((AppMeasurementService) this).logTimedEntry(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                break;
            case 11:
                String instanceId = ((AppMeasurementService) this).getInstanceId(parcel.readTypedObject(AppInfo.CREATOR));
                parcel2.writeNoException();
                parcel2.writeString(instanceId);
                return true;
            case 12:
                ((AppMeasurementService) this).setConditionalProperty(parcel.readTypedObject(ConditionalUserProperty.CREATOR), parcel.readTypedObject(AppInfo.CREATOR));
                break;
            case 13:
                ((AppMeasurementService) this).setConditionalPropertyForApp(parcel.readTypedObject(ConditionalUserProperty.CREATOR));
                break;
            case 14:
                // Origin and prefix come first and the AppInfo comes last, which is the reverse of
                // the AppInfo-first order in case 7.
                list = ((AppMeasurementService) this).getUserProperties(parcel.readString(), parcel.readString(), ParcelUtils.readBoolean(parcel), parcel.readTypedObject(AppInfo.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 15:
                // The first of the three strings is the app id.
                list = ((AppMeasurementService) this).getUserPropertiesForApp(parcel.readString(), parcel.readString(), parcel.readString(), ParcelUtils.readBoolean(parcel));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 16:
                list = ((AppMeasurementService) this).getConditionalProperties(parcel.readString(), parcel.readString(), parcel.readTypedObject(AppInfo.CREATOR));
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 17:
                list = ((AppMeasurementService) this).getConditionalPropertiesForApp(parcel.readString(), parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                parcel2.writeTypedList(list);
                return true;
            case 18:
                ((AppMeasurementService) this).onAppReset(parcel.readTypedObject(AppInfo.CREATOR));
                break;
            // Returning false tells the base binder that the code was not handled here.
            default:
                return false;
        }
        // The success reply shared by all void calls.
        parcel2.writeNoException();
        return true;
    }
}
