package app.analytics.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Binder interface for the measurement service. Argument order here must match the order
 * dispatchTransaction reads them.
 */
public interface MeasurementServiceApi extends IInterface {
    String getInstanceId(AppInfo appInfo) throws RemoteException;

    List<ConditionalUserProperty> getConditionalProperties(String str, String str2, AppInfo appInfo) throws RemoteException;

    List<ConditionalUserProperty> getConditionalPropertiesForApp(String str, String str2, String str3) throws RemoteException;

    List<UserPropertyValue> getUserPropertiesForApp(String str, String str2, String str3, boolean z) throws RemoteException;

    List<UserPropertyValue> getUserProperties(String str, String str2, boolean z, AppInfo appInfo) throws RemoteException;

    void logTimedEntry(long j, String str, String str2, String str3) throws RemoteException;

    void setConditionalPropertyForApp(ConditionalUserProperty conditionalUserProperty) throws RemoteException;

    void setConditionalProperty(ConditionalUserProperty conditionalUserProperty, AppInfo appInfo) throws RemoteException;

    void logEvent(EventParcel eventParcel, AppInfo appInfo) throws RemoteException;

    void logEventForApp(EventParcel eventParcel, String str, String str2) throws RemoteException;

    void setUserProperty(UserPropertyValue userPropertyValue, AppInfo appInfo) throws RemoteException;

    void onAppLaunched(AppInfo appInfo) throws RemoteException;
}
