/*
 * Vertical LinearLayout that turns a work report's form fields into "label: value" rows,
 * rebuilding every child view each time a report is set. render() drops fields lacking a label or
 * text value, converts each value by field type (hour time, date, radio, checkbox, plain) and
 * binds it either as coloured text with an optional keyword highlight or, for location and
 * customer fields, as clickable links that open a map or a customer screen. Two nested background
 * tasks look up customers locally or remotely and post clickable links back through the shared
 * handler, updating a text view only while its tag is still the same field object. setHighlight
 * must be called before setWrkReportVo, because highlighting is applied only during render.
 */
package com.garsadex.pocket.workreport.wedgit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.location.LocationPointInfo;
import com.garsadex.pocket.map.CommonMapOptions;
import com.garsadex.pocket.map.MapNavigator;
import com.garsadex.pocket.ui.widget.ImChatTextView;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.DisplayUtils;
import com.garsadex.pocket.workflow.custom.item.ItemCustomerValue;
import com.garsadex.pocket.workflow.custom.item.ItemField;
import com.garsadex.pocket.workreport.vo.WrkReportVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MyFormMultiContentView extends LinearLayout {

    private LayoutInflater inflater;
    private WrkReportVo report = null;
    private String highlightKeyword = null;
    /**
     * Colour resource id used for the highlighted keyword until setHighlight replaces it.
     */
    private int highlightColor = AppResources.ColorRes.highlighted_text_material_light;

    public MyFormMultiContentView(Context context) {
        super(context);
        // Every constructor ends in init; its render call only clears the children and returns,
        // because no report is set yet.
        init(null, 0);
    }

    public MyFormMultiContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    @TargetApi(11)
    public MyFormMultiContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        inflater = LayoutInflater.from(getContext());
        this.setOrientation(LinearLayout.VERTICAL);
        render();
    }

    /**
     * Read only while render builds the rows, so setting it after setWrkReportVo leaves existing
     * rows without it until the next render.
     */
    View.OnLongClickListener longClickListener = null;

    public void setOnDiyOnLongClickListener(View.OnLongClickListener listener){
        longClickListener = listener;
    }

    public void setWrkReportVo(WrkReportVo report) {
        this.report = report;
        render();
    }
    
    /**
     * Does not re-render; the new keyword and colour show only after the next setWrkReportVo.
     */
    public void setHighlight(String keyword, int color) {
        this.highlightKeyword = keyword;
        this.highlightColor = color;
    }

    private void render() {
        this.removeAllViews();

        // A null report or an empty form leaves the view with no children at all, not even the top
        // divider, since removeAllViews has already cleared them.
        if (report == null || report.formFields == null || report.formFields.size() <= 0) {
            return;
        }
        // 表单分隔线布局
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) DisplayUtils.dipToPx(getResources(), 0.5f ))
                .setMargins( (int) DisplayUtils.dipToPx(getResources(), 15), 0, 0, (int) DisplayUtils.dipToPx(getResources(), 15));
        // 添加顶部一个分割线
        this.addView(createTopLine());
        // 不要空属性项
        List<ItemField> myList = new ArrayList<ItemField>();
        // Null fields and fields with an empty label or textValue get no row, so every kept field
        // has a non-empty label and textValue.
        for (ItemField field : report.formFields) {
            if(field != null && !TextUtils.isEmpty(field.label) && !TextUtils.isEmpty(field.textValue)){
                myList.add(field);
            }
        }

        // The index is kept so that the last row can get a different bottom margin.
        for (int i = 0; i < myList.size(); i++){
            final ItemField field = myList.get(i);
            // 表单内容布局
            LinearLayout multiItem = (LinearLayout) inflater.inflate(AppResources.LayoutRes.workreport_myform_multi_content_item, this, false);
            final ImChatTextView askNameTv = (ImChatTextView)multiItem.findViewById(AppResources.IdRes.tv_form_name);
            if(longClickListener != null){
                // The rich-text listener forwards the long press to the caller's listener and
                // always consumes it by returning true.
                askNameTv.setOnLongClickListener(askNameTv.new RichTextLongClickListener() {
                    @Override
                    public boolean onRichTextLongClick(View v) {
                        longClickListener.onLongClick(v);
                        return true;
                    }
                });
            }
            final TextViewFixTouch askValueTv = (TextViewFixTouch) multiItem.findViewById(AppResources.IdRes.alxurl_form_name);
            askNameTv.setIncludeFontPadding(false);
            askValueTv.setIncludeFontPadding(false);
            String name = "";
            String value = "";
            // The label is known to be non-empty here, so the field name is used only when the
            // label is the literal text "null" in any letter case.
            if((!TextUtils.isEmpty(field.label)) && (!"null".equalsIgnoreCase(field.label))){
                name = field.label;
            }else{
                name = field.name;
            }
            // The raw value is preferred and converted by type; a missing or literal "null" value
            // falls back to textValue, which the filter above guarantees is non-empty.
            if(!TextUtils.isEmpty(field.value) && !"null".equalsIgnoreCase(field.value)){
                // Hour fields expect field.value to hold a long, e.g. "5" is parsed to 5 and then
                // formatted by formatTimeHour.
                if("timefieldhour".equals(field.type)){
                    long time;
                    try{
                        // A non-numeric value falls back to the text value.
                        time = Long.valueOf(Long.parseLong(field.value));
                        value = ItemField.formatTimeHour(time);
                    }catch (Exception e){
                        e.printStackTrace();
                        value = field.textValue;
                    }
                }else if("datefield".equals(field.type) ){
                    long time;
                    try{
                        // Same parse-or-fallback as the hour branch, but formatted by formatDate;
                        // a value like "abc" throws NumberFormatException and the row shows
                        // textValue.
                        time = Long.valueOf(Long.parseLong(field.value));
                        value = ItemField.formatDate(time);
                    }catch (Exception e){
                        e.printStackTrace();
                        value = field.textValue;
                    }
                }else if("radio".equals(field.type)){
                    //单选选项
                    value = ItemField.parseRadioText(field.value);
                }else if("checkbox".equals(field.type)){
                    //多选选项
                    value = ItemField.parseCheckboxText(field.value);
                }else{
                    value = field.value;
                }
            }else{
                //如果为空则使用文本值
                value= field.textValue;
            }

            // Hour and date rows use single line spacing; all other text rows use 1.3 times
            // spacing.
            if("timefieldhour".equals(field.type) || "datefield".equals(field.type)){
                askNameTv.setLineSpacing(0, 1.0f);
            }else{
                askNameTv.setLineSpacing(0, 1.3f);
            }

            // Location and customer rows show only the link view and hide the plain name view;
            // bindLinkField reads field.value itself rather than the converted value.
            if("locationfield".equals(field.type) || "customerfield".equals(field.type)){
                askNameTv.setVisibility(View.GONE);
                askValueTv.setVisibility(View.VISIBLE);
                askValueTv.setLineSpacing(0, 1.3f);
                bindLinkField(askValueTv, field, name + ": ");
            }else{
                askNameTv.setVisibility(View.VISIBLE);
                askValueTv.setVisibility(View.GONE);
                bindTextField(askNameTv, name + ": ", value);
            }

            // 添加线项到内容布局
            LayoutParams layoutParams = (LinearLayout.LayoutParams) multiItem.getLayoutParams();
            // 如果是最后一个，按是否有底部分割线设置间距
            if (i < myList.size() -1) {
                // Rows other than the last are separated by a 15dp bottom margin.
                layoutParams.setMargins(0, 0, 0, (int) DisplayUtils.dipToPx(getResources(), 15));
            } else {
                // The last row gets 15dp when images or attachments follow, and 5dp otherwise.
                if ((report.images != null && report.images.size() > 0)
                        || (report.attachments != null && report.attachments.size() > 0)) {
                    layoutParams.setMargins(0, 0, 0, (int) DisplayUtils.dipToPx(getResources(), 15));
                } else {
                    layoutParams.setMargins(0, 0 , 0, (int) DisplayUtils.dipToPx(getResources(), 5));
                }
            }
            this.addView(multiItem);
        }

        // Same condition as the last row's margin, so the larger gap appears exactly when the
        // bottom divider is added.
        if ((report.images != null && report.images.size() > 0)
                || (report.attachments != null && report.attachments.size() > 0)) {
            // 添加底部一个分割线
            this.addView(createBottomLine());
        }
    }

    // 链接属性赋值
    public void bindLinkField(TextViewFixTouch textView, ItemField field, final String name) {
        // Any exception while building the spans is printed and swallowed, which leaves the text
        // view with whatever text it had before.
        try {
            if ("locationfield".equals(field.type)) {
                String location = "";
                final String address;
                // parseLocation may return null, in which case location stays empty and only the
                // "name: " label part is shown.
                LocationPointInfo info = ItemField.parseLocation(field.value);
                if(info != null){
                    location = info.getAddress();
                }
                // The location is encoded into a string captured by the click span and decoded
                // again on click, so a click uses this snapshot rather than the field's current
                // value.
                address = ItemField.encodeLocation(info);
                String tempStr = name + location;
                SpannableStringBuilder s = new SpannableStringBuilder(tempStr);
                // The label occupies [0, name.length()) in grey; for "Place: " that is 0 to 7, and
                // the clickable address span starts at 7.
                s.setSpan(new ForegroundColorSpan(getColor2(AppResources.ColorRes.workflow_label_666)), 0, name.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan span = new ClickableSpan() {
                    public void updateDrawState(TextPaint ds) {
                        // The link colour and the missing underline are applied through
                        // updateDrawState each time the span is drawn.
                        ds.setColor(MyFormMultiContentView.this.getContext().getResources()
                                .getColor(AppResources.ColorRes.workflow_link_text_color));
                        ds.setUnderlineText(false);
                    }

                    public void onClick(View view) {
                        LocationPointInfo info = ItemField.decodeLocation(address);
                        // The map opens only if the captured string decodes back to a location.
                        if (info != null) {
                            // 调用地图接口
                            MapNavigator.showLocation(getContext(), new CommonMapOptions.MapOptionsBuilder().setTitle(AppResources.StringRes.check_location).build(), info);
                        }
                    }
                };
                s.setSpan(span, name.length(), tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(s);
            } else if ("customerfield".equals(field.type)) {
                // Customer entries decoded from field.value become clickable items, and each click
                // decodes the item's encoded value back into an ItemCustomerValue to get its id.
                textView.setClickableText(name, toClickableItems(ItemField.decodeCustomerValues(field.value)), new TextViewFixTouch.OnClickableSpanListener() {
                    @Override
                    public void onClickableSpan(TextViewFixTouch.ClickableItem clickableItem) {
                        ItemCustomerValue temp = ItemField.decodeCustomerValue(clickableItem.value);
                        if(temp!= null) {
                            // The context is cast to Activity, so a view hosted in a non-Activity
                            // context fails here with a ClassCastException, which is printed and
                            // swallowed.
                            AppNavigator.CustomerNavigator.openCustomer((Activity)MyFormMultiContentView.this.getContext(), temp.id, false);
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 供同包的后台任务构建可点击项
    static ArrayList<TextViewFixTouch.ClickableItem> buildClickableItems(MyFormMultiContentView view,
            ArrayList<ItemCustomerValue> resultList) {
        // Static package-level bridge that lets the static nested tasks call the private
        // toClickableItems through their owner view.
        return view.toClickableItems(resultList);
    }

    private ArrayList<TextViewFixTouch.ClickableItem> toClickableItems(ArrayList<ItemCustomerValue> resultList){
        ArrayList<TextViewFixTouch.ClickableItem> clickableItems = new ArrayList<TextViewFixTouch.ClickableItem>();
        // A null or empty list yields an empty item list.
        if(resultList != null && resultList.size() > 0){
            for (int i = 0; i < resultList.size(); i++) {
                ItemCustomerValue temp = resultList.get(i);
                TextViewFixTouch.ClickableItem item = new TextViewFixTouch.ClickableItem();
                // Null entries are skipped; every entry but the last gets a trailing "、", so
                // customers A, B and C become the items "A、", "B、" and "C".
                if (temp != null) {
                    if (i < resultList.size() - 1) {
                        item.value = ItemField.encodeCustomerValue(temp);
                        item.text = temp.name + "、";
                    } else {
                        item.value = ItemField.encodeCustomerValue(temp);
                        item.text = temp.name;
                    }
                    clickableItems.add(item);
                }
            }
        }
        return clickableItems;
    }

    // 文本属性赋值
    public void bindTextField(TextView textView, String name, String value) {
        try {

            // The label is coloured grey and the value black, each over its own span.
            String tempStr = name + value;
            SpannableStringBuilder s = new SpannableStringBuilder(tempStr);
            s.setSpan(new ForegroundColorSpan(getColor2(AppResources.ColorRes.workflow_label_666)), 0, name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            s.setSpan(new ForegroundColorSpan(getColor2(AppResources.ColorRes.workflow_value_000)), name.length(),
                    tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Only the first occurrence of the keyword in the value is highlighted, e.g. for name
            // "Note: " (6 chars), value "abc" and keyword "b", indexOf gives 1, the highlight
            // covers 7 to 8 and black covers 8 to 9.
            if(!TextUtils.isEmpty(highlightKeyword)) {
                int ind = value.indexOf(highlightKeyword);
                // A keyword at the very start of the value is highlighted directly after the
                // label.
                if(ind == 0) {
                    s.setSpan(new ForegroundColorSpan(getColor2(highlightColor)), name.length(), name.length() + highlightKeyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(getColor2(AppResources.ColorRes.workflow_value_000)), name.length() + highlightKeyword.length(),
                            tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if(ind > 0) {
                    s.setSpan(new ForegroundColorSpan(getColor2(highlightColor)), name.length() + ind, name.length() + ind, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(getColor2(highlightColor)), name.length() + ind, name.length() + ind + highlightKeyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    s.setSpan(new ForegroundColorSpan(getColor2(AppResources.ColorRes.workflow_value_000)), name.length() + ind + highlightKeyword.length(),
                            tempStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a colour resource id into a colour int through the context's resources.
     */
    public int getColor2(int id) {
        return getContext().getResources().getColor(id);
    }

    // 生成分割线布局
    private View createTopLine() {
        return inflater.inflate(AppResources.LayoutRes.wrkreport_form_top_line, this, false);
    }

    // 生成分割线布局
    private View createBottomLine() {
        return inflater.inflate(AppResources.LayoutRes.wrkreport_form_bottom_line, this, false);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view, normally the
     * main thread, so the nested tasks post their view updates back to it.
     */
    Handler handler = new Handler();

    /**
     * Its fields must be assigned before the task starts; it queries local customers for ids in
     * the background and posts the UI update through owner's handler.
     */
    static class LocalCustomerLookupTask extends BackgroundTask<Object, Object, Object> {
        Set ids;
        ItemField field;
        TextViewFixTouch touch;
        CharSequence text;
        Runnable fallback;
        MyFormMultiContentView owner;


        @Override
        protected Object runInBackground(Object... params) {
            final List customers = CustomerService.findLocalCustomers(ids);
            owner.handler.post(new Runnable() {
                public void run() {
                    try {
                        // The identity check against the view's tag means a stale result never
                        // overwrites a text view that has since been bound to another field.
                        if (customers != null && customers.size() > 0 && field == touch.getTag()) {
                            ArrayList<ItemCustomerValue> resultList = new ArrayList<ItemCustomerValue>();
                            for (Customer c : (List<Customer>) customers) {
                                // Customers whose isDelete is not NO are left out of the links.
                                if (c != null && c.isDelete == IsDelete.NO) {
                                    resultList.add(new ItemCustomerValue(c.id, c.name));
                                }
                            }
                            ItemField.encodeCustomerValues(resultList);
                            ArrayList<TextViewFixTouch.ClickableItem> clickableItems =
                                    MyFormMultiContentView.buildClickableItems(owner, resultList);
                            touch.setClickableText(text, clickableItems, new TextViewFixTouch.OnClickableSpanListener() {

                                @Override
                                public void onClickableSpan(TextViewFixTouch.ClickableItem clickableItem) {
                                    ItemCustomerValue temp = ItemField.decodeCustomerValue(clickableItem.value);
                                    if (temp != null) {
                                        AppNavigator.CustomerNavigator
                                                .openCustomer((Activity) owner.getContext(), temp.id, false);
                                    }
                                }
                            });
                        } else if (fallback != null) {
                            // The fallback runs when no local customers were found and also when
                            // the tag no longer matches the field.
                            fallback.run();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            });
            return null;
        }
    }

    /**
     * Same assignment of fields before start as the local task; it asks
     * CustomerService.fetchCustomers for ids, and the callback result is posted to owner's handler
     * before any view is touched.
     */
    static class CustomerFetchTask extends BackgroundTask<Object, Object, Object> {
        Set ids;
        TextViewFixTouch touch;
        ItemField field;
        CharSequence text;
        MyFormMultiContentView owner;


        @Override
        protected Object runInBackground(Object... params) {
            CustomerService.fetchCustomers(ids, new CallbackResults() {
                @Override
                public <T> void onResult(final CallbackResults.CallbackResult<T> result) {
                    // When the hosting Activity is finishing, the result is dropped without
                    // posting anything.
                    if (owner.getContext() instanceof Activity) {
                        if (((Activity) owner.getContext()).isFinishing()) {
                            return;
                        }
                    }

                    owner.handler.post(new Runnable() {
                        public void run() {
                            try {
                                // An error result or a tag mismatch changes nothing, and
                                // field.loaded stays as it was.
                                if (!result.isError && field == touch.getTag()) {
                                    // The field is marked loaded, and its value is replaced by the
                                    // encoded list of non-deleted customers, so later renders read
                                    // the fetched names.
                                    field.loaded = true;
                                    if (result.data != null) {
                                        List resultList = (List) result.data;
                                        ArrayList<ItemCustomerValue> rs = new ArrayList<ItemCustomerValue>();
                                        for (Customer c : (List<Customer>) resultList) {
                                            if (c != null && c.isDelete == IsDelete.NO) {
                                                rs.add(new ItemCustomerValue(c.id, c.name));
                                            }
                                        }
                                        field.value = ItemField.encodeCustomerValues(rs);
                                        ArrayList<TextViewFixTouch.ClickableItem> clickableItems =
                                                MyFormMultiContentView.buildClickableItems(owner, rs);
                                        touch.setClickableText(text, clickableItems, new TextViewFixTouch.OnClickableSpanListener() {

                                            @Override
                                            public void onClickableSpan(TextViewFixTouch.ClickableItem clickableItem) {
                                                ItemCustomerValue temp = ItemField.decodeCustomerValue(clickableItem.value);
                                                if (temp != null) {
                                                    AppNavigator.CustomerNavigator.openCustomer((Activity) owner.getContext(), temp.id,
                                                            false);
                                                }
                                            }
                                        });
                                    } else {
                                        // When no data came back, the label text is set with no
                                        // clickable items and no listener.
                                        touch.setClickableText(text, null, null);
                                    }

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    });
                }
            }, false);
            // Returns at once; the work finishes later in the fetch callback.
            return null;
        }
    }
}
