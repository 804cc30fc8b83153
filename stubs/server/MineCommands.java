/*
 * Stand-in server commands of the "mine" screens and the screens they lead to: the account
 * (module 44: phone number change, password reset), attendance (module 45: permissions and
 * groups), the workflow types (module 72) and the professional edition in the store (module 43:
 * product, account settings, orders). Answers are computed from the request and the state; the
 * seed is seed-mine.properties, which lists the keys.
 */
package server;

import com.garsadex.pocket.StoreNavigator;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.mine.net.AccountApi;
import com.garsadex.pocket.store.service.ProductService;
import com.garsadex.pocket.store.service.StatusLoader;
import com.garsadex.pocket.store.service.StoreConfigService;
import com.garsadex.pocket.workattendance.service.WorkattendanceService;
import com.garsadex.pocket.workflow.service.WorkflowTypeService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MineCommands {

    static final int WRONG_PASSWORD = 1001;
    static final int BAD_INPUT = 400;
    static final int NOT_FOUND = 404;
    /** The store's code of a product that is not on sale. */
    static final int NO_PRODUCT = 9;

    private MineCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-mine.properties");
        CustomerCommands.json(server, AccountApi.MODULE_ACCOUNT, AccountApi.CMD_MODIFY_CELLPHONE, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            String user = r.company + "." + r.user;
            if (!string(q, "password").equals(server.state.get("account.password." + user))) {
                throw new StandInServer.Failure(WRONG_PASSWORD, "密码错误");
            }
            String cellphone = string(q, "cellphone");
            if (!cellphone.matches("1\\d{10}")) {
                throw new StandInServer.Failure(BAD_INPUT, "手机号码格式不正确");
            }
            server.state.put("account.cellphone." + user, cellphone);
            return new JsonPrimitive(cellphone);
        });
        CustomerCommands.json(server, AccountApi.MODULE_ACCOUNT, AccountApi.CMD_RESET_PASSWORD, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            String account = null;
            for (Map.Entry<String, String> entry : server.state.entrySet()) {
                if (entry.getKey().startsWith("account.cellphone.") && entry.getValue().equals(string(q, "cellphone"))) {
                    account = entry.getKey().substring("account.cellphone.".length());
                }
            }
            if (account == null) {
                throw new StandInServer.Failure(NOT_FOUND, "该手机号码未注册");
            }
            String password = string(q, "password");
            if (password.length() < 4) {
                throw new StandInServer.Failure(BAD_INPUT, "密码不能少于4位");
            }
            if (!password.equals(string(q, "confirmPassword"))) {
                throw new StandInServer.Failure(BAD_INPUT, "两次输入的密码不一致");
            }
            server.state.put("account.password." + account, password);
            return new JsonPrimitive(true);
        });
        CustomerCommands.json(server, WorkattendanceService.MODULE_WORKATTENDANCE, WorkattendanceService.CMD_PERMISSIONS, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            long user = q.get("userId").getAsLong() != 0 ? q.get("userId").getAsLong() : r.user;
            JsonArray records = array(server, "wa.permission." + r.company + "." + user + "." + string(q, "type"));
            JsonArray answer = new JsonArray();
            for (int i = q.get("offset").getAsInt(); i < records.size(); i++) {
                answer.add(records.get(i));
            }
            return answer;
        });
        CustomerCommands.json(server, WorkattendanceService.MODULE_WORKATTENDANCE, WorkattendanceService.CMD_GROUPS, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            List<JsonElement> groups = new ArrayList<>();
            array(server, "wa.groups." + r.company).forEach(groups::add);
            groups.sort((a, b) -> Long.compare(serverId(a), serverId(b)));
            JsonArray page = new JsonArray();
            for (JsonElement group : groups) {
                if (serverId(group) > q.get("offset").getAsLong() && page.size() < q.get("count").getAsInt()) {
                    page.add(group);
                }
            }
            return page;
        });
        CustomerCommands.json(server, CommandCodes.MODULE_WORKFLOW, WorkflowTypeService.CMD_TYPES, (r, body) -> workflowTypes(server, r, body.getAsInt()));
        CustomerCommands.json(server, StatusLoader.MODULE_STORE, ProductService.CMD_PRODUCT, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            String product = server.state.get("store.product." + string(q, "platform") + "." + string(q, "id"));
            if (product == null) {
                throw new StandInServer.Failure(NO_PRODUCT, "商品不存在");
            }
            return JsonParser.parseString(product);
        });
        CustomerCommands.json(server, StatusLoader.MODULE_STORE, StoreConfigService.CMD_ACCOUNT_CONFIG,
                (r, body) -> JsonParser.parseString(server.state.getOrDefault("store.account.config." + r.company, "{}")));
        CustomerCommands.json(server, StatusLoader.MODULE_STORE, StoreNavigator.Store.CMD_ORDER, (r, body) -> {
            long id = Long.parseLong(server.state.getOrDefault("store.order.next." + r.company, "1"));
            server.state.put("store.order.next." + r.company, String.valueOf(id + 1));
            JsonObject order = body.getAsJsonObject();
            order.addProperty("buyer", r.user);
            server.state.put("store.order." + r.company + "." + id, order.toString());
            JsonObject answer = new JsonObject();
            answer.addProperty("orderId", id);
            answer.addProperty("status", Integer.parseInt(server.state.getOrDefault("store.status." + r.company + ".2." + id, "0")));
            return answer;
        });
    }

    /**
     * The company's processes that are defined for a kind of matter, at most max: each with its
     * scene ("apply" unless the process names one) and whether an application of the user's on it
     * awaits approval (one with no result yet).
     */
    private static JsonArray workflowTypes(StandInServer server, StandInServer.Request r, int max) {
        String prefix = "workflow.process." + r.company + ".";
        JsonArray types = new JsonArray();
        for (Map.Entry<String, String> entry : server.state.entrySet()) {
            JsonObject process = entry.getKey().startsWith(prefix) ? JsonParser.parseString(entry.getValue()).getAsJsonObject() : null;
            if (process == null || !process.has("definedType") || types.size() >= max) {
                continue;
            }
            String defineId = entry.getKey().substring(prefix.length());
            JsonObject type = new JsonObject();
            type.addProperty("processDefineId", defineId);
            type.addProperty("definedType", string(process, "definedType"));
            type.addProperty("scene", process.has("scene") ? string(process, "scene") : "apply");
            type.addProperty("pending", pending(server, r, defineId));
            types.add(type);
        }
        return types;
    }

    private static boolean pending(StandInServer server, StandInServer.Request r, String defineId) {
        for (Map.Entry<String, String> entry : server.state.entrySet()) {
            if (entry.getKey().startsWith("workflow.apply." + r.company + ".")) {
                JsonObject application = JsonParser.parseString(entry.getValue()).getAsJsonObject();
                if (defineId.equals(string(application, "processDefineId")) && application.has("applicant")
                        && application.get("applicant").getAsLong() == r.user && !application.has("result")) {
                    return true;
                }
            }
        }
        return false;
    }

    private static long serverId(JsonElement attendanceGroup) {
        return attendanceGroup.getAsJsonObject().getAsJsonObject("group").get("serverId").getAsLong();
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonArray array(StandInServer server, String key) {
        String json = server.state.get(key);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
