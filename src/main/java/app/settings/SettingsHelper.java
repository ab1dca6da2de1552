/*
 * Static state shared by every caller in the process sits beside small helpers for connectivity,
 * settings storage, a lazily created instance and a bundled font. The links, item lists, photo
 * Uri, bitmap, id list and counter are plain static fields that any caller can read or replace.
 * Both setters and the getter use one private preferences file, named by a string resource, so a
 * value written by a setter is what getStringPreference later reads.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import media.tool.dualexposure.developer.R;
import model.AdItem;

import java.util.ArrayList;

public class SettingsHelper {
    public static String encodedKeyA = "3EAA19412C7FF7156D05444CD21D05DA1388D9AD0B468076DB07DC6E32B6B8561ABDCF433BE3FD097AFB5348A889E73A4C40B9DF6BF56769D2A145D8B62DEBE6";
    public static String encodedKeyB = "3EAA19412C7FF7156D05444CD21D05DA1388D9AD0B468076DB07DC6E32B6B856C4D71A7A17CF21F5D0C22F478A982E66";
    public static String encodedHashC = "36077748CAEC8526A3E4A284FC82C24E";
    public static String privacyLink;
    public static String accountLink;
    public static ArrayList<AdItem> pendingItems = new ArrayList<AdItem>();
    public static ArrayList<AdItem> cachedItems = new ArrayList<AdItem>();
    public static Uri photoUri = null;
    public static Bitmap cachedBitmap = null;

    /**
     * Gives true only when an active network exists and reports itself connected; a null active
     * network yields false instead of throwing.
     */
    public static Boolean isNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }

    /**
     * A null context gives "" rather than an exception, and a missing key also gives "", so an
     * absent key and a stored empty value look the same.
     */
    public static String getStringPreference(Context context, String preference){
        String value = "";
        if(context != null) {
            SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.settings_name), context.MODE_PRIVATE);
            value = settings.getString(preference, "");
        }
        return value;
    }

    /**
     * Unlike the getter, this needs a non-null context; commit() writes synchronously before
     * returning.
     */
    public static void setStringPreference(Context context, String preference, String value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.settings_name), context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(preference, value);
        editor.commit();
    }

    /**
     * Shares the file with string values, so reusing one key for both types replaces the earlier
     * value.
     */
    public static void setBooleanPreference(Context context, String preference, boolean value){
        SharedPreferences settings = context.getSharedPreferences(context.getString(R.string.settings_name), context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(preference, value);
        editor.commit();
    }
    public static SettingsHelper instance = null;
    /**
     * The first call creates the instance; later calls return that same object.
     */
    public static SettingsHelper getInstance(Context context) {
        // The looked-up name is not used.
        context.getString(R.string.settings_name);
        if(instance == null)
            instance = new SettingsHelper();
        return instance;
    }

    public static ArrayList<Integer> itemIds = new ArrayList<Integer>();

    public static int counter = 0;
    /**
     * Builds a new Typeface from the asset on every call, with no caching.
     */
    public static Typeface getTypeface(Context context) {


        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"JosefinSans-Regular.ttf");

        return typeface;
    }

}
