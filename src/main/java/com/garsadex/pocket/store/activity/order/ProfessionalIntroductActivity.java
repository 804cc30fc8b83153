/*
 * Shows a product introduction screen with a banner image, a table of count and price rows built
 * from a fetched product, and buttons to buy or to call a phone number. parseFromIntent reads the
 * extras and a default phone. onReady sets up the views, the image worker and a two-thread
 * executor. onRetry builds the list headers and adapter and queues the banner decoding. initData
 * starts two requests: the product, which fills scaleItems through initFrame, and the account
 * config, which can replace the phone and load a new banner. The adapter, the phone dialogs and
 * the image loaders share scaleItems, phone and the imageShown flag.
 */
package com.garsadex.pocket.store.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.MoaApplication;
import com.garsadex.pocket.bitmapfun.PictureInfo;
import com.garsadex.pocket.bitmapfun.PictureFiles;
import com.garsadex.pocket.bitmapfun.PictureFetcher;
import com.garsadex.pocket.bitmapfun.PictureCallback;
import com.garsadex.pocket.common.pojo.StoreAttachment;
import com.garsadex.pocket.common.ErrorMessages;
import com.garsadex.pocket.StoreNavigator;
import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.store.activity.profession.PocketAccountDescActivity;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.entity.BuyPro;
import com.garsadex.pocket.store.entity.EnterpriseScaleItem;
import com.garsadex.pocket.store.entity.Product;
import com.garsadex.pocket.store.service.StoreConfigService;
import com.garsadex.pocket.store.service.ProductService;
import com.garsadex.pocket.ui.widget.ListViewForScrollView;
import com.garsadex.pocket.uin.common.BaseActivity;
import com.garsadex.pocket.uin.widget.AutoFitImageView;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.DeviceMetrics;
import com.garsadex.pocket.utils.PhoneUtils;
import com.garsadex.pocket.utils.SubBitmapUtils;
import com.garsadex.pocket.utils.ListUtils;
import com.garsadex.pocket.utils.KeyValueCache;
import com.garsadex.pocket.widget.TitleBarItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ProfessionalIntroductActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Keeps a row's three views so getView looks them up only once, when the row is inflated, and
     * not on every bind.
     */
    private static class ItemHolder {
        public TextView nameView;
        public TextView valueView;
        public LinearLayout rootLayout;
    }

    /**
     * Inner and non-static, so it reads the activity's scaleItems and layoutInflater directly; its
     * count tracks scaleItems, so edits show only after notifyDataSetChanged.
     */
    public class ScaleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return scaleItems.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only a brand-new row is inflated and given a holder; a recycled convertView already
            // carries its holder in its tag.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_profession_introduct_layout, parent, false);
                ItemHolder holder = new ItemHolder();
                holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_root);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.valueView = (TextView)convertView.findViewById(R.id.tv_value);
                convertView.setTag(holder);
            }
            ItemHolder itemHolder = (ItemHolder)convertView.getTag();
            EnterpriseScaleItem scaleItem = scaleItems.get(position);
            itemHolder.nameView.setText(scaleItem.count + "");
            // price is kept in hundredths
            itemHolder.valueView.setText(scaleItem.price / 100L + "");
            // Positions here exclude the two header views, so the first data row gets the lighter
            // 0x33 alpha black and the next gets 0x4D, alternating from there.
            if (position % 2 == 0) {
                itemHolder.rootLayout.setBackgroundColor(Color.parseColor("#33000000"));
            } else {
                itemHolder.rootLayout.setBackgroundColor(Color.parseColor("#4D000000"));
            }
            return convertView;
        }
    }

    protected LayoutInflater layoutInflater;
    private ScrollView scrollView;
    private ListViewForScrollView listView;
    private ScaleAdapter adapter;
    private AutoFitImageView imageView;
    private PictureFetcher imageFetcher;
    private TextView txtTelephone;
    private TextView txtBuy;
    private RelativeLayout llBuy;
    private LinearLayout llBuyTelephone;
    private ImageView discImage;

    /**
     * Product passed in by the caller; it may be null. Its phone, disPrice and disTime affect the
     * dialogs and the discount marker.
     */
    private BuyPro buyPro = null;
    /**
     * Forwarded unchanged to the buy page.
     */
    private boolean fromAdvert = false;
    private Product product = null;
    /**
     * Filled by initFrame and read by ScaleAdapter; the adapter holds no copy of it.
     */
    private ArrayList<EnterpriseScaleItem> scaleItems = new ArrayList<EnterpriseScaleItem>();
    /**
     * Starts empty and gets the resource phone in parseFromIntent. buyPro.phone can replace it, or
     * else the first phone from the account config.
     */
    private String phone = "";
    private PocketAccountDescActivity.AccountDescription accountDesc;
    private KeyValueCache keyValueCache;
    /**
     * Set once a loaded or cached bitmap reaches imageView, so that a default image decoded later
     * does not cover it.
     */
    private boolean imageShown = false;
    /**
     * Two threads for bitmap decoding; created in onReady and shut down in onDestroy.
     */
    private ExecutorService executor;
    private com.garsadex.pocket.bitmapfun.ImageWorker frame;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profession_introduct_layout;
    }

    @Override
    protected Intent parseFromIntent(Intent intent) {
        buyPro = (BuyPro) intent.getParcelableExtra("product_default_value");
        fromAdvert = intent.getBooleanExtra("product_form_advert", false);
        // Default number, used until initData or the config callback replaces it.
        phone = getString(R.string.custom_professional_phone);
        keyValueCache = MoaApplication.getInstance().getKeyValueCache();
        return super.parseFromIntent(intent);
    }

    @Override
    public String getTitleText() {
        return getString(R.string.store_professional_introduct);
    }

    @Override
    public Object[] getTitleBarItems() {
        return new Object[]{ImageButton.class, R.drawable.new_back_btn, TitleBarItem.NONE};
    }

    @Override
    protected void onLeftClick() {
        // Back from the title bar shows the exit dialog with the current phone instead of closing
        // the screen directly.
        ProfessionalSubmitOrderActivity.showExitDialog(this, phone);
    }

    @Override
    public void onBackPressed() {
        // System back is sent to the same exit dialog.
        onLeftClick();
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            // shutdownNow drops queued decode tasks and interrupts running ones, so no new bitmap
            // work starts after destruction.
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    @Override
    public void onReady() {
        super.onReady();
        initViews();
        imageFetcher = new PictureFetcher(this, false);
        // frame is the fetcher's own worker; loadImage uses it, so it must be set here before any
        // account image arrives.
        frame = imageFetcher.imageWorker;
        frame.setImageFadeIn(false);
        frame.setLoadingImage(R.drawable.zhuanyebanyumianfeibanduibi);
        // loadDefaultImage and loadCachedImage submit to this executor, so it has to exist before
        // onRetry runs them.
        executor = Executors.newFixedThreadPool(2);
    }

    private void initViews() {
        layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageView = (AutoFitImageView) findViewById(R.id.iv);
        imageView.setFixMode(0);
        listView = (ListViewForScrollView) findViewById(R.id.list_view);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        txtTelephone = (TextView)findViewById(R.id.txt_telephone);
        txtTelephone.setOnClickListener(this);
        txtBuy = (TextView)findViewById(R.id.txt_buy);
        llBuy = (RelativeLayout)findViewById(R.id.ll_buy);
        discImage = (ImageView)findViewById(R.id.disc);
        llBuy.setOnClickListener(this);
        llBuyTelephone = (LinearLayout)findViewById(R.id.ll_buy_telephone);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_telephone:
                // Reads phone at click time, so any later replacement by buyPro or the config is
                // used.
                PhoneUtils.showCallDialog(this, getString(R.string.store_callservice_phone), phone);
            break;
            case R.id.ll_buy:
                StoreNavigator.store.openBuyPage(this, buyPro, fromAdvert);
                break;
            default:
                super.onClick(v);
            break;
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // A fresh adapter on each retry; initFrame calls notifyDataSetChanged on it, so it must
        // exist before product data arrives.
        adapter = new ScaleAdapter();
        // The adapter is cleared before headers are added and set again after both, the order
        // ListView needs on older platform versions, where addHeaderView fails once an adapter is
        // set.
        if (listView.getAdapter() != null) {
            listView.setAdapter(null);
        }
        View headerView = layoutInflater.inflate(R.layout.header_profession_introduct_title_layout, null);
        listView.addHeaderView(headerView);
        final TextView nameView = (TextView)headerView.findViewById(R.id.tv_name);
        nameView.getPaint().setFakeBoldText(true);
        View bottomHeaderView = layoutInflater.inflate(R.layout.header_profession_introduct_layout, null);
        listView.addHeaderView(bottomHeaderView);
        listView.setAdapter(adapter);
        // The discount marker appears only when buyPro has a positive disPrice or disTime;
        // otherwise it keeps its layout visibility.
        if (buyPro != null && (buyPro.disPrice > 0 || buyPro.disTime >0))
            discImage.setVisibility(View.VISIBLE);

        // The default image is queued first and a cached one after it. With two threads either can
        // finish first, and imageShown keeps the default from covering the cached image.
        loadDefaultImage();
        // This key is written by loadAccountImage, so a banner downloaded on an earlier visit
        // shows before the config request returns.
        String key = keyValueCache.get("shp_img_label_profession_introduct");
        if (!TextUtils.isEmpty(key)) {
            if (hasCachedImage(key)) {
                loadCachedImage(imageView, key);
            }
        }
    }

    @Override
    protected void initData() {
        // Results are dropped once the activity is finishing or destroyed; otherwise the UI work
        // is posted with runOnUiThread.
        ProductService.getProductById("144705271616603025848", "1", new StoreCallback<Product>() {
            @Override
            public void onSuccess(final Product data) {
                Logger.info("Store", "getProductById-->data=" + data);
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // product is assigned on the UI thread, the same thread where initFrame
                        // reads it.
                        product = data;
                        initFrame();
                    }
                });
            }

            @Override
            public void onFail(final int code, final String message) {
                Logger.info("Store", "getProductById-->message=" + message);
                if (isFinishing() || isActivityDestroyed()) {
                    return;
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        listView.setVisibility(View.GONE);
                        // The list is hidden for every failure, but no error text is shown when
                        // code is 9.
                        if (code != 9) {
                            showErrorMessage(new ErrorMessages().getErrorText(ProfessionalIntroductActivity.this, code, message));
                        }
                    }
                });
            }
        });

        // A phone from buyPro takes priority; the config callback replaces phone only when buyPro
        // is null or has an empty phone.
        if (buyPro != null && !TextUtils.isEmpty(buyPro.phone)) {
            phone = buyPro.phone;
        }

        StoreConfigService.getAccountConfig(new StoreCallback<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                Logger.info("Store", "getAccountConfig-->data=" + data);
                // Null config data is ignored along with late callbacks, so phone and the banner
                // stay unchanged.
                if (isFinishing() || isActivityDestroyed() || data == null) {
                    return;
                }
                accountDesc = PocketAccountDescActivity.parseConfig(data.toString());
                if (accountDesc != null) {
                    if ((buyPro == null
                            || TextUtils.isEmpty(buyPro.phone)) && accountDesc.phones != null
                            && accountDesc.phones.size() > 0) {
                        // Only the first configured phone is used; an empty or null list keeps the
                        // current phone.
                        phone = accountDesc.phones.get(0);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Image loading starts on the UI thread because it reads views and the
                            // worker.
                            loadAccountImage();
                        }
                    });
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A failure is only logged; phone and the banner keep their current values.
                Logger.info("Store", "getProductById-->message=" + message);
            }
        });
    }

    /**
     * Turns the product's "items" list of maps into scaleItems and refreshes the list. A non-list
     * "items" or non-map entries are skipped silently.
     */
    protected void initFrame() {
        if (product == null) {
            listView.setVisibility(View.GONE);
        } else {
            // Cleared first so that a repeated call replaces the rows instead of appending to
            // them.
            scaleItems.clear();
            HashMap<String, Object> contents = product.getContents();
            if (contents != null) {
                Object itemsObj = contents.get("items");
                if (itemsObj != null && itemsObj instanceof ArrayList) {
                    ArrayList<Object> items = (ArrayList<Object>)itemsObj;
                    if (items != null && items.size() > 0) {
                        for (Object obj : items) {
                            if (obj != null && obj instanceof Map) {
                                EnterpriseScaleItem item = new EnterpriseScaleItem();
                                try {
                                    Map<String, Object> scaleItemObj = (Map<String, Object>) obj;
                                    // The numbers must be Double objects. A missing or other-typed
                                    // "cnt" or "price" throws, and the catch skips just that
                                    // entry. Values are truncated: cnt 5.0 gives 5 and price
                                    // 1999.9 gives 1999.
                                    item.count = (int) ((double) (Double) scaleItemObj.get("cnt"));
                                    item.price = (long) ((double) (Double) scaleItemObj.get("price"));
                                    item.text = (String) scaleItemObj.get("text");
                                    scaleItems.add(item);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                Logger.info("Store", "itemsObj=" + itemsObj);
            }

            // The list is only made visible when at least one entry was parsed; otherwise it keeps
            // its current visibility.
            if (ListUtils.isNotEmpty(scaleItems)) {
                listView.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the cache key from the configured image and stores it under the same key that onRetry
     * reads. It then shows the file from the cache if present, or else downloads it through the
     * worker.
     */
    private void loadAccountImage() {
        if (accountDesc != null && accountDesc.image != null) {
            final String imgKey = StoreAttachment.create(accountDesc.image).toString();
            final PictureInfo imageInfo = PictureInfo.newImageLarge(imgKey);
            keyValueCache.put("shp_img_label_profession_introduct", imgKey);
             if (hasCachedImage(imgKey)) {
                 loadCachedImage(imageView, imgKey);
             } else {
                 loadImage(imageView, imageInfo);
             }
        }
    }

    /**
     * True only for a non-null key whose cache file currently exists; a missing file or a null
     * path gives false.
     */
    private boolean hasCachedImage(String imgKey) {
        if (imgKey != null) {
            File file = PictureFiles.getCacheFile(PictureInfo.Type.IMAGE, imgKey);
            if (file != null && file.exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the worker's download; the bitmap is applied through imageView.post on the UI thread. A
     * null bitmap leaves the current image and background as they were.
     */
    private void loadImage(final AutoFitImageView imageView, PictureInfo imageInfo) {
        frame.loadImage(imageInfo, null, new PictureCallback() {
            @Override
            public void setImage(boolean isRestore) {
            }
            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            imageView.setBitmap(bitmap);
                            imageShown = true;
                            // The background is made transparent only after a real bitmap is in
                            // place.
                            imageView.setBackgroundColor(ProfessionalIntroductActivity.this.getResources().getColor(R.color.transparent));
                        }
                    }
                });
            }
        });
    }

    /**
     * Decodes the cache file on the executor and applies the result on the UI thread. If the file
     * has vanished by the time the task runs, nothing happens.
     */
    private void loadCachedImage(final AutoFitImageView imageView, final String imagePath) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                File imageFile = PictureFiles.getCacheFile(PictureInfo.Type.IMAGE, imagePath);
                if (imageFile != null && imageFile.exists()) {
                    // The value comes from the file's path before decoding. If it is nonzero, it
                    // is passed with the bitmap to scaleImShowBitmap below.
                    int degrees = SubBitmapUtils.readPictureDegree(imageFile.getAbsolutePath());
                    try {
                        bitmap = SubBitmapUtils.decodeFile(imageFile.getAbsolutePath());
                    } catch (Exception | Error e) {
                        e.printStackTrace();
                        Logger.info("store_grid", Log.getStackTraceString(e));
                    }
                    // With a degree value of 0 or a null bitmap, the decoded bitmap passes through
                    // unchanged.
                    final Bitmap bitmap1 = (bitmap != null && degrees != 0) ? SubBitmapUtils.scaleImShowBitmap(bitmap, degrees) : bitmap;
                    DeviceMetrics.runOnUi(ProfessionalIntroductActivity.this, new Runnable() {
                        @Override
                        public void run() {
                                try {
                                    if (bitmap1 != null) {
                                        imageShown = true;
                                        imageView.setBitmap(bitmap1);
                                    }
                                } catch (Exception | Error e) {
                                }
                            }
                    });
                }
            }
        });
    }

    /**
     * Decodes the bundled drawable off the UI thread and passes it through scaleImShowBitmap with
     * 0. A decode failure is logged and leaves the image untouched.
     */
    private void loadDefaultImage() {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.decodeResource(getResources(), R.drawable.zhuanyebanyumianfeibanduibi);
                    bitmap = SubBitmapUtils.scaleImShowBitmap(bitmap, 0);
                } catch (Exception | Error e) {
                    Logger.info("ProfessionalIntroductActivity", Log.getStackTraceString(e));
                }
                final Bitmap tmpBitmap = bitmap;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, where imageShown is also set, so a banner that
                        // is already shown is never replaced by the default.
                        if (tmpBitmap != null && !imageShown) {
                            imageView.setBitmap(tmpBitmap);
                        }
                    }
                });
            }
        });
    }
}
