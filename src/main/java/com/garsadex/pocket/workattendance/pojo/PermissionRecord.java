package com.garsadex.pocket.workattendance.pojo;

import com.garsadex.pocket.roster.pojo.Group;

import java.util.List;

/**
 * An attendance permission: the groups it covers.
 */
public class PermissionRecord {
    public List<Group> groups;
}
