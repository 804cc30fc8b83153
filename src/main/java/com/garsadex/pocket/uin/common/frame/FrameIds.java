package com.garsadex.pocket.uin.common.frame;

/**
 * Ids the frame gives its views, so that a frame inside another frame keeps its own ids.
 */
public interface FrameIds {

    Integer getRootId();

    Integer getTitleContainerId();

    Integer getTopId();

    Integer getFrameContentId();

    Integer getLinearContentId();

    Integer getContentTopId();

    Integer getEmptyViewId();

    Integer getRetryViewId();

    Integer getBottomId();
}
