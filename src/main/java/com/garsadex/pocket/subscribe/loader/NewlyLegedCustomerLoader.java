/*
 * Loads visited customers in the background for a time range and an owner selection. The caller
 * puts a QueryParams into the request's data, and its times, owner id, owner ids and offset go to
 * LegworkModel.getVisitedCustomers. The page size still comes from request.count. The callback's
 * data, error flag and error code become the LoadResult.
 */
package com.garsadex.pocket.subscribe.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.legwork.model.LegworkModel;
import com.garsadex.pocket.legwork.model.VisitedCustomers;
import com.garsadex.pocket.logging.AppLog;

import java.util.List;

/**
 * 拜访过的客户 加载loader
 */
public class NewlyLegedCustomerLoader extends BaseLoader {

    public NewlyLegedCustomerLoader(Context context, LoaderRequest params) {
        super(context, params);
    }

    @Override
    public Object loadInBackground() {
        return buildVisitedCustomerResult();
    }

    /**
     * 构建 拜访过的客户
     */
    @SuppressWarnings("unchecked")
    public LoadResult<VisitedCustomers> buildVisitedCustomerResult() {
        LoadResult result = new LoadResult();
        AppLog.info("NewlyLegedCustomerLoader", "[客户拜访统计] 请求 本月/本日 拜访过的客户 -> request:" + request);
        // request.data must be a QueryParams. Another type fails this cast, and null fails on the
        // first field read.
        QueryParams params = (QueryParams) request.data;
        // Paging uses params.offset, not request.startId, so loading the next page needs a
        // QueryParams with the new offset.
        CallbackResults.CallbackResult cbr = LegworkModel.getVisitedCustomers(params.timeFrom, params.timeTo, params.ownerId, params.ownerIds, params.offset, request.count);
        result.data = cbr.data;
        result.isError = cbr.isError;
        result.errorCode = cbr.errorCode;
        return result;
    }

    /**
     * 请求拜访过的客户的参数
     */
    public static class QueryParams {
        /**
         * 开始时间
         */
        public long timeFrom;
        /**
         * 结束时间
         */
        public long timeTo;
        /**
         * 负责人ID
         */
        public long ownerId;
        /**
         * 负责人IDs
         */
        public List<Long> ownerIds;
        /**
         * 分页offset
         */
        public long offset;

        /**
         * ownerIds keeps the same list reference the caller passed, so later changes to that list
         * are seen here.
         */
        public QueryParams(long timeFrom, long timeTo, long ownerId, List<Long> ownerIds, long offset) {
            this.timeFrom = timeFrom;
            this.timeTo = timeTo;
            this.ownerId = ownerId;
            this.ownerIds = ownerIds;
            this.offset = offset;
        }
    }
}
