/*
 * Converts the black-list member setup between the protobuf PB_PhoneBlackCfg and a view object.
 * fromProto copies person and group ids into fresh lists and flags whether a group id of 1 is
 * among them, while toProto builds the message from two id lists and turns a null list into an
 * empty one. Neither method fills contacts or groups, which are left for callers to fill from the
 * ids.
 */
package com.garsadex.pocket.callstat.pojo;

import com.garsadex.pocket.common.vo.annotation.VoModels;
import com.garsadex.pocket.common.vo.annotation.VoSids;
import com.garsadex.pocket.protobuf.phonesale.PB_PhoneBlackCfg;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.ArrayList;
import java.util.List;

public class BlackListConfig {

    @VoSids(key = "pids", modelType = 1)
    public List<Long> pids;
    @VoModels(isIgnoreNull = true, key = "pids", modelType = 1)
    public List<Contact> contacts;

    @VoSids(key = "gids", modelType = 3)
    public List<Long> gids;
    @VoModels(isIgnoreNull = true, key = "gids", modelType = 3)
    public List<Group> groups;

    public boolean hasAllGroup;

    public static BlackListConfig fromProto(PB_PhoneBlackCfg pb) {
        BlackListConfig config = new BlackListConfig();
        config.pids = new ArrayList<>();
        config.gids = new ArrayList<>();
        if (pb != null) {
            if (pb.pids != null) {
                config.pids.addAll(pb.pids);
            }
            // A null gids list returns early, so gids stays empty and hasAllGroup stays false.
            if (pb.gids == null) {
                return config;
            }
            config.gids.addAll(pb.gids);
            for (Long gid : pb.gids) {
                // The null check guards the unboxing; the loop stops at the first 1, so [5, 1, 7]
                // sets the flag on the second step.
                if (gid != null && gid == 1) {
                    config.hasAllGroup = true;
                    break;
                }
            }
        }
        return config;
    }

    public static PB_PhoneBlackCfg toProto(List<Long> pids, List<Long> gids) {
        PB_PhoneBlackCfg pb = new PB_PhoneBlackCfg();
        // Non-null lists are stored as given, not copied, so later changes to them show in the
        // message.
        pb.pids = pids == null ? new ArrayList<Long>() : pids;
        pb.gids = gids == null ? new ArrayList<Long>() : gids;
        return pb;
    }
}
