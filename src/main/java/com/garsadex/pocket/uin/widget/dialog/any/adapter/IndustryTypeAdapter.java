/*
 * Lists a fixed set of fourteen industry entries, each with a name, an optional description and a
 * URL. The constructor hands the list argument to the base adapter, then sets the data source's
 * items to the built list. getView recycles rows through a holder and hides any empty text.
 */
package com.garsadex.pocket.uin.widget.dialog.any.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.pocket.app.activity.IndustryItem;
import com.garsadex.pocket.base.BaseArrayAdapter;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;

import java.util.ArrayList;
import java.util.List;

public class IndustryTypeAdapter extends BaseArrayAdapter<IndustryItem> {

	/**
	 * Caches a row's two text views in its tag so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		TextView nameView;
		TextView descView;
	}
	
	public IndustryTypeAdapter(Context context, List<IndustryItem> list) {
		super(context, list);
		// The items shown are the fixed list from buildIndustryList, set after the base
		// constructor runs.
		getDataSource().setItems(buildIndustryList());
	}

	/**
	 * The order of adds is the display order. Only the enterprise services and life services
	 * entries carry a description; the others pass an empty string, so getView hides their
	 * description row.
	 */
	private List<IndustryItem> buildIndustryList() {
		List<IndustryItem> list = new ArrayList<IndustryItem>();
		
		IndustryItem zeroSale = new IndustryItem("零售/批发", "");
		zeroSale.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=1");
		list.add(zeroSale);
		
		IndustryItem internet = new IndustryItem("IT/互联网", "");
		internet.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=14");
		list.add(internet);
		
		IndustryItem produce = new IndustryItem("生产/加工/制造", "");
		produce.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=9");
		list.add(produce);
		
		IndustryItem archi = new IndustryItem("建筑/装修设计", "");
		archi.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=3");;
		list.add(archi);
		
		IndustryItem service = new IndustryItem("企业服务", "咨询、广告、外包、代理、法务 ...");
		service.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=8");
		list.add(service);
		
		IndustryItem zhApply = new IndustryItem("生活服务", "餐饮、酒店旅游、美容、休闲 ...");
		zhApply.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=10");
		list.add(zhApply);
		
		IndustryItem trade = new IndustryItem("贸易", "");
		trade.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=6");
		list.add(trade);
		
		IndustryItem cult = new IndustryItem("文化/传媒", "");
		cult.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=11");
		list.add(cult);
		
		IndustryItem money = new IndustryItem("金融/保险", "");
		money.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=5");
		list.add(money);
		
		IndustryItem attestation = new IndustryItem("房地产", "");
		attestation.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=2");
		list.add(attestation);
		
		IndustryItem other = new IndustryItem("农业", "");
		other.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=7");
		list.add(other);
		
		IndustryItem politics = new IndustryItem("政府/公共事业", "");
		politics.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=13");
		list.add(politics);
		
		IndustryItem teach = new IndustryItem("教育/培训", "");
		teach.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=4");
		list.add(teach);
		
		IndustryItem logi = new IndustryItem("物流/仓储", "");
		logi.setUrl("https://m.industry.example/solutions/main/IndustryPlan.php?id=12");
		list.add(logi);
		
		return list;
	}
	
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		ViewHolder vh = null;
		View view = v;
		// A new row is inflated only when no recycled view is given; a recycled view keeps its
		// holder in the tag.
		if (view == null) {
			vh = new ViewHolder();
			view = mInflater.inflate(LayoutResources.item_choose_business_type, null);
			vh.nameView = (TextView)view.findViewById(IdResources.type);
			vh.descView = (TextView)view.findViewById(IdResources.desc);
			view.setTag(vh);
		} else {
			vh = (ViewHolder)view.getTag();
		}
		
		IndustryItem item = getItem(position);
		
		// Visibility is set both ways because a recycled row may have been hidden before. Example:
		// a row that showed the enterprise services description and is reused for trade gets its
		// description set to GONE.
		if (TextUtils.isEmpty(item.name)) {
			vh.nameView.setVisibility(View.GONE);
		} else {
			vh.nameView.setVisibility(View.VISIBLE);
			vh.nameView.setText(item.name);
		}
		
		if (TextUtils.isEmpty(item.desc)) {
			vh.descView.setVisibility(View.GONE);
		} else {
			vh.descView.setVisibility(View.VISIBLE);
			vh.descView.setText(item.desc);
		}
		
		return view;
	}

}
