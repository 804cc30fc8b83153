/*
 * Stand-in server commands of call statistics and phone sale (module 88, the command numbers of
 * callstat.service.CallStatCommands) and the customer call-talk id (module 55). State:
 * cs.sync.{company}.{user} is the user's sync reply as JSON of PB_CsSyncRsp fields, except isinit,
 * which is cs.init.{company} ("true" once set up), and talk_len, the current id of cs.config.{company}
 * (the manager reads it as such); cs.welcome.{company}.{user} the welcome as JSON
 * of PB_PhoneWelcome fields; cs.overage.{company} the cloud phone's remaining quota;
 * cs.blackpermit.{company}.{user} 1 when the user may see black-listed numbers;
 * cs.blackcfg.{company} who the black list applies to (JSON of PB_PhoneBlackCfg);
 * cs.blacknumbers.{company} the black-listed numbers, comma separated; cs.config.{company} the
 * configuration as JSON of PB_CsConfig fields. A cloud phone call is kept as
 * cs.cloudcall.{company}.{user} = phone,customer; data sent as cs.data.{company}.{user}.{type}
 * (Base64). Call-talk ids count up from lw.tkid.next.{company}; the last one given is
 * lw.tkid.{company}.{user}. The list, setup and manager screens' commands (JSON-style calls) keep:
 * cs.call.{company} / cs.stat.{company}, the call and statistics (upload) members
 * ({"pids":[..],"gids":[..]}, group 1 is everyone; the dial members, who are also the setup's look
 * members, are the black list's);
 * cs.stat.scope.{company} and cs.stat.forced.{company}, the members the manager may change (absent:
 * all) and those under force control; cs.permissions.{company}, the look permissions of the setup;
 * cs.records.{company}, the calls the lists count (see records()); cs.effective.{company}, the
 * seconds of an effective call (30); cs.looktype.{company}.{user} and cs.lookstate.{company}.{user},
 * whose statistics the user may look at (1) and whether more may be asked for (0). The store's
 * phone sale: store.phonesale.{company}, what the company bought (none: not bought), and
 * store.phonesale.url, the page products are bought at. The seed is seed-callstat.properties.
 */
package server;

import com.garsadex.pocket.common.constants.CommandIds;
import com.garsadex.pocket.common.constants.ErrorCodes;
import com.garsadex.pocket.protobuf.legwork.PB_LwAllocCustalkIdRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneCallReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneCallRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CloudPhoneGetOverageRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsConfig;
import com.garsadex.pocket.protobuf.phonesale.PB_CsDataReq;
import com.garsadex.pocket.protobuf.phonesale.PB_CsDataRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsGetConfigRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_CsSyncRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneBlackCfg;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneBlackNumber;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackCfgRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackNumberListReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetBlackNumberListRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneGetWelcomeRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneHasBlackPermitRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgReq;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneSetBlackCfgRsp;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneWelcome;
import com.garsadex.pocket.callstat.service.CallStatCommands;
import com.garsadex.pocket.store.service.AddressStore;
import com.garsadex.pocket.store.service.StatusLoader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

final class CallstatCommands {

    private static final int MODULE = com.garsadex.pocket.callstat.service.CallStatCommands.MODULE;

    private static final Gson GSON = new Gson();

    private CallstatCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-callstat.properties");
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.SYNC, request -> {
            String user = server.state.get("cs.sync." + request.company + "." + request.user);
            PB_CsSyncRsp rsp = user == null ? new PB_CsSyncRsp() : GSON.fromJson(user, PB_CsSyncRsp.class);
            rsp.isinit = Boolean.parseBoolean(server.state.get("cs.init." + request.company));
            rsp.talk_len = config(server, request.company).current_id;
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.GET_WELCOME, request -> {
            PB_PhoneGetWelcomeRsp rsp = new PB_PhoneGetWelcomeRsp();
            String welcome = server.state.get("cs.welcome." + request.company + "." + request.user);
            rsp.welcome = welcome == null ? null : GSON.fromJson(welcome, PB_PhoneWelcome.class);
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.GET_OVERAGE, request -> {
            PB_CloudPhoneGetOverageRsp rsp = new PB_CloudPhoneGetOverageRsp();
            rsp.overage = Long.parseLong(server.state.getOrDefault("cs.overage." + request.company, "0"));
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.HAS_BLACK_PERMIT, request -> {
            PB_PhoneHasBlackPermitRsp rsp = new PB_PhoneHasBlackPermitRsp();
            rsp.result = 0;
            rsp.permit = Integer.parseInt(server.state.getOrDefault("cs.blackpermit." + request.company + "." + request.user, "0"));
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.SET_BLACK_CFG, request -> {
            PB_PhoneSetBlackCfgReq req = request.read(PB_PhoneSetBlackCfgReq.class);
            server.state.put("cs.blackcfg." + request.company, GSON.toJson(req.cfg == null ? new PB_PhoneBlackCfg() : req.cfg));
            PB_PhoneSetBlackCfgRsp rsp = new PB_PhoneSetBlackCfgRsp();
            rsp.result = 0;
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.GET_BLACK_CFG, request -> {
            PB_PhoneGetBlackCfgRsp rsp = new PB_PhoneGetBlackCfgRsp();
            rsp.result = 0;
            String cfg = server.state.get("cs.blackcfg." + request.company);
            rsp.cfg = cfg == null ? new PB_PhoneBlackCfg() : GSON.fromJson(cfg, PB_PhoneBlackCfg.class);
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.GET_BLACK_NUMBERS, request -> {
            PB_PhoneGetBlackNumberListReq req = request.read(PB_PhoneGetBlackNumberListReq.class);
            PB_PhoneGetBlackNumberListRsp rsp = new PB_PhoneGetBlackNumberListRsp();
            rsp.result = 0;
            rsp.list = new ArrayList<>();
            for (String number : server.state.getOrDefault("cs.blacknumbers." + request.company, "").split(",")) {
                if (!number.isEmpty() && (req.number == null || number.contains(req.number))) {
                    PB_PhoneBlackNumber black = new PB_PhoneBlackNumber();
                    black.number = number;
                    rsp.list.add(black);
                }
            }
            rsp.total = rsp.list.size();
            return rsp;
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.CLOUD_PHONE_CALL, request -> {
            PB_CloudPhoneCallReq req = request.read(PB_CloudPhoneCallReq.class);
            String user = server.state.get("cs.sync." + request.company + "." + request.user);
            PB_CsSyncRsp sync = user == null ? new PB_CsSyncRsp() : GSON.fromJson(user, PB_CsSyncRsp.class);
            if (!Boolean.TRUE.equals(sync.is_cloudphone_member)) {
                throw new StandInServer.Failure(ErrorCodes.CALLOUT_FORBIDDEN, "禁止外呼，请绑定移动号码外呼");
            }
            server.state.put("cs.cloudcall." + request.company + "." + request.user, req.phone + "," + req.custmid);
            return new PB_CloudPhoneCallRsp();
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.SEND_DATA, request -> {
            PB_CsDataReq req = request.read(PB_CsDataReq.class);
            byte[] data = req.data == null ? new byte[0] : req.data.toByteArray();
            server.state.put("cs.data." + request.company + "." + request.user + "." + req.type, Base64.getEncoder().encodeToString(data));
            return new PB_CsDataRsp();
        });
        server.register(MODULE, com.garsadex.pocket.callstat.service.CallStatCommands.GET_CONFIG, request -> {
            PB_CsGetConfigRsp rsp = new PB_CsGetConfigRsp();
            String config = server.state.get("cs.config." + request.company);
            rsp.config = config == null ? new PB_CsConfig() : GSON.fromJson(config, PB_CsConfig.class);
            JsonObject call = members(server, "cs.call." + request.company);
            JsonObject stat = members(server, "cs.stat." + request.company);
            String black = server.state.get("cs.blackcfg." + request.company);
            rsp.config.call_all = hasAll(call);
            rsp.config.stat_all = hasAll(stat);
            rsp.config.dial_all = black != null && hasAll(JsonParser.parseString(black).getAsJsonObject());
            rsp.config.call_member_contact_count = call.getAsJsonArray("pids").size();
            rsp.config.call_member_group_count = call.getAsJsonArray("gids").size();
            return rsp;
        });
        registerScreens(server);
        server.register(55, CommandIds.LW_ALLOC_CUSTALK_ID, request -> {
            String key = "lw.tkid.next." + request.company;
            PB_LwAllocCustalkIdRsp rsp = new PB_LwAllocCustalkIdRsp();
            synchronized (server) {
                rsp.tkid = Long.parseLong(server.state.getOrDefault(key, "1"));
                server.state.put(key, String.valueOf(rsp.tkid + 1));
            }
            server.state.put("lw.tkid." + request.company + "." + request.user, String.valueOf(rsp.tkid));
            return rsp;
        });
    }

    /**
     * The commands of the list, setup and manager screens (JSON-style calls) and of the store's phone
     * sale offer (module 43).
     */
    private static void registerScreens(StandInServer server) {
        json(server, CallStatCommands.INIT, (r, body) -> {
            if (Boolean.parseBoolean(server.state.get("cs.init." + r.company))) {
                throw new StandInServer.Failure(com.garsadex.pocket.common.error.ErrorCodes.ALREADY_INITED, "话务统计已经设置过了");
            }
            JsonObject req = body.getAsJsonObject();
            JsonObject info = req.getAsJsonObject("info");
            server.state.put("cs.call." + r.company, memberJson(info.get("pids"), info.get("gids")));
            server.state.put("cs.stat." + r.company, memberJson(info.get("recipientPids"), info.get("recipientGids")));
            server.state.put("cs.permissions." + r.company, GSON.toJson(req.get("permissions")));
            JsonObject vo = req.getAsJsonObject("config");
            PB_CsConfig config = config(server, r.company);
            config.permission_count = vo.get("permissionCount").getAsInt();
            config.selected_id = vo.get("selectedId").getAsLong();
            config.current_id = config.selected_id;
            config.dup_num_enabled = vo.get("dupNumEnabled").getAsBoolean();
            config.recipient_contact_count = vo.get("recipientContactCount").getAsInt();
            config.recipient_group_count = vo.get("recipientGroupCount").getAsInt();
            server.state.put("cs.config." + r.company, GSON.toJson(config));
            server.state.put("cs.init." + r.company, "true");
            return JsonNull.INSTANCE;
        });
        json(server, CallStatCommands.SET_UPLOAD_RECORD, (r, body) -> {
            String key = "cs.sync." + r.company + "." + r.user;
            JsonObject sync = JsonParser.parseString(server.state.getOrDefault(key, "{}")).getAsJsonObject();
            sync.addProperty("is_upload_record", body.getAsJsonObject().get("upload").getAsBoolean());
            server.state.put(key, GSON.toJson(sync));
            return JsonNull.INSTANCE;
        });
        json(server, CallStatCommands.SWITCH_ID, (r, body) -> {
            PB_CsConfig config = config(server, r.company);
            config.current_id = body.getAsJsonObject().get("id").getAsLong();
            server.state.put("cs.config." + r.company, GSON.toJson(config));
            return JsonNull.INSTANCE;
        });
        json(server, CallStatCommands.SET_MEMBERS, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            server.state.put("cs." + req.get("kind").getAsString() + "." + r.company, memberJson(req.get("pids"), req.get("gids")));
            return JsonNull.INSTANCE;
        });
        json(server, CallStatCommands.GET_MEMBERS, (r, body) -> {
            String kind = body.getAsJsonObject().get("kind").getAsString();
            JsonObject answer = members(server, "cs." + kind + "." + r.company);
            if (CallStatCommands.KIND_STAT.equals(kind)) {
                String scope = server.state.get("cs.stat.scope." + r.company);
                answer.add("scope", scope == null ? JsonNull.INSTANCE : JsonParser.parseString(scope));
                answer.add("scopeGroups", JsonParser.parseString(server.state.getOrDefault("cs.stat.forced." + r.company, "[]")));
            }
            return answer;
        });
        json(server, CallStatCommands.MY_LIST, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject filter = req.getAsJsonObject("filter");
            Integer customer = filter.has("customerFilter") ? filter.get("customerFilter").getAsInt() : null;
            int minDuration = Integer.parseInt(server.state.getOrDefault("cs.effective." + r.company, "30"));
            Map<Long, JsonObject> days = new TreeMap<>(Comparator.reverseOrder());
            for (JsonObject call : records(server, r.company)) {
                if (call.get("userId").getAsLong() != r.user || !inRange(call, filter.getAsJsonObject("timeRange"))
                        || !ofTypes(call, filter.get("typeIds")) || !ofRecordType(call, customer == null ? 0 : customer, minDuration)) {
                    continue;
                }
                long day = startOfDay(call.get("time").getAsLong());
                count(server, days.computeIfAbsent(day, d -> row(server, r.user, d)), call, minDuration);
            }
            JsonArray answer = new JsonArray();
            Long before = req.has("before") ? req.get("before").getAsLong() : null;
            int limit = req.get("count").getAsInt();
            for (JsonObject row : days.values()) {
                if ((before == null || row.get("time").getAsLong() < before) && answer.size() < limit) {
                    answer.add(row);
                }
            }
            return answer;
        });
        json(server, CallStatCommands.LOOK_LIST, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject filter = req.getAsJsonObject("filter");
            JsonObject recordFilter = filter.getAsJsonObject("recordFilter");
            int recordType = recordFilter == null ? 0 : recordFilter.get("type").getAsInt();
            int minDuration = recordFilter == null ? 0 : recordFilter.get("minDuration").getAsInt();
            List<Long> members = null;
            if (filter.has("memberId")) {
                members = new ArrayList<>();
                members.add(filter.get("memberId").getAsLong());
            } else if (filter.has("groupId")) {
                members = new ArrayList<>();
                String group = server.state.getOrDefault("roster.members." + r.company + "." + filter.get("groupId").getAsLong(), "{\"contacts\":[]}");
                for (JsonElement id : JsonParser.parseString(group).getAsJsonObject().getAsJsonArray("contacts")) {
                    members.add(id.getAsLong());
                }
            }
            JsonObject range = filter.getAsJsonObject("timeRange");
            long start = range == null ? 0 : range.get("start").getAsLong();
            int effective = minDuration > 0 ? minDuration : Integer.parseInt(server.state.getOrDefault("cs.effective." + r.company, "30"));
            Map<Long, JsonObject> users = new TreeMap<>();
            for (JsonObject call : records(server, r.company)) {
                long user = call.get("userId").getAsLong();
                if ((members != null && !members.contains(user)) || !inRange(call, range) || !ofTypes(call, filter.get("callTypes"))
                        || !ofRecordType(call, recordType, effective)) {
                    continue;
                }
                count(server, users.computeIfAbsent(user, u -> row(server, u, start)), call, effective);
            }
            JsonArray answer = new JsonArray();
            Long last = req.has("last") ? req.get("last").getAsLong() : null;
            int limit = req.get("count").getAsInt();
            for (Map.Entry<Long, JsonObject> row : users.entrySet()) {
                if ((last == null || row.getKey() > last) && answer.size() < limit) {
                    answer.add(row.getValue());
                }
            }
            return answer;
        });
        json(server, CallStatCommands.MY_LOOK, (r, body) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("type", Integer.parseInt(server.state.getOrDefault("cs.looktype." + r.company + "." + r.user, "1")));
            answer.add("contact", contact(server, r.user));
            return answer;
        });
        json(server, CallStatCommands.LOOK_PERMISSION, (r, body) -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("state", Integer.parseInt(server.state.getOrDefault("cs.lookstate." + r.company + "." + r.user, "0")));
            return answer;
        });
        CustomerCommands.json(server, StatusLoader.MODULE_STORE, AddressStore.CMD_PHONE_SALE_INFO, (r, body) -> {
            JsonObject answer = new JsonObject();
            String info = server.state.get("store.phonesale." + r.company);
            answer.add("info", info == null ? JsonNull.INSTANCE : new JsonPrimitive(info));
            return answer;
        });
        CustomerCommands.json(server, StatusLoader.MODULE_STORE, AddressStore.CMD_PHONE_SALE_LINK, (r, body) ->
                new JsonPrimitive(server.state.get("store.phonesale.url") + "?product=" + body.getAsJsonObject().get("id").getAsString()
                        + "&company=" + r.company));
    }

    private static void json(StandInServer server, int command, CustomerCommands.JsonCommand handler) {
        CustomerCommands.json(server, MODULE, command, handler);
    }

    private static PB_CsConfig config(StandInServer server, long company) {
        String config = server.state.get("cs.config." + company);
        return config == null ? new PB_CsConfig() : GSON.fromJson(config, PB_CsConfig.class);
    }

    /** A member set ({"pids":[..],"gids":[..]}) as stored; empty when none is. */
    private static JsonObject members(StandInServer server, String key) {
        String members = server.state.get(key);
        return JsonParser.parseString(members == null ? memberJson(null, null) : members).getAsJsonObject();
    }

    private static String memberJson(JsonElement pids, JsonElement gids) {
        JsonObject members = new JsonObject();
        members.add("pids", pids == null || pids.isJsonNull() ? new JsonArray() : pids);
        members.add("gids", gids == null || gids.isJsonNull() ? new JsonArray() : gids);
        return GSON.toJson(members);
    }

    /** Whether group 1 (everyone) is among the set's groups. */
    private static boolean hasAll(JsonObject members) {
        for (JsonElement gid : members.getAsJsonArray("gids")) {
            if (gid.getAsLong() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The company's calls, cs.records.{company}: {userId, number, type (1 out, 2 in, 3 missed, 4
     * cloud phone), time (ms) or ago (seconds before now), duration (s), customerId (0: none)}.
     */
    private static List<JsonObject> records(StandInServer server, long company) {
        List<JsonObject> calls = new ArrayList<>();
        for (JsonElement element : JsonParser.parseString(server.state.getOrDefault("cs.records." + company, "[]")).getAsJsonArray()) {
            JsonObject call = element.getAsJsonObject();
            if (!call.has("time")) {
                call.addProperty("time", System.currentTimeMillis() - call.get("ago").getAsLong() * 1000);
            }
            calls.add(call);
        }
        return calls;
    }

    private static boolean inRange(JsonObject call, JsonObject range) {
        long time = call.get("time").getAsLong();
        return range == null || (time >= range.get("start").getAsLong() && time <= range.get("end").getAsLong());
    }

    private static boolean ofTypes(JsonObject call, JsonElement types) {
        return types == null || types.isJsonNull() || types.getAsJsonArray().contains(call.get("type"));
    }

    /** Record type 1: effective calls (at least minDuration seconds); 2: calls with a customer. */
    private static boolean ofRecordType(JsonObject call, int type, int minDuration) {
        if (type == 1) {
            return call.get("duration").getAsLong() >= minDuration;
        }
        return type != 2 || (call.has("customerId") && call.get("customerId").getAsLong() > 0);
    }

    private static JsonObject row(StandInServer server, long user, long time) {
        JsonObject row = new JsonObject();
        row.add("contact", contact(server, user));
        row.addProperty("time", time);
        row.addProperty("calls", 0);
        row.addProperty("effectiveCalls", 0);
        row.addProperty("duration", 0);
        return row;
    }

    private static void count(StandInServer server, JsonObject row, JsonObject call, int minDuration) {
        long duration = call.get("duration").getAsLong();
        row.addProperty("calls", row.get("calls").getAsInt() + 1);
        row.addProperty("effectiveCalls", row.get("effectiveCalls").getAsInt() + (duration >= minDuration ? 1 : 0));
        row.addProperty("duration", row.get("duration").getAsLong() + duration);
    }

    private static JsonElement contact(StandInServer server, long user) {
        String contact = server.state.get("roster.contact." + user);
        return contact == null ? JsonNull.INSTANCE : JsonParser.parseString(contact);
    }

    /** The start of the day (China time) the time falls on. */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
