package com.garsadex.pocket.callstat.pojo;

import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A member set of call statistics as the server keeps it: the member and group ids, the contacts
 * and groups they name, and, for the upload members, the scope the caller may change (scope, null
 * for everyone) and the members under force control (scopeGroups), who can't be removed. The setup
 * screen fills the call members and recipients.
 */
public class CallStatInfo {

    public List<Long> pids = new ArrayList<>();
    public List<Long> gids = new ArrayList<>();

    public List<Long> recipientPids = new ArrayList<>();
    public List<Long> recipientGids = new ArrayList<>();

    public List<Long> scope;
    public List<Long> scopeGroups;

    public List<Contact> contacts;
    public List<Group> groups;

    public void setCallMembers(ArrayList<Long> pids, ArrayList<Long> gids) {
        this.pids = pids;
        this.gids = gids;
    }

    public void setRecipients(ArrayList<Long> pids, ArrayList<Long> gids) {
        this.recipientPids = pids;
        this.recipientGids = gids;
    }
}
