/*
 * Tab of received work reports that the base class shows under tab type 0. When a report is
 * removed, it also drops the first matching entry from the base class's report list, resets that
 * report's stored comment count to 0 in the background, and refreshes the list.
 */
package com.garsadex.pocket.workreport.fragment;

import android.util.Log;

import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.utils.SimpleAsyncTask;
import com.garsadex.pocket.workreport.service.WrkReportCommentService;
import com.garsadex.pocket.workreport.vo.WrkReportVo;

import java.sql.SQLException;
import java.util.ListIterator;

/**
 * 未点评
 *
 */
public class WrkreportUncommentedFragment extends WrkreportRecvedBaseFragment {

    @Override
    protected int getTabType() {
        return 0;
    }

    @Override
    protected void onReportRemoved(long reportId) {
        super.onReportRemoved(reportId);

        ListIterator<WrkReportVo> iterator = getReports().listIterator();
        boolean commentsCountChanged = false;
        // 移除掉该点评
        while (iterator.hasNext()) {
            // Only the first entry with this id is removed, because of the break below; the
            // matching is done while iterating so that ListIterator.remove can delete in place
            // without a ConcurrentModificationException.
            if (iterator.next().id == reportId) {
                iterator.remove();
                // 更新存储中该点评的点评数?
                new SimpleAsyncTask<Long, Void, Integer>() {
                    @Override
                    protected Integer doInBackground(Long... uParams) {
                        long rptId = uParams[0];
                        try {
                            // Runs off the UI thread; a SQLException is logged and turned into -1,
                            // and the returned count is not read by this fragment.
                            return WrkReportCommentService.updateCommentCount(rptId, 0, false);
                        } catch (SQLException e) {
                            AppLog.error("WrkreportUncommentedFragment", Log.getStackTraceString(e));
                        }
                        return -1;
                    }
                }.start(new Long[] {reportId});

                commentsCountChanged = true;
                break;
            }
        }

        // Refreshing only when an entry was removed avoids redrawing the list for an id that was
        // not shown in this tab.
        if (commentsCountChanged) {
            refreshList();
        }
    }

}
