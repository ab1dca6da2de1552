package app.analytics.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The service's SQLite storage: nine tables keyed by app_id, used on the worker thread only.
 */
public final class MeasurementStorage extends SQLiteOpenHelper {
    private static final String[] SCHEMA = {
            "CREATE TABLE apps (app_id TEXT PRIMARY KEY, app_instance_id TEXT, instance_key TEXT, app_version TEXT, app_version_int INTEGER, app_store TEXT, sdk_version INTEGER, package_hash INTEGER,"
                    + " measurement_enabled INTEGER, instance_tag TEXT, extra_timestamp INTEGER, first_opt_in INTEGER, second_opt_in INTEGER, extra_id TEXT, extra_value TEXT, extra_time INTEGER, extra_data TEXT)",
            "CREATE TABLE events (app_id TEXT NOT NULL, name TEXT NOT NULL, lifetime_count INTEGER NOT NULL, last_timestamp INTEGER NOT NULL, PRIMARY KEY (app_id, name))",
            "CREATE TABLE user_attributes (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, set_timestamp INTEGER NOT NULL, value TEXT, PRIMARY KEY (app_id, name))",
            "CREATE TABLE conditional_properties (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, creation_timestamp INTEGER NOT NULL, value TEXT, PRIMARY KEY (app_id, name))",
            "CREATE TABLE raw_events (app_id TEXT NOT NULL, name TEXT NOT NULL, origin TEXT, timestamp INTEGER NOT NULL, data BLOB NOT NULL)",
            "CREATE TABLE raw_events_metadata (app_id TEXT NOT NULL, metadata BLOB)",
            "CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB)",
            "CREATE TABLE audience_filter_values (app_id TEXT NOT NULL, current_results BLOB)",
            "CREATE TABLE main_event_params (app_id TEXT NOT NULL, main_event BLOB)"};

    private final MeasurementRuntime runtime;
    private volatile boolean initialized;

    public MeasurementStorage(MeasurementRuntime runtime) {
        super(runtime.context, "app_measurement.db", null, 1);
        this.runtime = runtime;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one schema version exists.
    }

    /** Opens the database (creating the tables on first use); runs first on the worker. */
    void initialize() {
        getDatabase();
        initialized = true;
    }

    public void checkOnWorker() {
        runtime.threadUtils.checkOnWorker();
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Storage is not initialized");
        }
    }

    public SQLiteDatabase getDatabase() {
        checkOnWorker();
        return getWritableDatabase();
    }

    public MeasurementLog log() {
        return runtime.log();
    }

    public AppMetadata getAppMetadata(String appId) {
        try (Cursor cursor = getDatabase().query("apps", null, "app_id=?", new String[]{appId}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ContentValues values = new ContentValues();
            DatabaseUtils.cursorRowToContentValues(cursor, values);
            return new AppMetadata(values);
        }
    }

    /** Updates the app's row, keeping its instance id, or inserts it. */
    void storeApp(AppMetadata metadata) {
        upsert("apps", metadata.values, "app_id=?", metadata.getAppId());
    }

    void setAppInstanceId(String appId, String instanceId) {
        ContentValues values = new ContentValues();
        values.put("app_instance_id", instanceId);
        getDatabase().update("apps", values, "app_id=?", new String[]{appId});
    }

    /** Counts the event in the app's `events` aggregate and keeps it as a `raw_events` row. */
    void addEvent(String appId, EventParcel event) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            int counted;
            try (SQLiteStatement update = db.compileStatement("UPDATE events SET lifetime_count = lifetime_count + 1, last_timestamp = ? WHERE app_id = ? AND name = ?")) {
                update.bindLong(1, event.timestamp);
                update.bindString(2, appId);
                update.bindString(3, event.name);
                counted = update.executeUpdateDelete();
            }
            if (counted == 0) {
                ContentValues aggregate = new ContentValues();
                aggregate.put("app_id", appId);
                aggregate.put("name", event.name);
                aggregate.put("lifetime_count", 1L);
                aggregate.put("last_timestamp", event.timestamp);
                db.insertOrThrow("events", null, aggregate);
            }
            ContentValues raw = new ContentValues();
            raw.put("app_id", appId);
            raw.put("name", event.name);
            raw.put("origin", event.origin);
            raw.put("timestamp", event.timestamp);
            raw.put("data", event.toBytes());
            db.insertOrThrow("raw_events", null, raw);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    void setUserAttribute(String appId, UserPropertyValue property) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        values.put("origin", property.origin);
        values.put("set_timestamp", property.timestamp);
        values.put("value", property.value);
        upsert("user_attributes", values, "app_id=? AND name=?", appId, property.name);
    }

    void deleteUserAttribute(String appId, String name) {
        getDatabase().delete("user_attributes", "app_id=? AND name=?", new String[]{appId, name});
    }

    /** The app's user properties, only those of the given origin and name prefix when these are given. */
    public List<UserPropertyValue> lookup(String appId, String origin, String namePrefix) {
        List<UserPropertyValue> result = new ArrayList<>();
        try (Cursor cursor = getDatabase().query("user_attributes", new String[]{"name", "value", "set_timestamp", "origin"}, "app_id=?", new String[]{appId}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                if (matches(origin, namePrefix, cursor.getString(3), cursor.getString(0))) {
                    result.add(new UserPropertyValue(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getString(3)));
                }
            }
        }
        return result;
    }

    void storeConditionalProperty(String appId, ConditionalUserProperty property) {
        ContentValues values = new ContentValues();
        values.put("app_id", appId);
        values.put("name", property.name);
        values.put("origin", property.origin);
        values.put("creation_timestamp", property.creationTimestamp);
        values.put("value", property.value);
        upsert("conditional_properties", values, "app_id=? AND name=?", appId, property.name);
    }

    List<ConditionalUserProperty> conditionalProperties(String appId, String origin, String namePrefix) {
        List<ConditionalUserProperty> result = new ArrayList<>();
        try (Cursor cursor = getDatabase().query("conditional_properties", new String[]{"origin", "name", "value", "creation_timestamp"}, "app_id=?", new String[]{appId}, null, null, "rowid")) {
            while (cursor.moveToNext()) {
                if (matches(origin, namePrefix, cursor.getString(0), cursor.getString(1))) {
                    result.add(new ConditionalUserProperty(appId, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
                }
            }
        }
        return result;
    }

    private static boolean matches(String origin, String namePrefix, String rowOrigin, String rowName) {
        return (origin == null || origin.isEmpty() || origin.equals(rowOrigin)) && (namePrefix == null || rowName.startsWith(namePrefix));
    }

    private void upsert(String table, ContentValues values, String where, String... whereArgs) {
        SQLiteDatabase db = getDatabase();
        if (db.update(table, values, where, whereArgs) == 0) {
            db.insertOrThrow(table, null, values);
        }
    }
}
