/*
 * Shows one customer's edit history as a paged pull-to-refresh list. onCreate reads the customer
 * id from the intent, binds a HistoryAdapter to the shared historyItems list and starts the first
 * load. loadHistory asks CustomerService for 10 records at a time from nextCursor, and on success
 * parseHistory turns each record into a HistoryItem with localized log lines, an optional reason
 * and raw map-location values. The new items are appended to the list, or replace it on a
 * pull-down refresh. getFieldLabel and appendVisibleRangeLogs build the field labels and
 * visible-range lines for parseHistory, which also reads hidePhoneConfig and the reused
 * followerNames list.
 */
package com.garsadex.pocket.customer.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garsadex.pocket.R;
import com.garsadex.pocket.base.BaseUmengStatisActivity;
import com.garsadex.pocket.common.ErrorNotifier;
import com.garsadex.pocket.common.JsonParser;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.ConfigResult;
import com.garsadex.pocket.common.interfaces.RequestSingleCallbackImpl;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse.HistoryRecord;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse.HistoryRecord.ChangeType;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse.HistoryRecord.RecordBody;
import com.garsadex.pocket.customer.net.CustomerHistoryResponse.HistoryRecord.RecordField;
import com.garsadex.pocket.customer.pojo.CustomerHidePhoneNumberConfig;
import com.garsadex.pocket.customer.service.CustomerConfigs;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.roster.service.RosterHelper;
import com.garsadex.pocket.salesopp.activity.HistoryAdapter;
import com.garsadex.pocket.salesopp.vo.HistoryItem;
import com.garsadex.pocket.salesopp.vo.ReasonInfo;
import com.garsadex.pocket.salesopp.vo.VisibleRangeVo;
import com.garsadex.pocket.uin.common.PullListView;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DateUtils;
import com.garsadex.pocket.utils.PhoneMasker;
import com.garsadex.pocket.utils.ProgressDialogs;
import com.garsadex.pocket.widget.FormBinder;
import com.uilib.pullrefresh.ui.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户管理 编辑历史界面
 */
public class CusEditHistoryActivity extends BaseUmengStatisActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView> {
    private PullListView pullListView;

    private ListView listView;
    /**
     * Backing list handed to the adapter; it is always mutated in place and followed by
     * notifyDataSetChanged so the adapter sees the same instance.
     */
    private List<HistoryItem> historyItems;

    private HistoryAdapter adapter;

    private long customerId;

    /**
     * Paging position sent with each request; 0 means the first page, it is overwritten with the
     * server's cursor after each successful page, and a value of 0 or less from the server turns
     * pull-up loading off.
     */
    private long nextCursor = 0;

    private TextView emptyView;

    /**
     * Scratch list reused for every followers field, cleared each time; index 0 is reserved for
     * the leader and stays null when no leader is found.
     */
    private List<String> followerNames;

    /**
     * Starts as a default-constructed config and is only replaced when a config lookup succeeds,
     * so a failed lookup keeps the previous masking setting.
     */
    private CustomerHidePhoneNumberConfig hidePhoneConfig = new CustomerHidePhoneNumberConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_cus_history);

        FormBinder.bind(this, this, this, this, R.string.history_customer_detail, this, ImageButton.class,
                R.drawable.new_back_btn, FormBinder.NONE);

        // Must run before the first loadHistory, because the request is keyed by customerId.
        loadCustomerId();
        historyItems = new ArrayList<HistoryItem>();

        pullListView = (PullListView) findViewById(R.id.pull);
        // Both pull directions start enabled; pull-up is later turned off once the server reports
        // no further cursor.
        pullListView.setPullRefreshEnabled(true);
        pullListView.setPullLoadEnabled(true);
        pullListView.setOnRefreshListener(this);

        emptyView = (TextView) findViewById(R.id.txt_null_fresh);
        // Tapping the empty view retries from the current cursor without the refresh flag, so
        // earlier items are kept and the progress dialog shows only if no page has loaded yet.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadHistory(false);
            }
        });

        listView = (ListView) findViewById(android.R.id.list);
        listView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ededed")));
        // The adapter is built on the same historyItems instance that loadHistory later clears and
        // fills.
        adapter = new HistoryAdapter(this, historyItems);
        adapter.setImageWorker(imageWorker);
        listView.setAdapter(adapter);
        // Initial load: cursor is 0 and isRefresh is false, so the blocking progress dialog is
        // shown.
        loadHistory(false);

        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Resetting the cursor requests the first page again, and re-enabling pull-up
                // undoes any end-of-data disable from an earlier page.
                nextCursor = 0;
                pullListView.setPullLoadEnabled(true);
                loadHistory(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Continues from whatever cursor the last successful page left in nextCursor.
                loadHistory(false);
            }
        });

    }

    @Override
    public String getPageName() {
        return getString(R.string.umengpage_history_comunicate);
    }

    public void loadCustomerId() {
        // Falls back to 0 when the intent carries no "customer_sid" extra.
        customerId = getIntent().getLongExtra("customer_sid", 0);
    }

    public void loadHidePhoneConfig() {
        // Synchronous lookup; the result's data is cast to CustomerHidePhoneNumberConfig only when
        // hasError is false.
        ConfigResult cr = CustomerConfigs.getHidePhoneConfig();
        if (!cr.hasError) {
            hidePhoneConfig = (CustomerHidePhoneNumberConfig) cr.data;
        }
    }

    public void loadHistory(final boolean isRefresh) {

        // The progress dialog appears only for a first-page load that is not a pull-down refresh,
        // for example the initial load or an empty-view retry before any page arrived.
        if (nextCursor == 0 && !isRefresh) {
            ProgressDialogs.show(this, 0);
        }
        // Refreshed before every request so the phone masking applied in parseHistory follows the
        // latest config.
        loadHidePhoneConfig();
        // Requests a page of 10 records starting at nextCursor; the callback below handles both
        // failure and success.
        CustomerService.getEditHistory(customerId, nextCursor, 10, new RequestSingleCallbackImpl() {
            @Override
            public void onResult(CallbackResults.CallbackResult<?> info) {
                // Pull-down completion is signalled for every result, whichever gesture started
                // the request.
                pullListView.onPullDownRefreshComplete();
                // nextCursor is only updated further down, so here it still holds the cursor the
                // request was sent with: 0 means a first-page load whose dialog is dismissed,
                // otherwise it was a pull-up that must be completed.
                if (nextCursor == 0) {
                    ProgressDialogs.dismiss();
                } else {
                    pullListView.onPullUpRefreshComplete();
                }

                if (info.hasError) {
                    // Skips UI work and the error display once the activity is finishing;
                    // otherwise the empty view is shown so the user can tap it to retry.
                    if (!isFinishing()) {
                        emptyView.setVisibility(View.VISIBLE);
                        new ErrorNotifier().showError(CusEditHistoryActivity.this, info.errorCode);
                    }
                } else {
                    pullListView.setLastUpdateTime(System.currentTimeMillis());
                    emptyView.setVisibility(View.GONE);
                    if (info.data != null) {
                        CustomerHistoryResponse his = (CustomerHistoryResponse) info.data;
                        // Example: a response cursor of 0 or -1 disables pull-up, because there is
                        // no later page to ask for.
                        nextCursor = his.cursor;
                        if (nextCursor <= 0) {
                            pullListView.setPullLoadEnabled(false);
                        }
                        List<HistoryItem> histroy = parseHistory(his);
                        // The list is cleared only after a successful response, so a failed
                        // pull-down leaves the old items on screen.
                        if (isRefresh) {
                            historyItems.clear();
                        }
                        historyItems.addAll(histroy);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A success with no data leaves the list and cursor unchanged.
                        Log.i("CusEditHistoryActivity", "info.mt is null.");
                    }
                }
            }
        });
    }

    /**
     * Converts each history record into one HistoryItem. Most fields become log lines as soon as
     * they are read. Address, map-location, customer-deletion and public-sea fields are held back
     * and turned into summary lines after the loop, and visible-range fields are gathered and
     * merged into combined lines. The held-back fields also decide the reason text.
     */
    public List<HistoryItem> parseHistory(CustomerHistoryResponse response) {
        List<HistoryItem> result = new ArrayList<HistoryItem>();
        // Repeats the cursor update for direct callers; only a negative cursor disables pull-up
        // here, while loadHistory also treats 0 as the end.
        nextCursor = response.cursor;
        if (nextCursor < 0) {
            pullListView.setPullLoadEnabled(false);
        }
        // Every record yields exactly one item, even when its fields are null, in which case it
        // carries no logs and no reason.
        for (HistoryRecord record : response.records) {
            HistoryItem his = new HistoryItem();
            RecordBody body = record.body;
            his.operatorSid = body.operatorSid;
            his.operator = body.operator;
            // The record's time is formatted once for display through DateUtils.formatTime.
            his.time = DateUtils.formatTime(record.time);
            List<RecordField> fields = record.fields;
            List<String> logs = new ArrayList<String>();

            if (fields != null) {
                // Fields held back for after the loop; if a record repeats one of these keys, the
                // later field overwrites the earlier one.
                List<RecordField> vrangeFields = new ArrayList<RecordField>();
                RecordField addr = null;
                RecordField delete = null;
                RecordField post = null;
                RecordField prop = null;
                for (RecordField field : fields) {
                    // Only non-ADD post and addr fields are held back; an ADD of either falls
                    // through to the generic handling below, where post keeps its raw JSON.
                    if ("post".equals(field.key) && field.action != ChangeType.ADD) {
                        post = field;
                        continue;
                    } else if ("addr".equals(field.key) && field.action != ChangeType.ADD) {
                        addr = field;
                        continue;
                    } else if ("vranges".equals(field.key)) {
                        vrangeFields.add(field);
                        continue;
                    } else if ("public_sea".equals(field.key)) {
                        prop = field;
                        continue;
                    }

                    String fieldName = "";
                    String newValue = "";
                    // 原始值，仅地图定位的新增记录保留
                    String rawValue = "";
                    // Optional second line for the same field, filled only by the followers branch
                    // when a leader is found.
                    String newValueExt = null;
                    String fieldNameExt = null;
                    // Only the first new value is shown by default; the phone keys below read the
                    // whole list instead.
                    if (CollectionUtils.isNotEmpty(field.newValues)) {
                        newValue = field.newValues.get(0);
                    }
                    if ("contacts.sex".equals(field.key)) {
                        // Sex codes "0", "1" and "2" map to localized text; any other value is
                        // shown as received.
                        if ("0".equals(newValue)) {
                            newValue = getString(R.string.nothing);
                        } else if ("1".equals(newValue)) {
                            newValue = getString(R.string.male);
                        } else if ("2".equals(newValue)) {
                            newValue = getString(R.string.female);
                        }
                    } else if ("post".equals(field.key)) {
                        // Keeps the raw JSON so an ADD line can be mapped back to the full
                        // location, while the display text becomes its "addr" member; invalid JSON
                        // leaves the raw string displayed.
                        rawValue = newValue;
                        try {
                            JSONObject jso = new JSONObject(newValue);
                            if (jso.has("addr")) {
                                newValue = jso.getString("addr");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if ("followers".equals(field.key)) {
                        try {
                            JSONArray fileds = new JSONArray(newValue);
                            StringBuilder sb = new StringBuilder();
                            boolean isLeaderIncluded = false;
                            // The list is shared across fields and records, so it is cleared
                            // rather than recreated after first use.
                            if (followerNames == null) {
                                followerNames = new ArrayList<String>(fileds.length());
                            } else {
                                followerNames.clear();
                            }
                            // Reserves index 0 for the leader so the leader is printed first
                            // whatever its position in the JSON array.
                            followerNames.add(null);

                            for (int j = 0; j < fileds.length(); j++) {
                                int followerType = 0;
                                JSONObject jso = fileds.getJSONObject(j);
                                if (jso.has("follow_type")) {
                                    followerType = jso.getInt("follow_type");
                                }
                                if (jso.has("name")) {
                                    String name = jso.getString("name");
                                    // Only the first entry with follow_type 1 is treated as
                                    // leader; later type-1 entries are added as ordinary
                                    // followers, and entries without a "name" are skipped.
                                    if (!isLeaderIncluded && followerType == 1) {
                                        // 第一个follow_type为1的人是负责人，放在第一个位置
                                        isLeaderIncluded = true;
                                        fieldNameExt = getString(R.string.mission_principals);
                                        newValueExt = name;
                                        followerNames.set(0, name);

                                    } else {
                                        // 普通跟进人
                                        followerNames.add(name);
                                    }
                                }
                            }
                            // Worked example: [{name:A,follow_type:1},{name:B}] gives [A,B] and
                            // the text "A、B", with count 2, so a separate leader line "A" is kept.
                            // With only the leader, the count is 1, so the extra line is dropped.
                            // With no leader, index 0 is null and joining starts at index 1.
                            int vaildFollowerNum = 0;
                            if (followerNames.get(0) != null) {
                                for (int j = 0; j < followerNames.size(); j++) {
                                    vaildFollowerNum++;
                                    if (vaildFollowerNum > 1) {
                                        sb.append("、");
                                    }
                                    sb.append(followerNames.get(j));
                                }
                            } else {
                                for (int j = 1; j < followerNames.size(); j++) {
                                    vaildFollowerNum++;
                                    if (vaildFollowerNum > 1) {
                                        sb.append("、");
                                    }
                                    sb.append(followerNames.get(j));
                                }
                            }
                            // A single follower (or none) already says everything, so the separate
                            // leader line is cleared.
                            if (vaildFollowerNum <= 1) {
                                fieldNameExt = null;
                                newValueExt = null;
                            }
                            newValue = sb.toString();
                        } catch (JSONException e) {
                            // On a JSON error newValue keeps the raw string, and whatever leader
                            // line was set before the failure stays.
                            AppLog.error("CusEditHistoryActivity", e);
                        }
                    } else if ("customer".equals(field.key)) {
                        // A customer DELETE is held back and summarised after the loop; other
                        // customer actions continue through the normal label and action handling.
                        if (field.action == ChangeType.DELETE) {
                            delete = field;
                            continue;
                        }
                    } else if ("userdefine".equals(field.key)) {
                        // Custom fields take their label from the first old value and never go
                        // through getFieldLabel, so an empty label suppresses their line.
                        if (CollectionUtils.isNotEmpty(field.oldValues)) {
                            fieldName = field.oldValues.get(0);
                        }
                    } else if ("contacts.birthday".equals(field.key)) {
                        try {
                            // The value is parsed as a long and formatted as day-month-year in the
                            // DateUtils time zone; empty or non-numeric input becomes an empty
                            // string.
                            newValue = DateUtils.format(Long.parseLong(newValue),getString(R.string.date_format_day_month_year), DateUtils.getTimeZone());
                        } catch (Exception e) {
                            newValue = "";
                        }
                    } else if ("merge".equals(field.key)) {
                        String oldValue = "";
                        if (CollectionUtils.isNotEmpty(field.oldValues)) {
                            oldValue = field.oldValues.get(0);
                        }
                        newValue = "";
                        if (CollectionUtils.isNotEmpty(field.newValues)) {
                            newValue = field.newValues.get(0);
                        }
                        logs.add(getString(R.string.merge_history, newValue, oldValue));
                        continue;
                    } else if ("contacts.mobiles".equals(field.key) || "contacts.phones".equals(field.key)) {
                        // 处理手机号隐藏
                        StringBuilder sb = new StringBuilder();
                        // All numbers are joined with a trailing space each, and masked when the
                        // current config asks for hidden phone numbers; no values give an empty
                        // string.
                        if (CollectionUtils.isNotEmpty(field.newValues)) {
                            for (String p : field.newValues) {
                                if (hidePhoneConfig.isHidePhoneNumber()) {
                                    p = PhoneMasker.mask(p, false);
                                }
                                sb.append(p).append(" ");
                            }
                        }
                        newValue = sb.toString();
                    } else if ("restore".equals(field.key)) {
                        // Uses the raw key as the label so the non-empty-label check below lets
                        // this field through without a getFieldLabel lookup.
                        fieldName = field.key;
                    }

                    // A COVER field adds one fixed line and skips the label lookup, so unless an
                    // earlier branch set a label, no further line is produced for it.
                    if (field.action == ChangeType.COVER) {
                        logs.add(getString(R.string.corver_customer_info));
                    } else if (!"userdefine".equals(field.key) && TextUtils.isEmpty(fieldName)) {
                        fieldName = getFieldLabel(getResources(), field.key, field.extra);
                    }
                    // Property fields override the label from their extra JSON, using
                    // prop_position to choose a customer or contact prefix.
                    if (field.category == ChangeType.PROPERTIES) {
                        try {
                            JSONObject jso = new JSONObject(field.extra);
                            String propName = field.key;
                            if (propName == null) {
                                propName = "";
                            }
                            if (jso.has("prop_position")) {
                                int propPosition = jso.getInt("prop_position");
                                // Example with position 0: key "Level" and a customer prefix
                                // "Customer" give "CustomerLevel"; a key that already contains the
                                // prefix is used unchanged.
                                if (propPosition == 0) {
                                    String customer = getString(R.string.app_name_customer);
                                    if (propName.contains(customer))
                                        fieldName = propName;
                                    else
                                        fieldName = customer + propName;
                                } else if (propPosition == 1) {
                                    String rosterName = getString(R.string.contact_person);
                                    String contactName2 = "";
                                    if (jso.has("contact_name")) {
                                        String contactName = jso.getString("contact_name");
                                        contactName2 = rosterName + "(" + contactName + ")";
                                    }
                                    // Without a "contact_name" the prefix is empty and the label
                                    // is just the key.
                                    fieldName = contactName2 + propName;
                                }
                            }
                        } catch (Exception | Error e) {
                            // Malformed or null extra JSON leaves the label as it was before this
                            // block.
                            e.printStackTrace();
                        }
                    }

                    // A field whose label is still empty produces no line at all, which is how
                    // unknown keys are dropped.
                    if (!TextUtils.isEmpty(fieldName)) {
                        switch (field.action) {
                            case ADD:
                                // The label is prefixed onto the value before formatting, giving
                                // text like "label: value" inside the add_field string.
                                newValue = fieldName + ": " + newValue;
                                String line = getString(R.string.add_field, newValue);
                                // rawValue is only set for post fields, so only an added map
                                // location records a line-to-raw-JSON entry in rawValues.
                                if (!TextUtils.isEmpty(newValue) && !TextUtils.isEmpty(rawValue)) {
                                    his.rawValues.put(line, rawValue);
                                }
                                logs.add(line);
                                // For followers with a leader, a second add line names the leader
                                // under its own label.
                                if (newValueExt != null) {
                                    String lineExt = getString(R.string.add_field, fieldNameExt + ": " + newValueExt);
                                    logs.add(lineExt);
                                }
                                break;
                            case DELETE:
                                logs.add(getString(R.string.edit_field_null, fieldName));
                                break;
                            case MODIFY:
                                // A MODIFY whose new values are missing or all empty strings is
                                // shown as the field being cleared rather than set.
                                if (CollectionUtils.isNotEmpty(field.newValues)) {
                                    boolean allNomatter = true;
                                    for (String v : field.newValues) {
                                        if (!TextUtils.isEmpty(v)) {
                                            allNomatter = false;
                                            break;
                                        }
                                    }

                                    if (allNomatter) {// 全是空字符串
                                        logs.add(getString(R.string.edit_field_null, fieldName));
                                    } else {
                                        newValue = fieldName + ": " + newValue;
                                        logs.add(getString(R.string.edit_field, newValue));
                                        if (newValueExt != null) {
                                            newValueExt = fieldNameExt + ": " + newValueExt;
                                            logs.add(getString(R.string.edit_field, newValueExt));
                                        }
                                    }
                                } else {
                                    logs.add(getString(R.string.edit_field_null, fieldName));
                                }

                                break;
                            case RESTORE:
                                logs.add(getString(R.string.restore_customer));
                                break;
                            case REMOVE:
                                // REMOVE shows the first old value, converted the same way as new
                                // values are above for sex, birthday and phone keys.
                                String oldValue = "";
                                if (CollectionUtils.isNotEmpty(field.oldValues)) {
                                    oldValue = field.oldValues.get(0);
                                }
                                if ("contacts.sex".equals(field.key)) {
                                    String sex = oldValue;
                                    if ("0".equals(oldValue)) {
                                        sex = getString(R.string.nothing);
                                    } else if ("1".equals(oldValue)) {
                                        sex = getString(R.string.male);
                                    } else if ("2".equals(oldValue)) {
                                        sex = getString(R.string.female);
                                    }
                                    oldValue = sex;
                                } else if ("contacts.birthday".equals(field.key)) {
                                    String birth = "";
                                    try {
                                        // A birthday that cannot be parsed shows as empty, because
                                        // birth keeps its initial empty value.
                                        birth = DateUtils.format(Long.parseLong(oldValue), getString(R.string.date_format_day_month_year),
                                                DateUtils.getTimeZone());
                                    } catch (Exception e) {
                                        // ignore
                                    }
                                    oldValue = birth;
                                } else if ("contacts.mobiles".equals(field.key) || "contacts.phones".equals(field.key)) {
                                    // Every old number is listed, masked under the same config as
                                    // added numbers.
                                    StringBuilder sb = new StringBuilder();
                                    if (CollectionUtils.isNotEmpty(field.oldValues)) {
                                        for (String s : field.oldValues) {
                                            if (hidePhoneConfig.isHidePhoneNumber()) {
                                                s = PhoneMasker.mask(s, false);
                                            }
                                            sb.append(s).append(" ");
                                        }
                                    }
                                    oldValue = sb.toString();
                                }
                                logs.add(getString(R.string.cus_history_log, fieldName, oldValue));
                                break;
                            case COVER:
                                // The COVER line is added before the label check above.
                                break;
                        }
                    }
                }

                // 添加可见范围的log
                appendVisibleRangeLogs(vrangeFields, logs);

                // The reason comes from the held-back fields in the order address, deletion, map
                // location, public-sea recycle; each later one overwrites the earlier, so with
                // both addr and post the post reason wins.
                String reason = "";
                if (addr != null) {
                    String addrStr = "";
                    // An empty new address is logged as the address being cleared.
                    if (CollectionUtils.isNotEmpty(addr.newValues)) {
                        addrStr = addr.newValues.get(0);
                    }
                    if (!TextUtils.isEmpty(addrStr)) {
                        logs.add(getString(R.string.edit_addr, addrStr));
                    } else {
                        logs.add(getString(R.string.edit_addr_null));
                    }
                    reason = addr.reason;
                }
                if (delete != null) {
                    String oldName = "";
                    if (CollectionUtils.isNotEmpty(delete.newValues)) {
                        oldName = delete.newValues.get(0);
                    }
                    // The deletion line is fixed text.
                    logs.add(getString(R.string.delte_customer));
                    reason = delete.reason;
                }
                if (post != null) {
                    String localStr = "";
                    // Any non-DELETE action on post reaches here, since post ADD was already
                    // handled inside the loop.
                    if (post.action != ChangeType.DELETE) {
                        String addr2 = "";
                        if (CollectionUtils.isNotEmpty(post.newValues)) {
                            addr2 = post.newValues.get(0);
                            try {
                                JSONObject jso = new JSONObject(addr2);
                                if (jso.has("addr")) {
                                    localStr = jso.getString("addr");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // localStr is replaced by the formatted line, so rawValues is keyed by the
                        // text shown, and the raw JSON is stored only when a new value existed.
                        localStr = getString(R.string.edit_locate, localStr);
                        logs.add(localStr);
                        reason = post.reason;
                        if (!TextUtils.isEmpty(localStr) && !TextUtils.isEmpty(addr2)) {
                            his.rawValues.put(localStr, addr2);
                        }
                    } else {
                        logs.add(getString(R.string.delete_locate));
                        reason = post.reason;
                    }
                }

                if (prop != null) {
                    try {
                        String propStr = "";
                        if (CollectionUtils.isNotEmpty(prop.newValues)) {
                            propStr = prop.newValues.get(0);
                        }
                        // An empty or non-array value makes the JSONArray constructor throw, so
                        // the whole public-sea block is skipped and logged through AppLog.
                        JSONArray arr = new JSONArray(propStr);
                        String propName = "";
                        // The pool name is taken from the first array element only.
                        if (arr.length() > 0) {
                            JSONObject jso = arr.optJSONObject(0);
                            if (jso.has("name")) {
                                propName = jso.getString("name");
                            }
                        }
                        switch (prop.action) {
                            case CS_R2P:
                                String custName = "";
                                String rosterStr = "";
                                if (CollectionUtils.isNotEmpty(prop.oldValues)) {
                                    rosterStr = prop.oldValues.get(0);
                                }
                                // The first old value gives the first name shown, and the new
                                // values list every name shown.
                                JSONArray rosterArr = new JSONArray(rosterStr);
                                if (rosterArr.length() > 0) {
                                    JSONObject jso = rosterArr.optJSONObject(0);
                                    if (jso.has("name")) {
                                        custName = jso.getString("name");
                                    }
                                }
                                String rosterNames = "";
                                String comma = getString(R.string.comma);
                                StringBuilder sb = new StringBuilder();
                                // Names are joined with the localized comma, the last appended
                                // without one; example: [{name:A},{name:B}] gives "A,B" if the
                                // comma string is ",". Missing new values make the parse throw,
                                // and no line is added.
                                JSONArray customerArr = new JSONArray(CollectionUtils.isNotEmpty(prop.newValues) ? prop.newValues.get(0) : "");
                                if (customerArr.length() > 0) {
                                    for (int i1 = 0; i1 < customerArr.length() - 1; i1++) {
                                        sb.append(customerArr.optJSONObject(i1).getString("name")).append(comma);
                                    }
                                    sb.append(customerArr.optJSONObject(customerArr.length() - 1).getString("name"));
                                }
                                rosterNames = sb.toString();
                                logs.add(getString(R.string.custom_edit_log_remove_from_ps, custName, rosterNames));
                                break;
                            case CS_RECYCLE:
                                // 系统回收，操作人显示为系统账号
                                his.operator = RosterHelper.instance.getContact(590800L);
                                logs.add(getString(R.string.operation_log_sys, propName));
                                // Among public-sea actions, only a recycle contributes a reason.
                                reason = prop.reason;
                                break;
                            case CS_GET:
                                logs.add(getString(R.string.custm_edit_log_claim_from_ps, propName));
                                break;
                            case CS_BACK:
                                logs.add(getString(R.string.custom_edit_log_move_back_2_ps, propName));
                                break;
                            case CS_ALLOC:
                                logs.add(getString(R.string.custm_edit_log_alloct_to_staff, propName));
                                break;
                            case CS_M2PS:
                                logs.add(getString(R.string.custm_edit_log_move_2_ps, propName));
                                break;
                        }
                    } catch (Exception e) {
                        AppLog.error("CusEditHistoryActivity", e);
                    }
                }

                his.logs = logs;
                // The reason text is chosen by priority: deletion, then address only, then
                // location only, then both. A public-sea reason is used only when none of those
                // three fields is present.
                if (!TextUtils.isEmpty(reason)) {
                    ReasonInfo reasonInfo = new ReasonInfo();
                    if (delete != null) {
                        reasonInfo.text = getString(R.string.delte_reason) + reason;
                    } else if (addr != null && post == null) {
                        reasonInfo.text = getString(R.string.addr_reason) + ": " + reason;
                    } else if (addr == null && post != null) {
                        reasonInfo.text = getString(R.string.map_position_reason) + ": " + reason;
                        if (CollectionUtils.isNotEmpty(post.newValues)) {
                            // The raw location JSON from the first post value is attached, so the
                            // reason can point at the exact position.
                            reasonInfo.location = post.newValues.get(0);
                        }
                    } else if (addr != null && post != null) {
                        reasonInfo.text = getString(R.string.all_change_reason) + ": " + reason;
                        if (CollectionUtils.isNotEmpty(post.newValues)) {
                            reasonInfo.location = post.newValues.get(0);
                        }
                    } else if (prop != null) {
                        reasonInfo.text = getString(R.string.custm_edit_resean_hint, reason);
                    }

                    his.reason = reasonInfo;
                }
                result.add(his);
            }

        }
        // The list is in the same order as response.records.
        return result;
    }

    /**
     * 添加可见范围logs
     *
     * @param fields 可见范围相关record fields
     * @param logs 编辑log记录
     */
    public void appendVisibleRangeLogs(List<RecordField> fields, List<String> logs) {
        String additons = "";
        String removals = "";
        // Values from all given fields are pooled into one additions string and one removals
        // string, so several visible-range fields in a record still yield at most two lines.
        for (RecordField rf : fields) {
            if (rf.action != ChangeType.DELETE) {
                if (CollectionUtils.isNotEmpty(rf.newValues)) {
                    for (String v : rf.newValues) {
                        // Empty additions are skipped; each value is parsed as a VisibleRangeVo
                        // for its name, and a parse failure falls back to the raw string.
                        if (!TextUtils.isEmpty(v)) {
                            try {
                                VisibleRangeVo vrvo = JsonParser.fromJson(v, VisibleRangeVo.class);
                                additons += vrvo.name + "、";
                            } catch (Exception e) {
                                additons += v + "、";
                            }
                        }
                    }
                }
            } else {
                if (CollectionUtils.isNotEmpty(rf.newValues)) {
                    // Removal values are taken without an emptiness check, so an empty string
                    // still adds a bare separator.
                    for (String v : rf.newValues) {
                        try {
                            VisibleRangeVo vrvo = JsonParser.fromJson(v, VisibleRangeVo.class);
                            removals += vrvo.name + "、";
                        } catch (Exception e) {
                            removals += v + "、";
                        }
                    }
                }
            }

        }

        // Each item ends with "、", so the last character is cut: "A、B、" becomes "A、B" before
        // formatting.
        if (additons.length() > 0) {
            additons = additons.substring(0, additons.length() - 1);
            logs.add(getString(R.string.edit_visible_range, additons));
        }

        if (removals.length() > 0) {
            removals = removals.substring(0, removals.length() - 1);
            logs.add(getString(R.string.remove_visible_range, removals));
        }
    }

    /**
     * Builds a display label from a field key and its extra JSON; the key must not be null, since
     * startsWith is called on it directly.
     */
    public String getFieldLabel(Resources res, String field, String value) {
        StringBuffer sb = new StringBuffer();
        // Contact sub-fields other than the contact's name get a "contact(name)" prefix when the
        // extra JSON has contact_name; example: "contacts.mobiles" with contact_name "X" yields
        // the contact string, "(X)", then the mobile label.
        if (field.startsWith("contacts") && !"contacts.name".equals(field)) {
            // 在字段名前加上联系人名字
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject jso = new JSONObject(value);
                    if (jso.has("contact_name")) {
                        sb.append(res.getString(R.string.contact));
                        sb.append("(").append(jso.getString("contact_name")).append(")");
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }
        // Exactly one label is appended for a known key; "vranges" and "range" share the
        // visible-range label.
        if ("name".equals(field)) {
            sb.append(res.getString(R.string.customer_his_name));
        } else if ("addr".equals(field)) {
            sb.append(res.getString(R.string.address));
        } else if ("post".equals(field)) {
            sb.append(res.getString(R.string.map_locate));
        } else if ("contacts.name".equals(field)) {
            sb.append(res.getString(R.string.contact_person));
        } else if ("contacts.mobiles".equals(field)) {
            sb.append(res.getString(R.string.mobile));
        } else if ("contacts.phones".equals(field)) {
            sb.append(res.getString(R.string.telephone));
        } else if ("contacts.titles".equals(field)) {
            sb.append(res.getString(R.string.contact_post));
        } else if ("contacts.sex".equals(field)) {
            sb.append(res.getString(R.string.sex_title));
        } else if ("contacts.ims".equals(field)) {
            sb.append(res.getString(R.string.qq));
        } else if ("contacts.mails".equals(field)) {
            sb.append(res.getString(R.string.customer_mails));
        } else if ("contacts.faxs".equals(field)) {
            sb.append(res.getString(R.string.fax));
        } else if ("vranges".equals(field) || "range".equals(field)) {
            sb.append(res.getString(R.string.visible_range));
        } else if ("followers".equals(field)) {
            sb.append(res.getString(R.string.follow_people));
        } else if ("ctype".equals(field)) {
            sb.append(res.getString(R.string.customer_type));
        } else if ("contacts.note".equals(field)) {
            sb.append(res.getString(R.string.contacts_note));
        } else if ("custmno".equals(field)) {
            sb.append(res.getString(R.string.cusno));
        } else if ("websites".equals(field)) {
            sb.append(res.getString(R.string.websites));
        } else if ("introduction".equals(field)) {
            sb.append(res.getString(R.string.customer_note));
        } else if ("contacts.address".equals(field)) {
            sb.append(res.getString(R.string.contact_addr));
        } else if ("contacts.hobby".equals(field)) {
            sb.append(res.getString(R.string.contact_hobby));
        } else if ("contacts.wechats".equals(field)) {
            sb.append(res.getString(R.string.weixin));
        } else if ("contacts.weibos".equals(field)) {
            sb.append(res.getString(R.string.weibo));
        } else if ("contacts.birthday".equals(field)) {
            sb.append(res.getString(R.string.contact_birth));
        } else if ("follow_level".equals(field)) {
            sb.append(res.getString(R.string.follow_level));
        }
        // An unknown key returns only the contact prefix, or an empty string, which makes
        // parseHistory drop that field.
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        // Only the title's left view, with id view_title_left, reacts, and it closes the screen.
        if (v.getId() == R.id.view_title_left) {
            finish();
        }

    }

    /**
     * Does nothing; pull-down refresh is handled by the listener set at the end of onCreate.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // ignored

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Loads the next page from the current nextCursor, keeping the items already shown.
        loadHistory(false);

    }

}
