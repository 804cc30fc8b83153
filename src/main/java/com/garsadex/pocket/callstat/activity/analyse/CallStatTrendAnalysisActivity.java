package com.garsadex.pocket.callstat.activity.analyse;

import android.os.Parcel;
import android.os.Parcelable;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.callstat.activity.CallStatPlainActivity;
import com.garsadex.pocket.roster.pojo.Contact;

import java.util.ArrayList;

/**
 * The trend of a member's or group's calls over periods (plain: shows the filter it was handed).
 */
public class CallStatTrendAnalysisActivity extends CallStatPlainActivity {

    @Override
    protected CharSequence getScreenTitle() {
        return getString(StringResources.callstat_title_trend_analysis);
    }

    /**
     * What the trend is drawn for: the period and its time type, the look state and type, the
     * call types, the minimum talk length of an effective call and the member.
     */
    public static class CallStatTrendAnalysisFilter implements Parcelable {

        public long effectiveTime;

        public int lookState;

        public int period;

        public int timeType;

        public int lookType;

        public ArrayList<Integer> callTypes;

        public Contact contact;

        public CallStatTrendAnalysisFilter() {
        }

        protected CallStatTrendAnalysisFilter(Parcel in) {
            effectiveTime = in.readLong();
            lookState = in.readInt();
            period = in.readInt();
            timeType = in.readInt();
            lookType = in.readInt();
            callTypes = (ArrayList<Integer>) in.readSerializable();
            contact = in.readParcelable(Contact.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(effectiveTime);
            dest.writeInt(lookState);
            dest.writeInt(period);
            dest.writeInt(timeType);
            dest.writeInt(lookType);
            dest.writeSerializable(callTypes);
            dest.writeParcelable(contact, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "period=" + period + ", timeType=" + timeType + ", lookType=" + lookType + ", lookState=" + lookState
                    + ", effectiveTime=" + effectiveTime + ", callTypes=" + callTypes
                    + ", contact=" + (contact == null ? null : contact.name);
        }

        public static final Creator<CallStatTrendAnalysisFilter> CREATOR = new Creator<CallStatTrendAnalysisFilter>() {
            @Override
            public CallStatTrendAnalysisFilter createFromParcel(Parcel in) {
                return new CallStatTrendAnalysisFilter(in);
            }

            @Override
            public CallStatTrendAnalysisFilter[] newArray(int size) {
                return new CallStatTrendAnalysisFilter[size];
            }
        };
    }
}
