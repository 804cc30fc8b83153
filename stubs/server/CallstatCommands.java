/*
 * Stand-in server commands of call statistics and phone sale (module 88, the command numbers of
 * callstat.service.CallStatCommands) and the customer call-talk id (module 55). State:
 * cs.sync.{company}.{user} is the user's sync reply as JSON of PB_CsSyncRsp fields, except isinit,
 * which is cs.init.{company} ("true" once set up); cs.welcome.{company}.{user} the welcome as JSON
 * of PB_PhoneWelcome fields; cs.overage.{company} the cloud phone's remaining quota;
 * cs.blackpermit.{company}.{user} 1 when the user may see black-listed numbers;
 * cs.blackcfg.{company} who the black list applies to (JSON of PB_PhoneBlackCfg);
 * cs.blacknumbers.{company} the black-listed numbers, comma separated; cs.config.{company} the
 * configuration as JSON of PB_CsConfig fields. A cloud phone call is kept as
 * cs.cloudcall.{company}.{user} = phone,customer; data sent as cs.data.{company}.{user}.{type}
 * (Base64). Call-talk ids count up from lw.tkid.next.{company}; the last one given is
 * lw.tkid.{company}.{user}. The seed is seed-callstat.properties.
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
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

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
            return rsp;
        });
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
}
