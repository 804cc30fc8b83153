/*
 * Fetches CRM analysis data for one loader request. loadInBackground hands off to loadAnalysis,
 * which reads the look-person direction and condition from the request's CrmAnalysisParam and
 * calls CrmAnalysisService.requestAnalysis. It then copies the callback result into a LoadResult.
 */
package com.garsadex.pocket.crm_analysis.loader;

import android.content.Context;

import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.loader.BaseLoader;
import com.garsadex.pocket.common.loader.LoadResult;
import com.garsadex.pocket.common.loader.LoaderRequest;
import com.garsadex.pocket.crm_analysis.param.CrmAnalysisParam;
import com.garsadex.pocket.crm_analysis.service.CrmAnalysisService;
import com.garsadex.pocket.crm_analysis.vo.CrmAnalysisResult;
import com.garsadex.pocket.crm_order.req.LookPerson;
import com.garsadex.pocket.log.AppLog;

/**
 * @desc [CRM分析] 加载器
 */
public class CrmAnalysisLoader extends BaseLoader {
    @Override
    public Object loadInBackground() {
        // Service failures come back as isError and errorCode on the returned object, not as a
        // null return.
        return loadAnalysis();
    }

    public CrmAnalysisLoader(Context context, LoaderRequest request, boolean isNet) {
        super(context, request, isNet);
    }

    public LoadResult<CrmAnalysisResult> loadAnalysis() {
        LoadResult<CrmAnalysisResult> loadResult = new LoadResult<CrmAnalysisResult>();
        // request.param must be a CrmAnalysisParam; any other type fails this cast with
        // ClassCastException.
        LookPerson searchDirection = ((CrmAnalysisParam) request.param).lookPerson;
        AppLog.info("CrmAnalysisLoader", "[CRM分析] 请求CRM分析数据，AnalysisParam:" + request.param);
        CallbackResults.CallbackResult<CrmAnalysisResult> result = CrmAnalysisService.requestAnalysis(searchDirection, ((CrmAnalysisParam) request.param).condition);

        // The copy is field by field and nothing here checks isError, so callers must look at it
        // before using data.
        loadResult.isError = result.isError;
        loadResult.errorCode = result.errorCode;
        loadResult.data = result.data;
        AppLog.info("CrmAnalysisLoader", "[CRM分析] 请求完成:" + loadResult);
        return loadResult;
    }
}
