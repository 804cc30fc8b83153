/*
 * Android screen that lets the user pick which customer events count as "followed" and which as
 * "dealt", each shown as a row with a switch. CustmTransferLoadLogic loads the saved setting
 * through CustmService and turns it into rows. onPreSetDatas copies each row's selected flag into
 * CheckedItemHelper, which from then on holds all checked state. Turning the follow_newCustalk
 * parent row on or off inserts or removes its four child rows in the shared adapter list, and
 * updateDividers then moves the section breaks. Finishing checks that at least one followed and
 * one dealt row is checked, rebuilds a TransferSettingData from the checked rows, saves it and
 * opens a success screen.
 */
package com.garsadex.pocket.customer.activity;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.garsadex.pocket.base.AdapterListener;
import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.base.FooterHelper;
import com.garsadex.pocket.base.ItemDecorator;
import com.garsadex.pocket.base.SelectionHelper;
import com.garsadex.pocket.check.CheckedItemHelper;
import com.garsadex.pocket.common.UIErrorHandleUtil;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.common.callback.SelectCallback;
import com.garsadex.pocket.common.callback.ServiceResult;
import com.garsadex.pocket.common.ResId;
import com.garsadex.pocket.common.ResLayout;
import com.garsadex.pocket.custmsea.vo.CustmPsHelpVo;
import com.garsadex.pocket.customer.pojo.TransferSettingData;
import com.garsadex.pocket.customer.pojo.TransferSettingData.DealSetting;
import com.garsadex.pocket.customer.pojo.TransferSettingData.FollowSetting;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.util.HelpDocDialogUtil;
import com.garsadex.pocket.customer.vo.CustmTransferItemVo;
import com.garsadex.pocket.help.service.HelpDocService;
import com.garsadex.pocket.logics.list.callback.ListItemCallback;
import com.garsadex.pocket.logics.list.loader.ListLoader;
import com.garsadex.pocket.logics.list.standards.StandardListManagerLogic;
import com.garsadex.pocket.mine.activity.CommonSucessAction;
import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.DrawableRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.uin.common.BaseListActivity;
import com.garsadex.pocket.uin.common.TipsPopup;
import com.garsadex.pocket.uin.widget.TopTipsView;
import com.garsadex.pocket.unusual.cooladapter.ListDataSource;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.ListFilter;
import com.garsadex.pocket.utils.predicate.ItemPredicate;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.widget.MultiSelectItem;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户状态流转配置界面
 */
public class CustmStatusTransferSettingActivity extends BaseListActivity<CustmTransferItemVo> implements
        ListItemCallback<CustmTransferItemVo>, CheckedItemHelper.Callback<CustmTransferItemVo> {

    /**
     * Its data source list is the one mutable list of rows: the toggle methods insert and remove
     * child rows in it directly, and CheckedItemHelper is built over the same list.
     */
    private MyAdapter adapter;
    /**
     * Created in onPostBindViews; loadData calls load() on it, so it has to exist before loadData
     * runs.
     */
    private com.garsadex.pocket.logics.list.standards.manager.ListManager<CustmTransferItemVo, SelectCallback<CustmTransferItemVo>> listManager;
    /**
     * Holds the first position of each of the two sections; updateDividers sets it and onItemClick
     * uses it to map list positions back to data positions.
     */
    private com.garsadex.pocket.base.SectionAdapter sectionHelper;
    /**
     * Wraps adapter with section headers and is the adapter returned to the base class from
     * makeCustomAdapter.
     */
    private SelectionHelper<CustmTransferItemVo> selectionHelper;
    /**
     * Registered as the adapter listener of MyAdapter's decorator; updateDividers gives it the
     * same positions as the section starts.
     */
    private FooterHelper footerHelper;
    /**
     * The same object as adapter.getDataSource(); it stays null until makeCustomAdapter runs, and
     * makeDataSource returns it.
     */
    private ListDataSource<CustmTransferItemVo> dataSource;
    /**
     * Holds the checked state for every row; backup() records a snapshot, and isChanged() compares
     * against that snapshot when the user leaves.
     */
    private CheckedItemHelper<CustmTransferItemVo> checkHelper;
    /**
     * At most one tip popup is kept; dismissTipsPopup closes it before a new one opens and when
     * the activity is destroyed.
     */
    private TipsPopup tipsPopup;

    /**
     * 只负责处理跟点击'新建谈单'子选项有关的逻辑(切换选中、处理选中列表等)
     */
    private void toggleCustalkChild(CustmTransferItemVo item) {
        // Only child rows are handled here; the parent and other rows are switched through
        // toggleItem.
        if (item == null || !item.isCustalkChild()) { return; }
        /**
         * case1: 点击其中一个子选项
         */
        checkHelper.setChecked(item, !checkHelper.isChecked(item));// 取反
        // Null when the parent row is not in the list; in that case only the child's own state
        // changes.
        CustmTransferItemVo newCustalkItem = findItemByKeyType(CustmTransferItemVo.KeyType.follow_newCustalk);
        // 如果点击之后; '新建谈单'明细具有选中状态,则需要勾选'新建谈单'父项
        boolean atLeastOneChecked = hasCheckedCustalkChild();
        if (newCustalkItem != null) {
            // The parent follows its children: if any child is checked the parent is checked.
            // Example: unchecking the last checked of the four children leaves none checked, so
            // the parent is unchecked and the group collapses.
            checkHelper.setChecked(newCustalkItem, atLeastOneChecked);
            // 如果没有勾选的明细项,则移除"勾选父项下"的所有子项
            if (!atLeastOneChecked) {
                // With no child checked, all child rows are unchecked and removed from the list.
                setCustalkChildrenChecked(false);
            }
        }
        // Inserting or removing children shifts the first dealt row by four, so the section and
        // footer positions are computed again before the list redraws.
        updateDividers(adapter.getDataSource().getList());
        list().notifyDataSetChanged();

    }

    // 只负责处理跟点击有关的逻辑;UI选中切换放到getView里做
    private void toggleItem(CustmTransferItemVo item) {
        if (item == null) { return; }

        // The switch click decides the new state; getView then reads it back from checkHelper to
        // draw the switch.
        boolean checked = !checkHelper.isChecked(item);
        checkHelper.setChecked(item, checked);
        // Only the parent row expands or collapses children; every other row just flips its own
        // state.
        if (item.isCustalkParent()) {
            if (checked) {// 打开并且勾选了所有'新建谈单'子选项
                // Checking the parent puts back all four children as checked, so any earlier
                // per-child choices are not restored.
                setCustalkChildrenChecked(true);
            } else {// 移除"勾选父项下"的所有子项
                setCustalkChildrenChecked(false);
            }
        }
        updateDividers(adapter.getDataSource().getList());
        list().notifyDataSetChanged();
    }

    /**
     * Linear scan that returns the first row with that key type, or -1 when no row matches.
     */
    private int indexOfKeyType(CustmTransferItemVo.KeyType type) {
        List<CustmTransferItemVo> list = adapter.getDataSource().getList();
        for (int i = 0; i < list.size(); i++) {
            CustmTransferItemVo item = list.get(i);
            if (item != null && item.getKeyType() == type) { return i; }
        }
        return -1;
    }

    // 是否具有被选中的'新建谈单'明细
    private boolean hasCheckedCustalkChild() {
        // True as soon as one child row is checked; false for an empty list.
        List<CustmTransferItemVo> list = adapter.getDataSource().getList();
        for (CustmTransferItemVo item : list) {
            if (item != null && item.isCustalkChild() && checkHelper.isChecked(item)) { return true; }
        }
        return false;
    }

    // 移除勾选项下的;所有'新建谈单'子选项
    private void removeCustalkChildren(List<CustmTransferItemVo> list) {
        if (list == null) { return; }
        List<CustmTransferItemVo> removeChildList = new ArrayList<CustmTransferItemVo>();
        for (CustmTransferItemVo item : list) {
            if (item != null && item.isCustalkChild()) {
                removeChildList.add(item);
            }
        }
        list.removeAll(removeChildList);
    }

    // 打开并且勾选了所有'新建谈单'子选项;或者移除勾选项下的;所有'新建谈单'子选项
    // 注意作用:勾选上父项的时候,默认勾选所有的子项;取消父项的时候,默认会移除所有子项
    private void setCustalkChildrenChecked(boolean checkally) {
        // Works on the live adapter list, so the caller must call notifyDataSetChanged afterwards,
        // as toggleItem and toggleCustalkChild do.
        List<CustmTransferItemVo> list = adapter.getDataSource().getList();
        // 是否"勾选上父项"
        if (checkally) {
            // Children go directly after the parent row; without a parent row nothing is inserted.
            int index = indexOfKeyType(CustmTransferItemVo.KeyType.follow_newCustalk);
            if (index < 0) { return; }

            // Existing children are removed first so the four rows are not added twice when some
            // were already shown.
            removeCustalkChildren(list);

            List<CustmTransferItemVo> toAddList = buildAllCustalkItems(true);

            // Example: parent at index 0 gives children at 1 to 4, and the row that was at 1 moves
            // to 5.
            list.addAll(index + 1, toAddList);
            // 注意作用:勾选上"父项",默认打开且勾选了所有子项,因此子项对应的check状态为勾选
            for (CustmTransferItemVo item : toAddList) {
                // These rows are new objects that never went through onPreSetDatas, so their
                // checked state has to be set in the helper directly.
                checkHelper.setChecked(item, true);
            }
        } else {
            // Iterates over a copy of the list; children are unchecked before removal so the
            // helper's checked state no longer includes them when the rows disappear.
            List<CustmTransferItemVo> toRemoveItems = new ArrayList<CustmTransferItemVo>(list);
            for (CustmTransferItemVo item : toRemoveItems) {
                if (item.isCustalkChild()) {
                    checkHelper.setChecked(item, false);
                }
            }
            removeCustalkChildren(list);
        }
    }

    /**
     * Uses a throwaway FollowSetting in which all four child flags are set to the same value, then
     * builds rows from it.
     */
    private List<CustmTransferItemVo> buildAllCustalkItems(boolean checked) {
        FollowSetting setting = new FollowSetting();
        setting.newCustalkManual = checked;
        setting.newCustalkAutoValidVoice = checked;
        setting.newCustalkAutoInvalidVoice = checked;
        setting.newCustalkAutoFailedCall = checked;
        return buildCustalkItems(setting);
    }

    /**
     * Rows come in a fixed order: manual, auto valid voice, auto invalid voice, auto failed call.
     * All are of type FOLLOWED, so a checked child alone meets the follow condition in
     * validateSelection.
     */
    private List<CustmTransferItemVo> buildCustalkItems(FollowSetting setting) {
        List<CustmTransferItemVo> toAddList = new ArrayList<CustmTransferItemVo>();
        toAddList.add(new CustmTransferItemVo(getString(StringResources.new_custalk_manual_name),
                CustmTransferItemVo.KeyType.follow_newCustalkManual, setting.newCustalkManual, CustmTransferItemVo.Type.FOLLOWED));
        toAddList.add(new CustmTransferItemVo(getString(StringResources.new_custalk_auto_valid_voice_name),
                CustmTransferItemVo.KeyType.follow_newCustalkAutoValidVoice, setting.newCustalkAutoValidVoice, CustmTransferItemVo.Type.FOLLOWED));
        toAddList.add(new CustmTransferItemVo(getString(StringResources.new_custalk_auto_invalid_voice_name),
                CustmTransferItemVo.KeyType.follow_newCustalkAutoInvalidVoice, setting.newCustalkAutoInvalidVoice, CustmTransferItemVo.Type.FOLLOWED));
        toAddList.add(new CustmTransferItemVo(getString(StringResources.new_custalk_auto_failed_call_name),
                CustmTransferItemVo.KeyType.follow_newCustalkAutoFailedCall, setting.newCustalkAutoFailedCall, CustmTransferItemVo.Type.FOLLOWED));
        return toAddList;
    }

    // 选中状态回调，把选中状态同步到数据对象上
    @Override
    public void applySelection(CustmTransferItemVo item, boolean selected, boolean checked) {
        if (item != null) {
            item.setSelected(checked);
        }
    }

    // 列表分组："已跟进"、"已成交"
    private static class TransferSectionAdapter extends com.garsadex.pocket.base.SectionAdapter {

        public TransferSectionAdapter(Context ctx) {
            super(ctx);
        }

        @Override
        public int getSectionCount() {
            // Matches the two start positions that updateDividers sets when there are rows before
            // the first dealt row.
            return 2;
        }

        @Override
        public int getSectionHeight(int section, int itemCount, int itemIndex) {
            return 0;
        }

        @Override
        public View getSectionView(View convertView, ViewGroup parent, int section, int itemCount, int itemIndex, LayoutInflater inflater) {
            // 每一部分顶部的"已跟进"、"已成交"
            if (convertView == null) {
                // Header views are inflated once and reused through convertView; only the title
                // text changes.
                convertView = inflater.inflate(LayoutRes.layout_item_custom_transfer_diver, parent, false);
            }
            TextView tvTransferType = (TextView) convertView.findViewById(IdResources.tv_transfer_type);
            // 0表示"已跟进";其余表示"已成交"
            tvTransferType.setText(section == 0 ? context.getString(StringResources.followed_title) : context.getString(StringResources.dealt_title));
            return convertView;
        }
    }

    /**
     * Converts dp to pixels for the current display density and truncates. Example: 15 dp at
     * density 2.0 gives 30 px, and 15 dp at 1.5 gives 22 px (22.5 truncated).
     */
    private int dpToPx(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * reverse is true for child rows: the checkbox moves to the left edge with a 15 dp margin and
     * the text sits right of it with 4 dp. Otherwise the checkbox is on the right with a 15 dp
     * margin and the text is at the left with 15 dp. If the views are not in a RelativeLayout, the
     * layout is left unchanged.
     */
    private void layoutCheckItem(MultiSelectItem msi, boolean reverse){
        View checkView = msi.findViewById(ResId.cb_check_of_multi_select_item);
        TextView tv = msi.getTv();
        if (checkView == null || !(checkView.getParent() instanceof RelativeLayout)
            || !(checkView.getLayoutParams()  instanceof RelativeLayout.LayoutParams)
            || !(tv.getLayoutParams()  instanceof RelativeLayout.LayoutParams)) {
            return;
        }

        RelativeLayout.LayoutParams checkLp = (RelativeLayout.LayoutParams) checkView.getLayoutParams();
        RelativeLayout.LayoutParams tvLp = (RelativeLayout.LayoutParams) tv.getLayoutParams();

        if (reverse) {
            // A value of 0 removes a rule; recycled rows may carry the opposite layout, and rules
            // left over from it would conflict with the new ones.
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_END, 0);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            checkLp.leftMargin = dpToPx(15);
            checkLp.rightMargin = 0;


            tvLp.addRule(RelativeLayout.RIGHT_OF, checkView.getId());
            tvLp.addRule(RelativeLayout.END_OF, checkView.getId());
            tvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            tvLp.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
            tvLp.leftMargin = dpToPx(4);
        } else {
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            checkLp.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            checkLp.leftMargin = dpToPx(10);
            checkLp.rightMargin = dpToPx(15);

            tvLp.addRule(RelativeLayout.RIGHT_OF, 0);
            tvLp.addRule(RelativeLayout.END_OF, 0);
            tvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            tvLp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE);
            tvLp.leftMargin = dpToPx(15);
        }
        // Setting the params again makes the views lay out with the changed rules.
        checkView.setLayoutParams(checkLp);
        tv.setLayoutParams(tvLp);
    }

    /**
     * Adds a 57 x 37 dp switch image to the row's text container once, on the right with a 15 dp
     * margin and centred vertically; later calls find it again by its tag.
     */
    private ImageView getSwitchView(MultiSelectItem msi){
        String viewTag = "custm_transfer_switch";
        ViewGroup container;
        if (msi.getTv().getParent() instanceof ViewGroup) {
            container = (ViewGroup)msi.getTv().getParent();
        } else {
            container = msi;
        }

        // Looking the image up by tag keeps a recycled row from getting a second switch.
        ImageView imgv = (ImageView) container.findViewWithTag(viewTag);
        if (imgv == null) {
            imgv = new ImageView(msi.getContext());
            imgv.setTag(viewTag);
            imgv.setImageResource(DrawableRes.switch_style_select);
            if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dpToPx(57), dpToPx(37));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                layoutParams.rightMargin = dpToPx(15);
                container.addView(imgv,layoutParams);
            } else {
                container.addView(imgv, new ViewGroup.LayoutParams(dpToPx(57), dpToPx(37)));
            }
        }
        return imgv;
    }

    private class MyAdapter extends BaseArrayAdapter<CustmTransferItemVo> {

        private final ItemDecorator decorator = new ItemDecorator();
        /**
         * Separate from the activity's field of the same name; setCheckHelper must be called
         * before the first getView, which dereferences it.
         */
        private CheckedItemHelper<CustmTransferItemVo> checkHelper;

        public MyAdapter(Context ctx, List<CustmTransferItemVo> list) {
            super(ctx, list);
        }

        public void setAdapterListener(AdapterListener l) {
            decorator.setAdapterListener(l);
        }

        public void setCheckHelper(CheckedItemHelper<CustmTransferItemVo> helper){
            this.checkHelper = helper;
        }

        @Override
        public View getView(int position, View rowView, ViewGroup parent) {
            // Rows are recycled, so every property below is set again for each position, including
            // any that a previous row changed.
            if (rowView == null) {
                rowView = mInflater.inflate(ResLayout.widget_multi_select_item, parent, false);
            }
            final MultiSelectItem item = (MultiSelectItem) rowView;
            final CustmTransferItemVo vo = (CustmTransferItemVo) getItem(position);
            item.getTv().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            item.setText(vo.getName());
            item.setCheckEnabled(checkHelper.isCheckEnabled(vo));
            // The listener is cleared before setChecked so that setting the state here does not
            // fire a listener left by the previous row and toggle the wrong item.
            item.setOnCheckedChangeListener(null);// 避免因check回调引起的循环调用
            item.setChecked(checkHelper.isChecked(vo));
            // Only child rows show a checkbox; other rows use the switch image instead.
            item.setCheckVisible(vo.isCustalkChild());
            item.setLeftPadding(0);
//          两种不同布局格式，需要分开处理
            layoutCheckItem(item, vo.isCustalkChild());

            decorator.decorate(item, position, getCount());
            final TextView tv = item.getTv();
            final ImageView icon = item.getIv();
            //更改TextView文字样式
            tv.setTextColor(ContextCompat.getColor(tv.getContext(), ColorRes.color_171725));
            {// toggle 开关
                ImageView imageView = getSwitchView(item);
                // The switch is hidden on child rows; its selected state shows the checked state
                // from checkHelper.
                imageView.setVisibility(vo.isCustalkChild() ? View.GONE : View.VISIBLE);
                imageView.setSelected(checkHelper.isChecked(vo));
                // The listener is cleared on child rows, because a recycled view may still hold
                // the previous row's listener.
                imageView.setOnClickListener(vo.isCustalkChild() ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleItem(vo);
                    }
                });
            }
            if (vo.isCustalkChild()) {// 如果是'新建谈单'子选项，则隐藏图片
                icon.setVisibility(View.GONE);
                // Text clicks are turned off on child rows, so a tap on the row goes to
                // onItemClick, which toggles the child.
                tv.setOnClickListener(null);
                tv.setClickable(false);
                icon.setOnClickListener(null);
                /**
                 * case1: 勾选或取消勾选'新建谈单'子选项
                 */
                item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        // 仅当勾选状态与当前记录的状态不一致时才切换
                        if (checkHelper.isChecked(vo) != arg1) {
                            toggleCustalkChild(vo);
                        }
                    }
                });
            } else {
                // Non-child rows react only through the switch, so no checkbox listener is kept.
                item.setOnCheckedChangeListener(null);
                item.setImage(DrawableRes.bangzhu_lanse);
                /**
                 * case2: 点击文字或帮助图标，显示该项的说明
                 */
                View.OnClickListener onClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes an open popup first, so only one is shown at a time.
                        dismissTipsPopup();
                        tipsPopup = new TipsPopup(view.getContext());
                        tipsPopup.setTipsText(getTipsText(view.getContext(), vo.getKeyType()));
                        tipsPopup.show(icon);
                    }
                };
                tv.setOnClickListener(onClick);
                icon.setOnClickListener(onClick);
            }

            return item;
        }

    }

    /**
     * Finds the first DEALT row and uses it as the start of the second section. Example:
     * collapsed, there are six followed rows, so the dealt rows start at 6 and the starts are {0,
     * 6}; expanded, they become {0, 10}. If the first row is already dealt, only {0} is set. If
     * there is no dealt row, the previous positions stay.
     */
    private void updateDividers(List<CustmTransferItemVo> dataList){
        int index = ListFilter.indexOfFirst(dataList, new ItemPredicate<CustmTransferItemVo>() {
            @Override
            public boolean matches(CustmTransferItemVo data) {
                return data != null && data.getType() == CustmTransferItemVo.Type.DEALT;
            }
        });
        if (index >= 0) {
            int[] sections = index == 0 ? new int[] { index } : new int[] { 0, index };
            int[] foot_sections = index == 0 ? new int[] { index } : new int[] { 0, index };
            sectionHelper.setSectionPositions(sections);
            footerHelper.setFooterPositions(foot_sections);
        }
    }

    @Override
    protected void onLeftClick() {
        // isChanged compares against the snapshot taken after loading, so leaving asks for
        // confirmation only after an edit.
        if (checkHelper.isChanged()) {
            showAlertDialog(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            }, getString(StringResources.sure_to_give_up_modifying));
        } else {
            finish();
        }
    }

    /**
     * The parent counts as on if its own flag or any child flag is set. Example: with only
     * newCustalkAutoFailedCall true, the parent loads checked and expanded, and only that one
     * child is checked.
     */
    private boolean anyChecked(FollowSetting setting){
        return setting != null && (setting.newCustalk || anyCustalkChecked(setting));
    }

    private boolean anyCustalkChecked(FollowSetting setting){
        return setting != null && (setting.newCustalkManual || setting.newCustalkAutoValidVoice
                || setting.newCustalkAutoInvalidVoice || setting.newCustalkAutoFailedCall);
    }

    @Override
    public String getTitleCenter() {
        return getString(StringResources.custm_convert_setting);
    }

    @Override
    public Object[] getTitleParams() {
        return new Object[] { TextView.class, StringResources.title_cancel, TitleBar.CENTER, TextView.class, StringResources.title_finish };
    }

    @Override
    protected boolean pullRefreshEnable() {
        // Pull-to-refresh is turned off, so the list is loaded only through loadData.
        return false;
    }

    @Override
    protected ListDataSource<CustmTransferItemVo> makeDataSource() {
        // Returns the field set in makeCustomAdapter, so this gives null if it is called before
        // that method has run.
        return dataSource;
    }

    @Override
    protected View getView(int position, View convertView, ViewGroup parent, LayoutInflater inflater) {
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The snapshot taken right after load() is taken again in onPreSetDatas once rows are set,
        // so the baseline matches the loaded state.
        listManager.load();
        checkHelper.backup();
    }

    @Override
    protected BaseArrayAdapter<CustmTransferItemVo> makeCustomAdapter() {
        // Starts with an empty list; the load logic fills it later, and checkHelper is built over
        // the same list object.
        adapter = new MyAdapter(this, new ArrayList<CustmTransferItemVo>());
        checkHelper = new CheckedItemHelper<CustmTransferItemVo>(this, this, adapter.getDataSource().getList()).init();
        adapter.setCheckHelper(checkHelper);
        selectionHelper = new SelectionHelper<CustmTransferItemVo>(this, adapter);
        sectionHelper = new TransferSectionAdapter(this);
        selectionHelper.setSectionAdapter(sectionHelper);
        footerHelper = new FooterHelper();
        adapter.setAdapterListener(footerHelper);
        dataSource = adapter.getDataSource();
        // The section-wrapping helper is returned as the list adapter, so headers are placed
        // between the rows of MyAdapter.
        return selectionHelper;
    }

    @Override
    public void onBindViews() {
        super.onBindViews();
        // 增加顶部提示
        View tipsView = inflate(LayoutRes.widget_top_tips_view, getTopContainer(), false);
        TopTipsView tipTxt = (TopTipsView) tipsView.findViewById(IdResources.ttv_top_tips);
        String normalStr = getString(StringResources.tips_for_transfer_status);
        String colorStr = getString(StringResources.recommend_vip_clickable_detail);
        // The tip is one string; the two lengths below split it into the plain part and the
        // link-coloured part.
        tipTxt.setText(normalStr + colorStr);
        int[] colors = {
                getResources().getColor(ColorRes.top_tips_txt_normal_color),
                getResources().getColor(ColorRes.public_link_text_color_for_dark_bg)
        };
        // Example: a 30-character plain part and a 4-character link part colour characters 0 to 29
        // in the normal colour and 30 to 33 in the link colour.
        int[] numbers = {
                normalStr.length(), colorStr.length()
        };
        tipTxt.setTextColors(colors, numbers);
        // A click anywhere on the tip starts the help document request.
        tipTxt.setOnClickListener(new View.OnClickListener() {// 点击查看详情，然后加载帮助文档
            @Override
            public void onClick(View v) {
                showHelpDoc();
            }
        });
        addTopView(tipsView, null);
    }

    private void showHelpDoc(){
        // 获取帮助文档
        CustmPsHelpVo psHelpVo = new CustmPsHelpVo();
        // Fixed key under which HelpDocService looks up the document.
        psHelpVo.docKey = "followed_dealt_help_msg";
        HelpDocService.getHelpDoc(psHelpVo, new ResultCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> result) {
                // The callback may arrive on another thread, so dialogs are shown on the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The screen may have closed before the response arrives; showing a dialog
                        // then would fail.
                        if(isFinishing() || isDestroyed()){
                            return;
                        }
                        if(result.hasError){
                            final UIErrorHandleUtil util = new UIErrorHandleUtil();
                            util.handleError(CustmStatusTransferSettingActivity.this, result.errorCode);
                        }else{
                            List helpDocs = result.dataList;
                            HelpDocDialogUtil.showHelpDocDialog(CustmStatusTransferSettingActivity.this, helpDocs);
                        }
                    }
                });
            }
        });
    }

    private class CustmTransferLoadLogic extends StandardListManagerLogic.LoadLogic<CustmTransferItemVo, SelectCallback<CustmTransferItemVo>> {

        @Override
        public SelectCallback<CustmTransferItemVo> errorEdition(Throwable e) {
            SelectCallback<CustmTransferItemVo> callback = new SelectCallback<CustmTransferItemVo>();
            callback.hasError = true;
            callback.throwable = e;
            return callback;
        }

        @Override
        public SelectCallback<CustmTransferItemVo> call(ListLoader<CustmTransferItemVo, SelectCallback<CustmTransferItemVo>> listLoader) {
            // 初始数据
            ServiceResult r = CustmService.loadTransferSetting();
            TransferSettingData transferSetting;
            if (!r.hasError) {
                transferSetting = (TransferSettingData) r.data;
                // A missing section of the setting is replaced with a default, so the field reads
                // below do not dereference null.
                if (transferSetting.followSetting == null) transferSetting.followSetting = new FollowSetting();
                if (transferSetting.dealSetting == null)transferSetting.dealSetting = new DealSetting();
            } else {
                transferSetting = new TransferSettingData();
                transferSetting.dealSetting = new DealSetting();
                transferSetting.followSetting = new FollowSetting();
            }
            List<CustmTransferItemVo> allDataList = new ArrayList<CustmTransferItemVo>();
            // Decides both the parent's state and whether the children are shown.
            boolean customVal = anyChecked(transferSetting.followSetting);
            allDataList.add(new CustmTransferItemVo(getString(StringResources.new_custalk_name), CustmTransferItemVo.KeyType.follow_newCustalk, customVal,
                    CustmTransferItemVo.Type.FOLLOWED));
            // Children are listed right after the parent only when it is on, matching where
            // setCustalkChildrenChecked would insert them.
            if (customVal) {
                allDataList.addAll(buildCustalkItems(transferSetting.followSetting));
            }
            allDataList.add(new CustmTransferItemVo(getString(StringResources.new_legwork_name), CustmTransferItemVo.KeyType.follow_newLegwork, transferSetting.followSetting.newLegwork,
                    CustmTransferItemVo.Type.FOLLOWED));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.follow_level_changed_name), CustmTransferItemVo.KeyType.follow_followLevelChanged,
                    transferSetting.followSetting.followLevelChanged, CustmTransferItemVo.Type.FOLLOWED));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.follow_label_changed), CustmTransferItemVo.KeyType.follow_labelChanged,
                    transferSetting.followSetting.labelChanged, CustmTransferItemVo.Type.FOLLOWED));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.new_sales_chance_name), CustmTransferItemVo.KeyType.follow_newSaleschance,
                    transferSetting.followSetting.newSaleschance, CustmTransferItemVo.Type.FOLLOWED));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.new_follow_order_name), CustmTransferItemVo.KeyType.follow_newOrder, transferSetting.followSetting.newOrder,
                    CustmTransferItemVo.Type.FOLLOWED));
            // The dealt rows come last; updateDividers takes the first of them as the start of the
            // second section.
            allDataList.add(new CustmTransferItemVo(getString(StringResources.new_deal_order), CustmTransferItemVo.KeyType.deal_newOrder, transferSetting.dealSetting.newOrder,
                    CustmTransferItemVo.Type.DEALT));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.follow_level_dealt_name), CustmTransferItemVo.KeyType.deal_followLevelDealt,
                    transferSetting.dealSetting.followLevelDealt, CustmTransferItemVo.Type.DEALT));
            allDataList.add(new CustmTransferItemVo(getString(StringResources.deal_sales_chance_name), CustmTransferItemVo.KeyType.deal_saleschanceSaled,
                    transferSetting.dealSetting.saleschanceSaled, CustmTransferItemVo.Type.DEALT));

            SelectCallback<CustmTransferItemVo> callback = new SelectCallback<>();

            callback.dataList = allDataList;
            return callback;
        }

        @Override
        public boolean isHeavy() {
            // Marks the load as light for the list manager.
            return false;
        }

    }

    @Override
    public void onPreSetDatas(List<CustmTransferItemVo> dataList, int index, int offset) {
        if (dataList != null) {
            List<CustmTransferItemVo> selectedList = new ArrayList<CustmTransferItemVo>();
            for (CustmTransferItemVo data : dataList) {
                if (data.isSelected()) {
                    selectedList.add(data);
                }
            }
            checkHelper.setCheckedItems(selectedList);
            updateDividers(dataList);
        }
        // The snapshot is taken after the checked set is rebuilt, so isChanged is false right
        // after loading.
        checkHelper.backup();
    }

    @Override
    public void onPostSetDatas(List<CustmTransferItemVo> dataList, int index, int offset) {

    }

    @Override
    public void onPreAppendDatas(List<CustmTransferItemVo> dataList, int index, int limit) {

    }

    @Override
    public void onPostAppendDatas(List<CustmTransferItemVo> dataList, int index, int limit) {

    }

    @Override
    public void onPostBindViews() {
        super.onPostBindViews();
        listManager = new com.garsadex.pocket.logics.list.standards.manager.ListManager<CustmTransferItemVo, SelectCallback<CustmTransferItemVo>>(this, this, list(), this, new CustmTransferLoadLogic()).init();
        listManager.setListItemCallback(this);
    }

    @Override
    public void onBackPressed() {
        onLeftClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes an open tip popup so it does not outlive the activity.
        dismissTipsPopup();
    }

    private void dismissTipsPopup(){
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
    }

    /**
     * Returns the tip for parent and single rows; child key types fall through to an empty string,
     * but child rows never get the tip listener.
     */
    private static String getTipsText(Context context, CustmTransferItemVo.KeyType type) {
        String tips = "";
        switch (type) {
            case follow_newCustalk:
                tips = context.getString(StringResources.tips_new_custalk);
                break;
            case follow_newLegwork:
                tips = context.getString(StringResources.tips_new_legwork);
                break;
            case follow_newSaleschance:
                tips = context.getString(StringResources.tips_new_sales_chance);
                break;
            case follow_newOrder:
                tips = context.getString(StringResources.tips_new_order);
                break;
            case follow_followLevelChanged:
                tips = context.getString(StringResources.tips_follow_level_changed);
                break;
            case follow_labelChanged:
                tips = context.getString(StringResources.tips_label_changed);
                break;
            case deal_newOrder:
                tips = context.getString(StringResources.tips_deal_new_order);
                break;
            case deal_followLevelDealt:
                tips = context.getString(StringResources.follow_level_dealt);
                break;
            case deal_saleschanceSaled:
                tips = context.getString(StringResources.tips_deal_sale_chance_saled);
                break;
        }

        return tips;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // The list's header views (such as the top tip) come before the data positions, so their
       // count is subtracted first.
       int actualPosition = position - ((ListView) parent).getHeaderViewsCount();
        // 根据section和item index得出item在整个列表中的实际position
        int actualPos = sectionHelper.getDataPosition(actualPosition);
        if (actualPos != -1) {
            CustmTransferItemVo item = (CustmTransferItemVo) list().getItem(actualPos);
            // Only child rows are toggled by a tap on the row; all other rows use the switch.
            if (item != null && item.isCustalkChild()) {
                toggleCustalkChild(item);
            }
        }
    }

    /**
     * A valid selection has at least one checked FOLLOWED row and one checked DEALT row; child
     * rows count as FOLLOWED.
     */
    private boolean validateSelection(){
        List<CustmTransferItemVo> selectedList = checkHelper.getCheckedItems();
        // 至少需要一个跟进条件和一个成交条件
        boolean hasFollowed = false;
        boolean hasDealed = false;
        if (CollectionUtils.isNotEmpty(selectedList)) {
            for (CustmTransferItemVo item : selectedList) {
                if (item.getType() == CustmTransferItemVo.Type.FOLLOWED) {
                    hasFollowed = true;
                } else if (item.getType() == CustmTransferItemVo.Type.DEALT) {
                    hasDealed = true;
                }
            }
        }
        // The follow condition is checked first, so with nothing checked only the follow message
        // is shown.
        if (!hasFollowed) {//must include follow condition
            new UIErrorHandleUtil().showErrorTips(this, getString(StringResources.empty_follow_condition));

            return false;
        }

        if (!hasDealed) {//must include deal condition
            new UIErrorHandleUtil().showErrorTips(this, getString(StringResources.empty_deal_condition));

            return false;
        }
        return true;
    }

    @Override
    protected void onRightClick() {
        if(!validateSelection()){
            return;
        }

        // The loading dialog stays open until the save callback dismisses it on the UI thread.
        showActionLoadingDialog(StringResources.commiting);

        // The request is built from the checked rows at this moment; later edits are not sent.
        CustmService.saveTransferSetting(buildSettingFromList(), new ResultCallback() {
            @Override
            public <T> void callback(final ResultCallback.CallbackResult<T> callbackResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is closed before both the error branch and the success
                        // branch.
                        dismissLoadingDialogRightNow();
                        if (callbackResult.hasError) {
                            UIErrorHandleUtil util = new UIErrorHandleUtil();
                            util.handleError(CustmStatusTransferSettingActivity.this, callbackResult.errorCode);
                            log("Failed to set custm list setting errorCode = " + callbackResult.errorCode);
                        } else {
                            // On success, a confirmation screen opens with the message under the
                            // key "name", and this screen closes.
                            Intent gotoIntent = new Intent(getTheContext(), CommonSucessAction.class);
                            gotoIntent.putExtra("name", getString(StringResources.transfer_config_set_success_tips));
                            startActivity(gotoIntent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts from new settings objects and sets to true only the flags of checked rows, so
     * unchecked or missing rows are sent with the default values of those objects. Example: parent
     * plus the manual child checked gives newCustalk and newCustalkManual true in followSetting.
     */
    private TransferSettingData buildSettingFromList() {
        TransferSettingData data = new TransferSettingData();
        data.dealSetting = new TransferSettingData.DealSetting();
        data.followSetting = new TransferSettingData.FollowSetting();
        List<CustmTransferItemVo> list = checkHelper.getCheckedItems();
        if (CollectionUtils.isNotEmpty(list)) {
            for (CustmTransferItemVo item : list) {
                switch (item.getKeyType()) {
                    case follow_newCustalk:
                        data.followSetting.newCustalk = true;
                        break;
                    case follow_newCustalkManual:
                        data.followSetting.newCustalkManual = true;
                        break;
                    case follow_newCustalkAutoValidVoice:
                        data.followSetting.newCustalkAutoValidVoice = true;
                        break;
                    case follow_newCustalkAutoInvalidVoice:
                        data.followSetting.newCustalkAutoInvalidVoice = true;
                        break;
                    case follow_newCustalkAutoFailedCall:
                        data.followSetting.newCustalkAutoFailedCall = true;
                        break;
                    case follow_newLegwork:
                        data.followSetting.newLegwork = true;
                        break;
                    case follow_newSaleschance:
                        data.followSetting.newSaleschance = true;
                        break;
                    case follow_newOrder:
                        data.followSetting.newOrder = true;
                        break;
                    case follow_followLevelChanged:
                        data.followSetting.followLevelChanged = true;
                        break;
                    case follow_labelChanged:
                        data.followSetting.labelChanged = true;
                        break;
                    case deal_newOrder:
                        data.dealSetting.newOrder = true;
                        break;
                    case deal_followLevelDealt:
                        data.dealSetting.followLevelDealt = true;
                        break;
                    case deal_saleschanceSaled:
                        data.dealSetting.saleschanceSaled = true;
                        break;
                }
            }
        }
        return data;
    }

    /**
     * Returns the first row with that key type, or null; toggleCustalkChild uses it to find the
     * parent.
     */
    private CustmTransferItemVo findItemByKeyType(CustmTransferItemVo.KeyType type){
        List<CustmTransferItemVo> items = adapter.getDataSource().getList();
        for(CustmTransferItemVo item: items){
            if(item != null && item.getKeyType() == type){
                return item;
            }
        }
        return null;
    }

}
