/*
 * Stand-in server commands of the work track (module 80, JSON-style calls in a JsonMessage): the
 * user's status, the company's settings and the location upload. Answers are computed from the
 * request and the state; the seed is seed-worktrack.properties.
 */
package server;

import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.worktrack.net.WorkTrackCmd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

final class WorkTrackCommands {

    private WorkTrackCommands() {
    }

    /** A JSON command: the request's JSON in, the answer's JSON out. */
    interface JsonCommand {
        JsonElement answer(StandInServer.Request request, JsonElement body) throws StandInServer.Failure;
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-worktrack.properties");
        json(server, WorkTrackCmd.STATUS_GET, (r, body) -> {
            String status = server.state.get("wt.status." + r.company + "." + r.user);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status == null ? 0 : Integer.parseInt(status));
            return answer;
        });
        json(server, WorkTrackCmd.SETTING_GET, (r, body) -> {
            String setting = server.state.get("wt.setting." + r.company);
            return setting == null ? JsonNull.INSTANCE : JsonParser.parseString(setting);
        });
        json(server, WorkTrackCmd.LOCATION_UPLOAD, (r, body) -> {
            if (!body.isJsonObject() || !body.getAsJsonObject().has("latitude") || !body.getAsJsonObject().has("longitude")) {
                throw new StandInServer.Failure(400, "no location");
            }
            String key = "wt.locations." + r.company + "." + r.user;
            synchronized (server.state) {
                String stored = server.state.get(key);
                JsonArray locations = stored == null ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
                locations.add(body);
                server.state.put(key, locations.toString());
                return new JsonPrimitive(locations.size());
            }
        });
    }

    private static void json(StandInServer server, int command, JsonCommand handler) {
        server.register(WorkTrackCmd.MODULE_WORK_TRACK, command, request -> {
            JsonMessage in = request.read(JsonMessage.class);
            JsonElement body = in.json == null ? JsonNull.INSTANCE : JsonParser.parseString(in.json);
            JsonMessage out = new JsonMessage();
            out.json = handler.answer(request, body).toString();
            return out;
        });
    }
}
