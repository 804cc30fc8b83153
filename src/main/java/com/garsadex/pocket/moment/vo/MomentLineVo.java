package com.garsadex.pocket.moment.vo;

import java.io.Serializable;

/**
 * One moment (a post of the moment feed).
 */
public class MomentLineVo implements Serializable {
}
