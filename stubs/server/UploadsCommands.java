/*
 * Stand-in server commands of file uploads (module 40), push (module 41), tasks (module 42) and
 * the store (module 43). The seed is seed-uploads.properties.
 * - An upload token is issued for a key unless the key is on the company's black list
 *   (file.blacklist.{company}). It is signed with the storage account upload.access_key /
 *   upload.secret_key for the scope bucket:key, and is empty when the storage (the Qiniu
 *   stand-in's bucket folder) already holds the key.
 * - Registering a push channel keeps it as push.{company}.{user} = type:appid:channelId:userId.
 * - A task sync answers the user's tasks (task.{company}.{user}, a JSON array of PB_TaskInfo
 *   fields plus "modified") modified after the version asked for, with the newest "modified" as
 *   the version.
 * - A store status is store.status.{company}.{kind}.{id}, 0 (not paid) when unset.
 */
package server;

import com.garsadex.pocket.common.error.ErrorCodes;
import com.garsadex.pocket.file.net.FileProtobuf;
import com.garsadex.pocket.moapush.service.LockPushManager;
import com.garsadex.pocket.protobuf.file.PB_FileUploadTokenReq;
import com.garsadex.pocket.protobuf.file.PB_FileUploadTokenRsp;
import com.garsadex.pocket.protobuf.push.PB_PushRegisterReq;
import com.garsadex.pocket.protobuf.store.PB_StoreStatusReq;
import com.garsadex.pocket.protobuf.store.PB_StoreStatusRsp;
import com.garsadex.pocket.protobuf.task.PB_TaskInfo;
import com.garsadex.pocket.protobuf.task.PB_TaskSyncReq;
import com.garsadex.pocket.protobuf.task.PB_TaskSyncRsp;
import com.garsadex.pocket.store.service.StatusLoader;
import com.garsadex.pocket.task.service.TaskSyncManager;
import com.garsadex.pocket.utils.hash.Sha1Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

final class UploadsCommands {

    /** How long a token lasts, in seconds. */
    private static final long TOKEN_LIFE = 3600;

    private UploadsCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-uploads.properties");
        server.register(FileProtobuf.MODULE_FILE, FileProtobuf.CMD_UPLOAD_TOKEN, request -> {
            PB_FileUploadTokenReq req = request.read(PB_FileUploadTokenReq.class);
            String blacklist = server.state.getOrDefault("file.blacklist." + request.company, "");
            if (req.key == null || Arrays.asList(blacklist.split(",")).contains(req.key)) {
                throw new StandInServer.Failure(ErrorCodes.FILE_BLACK_LIST, "文件禁止上传");
            }
            PB_FileUploadTokenRsp rsp = new PB_FileUploadTokenRsp();
            rsp.upload_host = server.state.get("upload.host");
            File bucket = new File(System.getProperty("qiniu.bucket.dir", System.getProperty("java.io.tmpdir") + File.separator + "qiniu-bucket"));
            if (new File(bucket, req.key).isFile()) {
                rsp.token = "";
                return rsp;
            }
            String policy = "{\"scope\":\"" + server.state.get("upload.bucket") + ":" + req.key + "\",\"deadline\":"
                    + (System.currentTimeMillis() / 1000 + TOKEN_LIFE) + ",\"fsizeLimit\":" + req.size + "}";
            String encoded = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            String sign = Sha1Utils.sha1(server.state.get("upload.secret_key") + encoded);
            rsp.token = server.state.get("upload.access_key") + ":" + sign + ":" + encoded;
            return rsp;
        });
        server.register(LockPushManager.MODULE_PUSH, LockPushManager.CMD_REGISTER, request -> {
            PB_PushRegisterReq req = request.read(PB_PushRegisterReq.class);
            server.state.put("push." + request.company + "." + request.user,
                    req.push_type + ":" + req.app_id + ":" + req.channel_id + ":" + req.user_id);
            return null;
        });
        server.register(TaskSyncManager.MODULE_TASK, TaskSyncManager.CMD_SYNC, request -> {
            PB_TaskSyncReq req = request.read(PB_TaskSyncReq.class);
            long since = req.since == null ? 0 : req.since;
            PB_TaskSyncRsp rsp = new PB_TaskSyncRsp();
            rsp.version = since;
            rsp.tasks = new ArrayList<>();
            String tasks = server.state.getOrDefault("task." + request.company + "." + request.user, "[]");
            for (JsonElement element : JsonParser.parseString(tasks).getAsJsonArray()) {
                JsonObject task = element.getAsJsonObject();
                long modified = task.get("modified").getAsLong();
                if (modified > since) {
                    PB_TaskInfo info = new PB_TaskInfo();
                    info.server_id = task.get("server_id").getAsLong();
                    info.parent_server_id = task.get("parent_server_id").getAsLong();
                    info.status = task.get("status").getAsString();
                    info.accepted = task.get("accepted").getAsBoolean();
                    info.created_time = task.get("created_time").getAsLong();
                    info.finish_id = task.get("finish_id").getAsLong();
                    rsp.tasks.add(info);
                    rsp.version = Math.max(rsp.version, modified);
                }
            }
            return rsp;
        });
        server.register(StatusLoader.MODULE_STORE, StatusLoader.CMD_STATUS, request -> {
            PB_StoreStatusReq req = request.read(PB_StoreStatusReq.class);
            PB_StoreStatusRsp rsp = new PB_StoreStatusRsp();
            rsp.status = Integer.parseInt(server.state.getOrDefault("store.status." + request.company + "." + req.kind + "." + req.id, "0"));
            return rsp;
        });
    }
}
