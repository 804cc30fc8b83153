package com.garsadex.pocket.moment.vo;

/**
 * What a moment list loader delivers.
 */
public class MomentListResult {
}
