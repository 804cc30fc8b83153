/*
 * Stores per-device settings in a private SharedPreferences file: a random UUID generated on first
 * use, and a SIP system mode limited to "resident" or "legacy". Mode strings pass through
 * normalizeMode on both write and read. Any stored or supplied value outside the two constants is
 * therefore treated as absent, and reads fall back to resident. getDeviceName builds a display
 * name from Build fields without touching storage.
 */
package com.garsadex.pocket.cloudsip;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;
import java.util.UUID;

public final class DeviceSettings {
    public static final String MODE_RESIDENT = "resident";
    public static final String MODE_LEGACY = "legacy";
    private static final String SETTINGS_NAME = "cloud_phone_sip_system";
    private static final String KEY_DEVICE_UUID = "device_uuid";
    private static final String KEY_MODE = "mode";

    /**
     * Leaves out the manufacturer when the model already starts with it, ignoring case:
     * manufacturer "Acme" with model "acme X1" gives "acme X1", while model "X1" gives "Acme X1".
     * Null fields become empty strings, so if both are missing the result is "".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim();
        String model = Build.MODEL == null ? "" : Build.MODEL.trim();
        if (TextUtils.isEmpty(manufacturer)) {
            return model;
        }
        if (!TextUtils.isEmpty(model) && !model.toLowerCase(Locale.US).startsWith(manufacturer.toLowerCase(Locale.US))) {
            return manufacturer + " " + model;
        }
        return model;
    }

    /**
     * The first call generates a UUID and saves it with apply(), which writes asynchronously;
     * later calls read back the same value. A null context returns "" and generates nothing.
     */
    public static String getDeviceUuid(Context context) {
        if (context == null) {
            return "";
        }
        SharedPreferences preferences = getPreferences(context);
        String uuid = preferences.getString(KEY_DEVICE_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getMode(Context context) {
        if (context == null) {
            return MODE_RESIDENT;
        }
        // Normalizing on read turns a stored value other than the two modes into "", which the
        // next line maps back to resident.
        String mode = normalizeMode(getPreferences(context).getString(KEY_MODE, MODE_RESIDENT));
        return TextUtils.isEmpty(mode) ? MODE_RESIDENT : mode;
    }

    private static SharedPreferences getPreferences(Context context) {
        // Resolves the application context, so callers may pass any Context and still reach the
        // same file.
        return context.getApplicationContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean setMode(Context context, String mode) {
        // For a null context or a mode that does not normalize, such as "other", returns false and
        // writes nothing; " LEGACY " is stored as "legacy".
        String normalized = normalizeMode(mode);
        if (context == null || TextUtils.isEmpty(normalized)) {
            return false;
        }
        getPreferences(context).edit().putString(KEY_MODE, normalized).apply();
        return true;
    }

    public static boolean isResidentMode(Context context) {
        return MODE_RESIDENT.equals(getMode(context));
    }

    public static String normalizeMode(String mode) {
        if (TextUtils.isEmpty(mode)) {
            return "";
        }
        // Locale.US keeps lowercasing free of locale-specific case rules, so " Resident " matches
        // MODE_RESIDENT on every device.
        String normalized = mode.trim().toLowerCase(Locale.US);
        if (MODE_RESIDENT.equals(normalized)) {
            return MODE_RESIDENT;
        }
        if (MODE_LEGACY.equals(normalized)) {
            return MODE_LEGACY;
        }
        return "";
    }
}
