/*
 * Stand-in server commands of the SIP / work-track area (JSON-style calls in a JsonMessage): the
 * work track (module 80: the user's status, the company's settings, the location upload) and the
 * messages (module 81: commands and texts to a contact's device, the contact look-up). Answers are
 * computed from the request and the state; the seed is seed-sip.properties.
 */
package server;

import com.garsadex.pocket.command.MessageCmd;
import com.garsadex.pocket.common.net.JsonMessage;
import com.garsadex.pocket.worktrack.net.WorkTrackCmd;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

final class SipCommands {

    private SipCommands() {
    }

    /** A JSON command: the request's JSON in, the answer's JSON out. */
    interface JsonCommand {
        JsonElement answer(StandInServer.Request request, JsonElement body) throws StandInServer.Failure;
    }

    static void register(StandInServer server) throws IOException {
        server.seed("seed-sip.properties");
        json(server, WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.STATUS_GET, (r, body) -> {
            String status = server.state.get("wt.status." + r.company + "." + r.user);
            JsonObject answer = new JsonObject();
            answer.addProperty("status", status == null ? 0 : Integer.parseInt(status));
            return answer;
        });
        json(server, WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.SETTING_GET, (r, body) -> {
            String setting = server.state.get("wt.setting." + r.company);
            return setting == null ? JsonNull.INSTANCE : JsonParser.parseString(setting);
        });
        json(server, WorkTrackCmd.MODULE_WORK_TRACK, WorkTrackCmd.LOCATION_UPLOAD, (r, body) -> {
            if (!body.isJsonObject() || !body.getAsJsonObject().has("latitude") || !body.getAsJsonObject().has("longitude")) {
                throw new StandInServer.Failure(400, "no location");
            }
            return new JsonPrimitive(append(server, "wt.locations." + r.company + "." + r.user, body));
        });
        json(server, MessageCmd.MODULE_MESSAGE, MessageCmd.SEND_COMMAND, (r, body) -> deliver(server, r, body, "msg.command."));
        json(server, MessageCmd.MODULE_MESSAGE, MessageCmd.SEND_TEXT, (r, body) -> deliver(server, r, body, "msg.text."));
        json(server, MessageCmd.MODULE_MESSAGE, MessageCmd.CONTACT_GET, (r, body) -> {
            String contact = server.state.get("contact." + body.getAsLong());
            if (contact == null) {
                contact = server.state.get("roster.contact." + body.getAsLong());
            }
            return contact == null ? JsonNull.INSTANCE : JsonParser.parseString(contact);
        });
    }

    /**
     * Keeps a message for the contact toId (under prefix + toId) with its sender; a contact the
     * server does not know refuses it.
     */
    private static JsonElement deliver(StandInServer server, StandInServer.Request r, JsonElement body, String prefix)
            throws StandInServer.Failure {
        JsonObject message = body.getAsJsonObject();
        long to = message.get("toId").getAsLong();
        if (!server.state.containsKey("contact." + to) && !server.state.containsKey("roster.contact." + to)) {
            throw new StandInServer.Failure(404, "no such contact");
        }
        message.addProperty("fromId", r.user);
        append(server, prefix + to, message);
        return new JsonPrimitive(true);
    }

    /** Adds the element to the JSON array kept under key; returns the array's new size. */
    private static int append(StandInServer server, String key, JsonElement element) {
        synchronized (server.state) {
            String stored = server.state.get(key);
            JsonArray list = stored == null ? new JsonArray() : JsonParser.parseString(stored).getAsJsonArray();
            list.add(element);
            server.state.put(key, list.toString());
            return list.size();
        }
    }

    private static void json(StandInServer server, int module, int command, JsonCommand handler) {
        server.register(module, command, request -> {
            JsonMessage in = request.read(JsonMessage.class);
            JsonElement body = in.json == null ? JsonNull.INSTANCE : JsonParser.parseString(in.json);
            JsonMessage out = new JsonMessage();
            out.json = handler.answer(request, body).toString();
            return out;
        });
    }
}
