package com.garsadex.pocket.cloudsip;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsadex.pocket.BaseMoaApplication;
import com.garsadex.pocket.cloudsip.model.CallRecord;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * The backup store of ended SIP calls (TempVoipRecordStore): every record the engine builds is
 * appended here as JSON, whether or not a callback took it.
 */
public final class CallRecordSaver {
    public static final String STORE_NAME = "TempVoipRecordStore";
    public static final String KEY_RECORDS = "records";

    private static final Gson GSON = new Gson();

    private CallRecordSaver() {
    }

    /**
     * A null record is ignored; a null context falls back to the application.
     */
    public static synchronized void save(Context context, CallRecord record) {
        if (record == null) {
            return;
        }
        Context ctx = context != null ? context : BaseMoaApplication.getInstance();
        if (ctx == null) {
            return;
        }
        SharedPreferences store = ctx.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
        JsonArray records = JsonParser.parseString(store.getString(KEY_RECORDS, "[]")).getAsJsonArray();
        records.add(GSON.toJsonTree(record));
        store.edit().putString(KEY_RECORDS, records.toString()).commit();
    }
}
