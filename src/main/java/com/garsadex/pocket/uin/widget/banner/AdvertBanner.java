/*
 * Fetches at most one advert for a screen key and, if it passes several checks, inserts it as a
 * banner into a list view, a view group or a recycler view. Each show method first checks that the
 * store gate allows adverts, that the server time is far enough past the reference time and that
 * the global switch is on. It then starts a LoadAdvertTask whose listener drops the advert when it
 * is null, closed, expired against the server time taken before the request, or tied to a product
 * the user already owns. The task turns the key into a numeric type through AdvertTypes, requests
 * the advert, records the update date per key and account, and passes the result on only while the
 * calling activity is a live LoadingSaveActivity.
 */
package com.garsadex.pocket.uin.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.ServerTime;
import com.garsadex.pocket.advert.pojo.Advert;
import com.garsadex.pocket.advert.service.AdvertApi;
import com.garsadex.pocket.base.LoadingSaveActivity;
import com.garsadex.pocket.common.GlobalConfig;
import com.garsadex.pocket.common.callback.CallbackListener;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.store.constants.ProductCodes;
import com.garsadex.pocket.store.constants.StoreFeatureGate;
import com.garsadex.pocket.store.service.ProductService;
import com.garsadex.pocket.uin.common.FreeListView;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.utils.DateUtils;
import com.garsadex.pocket.utils.KeyValueCache;
import com.garsadex.pocket.widget.headfooter.HeaderFooterAdapter;

import java.util.List;

/**
 * 广告横幅
 */
public class AdvertBanner extends SimapleBanner {
    public AdvertBanner(Context context) {
        super(context);
    }

    public AdvertBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdvertBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 将广告后台配置显示到list中
     *
     * @param key 广告类型的key
     */
    public static void showAdvertInList(final Context context, final FreeListView freeListView, final BaseAdapter adapter, final String key) {

        // Captured once before the request and reused in the listener, so expiry is checked
        // against this time and not against the time the response arrives.
        final long serverTime = ServerTime.getCurrentTime();
        // The age check is strict, so a difference exactly equal to the limit still shows nothing;
        // if any check fails, no request is made.
        if (isAdvertAllowed() && ((serverTime - ServerTime.getReferenceTime()) > 691200000L)
                && GlobalConfig.advertEnabled) {// 691200000 毫秒即 8 天
            CallbackListener<Advert> o = new CallbackListener<Advert>() {
                @Override
                public void onSuccess(Advert ret, List<Advert> adverts) {
                    // An advert passes only if it is present, is not closed, serverTime is before
                    // its lastTime, and the product mapped from its productName is not already
                    // owned; in the list variant the insert position is also shifted by
                    // getHeaderOffset.
                    if (ret != null && !isAdvertClosed(ret) && serverTime < ret.lastTime
                            && !ProductService.hasProduct(ProductCodes.fromProductName((ret.productName)))) {
                        SimapleBanner.addToList(context, freeListView, adapter, ret, null, getHeaderOffset(key, freeListView));
                    }
                }

                @Override
                public void onFailure(int state) {

                }
            };

            // shouldLoadAdvert returns true for every input, so the task in practice always runs
            // with markUpdated set to true.
            if (shouldLoadAdvert(key, System.currentTimeMillis())) {
                // The cast requires an Activity context; any other Context throws
                // ClassCastException here.
                new LoadAdvertTask((Activity) context, true, o).start(key);
            } else {
                new LoadAdvertTask((Activity) context, false, o).start(key);
            }
        }
    }

    /**
     * 将广告后台配置显示到 ViewGroup 中
     */
    public static void showAdvertInGroup(final Context context, final ViewGroup viewGroup, final String key) {
        final long serverTime = ServerTime.getCurrentTime();
        if (isAdvertAllowed() && ((serverTime - ServerTime.getReferenceTime()) > 691200000L)
                && GlobalConfig.advertEnabled) {// 691200000 毫秒即 8 天
            CallbackListener<Advert> o = new CallbackListener<Advert>() {
                @Override
                public void onSuccess(Advert ret, List<Advert> adverts) {
                    if (ret != null && !isAdvertClosed(ret) && serverTime < ret.lastTime
                            && !ProductService.hasProduct(ProductCodes.fromProductName((ret.productName)))) {
                        // Uses the same checks as showAdvertInList, but the banner is added to the
                        // group with no header offset.
                        SimapleBanner.addToGroup(context, viewGroup, ret, null);
                    }
                }

                @Override
                public void onFailure(int state) {

                }
            };
            if (shouldLoadAdvert(key, System.currentTimeMillis())) {
                new LoadAdvertTask((Activity) context, true, o).start(key);
            } else {
                new LoadAdvertTask((Activity) context, false, o).start(key);
            }
        }
    }

    /**
     * 将广告后台配置显示到recyclerView中
     */
    public static void showAdvertInRecycler(final Context context, final RecyclerView recyclerView, final HeaderFooterAdapter adapter, final String key) {

        final long serverTime = ServerTime.getCurrentTime();
        if (isAdvertAllowed() && ((serverTime - ServerTime.getReferenceTime()) > 691200000L)
                && GlobalConfig.advertEnabled) {// 691200000 毫秒即 8 天
            CallbackListener<Advert> o = new CallbackListener<Advert>() {
                @Override
                public void onSuccess(Advert ret, List<Advert> adverts) {
                    if (ret != null && !isAdvertClosed(ret) && serverTime < ret.lastTime
                            && !ProductService.hasProduct(ProductCodes.fromProductName((ret.productName)))) {
                        // Uses the same filter as the other show methods; the banner is handed to
                        // the recycler together with its adapter, with no header offset.
                        SimapleBanner.addToRecycler(context, recyclerView, adapter, ret, null);
                    }
                }

                @Override
                public void onFailure(int state) {

                }
            };

            if (shouldLoadAdvert(key, System.currentTimeMillis())) {
                new LoadAdvertTask((Activity) context, true, o).start(key);
            } else {
                new LoadAdvertTask((Activity) context, false, o).start(key);
            }
        }
    }

    private static int getHeaderOffset(String key, FreeListView freeListView) {
        // Only the cloud and imlist keys are shifted, and only by 1 when the list reports at least
        // one header: key cloud with 3 headers gives 1, with 0 headers gives 0, and key workflow
        // gives 0 whatever the header count.
        int cloudOffset = 0;
        if ("cloud".equals(key)) {
            cloudOffset = freeListView.getHeaderViewsCountFake() < 1 ? 0 : 1;
        }
        final String KEY_IMLIST = "imlist";
        if (KEY_IMLIST.equals(key)) {
            cloudOffset = freeListView.getHeaderViewsCountFake() < 1 ? 0 : 1;
        }
        return cloudOffset;


    }


    /**
     * 判断这个广告是否已关闭
     */
    public static boolean isAdvertClosed(Advert advert) {
        // A null advert counts as closed, so it is never shown.
        boolean res = true;
        if (advert != null) {
            // is_closed equal to 0 means open; any other value defers to DateUtils.isWithinPeriod
            // with the close time and the current server time, so the answer depends on that
            // helper.
            if (advert.is_closed == 0) {
                res = false;// 0:没有关闭
            } else {
                // 已关闭时按关闭时间和当前服务器时间判断
                res = DateUtils.isWithinPeriod(advert.closeTime, ServerTime.getCurrentTime());
            }

        }
        return res;
    }

    /**
     * 判断当前是否允许显示广告
     */
    public static boolean isAdvertAllowed() {
        // Adverts are allowed exactly when the store feature gate is inactive.
        return !StoreFeatureGate.isActive();
    }

    private static boolean shouldLoadAdvert(String type, long currentTime) {
        // Ignores both arguments and always answers true.
        return true;
    }

    /**
     * 记录该类型广告的更新日期
     */
    private static synchronized void saveUpdateDate(String type) {
        // A null type is skipped rather than stored under a key that contains the text null.
        if (type == null) {
            return;
        }

        KeyValueCache cache = MoaApplication.getInstance().getKeyValueCache();
        String preUpdateDate = DateUtils.getCurrentDateString();
        // The key joins the fixed prefix, the type and the current account key, so each account
        // keeps a separate date per type; for type cloud the key is the prefix, then cloud, then
        // the account key. Class-level synchronization serialises writes from tasks that run at
        // the same time.
        cache.put("advert_update_date_pre_" + type + MoaApplication.getInstance().getAccountKey(), preUpdateDate);
    }

    /**
     * 广告类型与类型id的对应
     */
    public static class AdvertTypes {
        /**
         * 获取广告类型id
         */
        public static long getAdvertTypeId(String type) {
            // Keys are matched case-sensitively, and any key not listed gives -1; a null type
            // makes the string switch throw NullPointerException.
            long res = -1;
            switch (type) {
                case "imlist":
                    res = 4;
                    break;
                case "workflow":
                    res = 6;
                    break;
                case "workreport":
                    res = 57;
                    break;
                case "legwork":
                    res = 55;
                    break;
                case "mylookworkreport":
                    res = 1057;
                    break;
                case "mylooklegwork":
                    res = 1055;
                    break;
                case "mylookcustomer":
                    res = 1054;
                    break;
                case "crmOrder":
                    res = 81;
                    break;
                case "crmBackpay":
                    res = 82;
                    break;
                case "crmContract":
                    res = 83;
                    break;
                case "crmProduct":
                    res = 84;
                    break;
                case "customer":
                    res = 54;
                    break;
                case "cloud":
                    res = 66;
                    break;
                case "workattendance":
                    res = 17;
                    break;
                case "notify":
                    res = 1;
                    break;
                case "imreportlist":
                    res = 201;
                    break;
                case "rosterreportlist":
                    res = 202;
                    break;
                case "crmMyLookOrder":
                    res = 1081;
                    break;
                case "crmMyLookBackpay":
                    res = 1082;
                    break;
                case "crmMyLookContract":
                    res = 1083;
                    break;
            }
            return res;
        }

        public static String getAdvertTitle(Context context, long advertTypeId) {
            // Starts from the unknown title, so -1 or any unlisted id keeps it; every id that
            // getAdvertTypeId can return has its own branch here.
            String title = context.getString(R.string.call_advert_unknown);
            if (advertTypeId == 57L) {
                title = context.getString(R.string.call_advert_workreport);
            } else if (advertTypeId == 55L) {
                title = context.getString(R.string.call_advert_legwork);
            } else if (advertTypeId == 54L) {
                title = context.getString(R.string.call_advert_customer);
            } else if (advertTypeId == 1057L) {
                title = context.getString(R.string.call_advert_workreport_mylook);
            } else if (advertTypeId == 1055L) {
                title = context.getString(R.string.call_advert_legwork_mylook);
            } else if (advertTypeId == 1054L) {
                title = context.getString(R.string.call_advert_customer_mylook);

            } else if (advertTypeId == 6L) {
                title = context.getString(R.string.call_advert_workflow);
            } else if (advertTypeId == 17L) {
                title = context.getString(R.string.call_advert_workattendance);
            } else if (advertTypeId == 66L) {
                title = context.getString(R.string.call_advert_cloud);
            } else if (advertTypeId == 4L) {
                title = context.getString(R.string.call_advert_imlist);
            } else if (advertTypeId == 1L) {
                title = context.getString(R.string.call_advert_notify);
            } else if (advertTypeId == 201L) {
                title = context.getString(R.string.call_advert_imreportlist);
            } else if (advertTypeId == 202L) {
                title = context.getString(R.string.call_advert_rosterreportlist);
            } else if (advertTypeId == 81L) {
                title = context.getString(R.string.call_advert_crm_order);
            } else if (advertTypeId == 82L) {
                title = context.getString(R.string.call_advert_crm_backpay);
            } else if (advertTypeId == 83L) {
                title = context.getString(R.string.call_advert_crm_contract);
            } else if (advertTypeId == 84L) {
                title = context.getString(R.string.call_advert_crm_product);
            } else if (advertTypeId == 1081L) {
                title = context.getString(R.string.call_advert_crm_order_mylook);
            } else if (advertTypeId == 1082L) {
                title = context.getString(R.string.call_advert_crm_backpay_mylook);
            } else if (advertTypeId == 1083L) {
                title = context.getString(R.string.call_advert_crm_contract_mylook);
            }
            return title;
        }
    }

    /**
     * 拉取广告用async task
     */
    private static class LoadAdvertTask extends BackgroundTask<String, Object, CallbackResult<Advert>> {
        /**
         * Kept for the whole life of the task and checked before any result is delivered.
         */
        private Activity activity;
        private boolean markUpdated;

        private CallbackListener<Advert> callback;
        /**
         * advertType and productKey are set in fetchAdvert and read later in deliverResult, so
         * delivery relies on the fetch having run first.
         */
        private long advertType = 0;
        private String productKey = "";

        public LoadAdvertTask(final Activity activity, boolean markUpdated, final CallbackListener<Advert> callback) {
            this.activity = activity;
            this.markUpdated = markUpdated;
            this.callback = callback;
        }

        @Override
        protected CallbackResult<Advert> fetchAdvert(String... params) {
            // The screen key arrives as the first parameter, and only params[0] is read.
            productKey = params[0];
            advertType = AdvertTypes.getAdvertTypeId(params[0]);
            // markUpdated chooses requestAdvert with true over loadAdvert; because
            // shouldLoadAdvert always returns true, requestAdvert is the branch taken.
            return markUpdated ? AdvertApi.requestAdvert(advertType, true) : AdvertApi.loadAdvert(advertType);
        }

        @Override
        protected void deliverResult(CallbackResult<Advert> result) {
            // Delivery stops with neither success nor failure reported when the activity is
            // finishing, is not a LoadingSaveActivity, or is already destroyed.
            if (activity.isFinishing()
                    || !(activity instanceof LoadingSaveActivity)
                    || ((LoadingSaveActivity) activity).isActivityDestroyed()) {
                return;
            }

            if (result != null) {
                if (!result.error) {// 执行成功
                    Advert advert = result.data;
                    // When markUpdated is set, the update date is saved on every successful
                    // response, even one that carried no advert.
                    if (markUpdated) {
                        saveUpdateDate(productKey);
                    }
                    // A successful response with null data reports nothing to the listener.
                    if (advert != null) {
                        CallbackUtils.notifySuccess(callback, advert);
                    }
                } else {
                    CallbackUtils.notifyFailure(callback);
                }
            } else {
                // A null result is treated like an error and reported as a failure.
                CallbackUtils.notifyFailure(callback);
            }
        }
    }
}
