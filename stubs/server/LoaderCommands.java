/*
 * Stand-in server commands of the loaders' models (JSON-style calls in a JsonMessage): the
 * subscription lines and the customer-analysis records (module 70), the visited customers
 * (legwork, module 55), the roster's size (module 71), the member's privileges (module 73), and
 * the workflow proxy (module 72), which answers the workflow server's URLs itself. Answers are
 * computed from the request and the state; the seed is seed-loaders.properties.
 */
package server;

import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.protobuf.PB_WorkflowProxyReq;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LoaderCommands {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /** The legwork module, as LegworkModel passes it. */
    private static final int MODULE_LEGWORK = 55;

    /** The record kind each histogram type counts (CdaIntentData.type). */
    private static final String[] HISTOGRAM_KINDS = {null, "customer", "comrecord", "salesopp"};

    private LoaderCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-loaders.properties");
        CustomerCommands.json(server, CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_LINES, (r, body) -> {
            JsonObject answer = new JsonObject();
            answer.add("lines", array(server, "sub.line." + r.company + "." + body.getAsInt()));
            return answer;
        });
        CustomerCommands.json(server, CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_RECORDS, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            List<JsonObject> records = select(server, r, q.get("kind").getAsString(), q);
            if (q.has("type")) {
                records.removeIf(record -> !record.has("type") || record.get("type").getAsInt() != q.get("type").getAsInt());
            }
            records.sort(Comparator.comparingLong((JsonObject record) -> record.get("id").getAsLong()).reversed());
            long startId = q.get("startId").getAsLong();
            int count = q.get("count").getAsInt();
            JsonArray page = new JsonArray();
            for (JsonObject record : records) {
                if ((startId <= 0 || record.get("id").getAsLong() < startId) && (count <= 0 || page.size() < count)) {
                    page.add(record);
                }
            }
            return page;
        });
        CustomerCommands.json(server, CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_ANALYSIS, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.addProperty("customerCount", select(server, r, "customer", q).size());
            answer.addProperty("comRecordCount", select(server, r, "comrecord", q).size());
            answer.addProperty("salesOppCount", select(server, r, "salesopp", q).size());
            return answer;
        });
        CustomerCommands.json(server, CommandCodes.MODULE_SUBSCRIBE, CommandCodes.SUB_HISTOGRAM, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            int type = q.get("type").getAsInt();
            if (type <= 0 || type >= HISTOGRAM_KINDS.length) {
                throw new StandInServer.Failure(400, "unknown histogram type " + type);
            }
            long startTime = q.get("startTime").getAsLong();
            long startDay = q.get("startId").getAsLong();
            int[] counts = new int[q.get("count").getAsInt()];
            for (JsonObject record : select(server, r, HISTOGRAM_KINDS[type], q)) {
                long day = (record.get("time").getAsLong() - startTime) / DAY - startDay;
                if (day >= 0 && day < counts.length) {
                    counts[(int) day]++;
                }
            }
            JsonArray answer = new JsonArray();
            for (int count : counts) {
                answer.add(count);
            }
            return answer;
        });
        CustomerCommands.json(server, MODULE_LEGWORK, CommandCodes.LW_VISITED_CUSTOMERS, (r, body) -> visitedCustomers(server, r, body.getAsJsonObject()));
        CustomerCommands.json(server, CommandCodes.MODULE_ADDRESS_BOOK, CommandCodes.ROSTER_COUNT, (r, body) -> {
            int count = 0;
            for (String key : server.state.keySet()) {
                count += key.startsWith("roster.contact.") ? 1 : 0;
            }
            return new JsonPrimitive(count);
        });
        CustomerCommands.json(server, CommandCodes.MODULE_ACL, CommandCodes.ACL_PRIVILEGES, (r, body) -> {
            JsonArray answer = new JsonArray();
            for (String name : server.state.getOrDefault("acl." + r.company + "." + r.user, "").split(",")) {
                if (!name.isEmpty()) {
                    answer.add(name);
                }
            }
            return answer;
        });
        server.register(CommandCodes.MODULE_WORKFLOW, CommandCodes.WORKFLOW_PROXY, request -> {
            PB_WorkflowProxyReq req = request.read(PB_WorkflowProxyReq.class);
            JsonMessage out = new JsonMessage();
            out.json = workflow(server, request, URI.create(req.url_param), req.post_body).toString();
            return out;
        });
    }

    /** The JSON array stored under the key; empty if there is none. */
    private static JsonArray array(StandInServer server, String key) {
        String json = server.state.get(key);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    /**
     * The company's records of the kind within the query's time range (none when endTime is 0)
     * that belong to its pids (anyone's when there are none).
     */
    private static List<JsonObject> select(StandInServer server, StandInServer.Request r, String kind, JsonObject q) {
        long startTime = q.get("startTime").getAsLong();
        long endTime = q.get("endTime").getAsLong();
        Set<Long> pids = new HashSet<>();
        for (JsonElement pid : q.getAsJsonArray("pids")) {
            pids.add(pid.getAsLong());
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement element : array(server, "cda." + kind + "." + r.company)) {
            JsonObject record = element.getAsJsonObject();
            boolean inRange = endTime <= 0 || record.has("time") && record.get("time").getAsLong() >= startTime
                    && record.get("time").getAsLong() <= endTime;
            if (inRange && (pids.isEmpty() || record.has("pid") && pids.contains(record.get("pid").getAsLong()))) {
                records.add(record);
            }
        }
        return records;
    }

    /** The customers visited in the range by the owners, grouped, the most recently visited first. */
    private static JsonObject visitedCustomers(StandInServer server, StandInServer.Request r, JsonObject q) {
        Set<Long> owners = new HashSet<>();
        if (q.get("ownerId").getAsLong() > 0) {
            owners.add(q.get("ownerId").getAsLong());
        }
        if (q.has("ownerIds")) {
            for (JsonElement owner : q.getAsJsonArray("ownerIds")) {
                owners.add(owner.getAsLong());
            }
        }
        Map<Long, JsonObject> customers = new LinkedHashMap<>();
        for (JsonElement element : array(server, "lw.visit." + r.company)) {
            JsonObject visit = element.getAsJsonObject();
            long time = visit.get("time").getAsLong();
            if (time < q.get("timeFrom").getAsLong() || time > q.get("timeTo").getAsLong()
                    || !owners.isEmpty() && !owners.contains(visit.get("pid").getAsLong())) {
                continue;
            }
            JsonObject customer = customers.computeIfAbsent(visit.get("customerId").getAsLong(), id -> {
                JsonObject c = new JsonObject();
                c.addProperty("customerId", id);
                c.add("name", visit.get("name"));
                c.addProperty("visitCount", 0);
                c.addProperty("lastVisitTime", 0L);
                return c;
            });
            customer.addProperty("visitCount", customer.get("visitCount").getAsInt() + 1);
            customer.addProperty("lastVisitTime", Math.max(time, customer.get("lastVisitTime").getAsLong()));
        }
        List<JsonObject> sorted = new ArrayList<>(customers.values());
        sorted.sort(Comparator.comparingLong((JsonObject c) -> c.get("lastVisitTime").getAsLong()).reversed());
        JsonArray page = new JsonArray();
        long offset = q.get("offset").getAsLong();
        for (int i = (int) offset; i < sorted.size() && page.size() < q.get("count").getAsInt(); i++) {
            page.add(sorted.get(i));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("total", sorted.size());
        answer.add("customers", page);
        return answer;
    }

    /**
     * The workflow server's answer to a URL: GET /workflow/form?processDefineId= gives the process's
     * form; POST /workflow/apply with a JSON body naming processDefineId files an application and
     * gives its processId. Both answer {"success":false,"msg":..} for an unknown process.
     */
    private static JsonObject workflow(StandInServer server, StandInServer.Request r, URI url, String body)
            throws StandInServer.Failure, UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (url.getRawQuery() != null) {
            for (String pair : url.getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject answer = new JsonObject();
        if ("/workflow/form".equals(url.getPath()) && body == null) {
            String process = server.state.get("workflow.process." + r.company + "." + params.get("processDefineId"));
            if (process != null) {
                answer = JsonParser.parseString(process).getAsJsonObject();
                answer.addProperty("success", true);
                return answer;
            }
        } else if ("/workflow/apply".equals(url.getPath()) && body != null) {
            JsonObject application = JsonParser.parseString(body).getAsJsonObject();
            String defineId = application.has("processDefineId") ? application.get("processDefineId").getAsString() : null;
            if (server.state.containsKey("workflow.process." + r.company + "." + defineId)) {
                long id = Long.parseLong(server.state.getOrDefault("workflow.apply.next." + r.company, "1"));
                server.state.put("workflow.apply.next." + r.company, String.valueOf(id + 1));
                application.addProperty("applicant", r.user);
                server.state.put("workflow.apply." + r.company + "." + id, application.toString());
                answer.addProperty("success", true);
                answer.addProperty("processId", id);
                return answer;
            }
        } else {
            throw new StandInServer.Failure(404, "no such url " + url.getPath());
        }
        answer.addProperty("success", false);
        answer.addProperty("msg", "流程不存在");
        return answer;
    }
}
