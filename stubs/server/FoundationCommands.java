/*
 * Stand-in server commands of the shared services: group-member operations (module 56) and the
 * number-check expiry (module 189).
 */
package server;

import com.garsadex.pocket.common.protocol.CommandCodes;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCExpirationTime;
import com.garsadex.pocket.protobuf.numbercheck.PB_NCGetExpirationTimeRsp;
import com.garsadex.pocket.protobuf.permit.PB_PmtGetGroupMemberOpsRsp;
import com.garsadex.pocket.protobuf.permit.PB_PmtOpType;

import java.util.ArrayList;

final class FoundationCommands {

    static final int NOT_OPENED = 4001;

    private FoundationCommands() {
    }

    static void register(StandInServer server) {
        server.register(56, CommandCodes.GROUP_MEMBER_OPS, request -> {
            PB_PmtGetGroupMemberOpsRsp rsp = new PB_PmtGetGroupMemberOpsRsp();
            String ops = server.state.get("ops." + request.company + "." + request.user);
            if (ops == null) {
                rsp.result = -1;
                rsp.errmsg = "no such member";
                return rsp;
            }
            rsp.result = 0;
            rsp.opTypes = new ArrayList<>();
            for (String name : ops.split(",")) {
                if (!name.isEmpty()) {
                    rsp.opTypes.add(PB_PmtOpType.valueOf(name));
                }
            }
            return rsp;
        });
        server.register(189, CommandCodes.NC_EXPIRATION_TIME, request -> {
            String days = server.state.get("nc.expire." + request.company);
            if (days == null) {
                throw new StandInServer.Failure(NOT_OPENED, "号码核验未开通");
            }
            PB_NCGetExpirationTimeRsp rsp = new PB_NCGetExpirationTimeRsp();
            for (PB_NCExpirationTime expire : PB_NCExpirationTime.values()) {
                if (String.valueOf(expire.getValue()).equals(days) || "permanent".equals(days) && expire == PB_NCExpirationTime.NC_ET_PERMANENT) {
                    rsp.expire = expire;
                }
            }
            return rsp;
        });
    }
}
