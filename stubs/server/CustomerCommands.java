/*
 * Stand-in server commands of the customer area (JSON-style calls in a JsonMessage): the roster
 * look-ups (module 31), the personal configuration (module 32) and the customer calls (module 30).
 * Answers are computed from the request and the state; the seed is seed-customer.properties.
 */
package server;

import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CustomerCommands {

    private static final Gson GSON = new Gson();

    private CustomerCommands() {
    }

    /** A JSON command: the request's JSON in, the answer's JSON out. */
    interface JsonCommand {
        JsonElement answer(StandInServer.Request request, JsonElement body) throws StandInServer.Failure, IOException;
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-customer.properties");
        registerAnalysis(server);
        json(server, CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_CONTACTS, (r, body) -> records(server, "roster.contact.", body));
        json(server, CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_GROUPS, (r, body) -> records(server, "roster.group.", body));
        json(server, CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_COMPANY, (r, body) -> {
            String name = server.state.get("roster.company." + r.company);
            return name == null ? JsonNull.INSTANCE : GSON.toJsonTree(name);
        });
        json(server, CustomerCmd.MODULE_ROSTER, CustomerCmd.ROSTER_COUNT, (r, body) -> {
            int n = 0;
            for (String key : server.state.keySet()) {
                n += key.startsWith("roster.contact.") ? 1 : 0;
            }
            return GSON.toJsonTree(n);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.STORE_MODULES, (r, body) -> {
            String modules = server.state.get("store.modules." + r.company);
            return modules == null ? new JsonArray() : JsonParser.parseString(modules);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.LEGWORK_PERMISSION, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            String permission = server.state.get("legwork.permission." + r.company + "." + req.get("userId").getAsLong()
                    + "." + req.get("type").getAsString());
            if (permission == null) {
                throw new StandInServer.Failure(404, "没有查看权限");
            }
            return JsonParser.parseString(permission);
        });
        json(server, CustomerCmd.MODULE_CONFIG, CustomerCmd.CONFIG_GET, (r, body) -> {
            JsonArray answer = new JsonArray();
            for (JsonElement module : body.getAsJsonArray()) {
                String key = configKey(r, module.getAsString());
                String content = server.state.get(key);
                if (content == null) {
                    content = server.state.get("config.default." + module.getAsString());
                }
                if (content != null) {
                    JsonObject configure = new JsonObject();
                    configure.addProperty("configureModule", module.getAsString());
                    configure.addProperty("content", content);
                    String time = server.state.get(key + ".time");
                    configure.addProperty("updateTime", time == null ? 0 : Long.parseLong(time));
                    answer.add(configure);
                }
            }
            return answer;
        });
        json(server, CustomerCmd.MODULE_CONFIG, CustomerCmd.CONFIG_SET, (r, body) -> {
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject configure = element.getAsJsonObject();
                String key = configKey(r, configure.get("configureModule").getAsString());
                server.state.put(key, configure.get("content").getAsString());
                server.state.put(key + ".time", String.valueOf(System.currentTimeMillis()));
            }
            return JsonNull.INSTANCE;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.TRANSFER_GET, (r, body) -> {
            String saved = server.state.get("transfer." + r.company);
            return saved == null ? new JsonObject() : JsonParser.parseString(saved);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.TRANSFER_SET, (r, body) -> {
            server.state.put("transfer." + r.company, body.toString());
            return JsonNull.INSTANCE;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.FOLLOW_LEVELS, (r, body) -> {
            String levels = server.state.get("followlevels." + r.company);
            return levels == null ? new JsonObject() : JsonParser.parseString(levels);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SAVE_FOLLOW_STEP, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            String key = "customer." + r.company + ".list";
            JsonArray all = list(server, key);
            boolean found = false;
            for (JsonElement e : all) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsLong() == req.get("cid").getAsLong()) {
                    c.add("followLevel", req.get("followLevel"));
                    found = true;
                }
            }
            if (!found) {
                throw new StandInServer.Failure(404, "客户不存在");
            }
            server.state.put(key, all.toString());
            return JsonNull.INSTANCE;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SAME_ALLOW_MEMBER, (r, body) -> {
            boolean allowed = false;
            for (JsonElement id : list(server, "samecheck." + r.company)) {
                allowed |= id.getAsLong() == r.user;
            }
            JsonObject vo = new JsonObject();
            vo.addProperty("canCheckSame", allowed);
            return vo;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.DIAL_LIST_COUNT, (r, body) ->
                GSON.toJsonTree(list(server, "dial." + r.company + "." + r.user + "." + body.getAsInt()).size()));
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CUSTOMER_GET, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject c = customer(server, r, req.get("cid").getAsLong());
            if (c == null || !inList(c, r.user, req.get("listType").getAsInt())) {
                throw new StandInServer.Failure(404, "客户不在列表中");
            }
            return line(server, c, r.user);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.HELP_DOC, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            String doc = server.state.get("helpdoc." + req.get(req.has("docId") ? "docId" : "docKey").getAsString());
            if (doc == null) {
                throw new StandInServer.Failure(404, "没有这篇帮助");
            }
            return JsonParser.parseString(doc);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.EDIT_HISTORY, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonArray all = list(server, "history." + req.get("cid").getAsLong());
            int from = (int) req.get("cursor").getAsLong();
            int end = Math.min(all.size(), from + req.get("count").getAsInt());
            JsonArray records = new JsonArray();
            for (int i = from; i < end; i++) {
                JsonObject record = all.get(i).getAsJsonObject().deepCopy();
                JsonObject author = record.getAsJsonObject("body");
                String contact = server.state.get("roster.contact." + author.get("operatorSid").getAsLong());
                if (contact != null) {
                    author.add("operator", JsonParser.parseString(contact));
                }
                records.add(record);
            }
            JsonObject page = new JsonObject();
            page.addProperty("cursor", end < all.size() ? end : 0);
            page.add("records", records);
            return page;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CUSTOMER_SEARCH, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            String keyword = req.has("keyword") && !req.get("keyword").isJsonNull() ? req.get("keyword").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : list(server, "customer." + r.company + ".list")) {
                JsonObject c = e.getAsJsonObject();
                if (inList(c, r.user, req.get("listType").getAsInt()) && c.get("name").getAsString().contains(keyword)) {
                    rows.add(line(server, c, r.user));
                }
            }
            return page(rows, req.get("offset").getAsInt(), req.get("limit").getAsInt()).get("items");
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CUSTOMER_CREATE, (r, body) -> {
            JsonObject c = body.getAsJsonObject();
            if (!c.has("name") || c.get("name").getAsString().trim().isEmpty()) {
                throw new StandInServer.Failure(400, "客户名称不能为空");
            }
            String key = "customer." + r.company + ".list";
            JsonArray all = list(server, key);
            long id = 500;
            for (JsonElement e : all) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            }
            c.addProperty("id", id + 1);
            JsonArray followers = new JsonArray();
            followers.add(r.user);
            c.add("followers", followers);
            c.add("ccTo", new JsonArray());
            c.addProperty("createTime", System.currentTimeMillis());
            all.add(c);
            server.state.put(key, all.toString());
            return line(server, c, r.user);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SMS_PREREQUISITE, (r, body) -> {
            String status = server.state.get("sms.status." + r.company);
            JsonObject rsp = new JsonObject();
            rsp.addProperty("status", status == null ? 2 : Integer.parseInt(status));
            return rsp;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.SIMILAR_SEARCH, (r, body) -> {
            JsonObject query = body.getAsJsonObject().getAsJsonObject("customer");
            String name = query.has("name") && !query.get("name").isJsonNull() ? query.get("name").getAsString().trim() : "";
            JsonObject contact = query.has("contacts") && query.getAsJsonArray("contacts").size() > 0
                    ? query.getAsJsonArray("contacts").get(0).getAsJsonObject() : new JsonObject();
            JsonArray found = new JsonArray();
            for (JsonElement e : list(server, "customer." + r.company + ".list")) {
                JsonObject c = e.getAsJsonObject();
                JsonArray infos = new JsonArray();
                String customerName = c.get("name").getAsString();
                if (name.length() >= 2 && customerName.contains(name)) {
                    infos.add(info("NAME", name, customerName.indexOf(name)));
                }
                if (c.has("contacts")) {
                    for (JsonElement ce : c.getAsJsonArray("contacts")) {
                        JsonObject cc = ce.getAsJsonObject();
                        if (contact.has("name") && !contact.get("name").isJsonNull() && cc.has("name")
                                && cc.get("name").getAsString().equals(contact.get("name").getAsString())) {
                            infos.add(info("CONTACT_NAME", cc.get("name").getAsString(), 0));
                        }
                        matchAll(infos, "MOBILE", contact, cc, "mobiles");
                        matchAll(infos, "PHONE", contact, cc, "phones");
                        matchAll(infos, "WECHAT", contact, cc, "wechatList");
                    }
                }
                if (infos.size() > 0) {
                    JsonObject entity = new JsonObject();
                    entity.add("customer", line(server, c, r.user));
                    entity.addProperty("needMask", !has(c, "followers", r.user) && !has(c, "ccTo", r.user));
                    entity.addProperty("similarName", name);
                    entity.add("similarInfos", infos);
                    found.add(entity);
                }
            }
            JsonObject rsp = new JsonObject();
            rsp.add("customers", found);
            return rsp;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.STAFF_RANK, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            long start = req.get("start").getAsLong();
            long end = req.get("end").getAsLong();
            int sortType = req.get("sortType").getAsInt();
            List<JsonObject> rows = new ArrayList<>();
            for (Map.Entry<String, String> entry : new java.util.TreeMap<>(server.state).entrySet()) {
                if (!entry.getKey().startsWith("roster.contact.")) {
                    continue;
                }
                JsonObject contact = JsonParser.parseString(entry.getValue()).getAsJsonObject();
                long member = contact.get("serverId").getAsLong();
                int increase = 0;
                int follow = 0;
                int legwork = 0;
                for (JsonElement e : list(server, "customer." + r.company + ".list")) {
                    JsonObject c = e.getAsJsonObject();
                    if (!has(c, "followers", member)) {
                        continue;
                    }
                    long created = number(c, "createTime");
                    long followed = number(c, "followTime");
                    increase += created >= start && created <= end ? 1 : 0;
                    follow += followed >= start && followed <= end ? 1 : 0;
                    legwork += flag(c, "legwork") && followed >= start && followed <= end ? 1 : 0;
                }
                int orders = 0;
                double amount = 0;
                for (JsonElement e : list(server, "order." + r.company + ".list")) {
                    JsonObject o = e.getAsJsonObject();
                    long time = number(o, "time");
                    if (number(o, "owner") == member && time >= start && time <= end) {
                        orders++;
                        amount += o.get("amount").getAsDouble();
                    }
                }
                JsonObject item = new JsonObject();
                item.add("contact", contact);
                item.addProperty("increaseCount", increase);
                item.addProperty("followCount", follow);
                item.addProperty("legWorkCount", legwork);
                item.addProperty("sessionCount", 0);
                item.addProperty("orderCount", orders);
                item.addProperty("orderPrice", amount);
                rows.add(item);
            }
            String key = sortType == 1 ? "increaseCount" : sortType == 2 ? "followCount" : "orderPrice";
            rows.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
            for (int i = 0; i < rows.size(); i++) {
                rows.get(i).addProperty("rank", i + 1);
            }
            int from = (int) req.get("cursor").getAsLong();
            JsonObject page = page(rows, from, req.get("pageSize").getAsInt());
            int next = from + page.getAsJsonArray("items").size();
            page.addProperty("cursor", next < rows.size() ? next : 0);
            page.remove("finished");
            return page;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.AREA_TREE, (r, body) -> {
            String tree = server.state.get("area.tree");
            if (tree == null) {
                throw new StandInServer.Failure(404, "no area data");
            }
            return JsonParser.parseString(tree);
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.CRM_ANALYSIS, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            boolean followed = "FOLLOWED".equals(req.get("lookPerson").getAsString());
            long since = req.get("condition").getAsLong();
            int customers = 0;
            int deals = 0;
            java.util.Set<Long> ids = new java.util.HashSet<>();
            for (JsonElement e : list(server, "customer." + r.company + ".list")) {
                JsonObject c = e.getAsJsonObject();
                if ((!followed || has(c, "followers", r.user)) && number(c, "createTime") >= since) {
                    customers++;
                    deals += flag(c, "dealt") ? 1 : 0;
                    ids.add(c.get("id").getAsLong());
                }
            }
            int orders = 0;
            double amount = 0;
            for (JsonElement e : list(server, "order." + r.company + ".list")) {
                JsonObject o = e.getAsJsonObject();
                if (ids.contains(o.get("cid").getAsLong())) {
                    orders++;
                    amount += o.get("amount").getAsDouble();
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("customerCount", customers);
            result.addProperty("dealCount", deals);
            result.addProperty("orderCount", orders);
            result.addProperty("orderAmount", amount);
            return result;
        });
    }

    /** The company's stored records under key (a JSON array), or an empty array. */
    static JsonArray list(StandInServer server, String key) {
        String json = server.state.get(key);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    static JsonObject customer(StandInServer server, StandInServer.Request r, long cid) {
        for (JsonElement c : list(server, "customer." + r.company + ".list")) {
            if (c.getAsJsonObject().get("id").getAsLong() == cid) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    static boolean has(JsonObject record, String arrayField, long value) {
        JsonElement array = record.get(arrayField);
        if (array == null || !array.isJsonArray()) {
            return false;
        }
        for (JsonElement e : array.getAsJsonArray()) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    static boolean flag(JsonObject record, String field) {
        return record.has(field) && record.get(field).getAsBoolean();
    }

    static long number(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsLong() : 0;
    }

    /** Whether the customer is in the member's list of the given type: 0 followed, 1 copied to, 2 all. */
    static boolean inList(JsonObject c, long user, int listType) {
        switch (listType) {
            case 0:
                return has(c, "followers", user);
            case 1:
                return has(c, "ccTo", user);
            default:
                return true;
        }
    }

    /** The customer's list row (CustomerLineVo) as the member sees it. */
    static JsonObject line(StandInServer server, JsonObject c, long user) {
        JsonObject vo = new JsonObject();
        vo.addProperty("customer", c.get("id").getAsLong());
        vo.add("customerName", c.get("name"));
        vo.addProperty("isFollowed", has(c, "followers", user));
        vo.addProperty("isCCToMe", has(c, "ccTo", user));
        vo.addProperty("custmSeaId", number(c, "custmSeaId"));
        JsonArray followers = new JsonArray();
        if (c.has("followers")) {
            for (JsonElement id : c.getAsJsonArray("followers")) {
                String contact = server.state.get("roster.contact." + id.getAsLong());
                if (contact != null) {
                    followers.add(JsonParser.parseString(contact).getAsJsonObject().get("name"));
                }
            }
        }
        vo.add("followers", followers);
        JsonArray contacts = new JsonArray();
        if (c.has("contacts")) {
            for (JsonElement e : c.getAsJsonArray("contacts")) {
                JsonObject contact = e.getAsJsonObject();
                JsonObject cv = new JsonObject();
                cv.add("contactName", contact.get("name"));
                cv.add("contactMobiles", contact.get("mobiles"));
                cv.add("contactPhones", contact.get("phones"));
                cv.add("contactWechats", contact.get("wechatList"));
                contacts.add(cv);
            }
        }
        vo.add("contactVoList", contacts);
        return vo;
    }

    // ---- customer analysis ----

    static final long DAY = 24L * 60 * 60 * 1000;

    /** Whether the customer is among those the analysis filter covers. */
    static boolean inScope(JsonObject c, JsonObject f, long user) {
        if (flag(f, "filterAll")) {
            return true;
        }
        JsonArray ids = f.has("contactIds") && f.get("contactIds").isJsonArray() ? f.getAsJsonArray("contactIds") : null;
        if (ids == null || ids.size() == 0) {
            return has(c, "followers", user);
        }
        for (JsonElement id : ids) {
            if (has(c, "followers", id.getAsLong())) {
                return true;
            }
        }
        return false;
    }

    static boolean inPeriod(long time, JsonObject f) {
        long start = number(f, "startTime");
        long end = number(f, "endTime");
        return time > 0 && time >= start && (end == 0 || time <= end);
    }

    static boolean paidInPeriod(StandInServer server, StandInServer.Request r, JsonObject c, JsonObject f) {
        for (JsonElement e : list(server, "order." + r.company + ".list")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("cid").getAsLong() == c.get("id").getAsLong() && inPeriod(number(o, "time"), f)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the customer is at the stage (CustomerAnalysisFilterReq.TYPE_*); 7: about to go to the public sea. */
    static boolean atStage(StandInServer server, StandInServer.Request r, JsonObject c, JsonObject f, int stage) {
        long followTime = number(c, "followTime");
        switch (stage) {
            case 1:
                return inPeriod(number(c, "createTime"), f);
            case 2:
                return flag(c, "legwork") && inPeriod(followTime, f);
            case 3:
                return inPeriod(followTime, f);
            case 4:
                return !inPeriod(followTime, f);
            case 5:
                return flag(c, "dealt");
            case 6:
                return paidInPeriod(server, r, c, f);
            default:
                long end = number(f, "endTime") == 0 ? System.currentTimeMillis() : number(f, "endTime");
                return !flag(c, "dealt") && followTime < end - 30 * DAY;
        }
    }

    static List<JsonObject> scoped(StandInServer server, StandInServer.Request r, JsonObject f) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(server, "customer." + r.company + ".list")) {
            if (inScope(e.getAsJsonObject(), f, r.user)) {
                result.add(e.getAsJsonObject());
            }
        }
        return result;
    }

    static int count(StandInServer server, StandInServer.Request r, JsonObject f, int stage) {
        int n = 0;
        for (JsonObject c : scoped(server, r, f)) {
            n += atStage(server, r, c, f, stage) ? 1 : 0;
        }
        return n;
    }

    /** The label group with this id of the member's label setup, or null. */
    static JsonObject labelGroup(StandInServer server, StandInServer.Request r, long id) {
        String labels = server.state.get(configKey(r, "CUSTOMER_LABEL"));
        if (labels == null) {
            labels = server.state.get("config.default.CUSTOMER_LABEL");
        }
        if (labels == null) {
            return null;
        }
        for (JsonElement g : JsonParser.parseString(labels).getAsJsonArray()) {
            if (g.getAsJsonObject().getAsJsonObject("customerLabel").get("id").getAsLong() == id) {
                return g.getAsJsonObject();
            }
        }
        return null;
    }

    /** The names of the follow levels: steps, results, then after a result. */
    static List<String> levelNames(StandInServer server, StandInServer.Request r) {
        List<String> names = new ArrayList<>();
        String levels = server.state.get("followlevels." + r.company);
        if (levels != null) {
            JsonObject info = JsonParser.parseString(levels).getAsJsonObject();
            for (String kind : new String[]{"levels", "resultLevels", "afterLevels"}) {
                if (info.has(kind)) {
                    for (JsonElement l : info.getAsJsonArray(kind)) {
                        names.add(l.getAsJsonObject().get("name").getAsString());
                    }
                }
            }
        }
        return names;
    }

    /** Whether the customer is at the progress stage: the follow level named (field -5) or label subId. */
    static boolean atProgress(JsonObject c, JsonObject f, long subId, String levelName) {
        if (number(f, "progressFieldId") == -5) {
            return c.has("followLevel") && c.get("followLevel").getAsString().equals(levelName);
        }
        return has(c, "labelIds", subId);
    }

    static JsonObject orderLine(JsonObject o, JsonObject c) {
        JsonObject order = new JsonObject();
        order.addProperty("serverId", o.get("id").getAsLong());
        order.add("name", o.get("name"));
        order.addProperty("amount", o.get("amount").getAsDouble());
        order.addProperty("time", number(o, "time"));
        JsonObject line = new JsonObject();
        line.add("order", order);
        line.add("customerName", c.get("name"));
        return line;
    }

    /** One page of rows after the last one shown: limit rows, finished when no more follow. */
    static JsonObject page(List<JsonObject> rows, int from, int limit) {
        JsonArray items = new JsonArray();
        int end = limit <= 0 ? rows.size() : Math.min(rows.size(), from + limit);
        for (int i = from; i < end; i++) {
            items.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("finished", end >= rows.size());
        page.add("items", items);
        return page;
    }

    /** The orders per child label of the filter's price label group (amounts in cents). */
    static JsonObject price(StandInServer server, StandInServer.Request r, JsonElement f) {
        JsonObject filter = f.getAsJsonObject();
        JsonObject vo = new JsonObject();
        JsonArray items = new JsonArray();
        long totalAmount = 0;
        long totalCount = 0;
        JsonObject group = labelGroup(server, r, number(filter, "priceLabelId"));
        if (group != null && group.has("childCustomerLabels")) {
            List<JsonObject> customers = scoped(server, r, filter);
            for (JsonElement child : group.getAsJsonArray("childCustomerLabels")) {
                JsonObject label = child.getAsJsonObject().getAsJsonObject("customerLabel");
                long id = label.get("id").getAsLong();
                long count = 0;
                long amount = 0;
                for (JsonElement e : list(server, "order." + r.company + ".list")) {
                    JsonObject o = e.getAsJsonObject();
                    for (JsonObject c : customers) {
                        if (c.get("id").getAsLong() == o.get("cid").getAsLong() && has(c, "labelIds", id)
                                && inPeriod(number(o, "time"), filter)) {
                            count++;
                            amount += Math.round(o.get("amount").getAsDouble() * 100);
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("id", id);
                item.add("name", label.get("name"));
                item.addProperty("count", count);
                item.addProperty("amount", amount);
                items.add(item);
                totalAmount += amount;
                totalCount += count;
            }
        }
        vo.add("items", items);
        vo.addProperty("totalAmount", totalAmount);
        vo.addProperty("totalCount", totalCount);
        return vo;
    }

    /** The customers per stage of the filter's progress field (-5: follow levels). */
    static JsonObject progress(StandInServer server, StandInServer.Request r, JsonElement f) {
        JsonObject filter = f.getAsJsonObject();
        long field = number(filter, "progressFieldId");
        List<JsonObject> customers = scoped(server, r, filter);
        JsonArray items = new JsonArray();
        long total = 0;
        List<long[]> ids = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (field == -5) {
            List<String> levels = levelNames(server, r);
            for (int i = 0; i < levels.size(); i++) {
                ids.add(new long[]{i + 1});
                names.add(levels.get(i));
            }
        } else {
            JsonObject group = labelGroup(server, r, field);
            if (group != null && group.has("childCustomerLabels")) {
                for (JsonElement child : group.getAsJsonArray("childCustomerLabels")) {
                    JsonObject label = child.getAsJsonObject().getAsJsonObject("customerLabel");
                    ids.add(new long[]{label.get("id").getAsLong()});
                    names.add(label.get("name").getAsString());
                }
            }
        }
        for (int i = 0; i < ids.size(); i++) {
            long n = 0;
            for (JsonObject c : customers) {
                n += atProgress(c, filter, ids.get(i)[0], names.get(i)) ? 1 : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", ids.get(i)[0]);
            item.addProperty("name", names.get(i));
            item.addProperty("count", n);
            items.add(item);
            total += n;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("fieldId", field);
        vo.addProperty("totalCount", total);
        vo.add("items", items);
        return vo;
    }

    static void registerAnalysis(StandInServer server) {
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_COUNT, (r, f) -> {
            JsonObject vo = new JsonObject();
            JsonObject filter = f.getAsJsonObject();
            vo.addProperty("newCount", count(server, r, filter, 1));
            vo.addProperty("legCount", count(server, r, filter, 2));
            vo.addProperty("followCount", count(server, r, filter, 3));
            vo.addProperty("noFollowCount", count(server, r, filter, 4));
            vo.addProperty("dealCount", count(server, r, filter, 5));
            vo.addProperty("bpCount", count(server, r, filter, 6));
            vo.addProperty("queryId", "q" + Integer.toHexString(filter.toString().hashCode()));
            vo.add("priceAnalysis", price(server, r, filter));
            vo.add("progressAnalysis", progress(server, r, filter));
            return vo;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_IR, (r, f) -> {
            JsonObject vo = new JsonObject();
            int n = count(server, r, f.getAsJsonObject(), 7);
            vo.addProperty("count", n);
            vo.addProperty("recommendData", "ir" + n);
            return vo;
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_PRICE, (r, f) -> price(server, r, f));
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_PROGRESS, (r, f) -> progress(server, r, f));
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ANALYSIS_LIST, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject filter = req.getAsJsonObject("filter");
            String kind = req.get("kind").getAsString();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : scoped(server, r, filter)) {
                boolean match = "future".equals(kind) ? atStage(server, r, c, filter, 7)
                        : "progress".equals(kind) ? atProgress(c, filter, number(req, "subId"),
                        req.has("followLevel") ? req.get("followLevel").getAsString() : null)
                        : atStage(server, r, c, filter, (int) number(filter, "stage"));
                if (match) {
                    rows.add(line(server, c, r.user));
                }
            }
            int from = 0;
            if (filter.has("lastVo") && filter.get("lastVo").isJsonObject()) {
                long last = filter.getAsJsonObject("lastVo").get("customer").getAsLong();
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).get("customer").getAsLong() == last) {
                        from = i + 1;
                    }
                }
            }
            return page(rows, from, (int) number(filter, "limit"));
        });
        json(server, CustomerCmd.MODULE_CUSTOMER, CustomerCmd.ORDER_LIST, (r, body) -> {
            JsonObject req = body.getAsJsonObject();
            JsonObject filter = req.getAsJsonObject("filter");
            long label = number(req, "subId");
            long last = number(req, "lastOrderId");
            List<JsonObject> rows = new ArrayList<>();
            int from = 0;
            List<JsonObject> customers = scoped(server, r, filter);
            for (JsonElement e : list(server, "order." + r.company + ".list")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonObject c : customers) {
                    if (c.get("id").getAsLong() == o.get("cid").getAsLong() && has(c, "labelIds", label)
                            && inPeriod(number(o, "time"), filter)) {
                        rows.add(orderLine(o, c));
                        if (o.get("id").getAsLong() == last) {
                            from = rows.size();
                        }
                    }
                }
            }
            return page(rows, from, (int) number(filter, "limit"));
        });
    }

    static JsonObject info(String type, String value, int offset) {
        JsonObject info = new JsonObject();
        info.addProperty("type", type);
        info.addProperty("value", value);
        info.addProperty("offset", offset);
        return info;
    }

    /** Adds a match of the given type for each number of the query's field that the contact has. */
    static void matchAll(JsonArray infos, String type, JsonObject query, JsonObject contact, String field) {
        if (!query.has(field) || !query.get(field).isJsonArray() || !contact.has(field)) {
            return;
        }
        for (JsonElement wanted : query.getAsJsonArray(field)) {
            for (JsonElement had : contact.getAsJsonArray(field)) {
                if (had.getAsString().equals(wanted.getAsString())) {
                    infos.add(info(type, had.getAsString(), 0));
                }
            }
        }
    }

    static String configKey(StandInServer.Request r, String module) {
        return "config." + r.company + "." + r.user + "." + module;
    }

    /** The stored records (JSON) under prefix + id for each id asked for. */
    static JsonArray records(StandInServer server, String prefix, JsonElement ids) {
        JsonArray answer = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            String record = server.state.get(prefix + id.getAsLong());
            if (record != null) {
                answer.add(JsonParser.parseString(record));
            }
        }
        return answer;
    }

    static void json(StandInServer server, int module, int command, JsonCommand handler) {
        server.register(module, command, request -> {
            JsonMessage in = request.read(JsonMessage.class);
            JsonElement body = in.json == null ? JsonNull.INSTANCE : JsonParser.parseString(in.json);
            JsonMessage out = new JsonMessage();
            out.json = GSON.toJson(handler.answer(request, body));
            return out;
        });
    }
}
