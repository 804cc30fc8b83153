/*
 * Stand-in server commands of the adverts (module 74), the operation records (module 75) and the
 * roster queries of the chooser and the purchase hint (module 31), as JSON-style calls. The seed is
 * seed-advert.properties.
 * - The advert of a type is advert.{company}.{type}; a member's status of an advert (1 clicked,
 *   2 closed) is kept as advert.status.{company}.{user}.{appID} = {"status":..,"time":..}, and an
 *   advert the member closed comes back with is_closed 1 and its closeTime.
 * - Operation records are appended to the JSON array oprt.{company}.{user}.
 * - A group's contacts and sub-groups are roster.members.{company}.{groupId}; their records are
 *   roster.contact.{id} and roster.group.{id}; the company's administrator is the first
 *   roster.contact record (by key) whose pidType is ADMIN.
 */
package server;

import com.garsadex.pocket.advert.service.AdvertApi;
import com.garsadex.pocket.customer.net.CustomerCmd;
import com.garsadex.pocket.roster.activity.chooser.RosterChooser;
import com.garsadex.pocket.statistics.net.OprtProto;
import com.garsadex.pocket.uin.common.HintNotBuyLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.TreeSet;

final class AdvertCommands {

    private AdvertCommands() {
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-advert.properties");
        CustomerCommands.json(server, AdvertApi.MODULE_ADVERT, AdvertApi.CMD_GET_ADVERT, (r, body) -> {
            String advert = server.state.get("advert." + r.company + "." + body.getAsJsonObject().get("type").getAsLong());
            if (advert == null) {
                return JsonNull.INSTANCE;
            }
            JsonObject answer = JsonParser.parseString(advert).getAsJsonObject();
            String status = server.state.get("advert.status." + r.company + "." + r.user + "." + answer.get("appID").getAsLong());
            if (status != null && JsonParser.parseString(status).getAsJsonObject().get("status").getAsInt() == 2) {
                answer.addProperty("is_closed", 1);
                answer.addProperty("closeTime", JsonParser.parseString(status).getAsJsonObject().get("time").getAsLong());
            }
            return answer;
        });
        CustomerCommands.json(server, AdvertApi.MODULE_ADVERT, AdvertApi.CMD_ADVERT_STATUS, (r, body) -> {
            JsonObject q = body.getAsJsonObject();
            JsonObject status = new JsonObject();
            status.addProperty("status", q.get("status").getAsInt());
            status.addProperty("time", System.currentTimeMillis());
            server.state.put("advert.status." + r.company + "." + r.user + "." + q.get("appID").getAsLong(), status.toString());
            return JsonNull.INSTANCE;
        });
        CustomerCommands.json(server, OprtProto.MODULE_OPRT, OprtProto.CMD_SUBMIT, (r, body) -> {
            String key = "oprt." + r.company + "." + r.user;
            synchronized (server.state) {
                JsonArray records = server.state.containsKey(key)
                        ? JsonParser.parseString(server.state.get(key)).getAsJsonArray() : new JsonArray();
                records.add(body);
                server.state.put(key, records.toString());
            }
            return JsonNull.INSTANCE;
        });
        CustomerCommands.json(server, CustomerCmd.MODULE_ROSTER, RosterChooser.CMD_GROUP_QUERY, (r, body) -> {
            long groupId = body.getAsJsonObject().get("groupId").getAsLong();
            String members = server.state.get("roster.members." + r.company + "." + groupId);
            if (members == null) {
                throw new StandInServer.Failure(404, "没有该部门");
            }
            JsonObject ids = JsonParser.parseString(members).getAsJsonObject();
            JsonObject answer = new JsonObject();
            answer.add("contacts", CustomerCommands.records(server, "roster.contact.", ids.get("contacts")));
            answer.add("groups", CustomerCommands.records(server, "roster.group.", ids.get("groups")));
            return answer;
        });
        CustomerCommands.json(server, CustomerCmd.MODULE_ROSTER, HintNotBuyLoader.CMD_COMPANY_ADMIN, (r, body) -> {
            for (String key : new TreeSet<>(server.state.keySet())) {
                JsonObject contact = key.startsWith("roster.contact.")
                        ? JsonParser.parseString(server.state.get(key)).getAsJsonObject() : null;
                if (contact != null && contact.has("pidType") && "ADMIN".equals(contact.get("pidType").getAsString())) {
                    return contact;
                }
            }
            return JsonNull.INSTANCE;
        });
    }
}
