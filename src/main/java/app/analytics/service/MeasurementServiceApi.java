/*
 * Binder interface of the measurement service. It covers logging events and timed entries, setting
 * and querying user and conditional properties, and reporting an app launch. Methods that take an
 * AppInfo act for that app, while the ForApp variants take an explicit app id or none. Any call
 * can fail with RemoteException across the process boundary.
 */
package app.analytics.service;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementServiceApi extends IInterface {
    String getInstanceId(AppInfo app) throws RemoteException;

    List<ConditionalUserProperty> getConditionalProperties(String origin, String namePrefix, AppInfo app) throws RemoteException;

    List<ConditionalUserProperty> getConditionalPropertiesForApp(String appId, String origin, String namePrefix) throws RemoteException;

    List<UserPropertyValue> getUserPropertiesForApp(String appId, String origin, String namePrefix, boolean includeInternal) throws RemoteException;

    List<UserPropertyValue> getUserProperties(String origin, String namePrefix, boolean includeInternal, AppInfo app) throws RemoteException;

    void logTimedEntry(long timestamp, String screenName, String screenClass, String packageName) throws RemoteException;

    void setConditionalPropertyForApp(ConditionalUserProperty property) throws RemoteException;

    void setConditionalProperty(ConditionalUserProperty property, AppInfo app) throws RemoteException;

    void logEvent(EventParcel event, AppInfo app) throws RemoteException;

    void logEventForApp(EventParcel event, String appId, String origin) throws RemoteException;

    void setUserProperty(UserPropertyValue property, AppInfo app) throws RemoteException;

    void onAppLaunched(AppInfo app) throws RemoteException;
}
