package com.garsadex.pocket.customer.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.customer.vo.CustomerLineVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The customer analysis' filter: the period, whose customers (all, or the members and groups
 * picked), the price label and progress field analysed, and for the lists the stage (TYPE_*), the
 * page size (limit) and the last row shown (lastVo).
 */
public class CustomerAnalysisFilterReq implements Parcelable {

	public static final int TIME_TYPE_YEAR = 1;
	public static final int TIME_TYPE_QUARTER = 2;
	public static final int TIME_TYPE_MONTH = 3;

	public static final int TIME_UNIT_QUARTER = 1;
	public static final int TIME_UNIT_MONTH = 2;

	public static final int TYPE_NEW = 1;
	public static final int TYPE_LEG = 2;
	public static final int TYPE_FOLLOW = 3;
	public static final int TYPE_NOTIME = 4;
	public static final int TYPE_DEAL = 5;
	public static final int TYPE_BP = 6;

	public int timeType;
	public int timeUnit;
	public long startTime;
	public long endTime;
	public boolean filterAll;
	public List<Long> contactIds;
	public List<Long> groupIds;
	public long priceLabelId;
	public long progressFieldId;
	public String queryId;
	public String recommendData;
	public int stage;
	public int limit;
	public CustomerLineVo lastVo;

	public CustomerAnalysisFilterReq() {
	}

	@SuppressWarnings("unchecked")
	protected CustomerAnalysisFilterReq(Parcel in) {
		timeType = in.readInt();
		timeUnit = in.readInt();
		startTime = in.readLong();
		endTime = in.readLong();
		filterAll = in.readInt() == 1;
		contactIds = (List<Long>) in.readSerializable();
		groupIds = (List<Long>) in.readSerializable();
		priceLabelId = in.readLong();
		progressFieldId = in.readLong();
		queryId = in.readString();
		recommendData = in.readString();
		stage = in.readInt();
		limit = in.readInt();
		lastVo = (CustomerLineVo) in.readSerializable();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(timeType);
		dest.writeInt(timeUnit);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeInt(filterAll ? 1 : 0);
		dest.writeSerializable(contactIds == null ? null : new ArrayList<Long>(contactIds));
		dest.writeSerializable(groupIds == null ? null : new ArrayList<Long>(groupIds));
		dest.writeLong(priceLabelId);
		dest.writeLong(progressFieldId);
		dest.writeString(queryId);
		dest.writeString(recommendData);
		dest.writeInt(stage);
		dest.writeInt(limit);
		dest.writeSerializable(lastVo);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<CustomerAnalysisFilterReq> CREATOR = new Creator<CustomerAnalysisFilterReq>() {
		@Override
		public CustomerAnalysisFilterReq createFromParcel(Parcel in) {
			return new CustomerAnalysisFilterReq(in);
		}

		@Override
		public CustomerAnalysisFilterReq[] newArray(int size) {
			return new CustomerAnalysisFilterReq[size];
		}
	};
}
