package com.garsadex.pocket.workattendance.pojo;

import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.workattendance.wedgit.commonUtil.TwiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * An attendance group: itself (its server id and name), the roster groups it covers, and its work
 * days with their clock-in times.
 */
public class AttendanceGroup {
    public Group group;
    public List<Group> groups;
    public ArrayList<TwiceData> days;
}
