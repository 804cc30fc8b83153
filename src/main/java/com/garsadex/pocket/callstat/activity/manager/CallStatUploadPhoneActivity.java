/*
 * Shows and edits the member list (contacts and departments) of a call-statistics upload scope or
 * of a black list, and hands the final list back to the caller when it closes. In immediate mode
 * (extra_is_submit_immediate) members are loaded from CallStatService and each add or removal is
 * sent to the server at once, with AddTask or RemoveTask as the callback. AddResultRunnable and
 * RemoveResultRunnable then call back into dispatchSelection, removeItemAndRefresh and
 * runChooserCallback. In local mode the members arrive in the intent and changes stay on this
 * screen. Chooser results come in through onEventMainThread, which reads the choice from
 * MoaApplication and passes it to submitChooserSelection. The contacts and groups fields are the
 * shared model that every path edits and from which the list sections are rebuilt, while statInfo
 * decides which contacts can be removed and which show a force-control tag.
 */
package com.garsadex.pocket.callstat.activity.manager;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.callstat.CallStatNavigator;
import com.garsadex.pocket.callstat.pojo.BlackListConfig;
import com.garsadex.pocket.callstat.pojo.CallStatInfo;
import com.garsadex.pocket.callstat.service.CallStatService;
import com.garsadex.pocket.callstat.utils.CallStatUtil;
import com.garsadex.pocket.cloud.activity.FilterGroupAndContactListActivity;
import com.garsadex.pocket.cloud.activity.FilterGroupAndContactSideBarListActivity;
import com.garsadex.pocket.cloud.vo.ListItem;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.annotation.CollectionItemType;
import com.garsadex.pocket.common.annotation.CollectionType;
import com.garsadex.pocket.common.annotation.SaveInstance;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.util.ListSectionUtil;
import com.garsadex.pocket.common.vo.VoHelper;
import com.garsadex.pocket.roster.activity.chooser.ChooserParamHolder;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent;
import com.garsadex.pocket.roster.activity.chooser.event.ChooserEvent.ChooserCallback;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParam;
import com.garsadex.pocket.roster.activity.chooser.param.ChooserParamFactory;
import com.garsadex.pocket.roster.pojo.Contact;
import com.garsadex.pocket.roster.pojo.Group;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DensityUtil;
import com.garsadex.pocket.utils.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Builds on the filtered group/contact side-bar list and overrides its hooks for chooser
 * parameters, row views, data loading, deletion and back handling; the row data itself is reached
 * through getDatas, getItem and removeItem.
 */
public class CallStatUploadPhoneActivity extends FilterGroupAndContactSideBarListActivity {

    /**
     * 手动添加联系人时，是否立即提交到服务器
     */
    protected boolean submitImmediately = false;
    /**
     * 黑名单用途
     */
    protected boolean forBlackManage = false;
    /**
     * 当前成员中的联系人
     */
    @CollectionType(itemType = @CollectionItemType(Contact.class), value = ArrayList.class)
    @SaveInstance
    protected List<Contact> contacts = new ArrayList<Contact>();

    /**
     * 当前成员中的部门
     */
    @CollectionType(itemType = @CollectionItemType(Group.class), value = ArrayList.class)
    @SaveInstance
    protected List<Group> groups = new ArrayList<Group>();

    /**
     * 是否全选
     */
    protected boolean selectAll;

    /**
     * Scope returned by queryStatInfo. It stays null until loaded and is never set in black-list
     * mode. While it is null, every contact counts as removable, no force-control tag is shown and
     * the chooser offers select-all.
     */
    private CallStatInfo statInfo;

    /**
     * Values for actionType. tryToDeleteItem sets remove and submitChooserSelection sets add;
     * submitRemoval picks its loading text from it, and RemoveResultRunnable uses it to choose
     * between rebuilding the selection and removing one row.
     */
    static final int ACTION_MANUAL_REMOVE = 0x00;
    static final int ACTION_MANUAL_ADD = 0x01;
    //int操作方式：删除，添加
    int actionType;
    //加载是否成功
    private boolean loadSuccess = false;

    /**
     * 判断联系人是否可以移除
     */
    private boolean canRemoveContact(Contact contact) {
        // A missing contact or an unloaded scope never blocks removal. Otherwise a contact is
        // removable only when CallStatUtil.containsContact finds its server id in the scope and
        // the scope groups.
        if (contact == null || statInfo == null) {
            return true;
        }

        if (!CallStatUtil.containsContact(statInfo.scope, statInfo.scopeGroups, contact.getServerId())) {
            return false;
        }

        return true;
    }

    /**
     * Used only in local mode, where the members come from the intent and the scope is fetched
     * afterwards. A failed query is ignored, which leaves statInfo null and every contact
     * removable; on success the list is redrawn so the tags and delete buttons reflect the scope.
     */
    private void loadStatInfo() {
        queryStatInfo(new ResultCallback() {
            @Override
            public <T> void callback(final CallbackResult<T> result) {
                if (isFinishing() || isActivityDestroyed() || result.failed) {
                    return;
                }

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Checked again because the screen may finish between posting this
                        // runnable and running it.
                        if (isFinishing() || isActivityDestroyed()) {
                            return;
                        }

                        statInfo = (CallStatInfo) result.value;
                        notifyDataSetChanged();
                    }

                });
            }
        });
    }

    /**
     * 更新列表
     */
    final void removeItemAndRefresh(final ListItem item, final int position) {
        // Keeps the cached lists and the adapter in step. The item's data is removed from contacts
        // for type 1, or from groups for any other type; then the row at position is removed, and
        // the empty view is toggled by whether any rows are left.
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                //更新缓存
                if (item.getType() == 1) {
                    contacts.remove(item.getData());
                } else {
                    groups.remove(item.getData());
                }

                //移除该位置的条目
                removeItem(position);

                //更新数据
                notifyDataSetChanged();
                if (!CollectionUtils.isNotEmpty(getDatas())) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }

            }

        });
    }

    /**
     * 通知更新
     */
    final void dispatchSelection() {

        // Reads the chooser outcome from MoaApplication. With select-all, the explicit members are
        // dropped and the screen finishes at once with extra_is_all true. Otherwise the chosen
        // contacts and groups are appended to the current ones and the sections are rebuilt from
        // the merged lists.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                selectAll = MoaApplication.getInstance().isSelectAll();
                if (selectAll) {
                    //全选，如果是手动添加的，则需要把原先的都移除
                    contacts.clear();
                    groups.clear();

                    Intent data = new Intent();
                    data.putExtra("extra_is_all", true);
                    data.putExtra("extra_is_load_success", loadSuccess);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    if (CollectionUtils.isNotEmpty(MoaApplication.getInstance().getContactCache().getContacts())) {
                        contacts.addAll(MoaApplication.getInstance().getContactCache().getContacts());
                    }
                    if (CollectionUtils.isNotEmpty(MoaApplication.getInstance().getGroups())) {
                        groups.addAll(MoaApplication.getInstance().getGroups());
                    }

                    // SectionBuilder turns the groups and contacts into list items, and
                    // buildSections derives the side-bar section names from them, using the
                    // section_of_depart string as its label.
                    List<ListItem> items = FilterGroupAndContactListActivity.SectionBuilder.build(groups, contacts);

                    //@gist 创建分组信息
                    Object[] names = ListSectionUtil.buildSections(items, getString(StringResources.section_of_depart));
                    FilterGroupAndContactListActivity.SectionData sectionData = new FilterGroupAndContactListActivity.SectionData();
                    sectionData.items = items;
                    sectionData.sections = names;
                    // Unlike loadData, which applies its SectionData directly through
                    // updateUiLocal, this path hands it to the default EventBus.
                    EventBus.getDefault().post(sectionData);

                }

            }

        });


    }

    /**
     * Marks contacts that CallStatUtil.isForceControlled reports for the loaded scope; group rows,
     * missing rows and all rows before statInfo loads get no tag.
     */
    private void updateForceControlTag(View view, int position) {
        TextView tvTag = (TextView) view.findViewById(IdResources.privilege_member_force_control_tag);
        if (tvTag == null) {
            return;
        }

        // Row views are recycled, so the tag is hidden first and shown again only when this row
        // qualifies.
        tvTag.setVisibility(View.GONE);
        ListItem item = (ListItem) getItem(position);
        if (item == null) {
            return;
        }

        if (item.getType() != 1) {
            return;
        }

        Contact contact = (Contact) item.getData();
        boolean forceControl = statInfo != null && CallStatUtil.isForceControlled(statInfo.scope, statInfo.scopeGroups, contact.getServerId());

        if (forceControl) {
            tvTag.setText(StringResources.call_stat_force_control_enabled);
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only ever hides the button: a contact that canRemoveContact rejects loses its delete icon
     * and click listener. Removable contacts and groups return early and keep whatever the
     * superclass view set.
     */
    private void updateDeleteButton(View itemView, int position) {
        ImageView ivRemove = (ImageView) itemView.findViewById(IdResources.privilege_member_delete);
        if (ivRemove == null) {
            return;
        }

        ListItem item = (ListItem) getItem(position);

        if (item == null) {
            return;
        }

        if (item.getType() == 1) {

            boolean canRemove = canRemoveContact((Contact) item.getData());
            if (canRemove) {
                return;
            }

            //系统默认上传人员不可删除，隐藏删除按键
            ivRemove.setVisibility(View.GONE);
            ivRemove.setOnClickListener(null);
        }
    }

    /**
     * 非立即提交列表数据,本地操作
     *
     * @param localOperation
     */
    protected void runChooserCallback(final ChooserCallback localOperation) {
        // Runs the chooser's callback on the UI thread and skips a null one. It is called after a
        // local or successful add, and when the chooser activity is missing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (localOperation != null) {
                    localOperation.onChosen();
                }
            }
        });
    }

    /**
     * 提交删除任务
     *
     * @param groups
     * @param contacts
     * @param item
     * @param position
     */
    protected void submitRemoval(boolean selectAll, List<Group> groups, List<Contact> contacts, ListItem item, int position) {
        // In immediate mode the whole new member list goes to the black list or the upload
        // members, with a RemoveTask that carries the item and position. RemoveResultRunnable
        // removes that row only when the result succeeds, and the loading text follows actionType.
        // In local mode the call only runs dispatchSelection.
        if (submitImmediately) {
            if (actionType == ACTION_MANUAL_ADD) {
                showActionLoadingDialog(StringResources.adding);
            } else if (actionType == ACTION_MANUAL_REMOVE) {
                showActionLoadingDialog(StringResources.rank_deleting);
            }
            RemoveTask removeTask = new RemoveTask(this, item, position);
            if (forBlackManage) {
                CallStatService.updateBlackMembers(VoHelper.fromContacts(contacts), VoHelper.fromGroups(groups), removeTask);
            } else {
                updateMembers(VoHelper.fromContacts(contacts), VoHelper.fromGroups(groups), removeTask);
            }
        } else {
            //本地更新
            dispatchSelection();
        }
    }

    /** Loads the members this list edits (data: CallStatInfo with the caller's scope). */
    protected void queryStatInfo(ResultCallback callback) {
        CallStatService.queryStatInfo(callback);
    }

    /** Replaces the members this list edits (not the black list's) by these. */
    protected void updateMembers(List<Contact> contacts, List<Group> groups, ResultCallback callback) {
        CallStatService.updateMembers(contacts, groups, callback);
    }

    @Override
    public String getEmptyHint() {
        if (forBlackManage) {
            return getString(StringResources.call_stat_black_manage_members_empty);
        }

        return getString(StringResources.members_none);
    }

    public void submitChooserSelection(boolean selectAll, ArrayList<Group> groups, ArrayList<Contact> contacts, BaseFragmentActivity activity, ChooserCallback localOperation) {
        //操作类型:添加
        actionType = ACTION_MANUAL_ADD;
        // Without the chooser activity there is no screen for the loading dialog or for error
        // messages, so the holder is cleared and the callback runs without saving anything.
        if (activity == null) {
            //异常情况，关闭选择界面
            ChooserParamHolder.clear();
            runChooserCallback(localOperation);
            return;
        }

        // Immediate mode sends the full resulting set, because updateMembers replaces the members.
        // With select-all only the chosen groups are sent and the current members are dropped.
        // Otherwise the chosen contacts and groups plus the current ones are sent; for example, 2
        // current contacts and 3 chosen ones give a list of 5.
        if (submitImmediately) {

            ArrayList<Contact> _contacts = new ArrayList<Contact>();
            ArrayList<Group> _groups = new ArrayList<Group>();

            if (selectAll == true) {
                //全选
                _groups.addAll(groups);
            } else {
                if (CollectionUtils.isNotEmpty(contacts)) {
                    _contacts.addAll(contacts);
                }
                if (CollectionUtils.isNotEmpty(groups)) {
                    _groups.addAll(groups);
                }

                _groups.addAll(this.groups);
                _contacts.addAll(this.contacts);
            }

            // Shown on the chooser activity; AddResultRunnable closes it through
            // ProgressDialogUtil.dismissLoading whatever the outcome.
            ProgressDialogUtil.showLoading(activity, StringResources.adding);
            //任务
            AddTask addTask = new AddTask(this, activity, localOperation);
            if (forBlackManage) {
                CallStatService.updateBlackMembers(VoHelper.fromContacts(_contacts), VoHelper.fromGroups(_groups), addTask);
            } else {
                updateMembers(VoHelper.fromContacts(_contacts), VoHelper.fromGroups(_groups), addTask);
            }
        } else {
            //本地更新
            dispatchSelection();
            // Same order as the success path in AddResultRunnable: merge the choice, clear the
            // holder, then run the chooser callback.
            ChooserParamHolder.clear();
            runChooserCallback(localOperation);
        }
    }

    @Override
    protected ChooserParam getChooserParam(List<Group> grouplist, List<Contact> contactlist) {
        ChooserParam param = ChooserParamFactory.create(this, this.getTitleForChooseMember(), contactlist, grouplist);
        // onEventMainThread accepts only chooser events whose type is 10304 or 10307, the same two
        // values set here as requestType. The black list always offers select-all; upload members
        // offer it only when the scope is unknown or CallStatUtil.isScopeAll accepts it.
        if (forBlackManage) {
            param.selectAllVisible = true;
            param.requestType = 10307;
        } else {
            param.selectAllVisible = statInfo == null || CallStatUtil.isScopeAll(statInfo.scope);
            param.requestType = 10304;
        }

        param.multiSelect = true;
        param.showRecent = false;
        //最大可选择数量
        param.maxSelect = 20;
        return param;
    }

    @Override
    protected Intent getIntentData(Intent intent) {
        // After a restored instance this returns straight to the superclass without rereading the
        // extras. Otherwise it reads the two mode flags, and only in local mode does it take the
        // members from the intent, replacing missing lists with empty ones so that later addAll
        // and remove calls have a list. In immediate mode loadData fetches the members.
        if (isInstanceStateRestored()) {
            return super.getIntentData(intent);
        }

        submitImmediately = intent.getBooleanExtra("extra_is_submit_immediate", false);
        forBlackManage = intent.getBooleanExtra("extra_for_black_manage", false);

        if (!submitImmediately) {
            contacts = intent.getParcelableArrayListExtra("contact_member");
            groups = intent.getParcelableArrayListExtra("group_member");
            if (contacts == null) {
                contacts = new ArrayList<Contact>();
            }
            if (groups == null) {
                groups = new ArrayList<Group>();
            }
        }

        return super.getIntentData(intent);
    }

    @Override
    public String getTitleCenter() {
        if (forBlackManage) {
            return getString(StringResources.call_stat_black_manage_members);
        }

        return getString(StringResources.call_stat_telephone_upload_members);
    }

    @Override
    protected String getTitleForChooseMember() {
        return getString(StringResources.title_choose_member);
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        // Each row view from the superclass is adjusted for statInfo: its force-control tag and
        // its delete button.
        View view = super.getView(position, convertView, parent, inflater);
        updateForceControlTag(view, position);
        updateDeleteButton(view, position);
        return view;
    }

    protected void initHeader() {
        // Black-list mode has no header. Otherwise the tip ends with " " plus click_to_get_more,
        // and that tail becomes a link to the upload help, located with indexOf(text).
        if (forBlackManage) {
            return;
        }

        //增加头部
        View headerView = LayoutInflater.from(this).inflate(LayoutRes.top_static_tip, null);
        TextView tvHeadline = (TextView) headerView.findViewById(IdResources.textViewHeadline);
        String text = " " + getResources().getString(StringResources.click_to_get_more);
        String tip = getResources().getString(StringResources.call_stat_telephone_upload_members_tips) + text;

        // If building the span throws, the plain tip is shown instead, and the header is still
        // added below.
        try {
            SpannableStringBuilder style = new SpannableStringBuilder(tip);
            style.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    //查看帮助
                    CallStatNavigator.openUploadHelp(CallStatUploadPhoneActivity.this);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link part in the public link color without an underline.
                    ds.setColor(getResources().getColor(ColorRes.public_color_link));
                    ds.setUnderlineText(false);
                }
            }, tip.indexOf(text), tip.indexOf(text) + text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvHeadline.setText(style);
            // 20 dp horizontal and 8 dp vertical padding, converted to pixels for this display.
            tvHeadline.setPadding(DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 8.0F), DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 8.0F));
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            tvHeadline.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            tvHeadline.setText(tip);
            e.printStackTrace();
        }
        addTopView(headerView, null);

    }

    @Override
    public void initTitle() {
        super.initTitle();
        title.updateButton(0);
        title.updateButton(1);
    }


    @Override
    protected void loadData() {
        //获取数据

        if (submitImmediately) {
            // Immediate mode fills the list from the server: BlackListConfig in black-list mode
            // and CallStatInfo otherwise. One callback handles both by casting result.value
            // according to forBlackManage.
            showEmptyLoading();
            ResultCallback callback = new ResultCallback() {

                @Override
                public <T> void callback(final CallbackResult<T> result) {
                    if (isFinishing() || isActivityDestroyed()) {
                        return;
                    }

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Unlike loadStatInfo, a failure here is not ignored: it shows the
                            // error and a retry view, and loadSuccess stays false.
                            if (result.failed) {
                                dismissEmptyLoading();
                                new UIErrorHandleUtil().handleError(CallStatUploadPhoneActivity.this, result.errorCode);
                                showRetryView(true);
                            } else {
                                showRetryView(false);
                                if (forBlackManage) {
                                    // A config with hasAllGroup sets selectAll and leaves both
                                    // lists empty, and a null config also leaves them empty.
                                    BlackListConfig config = (BlackListConfig) result.value;
                                    if (contacts == null) {
                                        contacts = new ArrayList<Contact>();
                                    }
                                    if (groups == null) {
                                        groups = new ArrayList<Group>();
                                    }
                                    contacts.clear();
                                    groups.clear();
                                    if (config != null) {
                                        selectAll = config.hasAllGroup;
                                        if (!selectAll) {
                                            if (CollectionUtils.isNotEmpty(config.groups)) {
                                                groups.addAll(config.groups);
                                            }
                                            if (CollectionUtils.isNotEmpty(config.contacts)) {
                                                contacts.addAll(config.contacts);
                                            }
                                        }
                                    }

                                } else {
                                    // A null CallStatInfo leaves the current lists as they were
                                    // instead of clearing them.
                                    statInfo = (CallStatInfo) result.value;
                                    if (statInfo != null) {
                                        if (contacts == null) {
                                            contacts = new ArrayList<Contact>();
                                        }
                                        if (groups == null) {
                                            groups = new ArrayList<Group>();
                                        }
                                        contacts.clear();
                                        groups.clear();

                                        if (CollectionUtils.isNotEmpty(statInfo.groups)) {
                                            groups.addAll(statInfo.groups);
                                        }
                                        if (CollectionUtils.isNotEmpty(statInfo.contacts)) {
                                            contacts.addAll(statInfo.contacts);
                                        }
                                    }
                                }

                                List<ListItem> items = FilterGroupAndContactListActivity.SectionBuilder.build(groups, contacts);

                                //@gist 创建分组信息
                                Object[] names = ListSectionUtil.buildSections(items, getString(StringResources.section_of_depart));
                                FilterGroupAndContactListActivity.SectionData sectionData = new FilterGroupAndContactListActivity.SectionData();
                                sectionData.items = items;
                                sectionData.sections = names;
                                // Applied directly to the list. loadSuccess is then set, and
                                // onLeftClick and dispatchSelection report it to the caller as
                                // extra_is_load_success.
                                updateUiLocal(sectionData);
                                loadSuccess = true;

                                if (!CollectionUtils.isNotEmpty(getDatas())) {
                                    showEmptyView(true);
                                } else {
                                    showEmptyView(false);
                                }

                                dismissEmptyLoading();
                            }
                        }
                    });
                }
            };

            if (forBlackManage) {
                CallStatService.queryBlackListConfig(callback);
            } else {
                queryStatInfo(callback);
            }
        } else {
            // Local mode shows the intent's members at once and marks the load as done. The scope
            // is fetched afterwards, and only for upload members, to decide removability and tags.
            showSideBar(true);
            loadListData(VoHelper.fromGroups(groups), VoHelper.fromContacts(contacts));
            loadSuccess = true;
            if (!forBlackManage) {
                loadStatInfo();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same path as the left title button, so closing this way always sets a
        // result intent.
        onLeftClick();
    }

    @Subscribe
    public void onEventMainThread(final ChooserEvent<ChooserParamHolder> event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Handled on the UI thread, and only for complete events of the two chooser types
                // set in getChooserParam. The chosen groups, contacts and select-all flag are read
                // from MoaApplication rather than from the event.
                if (event != null && event.activity != null && event.param != null && event.callback != null) {
                    if (event.param.type == 10304 || event.param.type == 10307) {
                        //选择回调处理
                        boolean selectAll = MoaApplication.getInstance().isSelectAll();
                        ArrayList<Group> _groups = (ArrayList<Group>) MoaApplication.getInstance().getGroups();
                        ArrayList<Contact> _contacts = (ArrayList<Contact>) MoaApplication.getInstance().getContactCache().getContacts();
                        submitChooserSelection(selectAll, _groups, _contacts, event.activity, event.callback);
                    }
                }
            }
        });

    }

    @Override
    protected void onLeftClick() {
        //返回上传选项界面
        Intent data = new Intent();
        // The result is built from the displayed rows, not from the contacts and groups fields.
        // Type 1 rows become contacts, type 2 rows become groups and other types are dropped; for
        // example, rows [group A, contact B] give extra_data_contact [B] and extra_data_group [A].
        ArrayList<Contact> contactsTmp = new ArrayList<Contact>();
        ArrayList<Group> groupsTmp = new ArrayList<Group>();
        if (CollectionUtils.isNotEmpty(getDatas())) {
            for (ListItem item : getDatas()) {
                if (item.getType() == 1) {
                    contactsTmp.add((Contact) item.getData());
                }
                if (item.getType() == 2) {
                    groupsTmp.add((Group) item.getData());
                }
            }
        }
        ChooserParamHolder.clear();
        data.putParcelableArrayListExtra("extra_data_contact", contactsTmp);
        data.putParcelableArrayListExtra("extra_data_group", groupsTmp);
        data.putExtra("extra_is_all", selectAll);
        data.putExtra("extra_is_load_success", loadSuccess);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();

        initHeader();
    }

    @Override
    protected void tryToDeleteItem(final int position) {

        getDatas();
        ListItem item = (ListItem) getItem(position);
        // Rows without data are ignored, and so are contacts that canRemoveContact rejects,
        // matching their hidden delete button.
        if (item == null || item.getData() == null) {
            return;
        }

        if (item.getType() == 1) {
            boolean isOk = this.canRemoveContact((Contact) item.getData());
            if (!isOk) {
                return;
            }
        }

        if (submitImmediately) {
            //操作类型:删除
            actionType = ACTION_MANUAL_REMOVE;

            // Copies, so the fields stay unchanged until the server accepts the new set. remove
            // drops the first equal element of the list for the row's type: contacts for type 1,
            // groups for any other type.
            List<Contact> _contacts = new ArrayList<Contact>();
            List<Group> _groups = new ArrayList<Group>();
            _contacts.addAll(contacts);
            _groups.addAll(groups);

            if (item.getType() == 1) {
                _contacts.remove(item.getData());
            } else {
                _groups.remove(item.getData());
            }

            submitRemoval(false, _groups, _contacts, item, position);
        } else {
            //更新本地列表
            removeItemAndRefresh(item, position);
        }

    }

}
