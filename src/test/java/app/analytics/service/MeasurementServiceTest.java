/*
 * Drives MeasurementService through its raw binder, as a remote client would. Each call writes the
 * measurement interface token, then arguments typed by their Java class, sends a transaction code
 * with transact and rethrows any exception from the reply. Results are read from the reply or
 * straight from the service's SQLite storage. Storage is only touched on the runtime's worker
 * thread through onWorker, which blocks for the result. Every test gets a freshly created and
 * bound service. Teardown destroys it and then waits on one empty worker task.
 */
package app.analytics.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceTest {
    /**
     * A package id other than the test app's; the tests use it for an app that is stored but not
     * installed.
     */
    private static final String OTHER = "com.example.other";
    private ServiceController<MeasurementService> controller;
    private AppMeasurementState state;
    private IBinder binder;
    private String pkg;

    @Before
    public void setUp() {
        controller = Robolectric.buildService(MeasurementService.class).create();
        binder = controller.get().onBind(new Intent());
        // The binder returned by onBind is cast to AppMeasurementService, and stateOf exposes its
        // runtime and storage for the assertions.
        state = AppMeasurementService.stateOf((AppMeasurementService) binder);
        pkg = controller.get().getPackageName();
    }

    @After
    public void tearDown() throws Exception {
        controller.destroy();
        // Queues an empty task on the worker and waits for its result after the service is
        // destroyed.
        onWorker(() -> null);
    }

    /** Writes the call as a client does: token, then each argument in order. */
    private Parcel call(int code, Object... args) throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
        // A null argument is no instance of any type, so it falls to writeString and goes out as a
        // null string, as in call(15, pkg, null, null, false).
        for (Object arg : args) {
            if (arg instanceof Parcelable) {
                // writeTypedObject writes a presence flag before the object's fields.
                data.writeTypedObject((Parcelable) arg, 0);
            } else if (arg instanceof Boolean) {
                data.writeInt((Boolean) arg ? 1 : 0);
            } else if (arg instanceof Long) {
                data.writeLong((Long) arg);
            } else {
                data.writeString((String) arg);
            }
        }
        // transact must return true, meaning the binder took the code; the request parcel is
        // recycled only afterwards.
        assertTrue(binder.transact(code, data, reply, 0));
        data.recycle();
        reply.setDataPosition(0);
        // Rewinds the reply and rethrows any exception the service wrote, so a refused call fails
        // the test here; callers then read results from just past the exception header.
        reply.readException();
        return reply;
    }

    private <T> T onWorker(Callable<T> query) throws Exception {
        return state.runtime.threadUtils.callOnWorker(query);
    }

    private long rows(String table, String appId) throws Exception {
        // queryNumEntries counts the table's rows for one app_id, run on the worker where the
        // database is used.
        return onWorker(() -> DatabaseUtils.queryNumEntries(state.storage().getDatabase(), table, "app_id=?", new String[]{appId}));
    }

    private static AppInfo app(String appId, String versionName, long versionCode) {
        // Only the id, version name and version code vary; every other AppInfo field is fixed.
        return new AppInfo(appId, "key", versionName, versionCode, "store", 1L, 0L, null, true, false, "", 0L, 0L, 0, true, true, false, null, null, 0L, null);
    }

    private static EventParcel event(String name) {
        Bundle params = new Bundle();
        params.putString("item", "photo");
        return new EventParcel(name, params, "app", 0L);
    }

    /**
     * Rebuilds an EventParcel from its marshalled bytes, such as a raw_events data blob or the
     * byte array returned by code 9.
     */
    private static EventParcel fromBytes(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        return EventParcel.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void eventsAreCountedAndKeptAsRawRows() throws Exception {
        // Three calls carry the "pick" event (codes 1, 5 and 9), matching the three raw rows and
        // lifetime_count of 3 asserted below; code 10 first records screen "home", which appears
        // as "_sn" in the first stored event's params.
        call(4, app(pkg, "1.0", 0));
        call(10, 5L, "home", "HomeActivity", pkg);
        call(1, event("pick"), app(pkg, "1.0", 0));
        call(5, event("pick"), pkg, "app");
        assertEquals("pick", fromBytes(call(9, event("pick"), pkg).createByteArray()).name);

        assertEquals(3L, rows("raw_events", pkg));
        assertEquals(3L, (long) onWorker(() -> DatabaseUtils.longForQuery(state.storage().getDatabase(),
                "SELECT lifetime_count FROM events WHERE app_id=? AND name=?", new String[]{pkg, "pick"})));
        byte[] first = onWorker(() -> {
            try (Cursor cursor = state.storage().getDatabase().rawQuery("SELECT data FROM raw_events WHERE app_id=? ORDER BY rowid", new String[]{pkg})) {
                cursor.moveToFirst();
                return cursor.getBlob(0);
            }
        });
        Bundle params = fromBytes(first).params;
        assertEquals("photo", params.getString("item"));
        assertEquals("home", params.getString("_sn"));
    }

    @Test
    public void dispatchedEventNeedsStoredAppOfTheInstalledVersion() throws Exception {
        // The stored version code 99 is not the installed one, so the own-package event is
        // dropped, as is one for a package with no stored app.
        call(4, app(pkg, "1.0", 99));
        call(5, event("pick"), pkg, "app");
        call(5, event("pick"), "com.example.unknown", "app");
        assertEquals(0L, rows("raw_events", pkg));
        assertEquals(0L, rows("raw_events", "com.example.unknown"));

        // A stored app whose package is not installed still logs.
        call(4, app(OTHER, "2.0", 1));
        call(5, event("pick"), OTHER, "app");
        assertEquals(1L, rows("raw_events", OTHER));
    }

    @Test
    public void userPropertiesAreReadBackAndNullValueRemoves() throws Exception {
        AppInfo app = app(pkg, "1.0", 0);
        call(2, new UserPropertyValue("favourite", "blue", 3L, "app"), app);
        call(2, new UserPropertyValue("_first_open", "1", 4L, "auto"), app);

        // Code 7 with true returns both properties, the "auto" one included; code 14 with origin
        // "app" and the partial name "fav" finds only "favourite"; code 15 by package returns only
        // "favourite".
        assertEquals(2, call(7, app, true).createTypedArrayList(UserPropertyValue.CREATOR).size());
        List<UserPropertyValue> byOrigin = call(14, "app", "fav", false, app).createTypedArrayList(UserPropertyValue.CREATOR);
        assertEquals("blue", byOrigin.get(0).value);
        assertEquals(1, byOrigin.size());
        List<UserPropertyValue> external = call(15, pkg, null, null, false).createTypedArrayList(UserPropertyValue.CREATOR);
        assertEquals("favourite", external.get(0).name);
        assertEquals(1, external.size());

        // A null value deletes the property rather than storing it, leaving only "_first_open".
        call(2, new UserPropertyValue("favourite", null, 5L, "app"), app);
        List<UserPropertyValue> left = call(7, app, true).createTypedArrayList(UserPropertyValue.CREATOR);
        assertEquals("_first_open", left.get(0).name);
        assertEquals(1, left.size());
    }

    @Test
    public void conditionalPropertiesAreKeptPerApp() throws Exception {
        // Code 12 ties a property with a null app id to the AppInfo given; code 13 stores one for
        // OTHER directly. Lookups 16 and 17 each see only their own app's entry, and the partial
        // name "le" still finds "level".
        call(12, new ConditionalUserProperty(null, "app", "level", "3", 10L), app(pkg, "1.0", 0));
        call(13, new ConditionalUserProperty(OTHER, "app", "level", "5", 11L));

        List<ConditionalUserProperty> own = call(16, "app", null, app(pkg, "1.0", 0)).createTypedArrayList(ConditionalUserProperty.CREATOR);
        assertEquals("3", own.get(0).value);
        assertEquals(1, own.size());
        List<ConditionalUserProperty> other = call(17, OTHER, null, "le").createTypedArrayList(ConditionalUserProperty.CREATOR);
        assertEquals("5", other.get(0).value);
        assertEquals(1, other.size());
    }

    @Test
    public void activeAppIsStoredWithOneInstanceId() throws Exception {
        call(6, app(pkg, "1.0", 0));
        assertEquals("1.0", onWorker(() -> state.storage().getAppMetadata(pkg)).getVersionName());

        // Code 11 returns an instance id string, and repeating it must give the same id.
        String instanceId = call(11, app(pkg, "1.0", 0)).readString();
        assertNotNull(instanceId);
        assertEquals(instanceId, call(11, app(pkg, "1.0", 0)).readString());
    }

    @Test
    public void resetEmptiesTheAppTablesAndStoresItAgain() throws Exception {
        AppInfo app = app(pkg, "1.0", 0);
        call(11, app);
        call(1, event("pick"), app);
        call(2, new UserPropertyValue("favourite", "blue", 3L, "app"), app);
        call(12, new ConditionalUserProperty(null, "app", "level", "3", 10L), app);
        // Code 18 is the reset: afterwards all four app tables hold no rows for pkg, and the app
        // is stored again with installer "manual_install" and no instance id.
        call(18, app);

        for (String table : new String[]{"events", "user_attributes", "conditional_properties", "raw_events"}) {
            assertEquals(table, 0L, rows(table, pkg));
        }
        AppMetadata stored = onWorker(() -> state.storage().getAppMetadata(pkg));
        assertEquals("manual_install", stored.getInstallerName());
        assertNull(stored.getAppInstanceId());
    }

    @Test(expected = SecurityException.class)
    public void callWithAnotherInterfaceTokenIsRefused() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken("other.Interface");
        // With a foreign token the SecurityException is expected either from transact itself or
        // from readException below.
        binder.transact(11, data, reply, 0);
        reply.setDataPosition(0);
        reply.readException();
    }

    @Test
    public void startRequestRunsOnTheWorkerThenStopsTheService() throws Exception {
        controller.startCommand(0, 1);
        // Waits until the worker has run the start work, after which the service must have stopped
        // itself.
        onWorker(() -> null);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
