/*
 * Builds the duplicate-customer search form as a list of UI items and turns the user's entries
 * into a Customer plus two filter objects handed to the host activity. The form has four fixed
 * inputs (ids 2–5), an "add other condition" button (id 6) and a query button (id 1). Extra
 * conditions come from a customer-attribute query and are kept in selectedConditions with ids from
 * 7 up. Choosing one in ChooseDialog shows one extra input, replacing any earlier one. On submit,
 * uiInteraction.checkAll() validates the inputs and applyValues() pushes the values into
 * FormValues through the setters bound in onPostInit and showConditionItem.
 */
package com.garsadex.pocket.customer.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageButton;

import android.support.v7.widget.RecyclerView;

import com.garsadex.pocket.DimenResources;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.common.callback.CallStatCallback;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.fragment.activitylike.BaseFragment;
import com.garsadex.pocket.customer.callback.CustomerQueryCallback;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerAttrFilter;
import com.garsadex.pocket.customer.pojo.CustomerInfoFilter;
import com.garsadex.pocket.customer.pojo.CustomerProperty;
import com.garsadex.pocket.customer.pojo.CustomerPropertyValue;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.vo.CheckCondition;
import com.garsadex.pocket.customer.vo.CustomerAttrVo;
import com.garsadex.pocket.inputfilter.NumericFilter;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.uin.newway.ItemDivider;
import com.garsadex.pocket.uin.newway.ItemMargins;
import com.garsadex.pocket.uin.newway.UiInteraction;
import com.garsadex.pocket.uin.newway.UiItem;
import com.garsadex.pocket.uin.newway.UiItemStyle;
import com.garsadex.pocket.uin.newway.ValueSetter;
import com.garsadex.pocket.uin.newway.check.CheckInfo;
import com.garsadex.pocket.uin.newway.check.CheckResult;
import com.garsadex.pocket.uin.newway.check.checker.NotChecker;
import com.garsadex.pocket.uin.newway.check.checker.StringEmptyChecker;
import com.garsadex.pocket.uin.newway.check.checker.StringMinLengthChecker;
import com.garsadex.pocket.uin.newway.interaction.UiInteractionImpl;
import com.garsadex.pocket.uin.newway.style.DefaultUiItemStyle;
import com.garsadex.pocket.uin.newway.style.DefaultUiItemStyleListener;
import com.garsadex.pocket.uin.newway.uiitems.FilledButtonUiItem;
import com.garsadex.pocket.uin.newway.uiitems.TextEditableFormUiItem;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.DensityUtil;
import com.garsadex.pocket.utils.ListFilter;
import com.garsadex.pocket.utils.PhoneTypeUtils;
import com.garsadex.pocket.utils.predicate.ItemPredicate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户查重/查找相似客户的入口界面
 */
public class FindSimilarCustomerFragment extends BaseFragment implements UiItem.UiItemClickListener {
    /**
     * Offset added to 7 to give each loaded condition a unique item id; it is never reset, so ids
     * keep growing if conditions are loaded more than once.
     */
    private int attrIndexCounter = 0;
    private RecyclerView recyclerView;
    private UiInteraction uiInteraction;
    /**
     * Created in onPostBindViews before the restore check, so it exists whether the form is built
     * fresh or restored.
     */
    private FormValues formValues;
    /**
     * The condition whose input is shown now, or null; submitSearch uses it to decide whether 4 or
     * 5 checked inputs mean an empty form.
     */
    private CheckCondition currentCondition;
    /**
     * The UI item shown for currentCondition; showConditionItem removes it before adding a
     * replacement, so at most one condition input is on screen at a time.
     */
    private TextEditableFormUiItem currentConditionItem;
    /**
     * Set in onAttach only when the host activity implements CustomerQueryCallback; submitSearch
     * calls it without a null check.
     */
    private CustomerQueryCallback submitCallback;
    /**
     * Conditions offered in the add-condition dialog, filled by loadSimilarConditions; the dialog
     * index, the item id and the conditionValues key all lead back to an entry here.
     */
    private List<CheckCondition> selectedConditions;
    /**
     * Customer fixed-attribute types that become conditions; fillBasicInfo maps 2, 12 and 14 to
     * name, address and note.
     */
    protected final int[] basicAttrTypes = new int[]{2, 12, 14};
    /**
     * Contact fixed-attribute types that become conditions; each has its own branch in
     * fillContactAttr.
     */
    protected final int[] contactAttrTypes = new int[]{7, 8, 9, 16, 10, 19, 20, 11};

    /**
     * Receives the input values when uiInteraction.applyValues() runs; each setter writes one
     * field, and conditionValues is keyed by condition id.
     */
    private class FormValues {
        Map<Integer, String> conditionValues = new HashMap<Integer, String>();
        String name;
        String contactName;
        String phone;
        String wechat;

        ValueSetter<String> nameSetter = new ValueSetter<String>() {
            @Override
            public void set(String v) {
                name = v;
            }
        };
        ValueSetter<String> contactNameSetter = new ValueSetter<String>() {
            @Override
            public void set(String v) {
                contactName = v;
            }
        };
        ValueSetter<String> phoneSetter = new ValueSetter<String>() {
            @Override
            public void set(String v) {
                phone = v;
            }
        };
        ValueSetter<String> wechatSetter = new ValueSetter<String>() {
            @Override
            public void set(String v) {
                wechat = v;
            }
        };
    }

    // 标识当前条件项动态显示的位置，初始化为-1，指代系统动态处理
    private int insertPosition = -1;

    /**
     * Writes the condition input's value into the shared conditionValues map under the condition's
     * id, so submitSearch can look the condition up again with findConditionById.
     */
    private static class ConditionValueSetter implements ValueSetter<String> {
        Map<Integer, String> values;
        public int conditionId;

        public ConditionValueSetter(int conditionId, Map<Integer, String> values) {
            this.conditionId = conditionId;
            this.values = values;
        }

        @Override
        public void set(String v) {
            values.put(conditionId, v);
        }
    }

    @Override
    public String fragmentTag() {
        return "CustmFindSimilarEnterFragment";
    }

    @Override
    public int getContentView() {
        return LayoutRes.activity_general_for_recycler_ui_interaction;
    }

    @Override
    public String getTitleCenter() {
        return getString(StringResources.custm_check_duplicate);
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[]{ImageButton.class, DrawableRes.new_back_btn};
    }

    @Override
    public String getSavedPrefix() {
        return fragmentTag();
    }

    @Override
    public boolean titlePresent() {
        return true;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without this interface the fragment still shows, but submitCallback stays null.
        if (activity instanceof CustomerQueryCallback) {
            submitCallback = (CustomerQueryCallback) activity;
        }
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        recyclerView = (RecyclerView) getHelper().getRootView().findViewById(IdResources.rv_general_for_recycler_ui_interaction);
    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        UiItemStyle defStyle = new DefaultUiItemStyle(getHostActivity());
        defStyle.setListener(new DefaultUiItemStyleListener(getHostActivity()));
        // The interaction drives the RecyclerView and is registered for saved state, so after a
        // restore its items come back through restoreItems() in onPostRestored and need not be
        // rebuilt here.
        uiInteraction = new UiInteractionImpl(getHostActivity(), getHostActivity(), recyclerView, defStyle);
        getHelper().registerSavedState(uiInteraction, "uiInteraction");
        uiInteraction.setPrompt(getHostActivity());
        uiInteraction.bindActivity(getHostActivity());
        // Clicks on items with ids 1 and 6 come back through onUiItemClick.
        uiInteraction.setRequestCode(1);
        uiInteraction.setOnItemClickListener(this);

        formValues = new FormValues();

        // After a restore the items are rebuilt by onPostRestored, so adding them here too would
        // duplicate the form.
        if (isRestored()) {
            return;
        }

        // Item ids matter: 2–5 are the text inputs that onPostInit and the min-length prompt in
        // submitSearch refer to, 6 opens the condition dialog and 1 submits.
        List<UiItem> initItems = new ArrayList<UiItem>();
        TextEditableFormUiItem item = new TextEditableFormUiItem(getHostActivity());
        item.setItemId(2);
        item.getNameConfig().setTextRes(StringResources.customer_his_name);
        item.getValueConfig().setHint(StringResources.hint_enter_content_optional);
        item.getValueConfig().setMaxLength(50);
        item.setMargins(new ItemMargins().setTop(getResources().getDimensionPixelSize(DimenResources.public_form_margin_new)));
        item.setDivider(new ItemDivider().setBottomLine(true));
        // 检查规则
        item.addCheckInfo(new CheckInfo(new NotChecker(new StringEmptyChecker()), null, 1));
        item.addCheckInfo(new CheckInfo(new StringMinLengthChecker(2), null, 2));
        initItems.add(item);

        item = new TextEditableFormUiItem(getHostActivity());
        item.setItemId(3);
        item.getNameConfig().setTextRes(StringResources.name_contact_name);
        item.getValueConfig().setHint(StringResources.hint_enter_content_optional);
        item.getValueConfig().setMaxLength(19);
        item.setDivider(new ItemDivider().setBottomLine(true).setIndent(true));
        // 检查规则
        item.addCheckInfo(new CheckInfo(new NotChecker(new StringEmptyChecker()), null, 1));
        item.addCheckInfo(new CheckInfo(new StringMinLengthChecker(2), null, 2));
        initItems.add(item);

        item = new TextEditableFormUiItem(getHostActivity());
        item.setItemId(4);
        item.getNameConfig().setTextRes(StringResources.name_contact_phone);
        item.getValueConfig().setHint(StringResources.hint_enter_content_optional);
        item.getValueConfig().setMaxLength(19);
        // Digits only, up to 19, so the value can later be sorted into mobiles or phones by
        // PhoneTypeUtils.isMobileNumber.
        item.getValueConfig().addInputFilter(new NumericFilter());
        item.getValueConfig().setInputType(InputType.TYPE_CLASS_PHONE);
        item.setDivider(new ItemDivider().setBottomLine(true).setIndent(true));
        // 检查规则
        item.addCheckInfo(new CheckInfo(new NotChecker(new StringEmptyChecker()), null, 1));
        item.addCheckInfo(new CheckInfo(new StringMinLengthChecker(2), null, 2));
        initItems.add(item);

        item = new TextEditableFormUiItem(getHostActivity());
        item.setItemId(5);
        item.getNameConfig().setTextRes(StringResources.name_contact_wechat);
        item.getValueConfig().setHint(StringResources.hint_enter_content_optional);
        item.getValueConfig().setMaxLength(50);
        item.setDivider(new ItemDivider().setBottomLine(true).setIndent(true).setLastItem(true));
        // 检查规则
        item.addCheckInfo(new CheckInfo(new NotChecker(new StringEmptyChecker()), null, 1));
        item.addCheckInfo(new CheckInfo(new StringMinLengthChecker(2), null, 2));
        initItems.add(item);

        // A transparent, left-aligned button with blue text, so the add-condition action looks
        // like a text link under the wechat input.
        FilledButtonUiItem btnItem = new FilledButtonUiItem(getHostActivity());
        btnItem.setItemId(6);
        btnItem.setBackgroundColor(Color.parseColor("#00000000"));
        btnItem.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        btnItem.setTextColor(Color.parseColor("#007AFF"));
        btnItem.setTextSize(getResources().getDimensionPixelSize(DimenResources.public_form_left_name_txt_size));
        btnItem.setText(getString(StringResources.add_other_condition));
        initItems.add(btnItem);

        // The query button is always the last item; showConditionItem relies on the add-condition
        // and query buttons being the final two items.
        btnItem = new FilledButtonUiItem(getHostActivity());
        btnItem.setItemId(1);
        btnItem.setCornerRadius(DensityUtil.dpToPx(getHostActivity(), 4.0f));
        btnItem.setBackgroundColor(0xFF5383ED);
        btnItem.setText(getString(StringResources.query));
        btnItem.setMargins(new ItemMargins().setTop(getResources().getDimensionPixelSize(DimenResources.public_form_margin_double)));
        initItems.add(btnItem);

        // Item order: name, contact name, phone, wechat, add-condition, query; six items in all.
        uiInteraction.addItems(initItems).commit();
    }

    @Override
    public void onPostRestored() {
        super.onPostRestored();
        // Items are brought back from the saved state of uiInteraction, registered in
        // onPostBindViews, and commit() refreshes the list.
        uiInteraction.restoreItems();
        uiInteraction.commit();
    }

    /**
     * 给固定输入项绑定取值对象
     */
    @Override
    public void onPostInit() {
        // Runs after the items exist, whether built fresh or restored; the null checks skip any
        // fixed input that is not in the list.
        super.onPostInit();
        UiItem item = uiInteraction.findItem(2);
        if (item != null) {
            item.setValueSetter(formValues.nameSetter);
        }
        UiItem contactNameItem = uiInteraction.findItem(3);
        if (contactNameItem != null) {
            contactNameItem.setValueSetter(formValues.contactNameSetter);
        }
        UiItem phoneItem = uiInteraction.findItem(4);
        if (phoneItem != null) {
            phoneItem.setValueSetter(formValues.phoneSetter);
        }
        UiItem wechatItem = uiInteraction.findItem(5);
        if (wechatItem != null) {
            wechatItem.setValueSetter(formValues.wechatSetter);
        }
    }

    // ============多条件选择对话框==================//

    /**
     * 打开添加其他条件对话框
     */
    private void openAddConditionDialog() {
        // -1 when nothing is chosen yet; otherwise the index of the shown condition in
        // selectedConditions, by id.
        int position = -1;
        if (currentCondition != null) {
            position = findConditionIndex(currentCondition);
        }
        // The dialog gets an empty list while conditions are not loaded, for example after a
        // failed attribute query.
        ArrayList<Serializable> attrsList = new ArrayList<Serializable>();
        if (CollectionUtils.isNotEmpty(selectedConditions)) {
            attrsList.addAll(selectedConditions);
        }
        // The choice returns through onSelectionResult, which handles requestCode 1 and reads the
        // index from "extra_selected_index".
        ChooseDialog.show(
                getHostActivity(),
                getString(StringResources.add_other_condition),
                attrsList,
                position, 0L, 1);
    }

    /**
     * Compares by id, not by reference, so a condition matches its entry in selectedConditions by
     * id alone; returns -1 for null or no match.
     */
    private int findConditionIndex(CheckCondition condition) {
        if (condition == null) {
            return -1;
        }
        if (CollectionUtils.isNotEmpty(selectedConditions)) {
            for (int i = 0; i < selectedConditions.size(); i++) {
                CheckCondition tmpCondition = selectedConditions.get(i);
                if (tmpCondition.getId() == condition.getId()) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 数据加载
     */
    @Override
    public void loadSimilarConditions() {
        // Once a non-empty list is loaded, later calls do nothing, so the ids given to conditions
        // stay stable for the life of the fragment.
        if (CollectionUtils.isNotEmpty(selectedConditions)) {
            return;
        }
        CustomerService.queryCustomerAttrWithCache(new CallStatCallback() {

            // Nothing is shown while loading.
            @Override
            public void showLoading() {
            }

            @Override
            public <T> void callback(ResultCallback.CallbackResult<T> result) {
                // On error only a log line is written; selectedConditions keeps its old value and
                // the dialog stays empty.
                if (result.isError) {
                    AppLog.error("CustmFindSimilarEnter", "CustomerService.queryCustomerAttrWithCache failed  code = " + result.errorCode);
                    return;
                }

                CustomerAttrVo vo = (CustomerAttrVo) result.data;
                AppLog.info("CustmFindSimilarEnter", "vo properties = " + (vo == null ? "null" : vo.toLog()));
                if (vo == null) {
                    return;
                }
                // Conditions are built in four passes, giving the dialog order: customer fixed
                // attributes, customer custom properties, contact fixed attributes, contact custom
                // properties.
                List<CheckCondition> conditions = new ArrayList<CheckCondition>();
                if (CollectionUtils.isNotEmpty(vo.infoAttrs)) {
                    for (CustomerAttr attr : vo.infoAttrs) {
                        if (isAttrEnabled(attr) && isBasicAttr(attr)) {
                            // The first two constructor arguments are (0, 0) here, (1, 0) for
                            // customer properties, (0, 1) for contact attributes and (1, 1) for
                            // contact properties. Ids start at 7 so they never clash with the
                            // fixed item ids 1–6. For example, two enabled basic attributes and
                            // one visible customer property get ids 7, 8 and 9.
                            CheckCondition condition = new CheckCondition(0,
                                    0, 7 + attrIndexCounter++,
                                    getString(StringResources.customer), attr);
                            conditions.add(condition);
                        }
                    }
                }

                if (CollectionUtils.isNotEmpty(vo.customerProperties)) {
                    for (CustomerProperty property : vo.customerProperties) {
                        // Only visible properties with scope 0 become conditions; contact
                        // properties have scope 1.
                        if (property.isVisible() && property.scope == 0) {
                            CheckCondition condition = new CheckCondition(1,
                                    0, 7 + attrIndexCounter++,
                                    getString(StringResources.customer), property);
                            conditions.add(condition);
                        }
                    }
                }

                // A second pass over infoAttrs puts contact attributes after all customer entries,
                // whatever their order in the response.
                if (CollectionUtils.isNotEmpty(vo.infoAttrs)) {
                    for (CustomerAttr attr : vo.infoAttrs) {
                        if (isAttrEnabled(attr) && isContactAttr(attr)) {
                            CheckCondition condition = new CheckCondition(0,
                                    1, 7 + attrIndexCounter++,
                                    getString(StringResources.contact), attr);
                            conditions.add(condition);
                        }
                    }
                }

                if (CollectionUtils.isNotEmpty(vo.contactProperties)) {
                    for (CustomerProperty property : vo.contactProperties) {
                        if (property.isVisible() && property.scope == 1) {
                            CheckCondition condition = new CheckCondition(1,
                                    1, 7 + attrIndexCounter++,
                                    getString(StringResources.contact), property);
                            conditions.add(condition);
                        }
                    }
                }

                // The list is replaced only on success, even when it is empty; an empty list lets
                // the next loadSimilarConditions call query again.
                selectedConditions = conditions;
            }
        });
    }

    /**
     * True when disable or onOff equals 1; false for null.
     */
    protected boolean isAttrEnabled(CustomerAttr attr) {
        if (attr == null) {
            return false;
        }

        return attr.disable == 1 || attr.onOff == 1;
    }

    /**
     * True only for a contact condition on a fixed attribute of type 15; in submitSearch this
     * sends the value to the contact's wechat list and not to the attribute filter.
     */
    private boolean isWechatCondition(CheckCondition condition) {
        if (condition == null) {
            return false;
        }

        if (condition.getType() != 1) {
            // 不是联系人条件
            return false;
        }

        // Type 15 is not in contactAttrTypes, so this needs an attribute condition whose type is
        // 15.
        return condition.getPropType() == 0
                && condition.getCustomerAttr() != null
                && condition.getCustomerAttr().attrType == 15;
    }

    /**
     * Linear scan of contactAttrTypes; null and any type not in the array give false.
     */
    private boolean isContactAttr(CustomerAttr attr) {
        if (attr == null) {
            return false;
        }

        int attrType = attr.attrType;
        for (int contactType : contactAttrTypes) {
            if (contactType == attrType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same scan as isContactAttr but over basicAttrTypes {2, 12, 14}.
     */
    private boolean isBasicAttr(CustomerAttr attr) {
        if (attr == null) {
            return false;
        }

        int attrType = attr.attrType;
        for (int basicType : basicAttrTypes) {
            if (basicType == attrType) {
                return true;
            }
        }

        return false;
    }

    /**
     * Maps an item id or conditionValues key back to its condition; ids 1–6 and unknown ids give
     * null.
     */
    private CheckCondition findConditionById(int id) {
        if (CollectionUtils.isNotEmpty(selectedConditions)) {
            for (CheckCondition condition : selectedConditions) {
                if (condition.getId() == id) {
                    return condition;
                }
            }
        }

        return null;
    }

    /**
     * Any result other than RESULT_OK leaves the form as it is.
     */
    @Override
    protected void onSelectionResult(int requestCode, int resultCode, Intent data, long activeTime) {
        super.onSelectionResult(requestCode, resultCode, data, activeTime);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            int idx = data.getIntExtra("extra_selected_index", -1);
            // Bad indexes are dropped: with five loaded conditions, an index of 5 or -1 returns
            // without changing the form.
            if (idx < 0 || !CollectionUtils.isNotEmpty(selectedConditions)
                    || idx >= selectedConditions.size()) {
                return;
            }

            showConditionItem(selectedConditions.get(idx));
        }
    }

    /**
     * 显示条件查询输入项，并且删除以前显示的条件输入项
     */
    private void showConditionItem(CheckCondition condition) {
        // Clearing conditionValues first drops any value typed for the previous condition, so only
        // the new condition's value can be submitted.
        this.currentCondition = condition;
        // 把已经输入的值清空
        formValues.conditionValues.clear();
        if (currentConditionItem != null) {
            // 先删除以前的条件项
            uiInteraction.removeItem(currentConditionItem);
        }
        // With a null condition the previous item is removed and no new one is added.
        if (condition == null) {
            return;
        }

        TextEditableFormUiItem item = new TextEditableFormUiItem(getHostActivity());
        // The condition id becomes the item id, so a failed check's result.code in submitSearch
        // can be looked up with findConditionById.
        item.setItemId(condition.getId());
        item.getNameConfig().setText(condition.toString());
        item.getValueConfig().setHint(StringResources.hint_enter_content_optional);
        item.getValueConfig().setMaxLength(50);
        item.setDivider(new ItemDivider().setBottomLine(true).setIndent(true).setLastItem(true));
        // 检查规则
        item.addCheckInfo(new CheckInfo(new NotChecker(new StringEmptyChecker()), null, 1));
        item.addCheckInfo(new CheckInfo(new StringMinLengthChecker(2), null, 2));
        // The position is worked out once and then reused for later conditions. With the six
        // initial items, 6 - 2 = 4 puts the new input after wechat and before the add-condition
        // and query buttons.
        if (insertPosition < 0) {
            List<UiItem> uis = uiInteraction.getItems();
            int position = 0;
            if (CollectionUtils.isNotEmpty(uis)) {
                position = uis.size();
            }

            // With two items or fewer, insertPosition stays -1 and the placement is left to
            // insertItem.
            if (position > 2) {
                position = position - 2;
                insertPosition = position;
            }
        }

        uiInteraction.insertItem(insertPosition, item).commit();
        // The setter is attached after the item is inserted; it writes into conditionValues under
        // the same id used as the item id.
        item.setValueSetter(new ConditionValueSetter(condition.getId(), formValues.conditionValues));
        currentConditionItem = item;
    }

    @Override
    public void onUiItemClick(UiItem item) {
        // Only the two buttons react; clicks on the text inputs are ignored here.
        if (item.getItemId() == 1) {
            submitSearch();
        } else if (item.getItemId() == 6) {
            openAddConditionDialog();
        }
    }

    /**
     * Adds the wechat value to the first contact, creating the contact list and one contact if
     * needed; a value already in the list is not added again.
     */
    private void addWechatToContact(Customer customer, String wechat) {
        if (customer == null || TextUtils.isEmpty(wechat)) {
            return;
        }

        if (customer.contacts == null) {
            customer.contacts = new ArrayList<Customer.CusContact>();
        }

        // Reusing the first contact keeps the wechat with the name and phone that submitSearch put
        // into its main contact.
        Customer.CusContact contact = null;
        if (customer.contacts.isEmpty()) {
            contact = new Customer.CusContact();
            customer.contacts.add(contact);
        } else {
            contact = customer.contacts.get(0);
        }

        if (contact.wechatList == null) {
            contact.wechatList = new ArrayList<String>();
        }
        if (!contact.wechatList.contains(wechat)) {
            contact.wechatList.add(wechat);
        }
    }

    /**
     * 提交客户查找
     */
    private void submitSearch() {
        // Results for inputs whose checks fail; submitSearch reads its info list for check types
        // and its code as the item id.
        List<CheckResult> items = uiInteraction.checkAll();
        if (items != null && !items.isEmpty()) {
            // 所有输入项都没有填写
            boolean allEmpty = false;
            // With no extra condition, four text inputs can fail; with one condition input, five.
            // Only when every input fails the empty check does the form count as blank.
            int requiredCount = currentCondition == null ? 4 : 5;
            if (items.size() == requiredCount) {
                allEmpty = true;
                for (CheckResult checkResult : items) {
                    // For example, with no condition and all four inputs blank, four results each
                    // carry a type-1 info, so allEmpty stays true and the blank-form prompt is
                    // shown.
                    if (!ListFilter.anyMatch(checkResult.info, requiredErrorFilter)) {
                        allEmpty = false;
                        break;
                    }
                }
            }
            if (allEmpty) {
                getHostActivity().showNegativePrompt(StringResources.prompt_input_info_for_find_custm);
                return;
            }

            // The first result with a too-short value picks the field name for the prompt; codes
            // 2–5 are the fixed inputs and any other code is a condition id.
            CheckResult result = ListFilter.findFirst(items, minLengthItemFilter);
            if (result != null) {
                String msg = null;
                switch (result.code) {
                    case 2:
                        msg = getString(StringResources.customer_his_name);
                        break;

                    case 3:
                        msg = getString(StringResources.name_contact_name);
                        break;

                    case 4:
                        msg = getString(StringResources.name_contact_phone);
                        break;

                    case 5:
                        msg = getString(StringResources.name_contact_wechat);
                        break;

                    default:
                        // 添加的条件项
                        CheckCondition condition = findConditionById(result.code);
                        // An unknown condition id gives an empty field name in the prompt.
                        msg = condition != null ? condition.toString() : "";
                        break;
                }

                getHostActivity().showNegativePrompt(getString(StringResources.prompt_input_info_min_len_for_find_custm, msg));
                return;
            }
        }


        // 查找客户
        Customer customer = new Customer();
        // Values reach formValues only through this call, so the fields read below are set here.
        uiInteraction.applyValues();
        customer.name = formValues.name;
        // A contact is added only when at least one contact field has a value; a name-only search
        // sends a customer with no contact list.
        if (!TextUtils.isEmpty(formValues.contactName) ||
                !TextUtils.isEmpty(formValues.phone) || !TextUtils.isEmpty(formValues.wechat)) {
            // 联系人名称，联系人手机号码，联系人微信至少一个有值，才需要填充联系人
            customer.contacts = new ArrayList<Customer.CusContact>();
            Customer.CusContact mainContact = new Customer.CusContact();
            customer.contacts.add(mainContact);
            mainContact.name = formValues.contactName;
            // The phone goes into mobiles when PhoneTypeUtils.isMobileNumber accepts it, otherwise
            // into phones, never both.
            if (!TextUtils.isEmpty(formValues.phone)) {
                if (PhoneTypeUtils.isMobileNumber(formValues.phone)) {
                    mainContact.mobiles = new ArrayList<String>();
                    mainContact.mobiles.add(formValues.phone);
                } else {
                    mainContact.phones = new ArrayList<String>();
                    mainContact.phones.add(formValues.phone);
                }
            }
            if (!TextUtils.isEmpty(formValues.wechat)) {
                mainContact.wechatList = new ArrayList<String>();
                mainContact.wechatList.add(formValues.wechat);
            }
        }

        // 填充其他条件
        CustomerInfoFilter infoFilter = new CustomerInfoFilter();
        CustomerAttrFilter attrFilter = new CustomerAttrFilter();
        // Each filter starts as allEmpty and loses it only when a non-empty value of its kind is
        // added. For example, an address condition with a value makes infoFilter.allEmpty false
        // while attrFilter stays true.
        infoFilter.allEmpty = true;
        attrFilter.allEmpty = true;

        // conditionValues is cleared every time a condition input is shown, so it holds only the
        // shown condition's value, if any.
        if (formValues.conditionValues.size() > 0) {
            for (Map.Entry<Integer, String> entry : formValues.conditionValues.entrySet()) {
                int conditionId = entry.getKey();
                CheckCondition tmpCondition = findConditionById(conditionId);
                if (tmpCondition == null) {
                    continue;
                }

                String val = entry.getValue();
                // Customer conditions go to infoFilter; contact conditions go either to the wechat
                // list or to attrFilter.
                if (tmpCondition.getType() == 0) {
                    // 客户基本信息
                    infoFilter.allEmpty = infoFilter.allEmpty && TextUtils.isEmpty(val);
                    fillBasicInfo(tmpCondition, infoFilter, val);
                } else if (isWechatCondition(tmpCondition)) {
                    // 微信不以联系人属性来处理，直接加到联系人的微信列表中
                    addWechatToContact(customer, val);
                } else {
                    // 客户联系人属性
                    attrFilter.allEmpty = attrFilter.allEmpty && TextUtils.isEmpty(val);
                    fillContactAttr(tmpCondition, attrFilter, val);
                }
            }
        }

        // The customer and both filters are handed to the host activity, which runs the query.
        submitCallback.onQueryCustomer(customer, infoFilter, attrFilter);
    }

    /**
     * Returns true when a value was set on attrFilter or a property value added; returns false for
     * null arguments, customer conditions, a missing attribute or property, type 15 and
     * unsupported attribute types.
     */
    private boolean fillContactAttr(CheckCondition condition, CustomerAttrFilter attrFilter, String val) {
        boolean filled = false;
        if (condition == null || attrFilter == null) {
            return filled;
        }

        if (condition.getType() != 1) {
            return false;
        }

        // getPropType() 0 reads getCustomerAttr(), any other value reads getCustomerProperty(),
        // matching how conditions are built in loadSimilarConditions.
        if (condition.getPropType() == 0) {
            // 表示联系人固定属性
            CustomerAttr customerAttr = condition.getCustomerAttr();
            if (customerAttr == null) {
                return filled;
            }

            if (customerAttr.attrType == 7) {
                attrFilter.contactName = val;
            } else if (customerAttr.attrType == 8) {
                attrFilter.job = val;
            } else if (customerAttr.attrType == 15) {
                // 微信不作为联系人属性过滤，单独加到联系人的微信列表中
                return filled;
            } else if (customerAttr.attrType == 9) {
                attrFilter.gender = val;
            } else if (customerAttr.attrType == 16) {
                // 联系人网址
                attrFilter.website = val;
            } else if (customerAttr.attrType == 10) {
                // 生日
                attrFilter.birthday = val;
            } else if (customerAttr.attrType == 19) {
                // 电子邮箱
                attrFilter.email = val;
            } else if (customerAttr.attrType == 20) {
                // QQ
                attrFilter.qq = val;
            } else if (customerAttr.attrType == 11) {
                // 签名
                attrFilter.signature = val;
            } else {
                // 不支持的联系人属性
                return filled;
            }
        } else {
            // 表示联系人自定义属性
            CustomerProperty property = condition.getCustomerProperty();
            if (property == null) {
                return filled;
            }

            if (attrFilter.properties == null) {
                attrFilter.properties = new ArrayList<CustomerPropertyValue>();
            }

            CustomerPropertyValue propVal = new CustomerPropertyValue();
            propVal.propertyId = property.id;
            propVal.value = val;
            attrFilter.properties.add(propVal);
        }

        // Reached only from the branches that stored val.
        filled = true;
        return filled;
    }

    /**
     * Sets the customer name, address or note for attribute types 2, 12 and 14, or adds a custom
     * property value; other attribute types and contact conditions leave infoFilter unchanged.
     */
    private void fillBasicInfo(CheckCondition condition, CustomerInfoFilter infoFilter, String val) {
        if (condition == null || infoFilter == null) {
            return;
        }

        if (condition.getType() != 0) {
            return;
        }

        if (condition.getPropType() == 0) {
            // 表示客户固定属性
            CustomerAttr customerAttr = condition.getCustomerAttr();
            if (customerAttr == null) {
                return;
            }

            // Any other attribute type falls through without setting a field.
            if (customerAttr.attrType == 2) {
                infoFilter.name = val;
            } else if (customerAttr.attrType == 12) {
                infoFilter.address = val;
            } else if (customerAttr.attrType == 14) {
                infoFilter.note = val;
            }
        } else {
            // 表示客户自定义属性
            CustomerProperty property = condition.getCustomerProperty();
            if (property == null) {
                return;
            }

            // The property list is created on first use, so it stays null when no custom customer
            // property was searched.
            if (infoFilter.properties == null) {
                infoFilter.properties = new ArrayList<CustomerPropertyValue>();
            }

            CustomerPropertyValue propVal = new CustomerPropertyValue();
            propVal.propertyId = property.id;
            propVal.value = val;
            infoFilter.properties.add(propVal);
        }
    }

    /**
     * Matches check type 1, the empty-value failure, used to tell whether every input was left
     * blank.
     */
    private final ItemPredicate<CheckInfo> requiredErrorFilter = new ItemPredicate<CheckInfo>() {
        @Override
        public boolean accept(CheckInfo info) {
            return info != null && info.type == 1;
        }
    };

    /**
     * Matches check type 2, the shorter-than-2-characters failure.
     */
    private final ItemPredicate<CheckInfo> minLengthErrorFilter = new ItemPredicate<CheckInfo>() {
        @Override
        public boolean accept(CheckInfo info) {
            return info != null && info.type == 2;
        }
    };

    /**
     * Accepts a failed input whose check info includes a min-length failure; submitSearch uses the
     * first such result to name the field in the prompt.
     */
    private final ItemPredicate<CheckResult> minLengthItemFilter = new ItemPredicate<CheckResult>() {
        @Override
        public boolean accept(CheckResult item) {
            return item != null && ListFilter.anyMatch(item.info, minLengthErrorFilter);
        }
    };

}
