package com.garsadex.pocket.moment.vo;

/**
 * What a single-moment loader delivers.
 */
public class MomentSingleResult {
}
