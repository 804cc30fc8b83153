/*
 * Stores the id of a saved sign record in the activity and can then update that record's address.
 * The id comes from result.data as a Long, and a null id skips everything.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.common.callback.ResultCallback;

class SavedIdRunnable implements Runnable {
    final ResultCallback.CallbackResult result;
    final SavedIdCallback savedIdCallback;

    SavedIdRunnable(final SavedIdCallback savedIdCallback, final ResultCallback.CallbackResult result) {
        this.savedIdCallback = savedIdCallback;
        this.result = result;
    }

    @Override
	public void run() {
        Long longID = (Long) result.data;
        if (longID != null) {
            // The id goes to singleRecordId or twiceRecordId depending on the current mode; in
            // neither mode it is not stored.
            if (savedIdCallback.activity.isSingleLocate()) {
                savedIdCallback.activity.singleRecordId = longID;
            } else if (savedIdCallback.activity.isTwiceLocate()) {
                savedIdCallback.activity.twiceRecordId = longID;
            }
            // With refresh set, the record is given the address of the location that matches the
            // mode, which is singleLocation or twiceLocation.
            if (savedIdCallback.refresh) {
                if (savedIdCallback.activity.isSingleLocate()) {
                    savedIdCallback.activity.updateRecordAddress(longID, savedIdCallback.activity.singleLocation.address);
                } else if (savedIdCallback.activity.isTwiceLocate()) {
                    savedIdCallback.activity.updateRecordAddress(longID, savedIdCallback.activity.twiceLocation.address);
                }
            }
        }
    }
}
