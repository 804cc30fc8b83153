package com.garsadex.pocket.appservice.wtupload.pojo;

import com.garsadex.pocket.utils.TimeUtils;

/**
 * The upload window of a day, in milliseconds since midnight: it opens at offset (an hour before
 * the first collect range starts; 0 or less opens it at midnight) and closes at endOffset.
 */
public class FixedUploadTime {
    public long offset;
    public long endOffset;

    /**
     * Whether the window of now's day is still to open; false for null.
     */
    public static boolean isUpcoming(FixedUploadTime fixedTime, long now) {
        return fixedTime != null && TimeUtils.getStartOfDay(now) + fixedTime.offset > now;
    }
}
