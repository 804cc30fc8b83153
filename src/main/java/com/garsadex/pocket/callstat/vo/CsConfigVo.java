package com.garsadex.pocket.callstat.vo;

import java.io.Serializable;

/**
 * The company's call statistics configuration as the setup and manager screens show and send it.
 */
public class CsConfigVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /** How many look permissions were set up. */
    public int permissionCount;

    /** The id calls are counted under, chosen at setup. */
    public long selectedId;

    public int callMemberContactCount;

    public int callMemberGroupCount;

    public int recipientContactCount;

    public int recipientGroupCount;

    /** Whether calls to the same number on one day count once. */
    public boolean dupNumEnabled;

    /** The manager's scope: 1 is the whole company (see CallStatUtil.isFullScope). */
    public int scopeType;

    /** The manager's roles as flags (see CallStatUtil.isAllowedRole). */
    public int roles;

    /** Whether all members are call / statistics / dial members. */
    public boolean callAll;

    public boolean statAll;

    public boolean dialAll;

    /** The id calls are currently counted under. */
    public long currentId;
}
