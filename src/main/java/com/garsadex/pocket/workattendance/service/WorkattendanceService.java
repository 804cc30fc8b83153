package com.garsadex.pocket.workattendance.service;

import android.os.Handler;
import android.os.Looper;

import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.net.JsonCall;
import com.garsadex.pocket.common.net.RequestExecutor;
import com.garsadex.pocket.utils.CancelableTask;
import com.garsadex.pocket.workattendance.net.SyncType;
import com.garsadex.pocket.workattendance.pojo.AttendanceGroup;
import com.garsadex.pocket.workattendance.pojo.PermissionRecord;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Attendance data from the server (module 45): the user's attendance permissions, also kept on the
 * device as of the last full sync, and the company's attendance groups a page at a time.
 */
public class WorkattendanceService {

    /** The server module of attendance. */
    public static final int MODULE_WORKATTENDANCE = 45;

    /** Module 45: a member's attendance permissions of a sync type. */
    public static final int CMD_PERMISSIONS = 1;

    /** Module 45: a page of the company's attendance groups. */
    public static final int CMD_GROUPS = 2;

    /** Attendance groups in a page. */
    public static final int PAGE_SIZE = 20;

    private static final Gson GSON = new Gson();
    private static final Type RECORDS = new TypeToken<ArrayList<PermissionRecord>>() {
    }.getType();
    private static final Type GROUPS = new TypeToken<ArrayList<AttendanceGroup>>() {
    }.getType();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static class PermissionRequest {
        long userId;
        int offset;
        SyncType type;
    }

    static class GroupRequest {
        long offset;
        int count;
    }

    /**
     * The permissions of the last full sync (none before the first), given to the callback at
     * once; it fails when what is kept can't be read.
     */
    public static void loadLocalPermissions(ResultCallback callback) {
        String json = MoaApplication.getInstance().getKeyValueCache().get(localKey());
        try {
            ArrayList<PermissionRecord> records = json == null ? new ArrayList<PermissionRecord>()
                    : GSON.<ArrayList<PermissionRecord>>fromJson(json, RECORDS);
            CallbackUtils.successCallback(callback, records);
        } catch (JsonParseException e) {
            CallbackUtils.errorCallback(callback, RequestExecutor.ERROR_BAD_RESPONSE, e.getMessage());
        }
    }

    /**
     * Asks the server for the permissions of a member (0: the signed-in user) from offset on; a
     * full sync (offset 0) of the user's own is kept on the device. The result reaches the callback
     * on the main thread unless the returned task was cancelled first.
     */
    public static CancelableTask loadRemotePermissions(final long userId, final int offset, final SyncType type,
            final ResultCallback callback) {
        CancelableTask task = new CancelableTask() {
            @Override
            public void run() {
                if (isCancelled()) {
                    return;
                }
                PermissionRequest request = new PermissionRequest();
                request.userId = userId;
                request.offset = offset;
                request.type = type;
                final ResultCallback.CallbackResult<ArrayList<PermissionRecord>> result = JsonCall.callInto(
                        new ResultCallback.CallbackResult<ArrayList<PermissionRecord>>(), MODULE_WORKATTENDANCE,
                        CMD_PERMISSIONS, request, RECORDS);
                if (!result.isError && result.data != null && userId == 0 && offset == 0) {
                    MoaApplication.getInstance().getKeyValueCache().put(localKey(), GSON.toJson(result.data));
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelled() && callback != null) {
                            callback.callback(result);
                        }
                    }
                });
            }
        };
        TaskExecutors.defaultExecutor().execute(task);
        return task;
    }

    /**
     * A page of the attendance groups after the one with server id offset (0: the first page); the
     * list reaches the callback on the main thread.
     */
    public static void loadGroups(long offset, ResultCallback callback) {
        GroupRequest request = new GroupRequest();
        request.offset = offset;
        request.count = PAGE_SIZE;
        JsonCall.callAsync(MODULE_WORKATTENDANCE, CMD_GROUPS, request, GROUPS, callback);
    }

    private static String localKey() {
        return "wa_permissions_" + MoaApplication.getInstance().getOwnId();
    }
}
