package com.garsadex.pocket.moment.vo;

/**
 * What a single-moment loader is asked for.
 */
public class MomentSingleRequest {
}
