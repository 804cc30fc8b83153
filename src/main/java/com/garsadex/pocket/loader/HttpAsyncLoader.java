/*
 * Loads workflow lists over HTTP on a loader background thread and keeps the last result map,
 * keyed by query type, for redelivery. loadInBackground calls fetchWorkflows, which does nothing
 * when the application has no create-popedom value and otherwise calls requestWorkflows for GET.
 * requestWorkflows turns the comma-separated "queryType" parameter into an ordered list, runs a
 * blocking request, parses the JSON with Gson, and pairs the i-th returned list with the i-th
 * query type. Results reach the UI through deliverData, which caches the map so that
 * onStartLoading can hand it back without a new request, and empties any map that is replaced,
 * cancelled or reset.
 */
package com.garsadex.pocket.loader;

import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.common.okhttp.MoaOkHttpClient;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.workflow.common.WorkflowTypes;
import com.garsadex.pocket.workflow.parsejson.WorkFlowData;
import com.garsadex.pocket.workflow.pojo.WorkflowEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HttpAsyncLoader extends AsyncTaskLoader<Map<WorkflowTypes.QueryType, List<WorkflowEntity>>> {
    private String url;
    private Map<String, String> headers;
    private Map<String, String> params;

    /**
     * Last delivered map. It is emptied in place, not only dropped, when a newer map replaces it
     * or the loader resets, so a consumer still holding the old reference will see it become
     * empty.
     */
    private Map<WorkflowTypes.QueryType, List<WorkflowEntity>> cachedResult;

    private String logTag;
    private HttpMethod method;

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }

    @Override
    public void deliverResult(Map<WorkflowTypes.QueryType, List<WorkflowEntity>> data) {
        deliverData(data);
    }

    @Override
    public Map<WorkflowTypes.QueryType, List<WorkflowEntity>> loadInBackground() {
        return fetchWorkflows();
    }

    @Override
    public void onCanceled(Map<WorkflowTypes.QueryType, List<WorkflowEntity>> data) {
        cancelResult(data);
    }

    public Map<WorkflowTypes.QueryType, List<WorkflowEntity>> fetchWorkflows() {
        Map<WorkflowTypes.QueryType, List<WorkflowEntity>> resultData = null;
        // Returns null without any network call when the application's create-popedom value is
        // null.
        if (MoaApplication.getInstance().getCreatePopedom() == null) {
            return null;
        }
        if (HttpMethod.GET == method) {
            resultData = requestWorkflows();
        } else if (HttpMethod.POST == method) {

        } else if (HttpMethod.PUT == method) {

        } else if (HttpMethod.DELETE == method) {

        }
        return resultData;
    }

    private Map<WorkflowTypes.QueryType, List<WorkflowEntity>> requestWorkflows() {
        String urlTemp = url;
        // A null or empty url throws here, before the try block, so this exception is not caught
        // below and escapes from the background load.
        if (TextUtils.isEmpty(urlTemp)) {
            throw new NullPointerException("Url is null");
        }
        try {
            List<WorkflowTypes.QueryType> queryTypes = new ArrayList<WorkflowTypes.QueryType>();
            // params must be non-null and, when non-empty, must carry "queryType" as
            // comma-separated integers, for example "1,3" becomes [fromValue(1), fromValue(3)]. A
            // missing key or a non-number throws inside the try block, so the method returns null.
            if (params.size() > 0) {
                String param = params.get("queryType");
                for (String queryType : param.split(",")) {
                    queryTypes.add(WorkflowTypes.QueryType.fromValue(Integer.valueOf(queryType)));
                }
            }
            // execute() blocks, which is acceptable only because this runs on the loader's
            // background thread.
            Response httpResponse = MoaOkHttpClient.get().url(urlTemp).params(params).headers(headers).build().execute();
            if (httpResponse == null) {
                AppLog.log(logTag, "HttpResponse is null");
                return null;
            }
            if (httpResponse.isSuccessful()) {
                String responseData = httpResponse.body().string();
                Gson gson = new Gson();
                WorkFlowData workFlowData = null;
                try {
                    // Malformed JSON is only printed, leaving workFlowData null, so the method
                    // falls through to return null.
                    workFlowData = gson.fromJson(responseData, WorkFlowData.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (workFlowData != null) {
                    String errcode = workFlowData.retCode;
                    String errmsg = workFlowData.retMsg;
                    // Only retCode "0" counts as success; any other code logs retMsg and yields
                    // null.
                    if ("0".equals(errcode)) {
                        Map<WorkflowTypes.QueryType, List<WorkflowEntity>> result = new HashMap<WorkflowTypes.QueryType, List<WorkflowEntity>>();
                        // 返回的数据列表按 queryType 的顺序对应
                        for (int i = 0; i < queryTypes.size(); i++) {
                            // Lists are matched to query types by position. For example, types [A,
                            // B, C] with two returned lists give A to datas[0] and B to datas[1],
                            // and C gets no entry. Extra lists are ignored, and a repeated type
                            // keeps the later list.
                            if (workFlowData.datas != null && workFlowData.datas.size() > i) {
                                result.put(queryTypes.get(i), workFlowData.datas.get(i));
                            }
                        }
                        return result;
                    } else {
                        AppLog.log(logTag, errmsg);
                        return null;
                    }
                }
            } else {
                // The body of a non-success response is closed here, and the method then returns
                // null.
                httpResponse.body().close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // A cached map is handed back at once without reloading; otherwise forceLoad schedules
        // loadInBackground.
        if (cachedResult != null) {
            super.deliverResult(cachedResult);
        } else {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        super.onStopLoading();
        // Stopping cancels any load in flight, and that load's result then arrives at onCanceled
        // and is emptied by cancelResult.
        cancelLoad();
    }

    /**
     * A cancelled result is never delivered, so its map is emptied here after the framework's own
     * handling.
     */
    public void cancelResult(Map<WorkflowTypes.QueryType, List<WorkflowEntity>> data) {
        super.onCanceled(data);
        clearResult(data);
    }

    /**
     * The delivered map is kept for redelivery and is emptied only when a newer result replaces
     * it or the loader is reset.
     */
    public void deliverData(Map<WorkflowTypes.QueryType, List<WorkflowEntity>> data) {
        // Data that arrives after a reset is discarded and emptied rather than cached.
        if (isReset()) {
            if (data != null) {
                clearResult(data);
            }
            return;
        }
        Map<WorkflowTypes.QueryType, List<WorkflowEntity>> oldResult = cachedResult;
        cachedResult = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
        // The previous map is emptied only after the new one is delivered, and only if it is a
        // different instance; otherwise the map just delivered would be cleared.
        if (oldResult != null && oldResult != data) {
            clearResult(oldResult);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Any pending load is cancelled before the cache is emptied and dropped.
        onStopLoading();
        if (cachedResult != null) {
            clearResult(cachedResult);
            cachedResult = null;
        }
    }

    private void clearResult(Map<WorkflowTypes.QueryType, List<WorkflowEntity>> workflows) {
        if (workflows != null) {
            workflows.clear();
        }
    }

    /**
     * Uses the application instance as the context, so the loader keeps no reference to an
     * Activity.
     */
    protected HttpAsyncLoader() {
        super(MoaApplication.getInstance());
    }
}
