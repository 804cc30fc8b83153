/*
 * Stand-in server commands of the work reports (module 76, JSON-style calls in a JsonMessage):
 * the reports a member received, comments on them, and the member's count of new comments on a
 * report. (The workflow forms come through the workflow proxy in LoaderCommands.) Answers are
 * computed from the request and the state; the seed is seed-workflow.properties.
 * - A report is wrkreport.report.{company}.{id} = {"id":..,"formFields":[..],"receivers":[ids],
 *   "comments":[{"pid":..,"text":..}]}.
 * - A member's count of new comments on a report is wrkreport.newcomments.{company}.{user}.{id}.
 */
package server;

import com.garsadex.pocket.workreport.net.WrkReportCmd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class WorkflowCommands {

    private WorkflowCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-workflow.properties");
        CustomerCommands.json(server, WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.RECEIVED_REPORTS, (r, body) -> {
            int tabType = body.getAsJsonObject().get("tabType").getAsInt();
            String prefix = "wrkreport.report." + r.company + ".";
            List<JsonObject> reports = new ArrayList<>();
            for (String key : server.state.keySet()) {
                if (!key.startsWith(prefix)) {
                    continue;
                }
                JsonObject report = JsonParser.parseString(server.state.get(key)).getAsJsonObject();
                boolean commented = commentedBy(report, r.user);
                if (contains(report.getAsJsonArray("receivers"), r.user)
                        && (tabType == 0 && !commented || tabType == 1 && commented || tabType > 1)) {
                    reports.add(report);
                }
            }
            reports.sort(Comparator.comparingLong((JsonObject report) -> report.get("id").getAsLong()).reversed());
            JsonArray answer = new JsonArray();
            reports.forEach(answer::add);
            return answer;
        });
        CustomerCommands.json(server, WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.COMMENT, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            String key = "wrkreport.report." + r.company + "." + q.get("reportId").getAsLong();
            JsonObject report = report(server, key);
            JsonObject comment = new JsonObject();
            comment.addProperty("pid", r.user);
            comment.add("text", q.get("text"));
            if (!report.has("comments")) {
                report.add("comments", new JsonArray());
            }
            report.getAsJsonArray("comments").add(comment);
            server.state.put(key, report.toString());
            return new JsonPrimitive(report.getAsJsonArray("comments").size());
        });
        CustomerCommands.json(server, WrkReportCmd.MODULE_WORKREPORT, WrkReportCmd.COMMENT_COUNT, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            long id = q.get("reportId").getAsLong();
            report(server, "wrkreport.report." + r.company + "." + id);
            String key = "wrkreport.newcomments." + r.company + "." + r.user + "." + id;
            int count = q.get("count").getAsInt();
            if (q.get("add").getAsBoolean()) {
                count += Integer.parseInt(server.state.getOrDefault(key, "0"));
            }
            server.state.put(key, String.valueOf(count));
            return new JsonPrimitive(count);
        });
    }

    private static JsonObject report(StandInServer server, String key) throws StandInServer.Failure {
        String report = server.state.get(key);
        if (report == null) {
            throw new StandInServer.Failure(404, "汇报不存在");
        }
        return JsonParser.parseString(report).getAsJsonObject();
    }

    private static boolean commentedBy(JsonObject report, long user) {
        if (report.has("comments")) {
            for (JsonElement comment : report.getAsJsonArray("comments")) {
                if (comment.getAsJsonObject().get("pid").getAsLong() == user) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }
}
