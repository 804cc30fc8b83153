package com.garsadex.pocket.worktrack.pojo;

import java.util.List;

/**
 * When to collect: the weekly parts, and the dates added or excluded.
 */
public class WtLocationTime {
    public WtSelfDefineTime selfDefineTime;
    public List<WtTimePart> timeParts;
}
