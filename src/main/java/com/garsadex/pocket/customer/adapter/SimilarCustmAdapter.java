/*
 * Backs a list of similar-customer search results that mixes plain title rows with three-line
 * customer rows, choosing the row kind from each item's type. For a customer row, bindItem writes
 * three lines: the customer name, highlighted where it matches a NAME entry and starred out when
 * masking applies; the contacts that have a name or a matched contact point; and either the
 * followers or the customer-sea label. The highlight helpers all share one colour, read from
 * resources in the constructor. The flag and listener setters should be called before the list
 * first draws, because click listeners are attached only when a row view is first inflated, and
 * only setCustmSeas forces a redraw.
 */
package com.garsadex.pocket.customer.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.custmsea.proto.CustmSea;
import com.garsadex.pocket.customer.net.SimilarCustomerResponse;
import com.garsadex.pocket.customer.vo.CustomerLineVo;
import com.garsadex.pocket.customer.vo.SimilarCustmUiVo;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.uin.widget.OrangeClassifyTitle;
import com.garsadex.pocket.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 相似客户的adapter
 */

public class SimilarCustmAdapter extends BaseArrayAdapter<SimilarCustmUiVo> {

    // 视图类型
    private static final int TITLE = 0;
    /**
     * These two values index the view types, so they must stay within 0 and getViewTypeCount() -
     * 1.
     */
    private static final int ITEM = 1;

    private DetailListener detailListener;

    private AssociateListener associateListener;

    /**
     * When set, followed or CC'd rows show the right button, labelled as associating either a
     * customer or a contact.
     */
    private boolean showAssociate;

    // 是否显示操作
    private boolean showActions;

    /**
     * Lets a contact's name be coloured when it appears among the CONTACT_NAME similar entries;
     * when false, names are never highlighted.
     */
    private boolean highlightContact;

    /**
     * Looked up by custmSeaId to name the sea on rows that have no followers; while this is null
     * or empty, only the bare sea label is shown.
     */
    private List<CustmSea> custmSeas;

    /**
     * Location of a name match: start and len index into the upper-cased customer name, and col
     * carries the matching entry's offset, which maskName uses as the number of leading stars.
     */
    private class MatchRange {
        int start;
        int len;
        int col;
    }

    public SimilarCustmAdapter(Context context, List<SimilarCustmUiVo> list) {
        super(context, list);
        // highlightColor is declared further down, but as an instance field it is available here;
        // every highlight span in the adapter uses this one colour.
        highlightColor = context.getResources().getColor(ColorRes.public_dotting_color);
    }

    public void setAssociateListener(AssociateListener associateListener) {
        this.associateListener = associateListener;
    }

    // 设置公海
    public void setCustmSeas(List<CustmSea> custmSeas) {
        this.custmSeas = custmSeas;
        // This setter redraws the list at once. The other setters do not, so their values appear
        // only when rows are next bound.
        notifyDataSetChanged();
    }

    public void setShowAssociate(boolean showAssociate) {
        this.showAssociate = showAssociate;
    }

    public void setHighlightContact(boolean highlightContact) {
        this.highlightContact = highlightContact;
    }

    public void setDetailListener(DetailListener detailListener) {
        this.detailListener = detailListener;
    }

    // 设置是否显示关注/我所创,且有详情按钮
    public void setShowActions(boolean action) {
        showActions = action;
    }

    @Override
    public int getViewTypeCount() {
        // Declaring two types makes the list recycle a title view only into title rows and an item
        // view only into item rows, which the tag casts in getView depend on.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only TYPE_DATA gives an item row; TYPE_MSG or any other type falls back to a title row.
        SimilarCustmUiVo a = getItem(position);
        if (a.type == SimilarCustmUiVo.TYPE_DATA) {
            return ITEM;
        } else if (a.type == SimilarCustmUiVo.TYPE_MSG) {
            return TITLE;
        }
        return TITLE;
    }

    @Override
    public View getView(int position, View converView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == ITEM) {
            ItemHolder holder;
            if (converView == null) {
                converView = mInflater.inflate(LayoutRes.item_similar_3_lines, parent, false);
                holder = new ItemHolder(converView);
                converView.setTag(holder);
                // Listeners are attached only when the view is first inflated. A recycled view
                // keeps whatever was attached then, so turning on showActions or showAssociate
                // later adds no listener to views that already exist.
                if (showActions && detailListener != null) {
                    holder.chooseText.setOnClickListener(detailClickListener);
                }
                if (showAssociate && associateListener != null) {
                    holder.rightButton.setOnClickListener(associateClickListener);
                }
            } else {
                holder = (ItemHolder) converView.getTag();
            }

            bindItem(position, holder);
        } else if (type == TITLE) {
            TitleHolder holder;
            if (converView == null) {
                OrangeClassifyTitle title = new OrangeClassifyTitle(context);
                // Title text is drawn in opaque grey (ARGB 0xff666666).
                title.setNameTextColor(0xff666666);
                converView = title;
                holder = new TitleHolder(converView);
                converView.setTag(holder);
            } else {
                holder = (TitleHolder) converView.getTag();
            }

            bindTitle(position, holder);
        }
        return converView;
    }

    /**
     * The title row view is itself the OrangeClassifyTitle, so the holder just keeps the cast
     * reference.
     */
    private class TitleHolder {
        OrangeClassifyTitle titleView;

        public TitleHolder(View view) {
            titleView = (OrangeClassifyTitle) view;
        }
    }

    private class ItemHolder {
        TextView lineOne;
        TextView lineTwo;
        TextView lineThree;

        View topDivider;
        View bottomDivider;
        View middleDivider;

        TextView chooseText;
        Button rightButton;

        public ItemHolder(View v) {
            // The lookups here assume the item_similar_3_lines layout holds all of these ids; the
            // casts fail if any view has a different class.
            lineOne = (TextView) v.findViewById(IdResources.tv_line_one);
            lineTwo = (TextView) v.findViewById(IdResources.tv_line_two);
            lineThree = (TextView) v.findViewById(IdResources.tv_line_three);

            topDivider = v.findViewById(IdResources.v_top_divider);
            bottomDivider = v.findViewById(IdResources.v_bottom_divider);
            middleDivider = v.findViewById(IdResources.v_middle_divider);

            chooseText = (TextView) v.findViewById(IdResources.tv_choose_it);
            rightButton = (Button) v.findViewById(IdResources.btn_right);
        }
    }

    private void bindTitle(final int pos, TitleHolder holder) {
        SimilarCustmUiVo item = getItem(pos);
        // Title rows show only the item's msg text and ignore its data.
        String title = item.msg;
        holder.titleView.setText(title);
    }

    // 是否包含了指定的信息
    private boolean containsSimilarInfo(SimilarCustomerResponse.SimilarCustomerLineEntity data, String key,
                                        SimilarCustomerResponse.SimilarInfoType infoType) {
        // A null entity or an empty similarInfos list counts as no match.
        if (data == null || !CollectionUtils.isNotEmpty(data.similarInfos)) {
            return false;
        }
        for (SimilarCustomerResponse.SimilarInfo info : data.similarInfos) {
            if (info.type == infoType) {
                // The match is an exact, case-sensitive equals, and the type must also agree. For
                // example, the mobile "138" only matches a MOBILE entry whose value is "138".
                if (info.value != null && info.value.equals(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes every listed point, and only those points, as a title followed by the highlighted
     * value, with a single space between points. Mobiles come first, then phones, then WeChat IDs.
     * Empty lists add nothing.
     */
    private SpannableStringBuilder appendContactPoints(SpannableStringBuilder builder, List<String> mobiles, List<String> phones,
                                                       List<String> wechats) {
        String title_mobile = context.getString(StringResources.mobile);
        String title_phone = context.getString(StringResources.contact_plane);
        String title_wechat = context.getString(StringResources.wechat);
        SpannableStringBuilder spanned = builder;

        boolean firstPoint = true;
        // mobiles begin

        for (String mobile : mobiles) {
            if (!firstPoint) {
                spanned.append(" ");
            }
            spanned.append(title_mobile); // mobile:
            // The whole value is coloured, since start 0 and its full length are passed.
            spanned = appendHighlighted(spanned, mobile, 0, mobile.length(), true);
            firstPoint = false;
        }

        // mobiles end
        // phones begin

        for (String phone : phones) {
            if (!firstPoint) {
                spanned.append(" ");
            }
            spanned.append(title_phone); // phone:
            spanned = appendHighlighted(spanned, phone, 0, phone.length(), true);
            firstPoint = false;
        }

        // phones end
        // wechats begin

        for (String wechat : wechats) {
            if (!firstPoint) {
                spanned.append(" ");
            }
            spanned.append(title_wechat); // wechat:
            spanned = appendHighlighted(spanned, wechat, 0, wechat.length(), true);
            firstPoint = false;
        }

        // wechats end

        return spanned;
    }

    // 根据相似的范围将名字脱敏: xy****
    private SpannableStringBuilder maskName(String str, int start, int len, String namePart, int preMask) {
        // Example with a match: str "ABCDEFGH", start 2, len 3, namePart "CDE", preMask 2 gives
        // postMask 8 - (3 + 2) = 3, which builds "**CDE***" with the colour on indexes 2 to 5.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int spanStart = start;

        // A preMask of -1 or an empty namePart selects the fallback: the first two characters stay
        // visible and the rest become stars. For example, "ABCDE" becomes "AB***", and a
        // one-character name keeps its single character and gets no stars.
        if (!TextUtils.isEmpty(namePart) && preMask != -1) {

            // The leading stars plus namePart plus the trailing stars are sized to add up to the
            // original name length.
            int postMask = str.length() - (namePart.length() + preMask);
            for (int i = 0; i < preMask; i++) {
                builder.append("*");
            }
            builder.append(str.substring(start, start + len));
            for (int i = 0; i < postMask; i++) {
                builder.append("*");
            }
            spanStart = preMask;
        } else {
            builder.append(str.substring(0, Math.min(2, str.length())));
            for (int i = 0, size = str.length() - 2; i < size; i++) {
                builder.append("*");
            }
        }

        if (len > 0) {
            // The span covers len characters of the masked text, starting after the leading stars
            // when a visible part was placed, otherwise at start.
            builder.setSpan(new ForegroundColorSpan(highlightColor), spanStart, spanStart + len,
                    SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    private SpannableStringBuilder appendHighlighted(SpannableStringBuilder src, String part, int start, int len,
                                                     boolean isHighlighted) {
        SpannableStringBuilder builder = src;
        // With null, a new builder is started; otherwise the same builder is appended to and
        // returned, so callers can chain.
        if (src == null) {
            builder = new SpannableStringBuilder();
        }

        // A null part leaves the builder unchanged.
        if (part == null) {
            return builder;
        }

        SpannableStringBuilder spanned = new SpannableStringBuilder(part);
        if (isHighlighted) {
            try {
                // The start..start+len range is relative to part, not to the builder. A range
                // outside part makes setSpan throw; that is caught and logged, and the text is
                // still appended without colour.
                spanned.setSpan(new ForegroundColorSpan(highlightColor), start, start + len,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                AppLog.logError("SimilarCustmAdapter", e);
            }
        }
        builder.append(spanned);

        return builder;
    }

    /**
     * Set once in the constructor from the dotting colour resource.
     */
    private int highlightColor;

    // 查找名字是否匹配，并高亮
    private MatchRange findNameMatch(SimilarCustomerResponse.SimilarCustomerLineEntity data) {
        // Returns null when there is no NAME entry, no customer, or no name, or when no NAME value
        // occurs in the name. bindItem then shows the name without colour, masked or not.
        if (data == null || !CollectionUtils.isNotEmpty(data.similarInfos)) {
            return null;
        }
        CustomerLineVo lineVo = data.customer;
        if (lineVo == null) {
            return null;
        }
        String name = lineVo.customerName;
        if (name == null) {
            return null;
        }
        // Both sides are upper-cased, so the search ignores case. For example, "Acme Ltd" with the
        // value "ltd" matches at start 5 with len 3. The start is still valid in the original
        // name, since the caller colours that string.
        name = name.toUpperCase();
        for (SimilarCustomerResponse.SimilarInfo info : data.similarInfos) {
            if (info.type != SimilarCustomerResponse.SimilarInfoType.NAME) {
                continue;
            }
            if (info.value == null) {
                continue;
            }
            int start = name.indexOf(info.value.toUpperCase());
            if (start >= 0) {
                MatchRange range = new MatchRange();
                range.col = info.offset;
                range.start = start;
                range.len = info.value.length();
                // The first NAME entry that occurs in the name wins; later ones are not checked.
                return range;
            }
        }
        return null;
    }

    private void bindItem(final int pos, ItemHolder holder) {
        SimilarCustmUiVo item = getItem(pos);
        SimilarCustomerResponse.SimilarCustomerLineEntity data = item.data;
        if (data == null) {
            // Rows without data are left unbound.
            return;
        }
        CustomerLineVo customerLineVo = data.customer;
        if (showActions && detailListener != null) {
            // The entity is stored on the view so the single shared detailClickListener can tell
            // which row was tapped.
            holder.chooseText.setTag(data);
        }

        if (showActions) {
            // The detail text and its divider appear only for customers that are followed or CC'd
            // to the current user.
            if (customerLineVo.isCCToMe || customerLineVo.isFollowed) {
                holder.middleDivider.setVisibility(View.VISIBLE);
                holder.chooseText.setVisibility(View.VISIBLE);
            } else {
                holder.middleDivider.setVisibility(View.GONE);
                holder.chooseText.setVisibility(View.GONE);
            }

        }

        if (showAssociate) {
            if (customerLineVo.isCCToMe || customerLineVo.isFollowed) {
                holder.rightButton.setVisibility(View.VISIBLE);
                holder.rightButton.setTag(data);
                // 判断是关联客户还是关联联系人
                boolean isAssoCust = true;
                // Any MOBILE or PHONE similarity makes this an associate-contact action. Only
                // name, WeChat or other matches keep it as associate-customer.
                for (SimilarCustomerResponse.SimilarInfo similarInfo : data.similarInfos) {
                    if (similarInfo.type == SimilarCustomerResponse.SimilarInfoType.MOBILE
                            || similarInfo.type == SimilarCustomerResponse.SimilarInfoType.PHONE) {
                        isAssoCust = false;
                        break;
                    }
                }
                if (isAssoCust) {
                    holder.rightButton.setText(StringResources.associate_to_customer);
                } else {
                    holder.rightButton.setText(StringResources.associate_to_contact);
                }
            } else {
                holder.rightButton.setVisibility(View.GONE);
            }
        } else {
            holder.rightButton.setVisibility(View.GONE);
        }
        String name = "";

        CustomerLineVo lineVo = data.customer;
        if (lineVo != null && lineVo.customerName != null) {
            name = lineVo.customerName;
        }

        MatchRange range = findNameMatch(data);
        if (range != null) {
            // Masking applies only when the entity asks for it and the customer is neither
            // followed nor CC'd; in every other case the full name is shown.
            if (data.needMask && !customerLineVo.isCCToMe && !customerLineVo.isFollowed) {
                holder.lineOne.setText(maskName(name, range.start, range.len, data.similarName, range.col));
            } else {
                holder.lineOne.setText(appendHighlighted(null, name, range.start, range.len, true));
            }
        } else {
            if (data.needMask && !customerLineVo.isCCToMe && !customerLineVo.isFollowed) {
                // A masked name with no match uses maskName's fallback, which keeps the first two
                // characters.
                holder.lineOne.setText(maskName(name, 0, 0, data.similarName, -1));
            } else {
                holder.lineOne.setText(name);
            }
        }

        List<CustomerLineVo.CustomerLineContactVo> contactVoList = data.customer.contactVoList;
        // The text is cleared first, because a recycled view may still hold another row's
        // contacts.
        holder.lineTwo.setText("");
        if (CollectionUtils.isNotEmpty(contactVoList)) {
            SpannableStringBuilder spannedContacts = new SpannableStringBuilder(context.getString(StringResources.contact) + ": ");

            boolean showContacts = false;
            boolean firstContact = true;

            for (CustomerLineVo.CustomerLineContactVo contact : contactVoList) {
                // 联系人姓名
                String contactName = contact.contactName;

                boolean contactNameShow = false;
                boolean nameExisted = false;
                if (!TextUtils.isEmpty(contactName)) {
                    nameExisted = true;
                    if (highlightContact) {
                        contactNameShow = containsSimilarInfo(data, contactName, SimilarCustomerResponse.SimilarInfoType.CONTACT_NAME);
                    }
                    // For customers that are neither followed nor CC'd, only the first character
                    // of each contact name stays; for example, "Alice" becomes "A****". The
                    // highlight check above runs on the full name, before this masking.
                    if (!customerLineVo.isFollowed && !customerLineVo.isCCToMe) {
                        // 不是由我关注的
                        contactName = contactName.substring(0, 1) + contactName.substring(1).replaceAll(".", "*");
                    }
                }
                boolean contactPointExisted = false;

                // 联系人各种联系方式
                List<String> hightlightMobiles = new ArrayList<String>();
                List<String> mobiles = contact.contactMobiles;

                if (mobiles != null) {
                    for (String mobile : mobiles) {
                        if (mobile == null) {
                            continue;
                        }
                        // Values are trimmed before matching, so padded values can still equal a
                        // similar entry. Blank values are skipped.
                        mobile = mobile.trim();
                        if (TextUtils.isEmpty(mobile)) {
                            continue;
                        }
                        // Only points that appear among the similar entries are kept; unmatched
                        // points are never displayed. Each one is kept once even if the contact
                        // lists it twice.
                        if (containsSimilarInfo(data, mobile, SimilarCustomerResponse.SimilarInfoType.MOBILE)) {
                            if (!hightlightMobiles.contains(mobile)) {
                                hightlightMobiles.add(mobile);
                            }
                        }

                    }
                }

                List<String> highlightPhones = new ArrayList<String>();
                List<String> phones = contact.contactPhones;
                if (phones != null) {
                    for (String phone : phones) {
                        if (phone == null) {
                            continue;
                        }
                        phone = phone.trim();
                        if (TextUtils.isEmpty(phone)) {
                            continue;
                        }
                        if (containsSimilarInfo(data, phone, SimilarCustomerResponse.SimilarInfoType.PHONE)) {
                            if (!highlightPhones.contains(phone)) {
                                highlightPhones.add(phone);
                            }
                        }
                    }
                }

                List<String> highlightWechats = new ArrayList<String>();
                List<String> wechats = contact.contactWechats;
                if (wechats != null) {
                    for (String wechat : wechats) {
                        if (wechat == null) {
                            continue;
                        }
                        wechat = wechat.trim();
                        if (TextUtils.isEmpty(wechat)) {
                            continue;
                        }

                        if (containsSimilarInfo(data, wechat, SimilarCustomerResponse.SimilarInfoType.WECHAT)) {
                            if (!highlightWechats.contains(wechat)) {
                                highlightWechats.add(wechat);
                            }
                        }
                    }
                }

                contactPointExisted = !hightlightMobiles.isEmpty() || !highlightPhones.isEmpty() || !highlightWechats.isEmpty();

                // A contact with neither a name nor any matched point is skipped entirely. Because
                // firstContact stays unchanged here, skipping adds no separator.
                if (!nameExisted && !contactPointExisted) {
                    // 都不存在，就不显示
                    continue;
                }
                if (!firstContact) {
                    spannedContacts.append(context.getString(StringResources.comma)); // ，
                }

                showContacts = true;
                if (nameExisted) {
                    // 显示联系人
                    spannedContacts = appendHighlighted(spannedContacts, contactName, 0, contactName.length(),
                            highlightContact && contactNameShow);

                    // Points go in parentheses after the name, such as "A****(title 123)", where
                    // the title is the mobile, phone or WeChat label from resources.
                    if (contactPointExisted) {
                        // 要显示联系人的联系方式
                        spannedContacts.append("(");
                        spannedContacts = appendContactPoints(spannedContacts, hightlightMobiles, highlightPhones,
                                highlightWechats);
                        spannedContacts.append(")");
                    }

                } else {
                    // 只显示联系人的联系方式
                    spannedContacts = appendContactPoints(spannedContacts, hightlightMobiles, highlightPhones,
                            highlightWechats);

                }
                firstContact = false;
            }

            holder.lineTwo.setText(spannedContacts);
            // If every contact was skipped, the line is hidden even though it holds the "contact:
            // " prefix.
            holder.lineTwo.setVisibility(showContacts ? View.VISIBLE : View.GONE);
        } else {
            holder.lineTwo.setVisibility(View.GONE);
        }

        // Rows with followers list them; rows without are shown as belonging to the customer sea.
        if (CollectionUtils.isEmpty(data.customer.followers)) {
            if (CollectionUtils.isNotEmpty(custmSeas)) {
                CustmSea findC = new CustmSea();
                findC.sId = data.customer.custmSeaId;
                // indexOf compares with CustmSea.equals, so finding a sea through a probe that
                // holds only sId depends on how that class defines equality.
                int idx = custmSeas.indexOf(findC);
                if (idx >= 0) {
                    CustmSea sea = custmSeas.get(idx);
                    // When the sea is found, the line reads as the sea label, " | ", and then the
                    // sea's name. Otherwise only the label is shown.
                    holder.lineThree.setText(context.getString(StringResources.custmsea) + " | " + sea.name);
                } else {
                    holder.lineThree.setText(context.getString(StringResources.custmsea));
                }
            } else {
                holder.lineThree.setText(context.getString(StringResources.custmsea));
            }

        } else {
            holder.lineThree.setText(context.getString(StringResources.follow_man) + ": " + joinFollowers(data.customer.followers));
        }
    }

    /**
     * Null or empty gives "", and one follower is returned as it is. Otherwise the names are
     * joined with ", ", so ["A", "B", "C"] gives "A, B, C".
     */
    private String joinFollowers(List<String> followers) {
        if (followers == null || followers.size() <= 0) {
            return "";
        } else if (followers.size() == 1) {
            return followers.get(0);
        } else {
            int i = 0;
            StringBuilder builder = new StringBuilder();
            for (String f : followers) {
                if (i++ > 0) {
                    builder.append(", ");
                }
                builder.append(f);
            }
            return builder.toString();
        }
    }

    private View.OnClickListener detailClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            // Ignores clicks on views that bindItem has not tagged with an entity.
            if (!(obj instanceof SimilarCustomerResponse.SimilarCustomerLineEntity)) {
                return;
            }
            SimilarCustomerResponse.SimilarCustomerLineEntity data = (SimilarCustomerResponse.SimilarCustomerLineEntity) obj;
            // The listener field is read at click time, so the callback goes to the listener set
            // most recently.
            if (detailListener != null) {
                detailListener.onDetailClick(data);
            }
        }

    };

    private View.OnClickListener associateClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            // The tag is set in bindItem only for followed or CC'd rows, which are the only rows
            // whose button is visible.
            if (!(obj instanceof SimilarCustomerResponse.SimilarCustomerLineEntity)) {
                return;
            }
            SimilarCustomerResponse.SimilarCustomerLineEntity data = (SimilarCustomerResponse.SimilarCustomerLineEntity) obj;
            if (associateListener != null) {
                associateListener.onAssociateClick(data);
            }
        }

    };

    /**
     * Called with the tapped row's entity when its detail text is clicked; it is only wired when
     * showActions was on at inflation.
     */
    public interface DetailListener {
        public void onDetailClick(SimilarCustomerResponse.SimilarCustomerLineEntity data);
    }

    /**
     * Called with the tapped row's entity when its right button is clicked; it is only wired when
     * showAssociate was on at inflation.
     */
    public interface AssociateListener {
        public void onAssociateClick(SimilarCustomerResponse.SimilarCustomerLineEntity data);
    }
}
