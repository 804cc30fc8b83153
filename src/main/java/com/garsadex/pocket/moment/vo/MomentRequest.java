package com.garsadex.pocket.moment.vo;

/**
 * What a moment list loader is asked for.
 */
public class MomentRequest {
}
