/*
 * Shows one advert as a picture with a close button. init builds an image worker with a default
 * image, reads the close button's right margin from XML attributes, inflates the layout and wires
 * both clicks to this view. bind stores the advert and a BannerAction, then loads the first
 * attachment's picture; the action hears when a picture loads and when the banner is closed. A
 * picture click records the click and opens the advert, a close click records the close locally
 * and calls the action, and the static helpers put a new banner into a list, a view group or a
 * recycler adapter.
 */
package com.garsadex.pocket.uin.widget.banner;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.advert.pojo.Advert;
import com.garsadex.pocket.StyleableResources;
import com.garsadex.pocket.bitmapfun.ImageWorker;
import com.garsadex.pocket.bitmapfun.PictureInfo;
import com.garsadex.pocket.bitmapfun.ImageWorkerBuilder;
import com.garsadex.pocket.bitmapfun.ImageLoadCallback;
import com.garsadex.pocket.common.callback.CallbackListener;
import com.garsadex.pocket.common.pojo.Attachment;
import com.garsadex.pocket.log.AppLog;
import com.garsadex.pocket.main.activity.SchemeJumpHelper;
import com.garsadex.pocket.ColorResources;
import com.garsadex.pocket.ads.service.AdvertService;
import com.garsadex.pocket.statistics.net.OprtProto;
import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.uin.widget.AutoFitImageView;
import com.garsadex.pocket.uin.widget.banner.action.BannerAction;
import com.garsadex.pocket.uin.widget.banner.statistics.AdvertStatistics;
import com.garsadex.pocket.utils.BitmapUtils;
import com.garsadex.pocket.utils.NetworkUtils;
import com.garsadex.pocket.utils.ListUtils;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.webapp.WebAppLauncher;
import com.garsadex.pocket.uin.common.FreeListView;
import com.garsadex.pocket.widget.headfooter.HeaderFooterAdapter;

import java.util.List;

public class SimapleBanner extends RelativeLayout implements View.OnClickListener{
    private static final String MODULAR = "SimapleBanner";
    protected Context context;
    /**
     * Right margin of the close button in pixels; 0 unless the XML attribute sets it.
     */
    private int closeButtonMargin;
    protected View rootView;
    AutoFitImageView bannerImage;
    ImageView closeButton;
    private ImageWorker imageWorker;
    private Advert advert;
    /**
     * Told about loaded pictures and closes; null until bind is called.
     */
    private BannerAction bannerAction;
    
    public SimapleBanner(Context context) {
        super(context);
        init(context, null);
    }

    public SimapleBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(11)
    public SimapleBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    
    private void init(Context context, AttributeSet attrs) {
    	this.context = context;
    	imageWorker = new ImageWorkerBuilder(context).build();
        // Sets PNG as the worker's compress format and turns off the fade-in.
        imageWorker.setCompressFormat(android.graphics.Bitmap.CompressFormat.PNG);
        imageWorker.setImageFadeIn(false);
        //使用默认图片
        Bitmap bgBitmap = BitmapUtils.createBitmap(ColorResources.store_default_head_color,
            50, 50);
        // A 50 by 50 bitmap built from the default head color is given to the worker as its
        // default image.
        imageWorker.setDefaultImage(bgBitmap);

        // Defaults go first so that readAttributes keeps them when an attribute is absent.
        initDefaults();
        readAttributes(attrs);
        // With this view as root the layout is attached to the banner and rootView is the banner
        // itself.
        rootView = LayoutInflater.from(context).inflate(LayoutResources.view_banner_simple, this);
        
        findViews();  
        // Runs after findViews, which sets closeButton.
        updateCloseLayout();
    }
    
    public static void openAdvert(Context context, Advert advert) {
    	// A null advert or an empty URL does nothing.
    	if(advert == null) {
    		return;
    	}
    	String url =  advert.url;
    	if(TextUtils.isEmpty(url)) {
    		return;
    	}
    	Uri uri = Uri.parse(url);
		if (uri == null) {
			return;
		}
		String scheme = uri.getScheme();
		AppLog.info(MODULAR, "广告被点击，跳往广告页面");
		// A pocketbackup scheme, in any letter case, is handled in the app by id, and then context
		// must be an Activity; any other scheme, such as https, goes to the web launcher.
		if (scheme != null && scheme.equalsIgnoreCase("pocketbackup")) {
			String dynamicId = SchemeJumpHelper.parseId(uri);
			SchemeJumpHelper.jump((Activity)context, dynamicId);
		}else {
			WebAppLauncher.open(context, advert, url);
		}
    }
    
    private void dismissAction() {
    	// Nothing happens on close when no action was bound.
    	if(bannerAction != null ) {
    		bannerAction.onClose(this);
    	}
    }
    
    protected void initDefaults() {
		// 默认的属性值
        getResources();
        closeButtonMargin = 0;
	}
    
    protected void readAttributes(AttributeSet attrs) {
        if(attrs != null) {
            // The current margin is the fallback for getDimensionPixelSize, and recycle hands the
            // array back once read.
            TypedArray typedAray = context.obtainStyledAttributes(attrs, StyleableResources.SimapleBanner);
            if (typedAray != null) {
                // 关闭按钮的距离右边的距离
                closeButtonMargin = typedAray.getDimensionPixelSize(
                    StyleableResources.SimapleBanner_close_button_right_margin, closeButtonMargin);
                typedAray.recycle();
            }
        }
    }
    
    protected void loadImage(final int position) {
    	// Without a view, an advert or attachments nothing is loaded and the action hears nothing.
    	if(bannerImage == null || advert == null || !ListUtils.isNotEmpty(advert.attachments)) {
    		//没有图片的情况下这里不需要做失败回调
			return ;
		} 
    	// Only the first attachment is shown; its bytes are read as a string with the platform
    	// charset, parsed, and the parsed value's text is used for the picture.
    	Attachment attach = advert.attachments.get(0);
  		if(attach.attachValue != null) {	
  			PictureInfo one = PictureInfo.newImageLarge(
  				 ImJsonParser.ImPictureOrFile.parse(new String(attach.attachValue)).toString(), true);
  			one.isARGB8888 = true;
  			imageWorker.loadImage(one, null, new ImageLoadCallback(){

              @Override
              public void setImage(boolean isImageEmpty) {
                  if(!isImageEmpty && bannerAction != null ) {
                      return;
                  }
              }
              
              @Override
              public void onBitmapLoaded(Bitmap bitmap) {
                  // The bitmap is set even when null, but the action is told only about a real
                  // bitmap, with the position given to bind.
                  bannerImage.setBitmap(bitmap);
                  if(bitmap != null && bannerAction != null ) {
                      bannerAction.onImageLoaded(bitmap, SimapleBanner.this, position);
                  }
              }
          });
        }
    }
    
    protected void findViews() {
        bannerImage = (AutoFitImageView) rootView.findViewById(IdResources.iv_background);
        bannerImage.setFixMode(0);
        closeButton = (ImageView) rootView.findViewById(IdResources.close);
        bannerImage.setOnClickListener(this);
        // Both clicks go to onClick, which tells them apart by view id.
        closeButton.setOnClickListener(this);
    }
    
    public BannerAction getBannerAction() {
		return bannerAction;
	}

	public void bind(Advert advert, BannerAction bannerAction, int bindSite) {
    	this.advert = advert;
    	this.bannerAction = bannerAction;

        // bindSite is only passed on as the position reported in onImageLoaded.
        loadImage(bindSite);
    }
    
    protected void updateCloseLayout() {
        LayoutParams params = (LayoutParams) closeButton.getLayoutParams();
        if(params == null) {
            // Without existing params the button gets 20 by 20 pixel params before the margin is
            // set.
            params = new LayoutParams(20, 20);
        }
        params.rightMargin = closeButtonMargin;
        closeButton.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if(id == IdResources.iv_background) {
        	AppLog.info(MODULAR, "广告被点击");
        	if(advert != null) {
        		// Errors while recording the click are logged, so the advert still opens.
        		try {
                    AdvertService.updateAdvertStatus(advert, 1);
                    if(NetworkUtils.isConnected()) {
                        // The click record is only sent when the network is connected.
                        new OprtProto().submit(AdvertStatistics.buildClickRecord(context, advert.appID));
                    }
	        	} catch (Exception e) {
	        		AppLog.error(MODULAR, e);
	        	}
        		openAdvert(context, advert);
        	}
        }else if(id == IdResources.close) {
        	if(advert != null) {
        		// The close is recorded locally; success needs nothing and a failure is only
        		// logged.
        		AdvertService.closeAdvertLocal(advert.appID, new CallbackListener<Long>(){

					@Override
					public void onSuccess(Long t, List<Long> data) {
					}

					@Override
					public void onFailure(int errCode) {
						 AppLog.info(MODULAR, "closeAdvertLocal onFail() errorCode =" + errCode);
					} 
            		
                });
        	}
        	// Runs even without an advert, so the action still hears the close.
        	dismissAction();
        }
    }

    /**
     * Shows the advert as header number headerOffset of the list; without an action, closing
     * removes it.
     */
    public static void addToList(Context context, final FreeListView listView, final BaseAdapter adapter, Advert advert,
            BannerAction action, int headerOffset) {
        SimapleBanner banner = new SimapleBanner(context);
        // headerOffset is both the header position and the position given to the action.
        banner.bind(advert, action != null ? action : new RemoveAction() {
            @Override
            public void onClose(SimapleBanner banner) {
                listView.removeHeaderView(banner);
                adapter.notifyDataSetChanged();
            }
        }, headerOffset);
        listView.insertHeaderView(headerOffset, banner);
        // The adapter is told of the change after the header is inserted, as after a removal.
        adapter.notifyDataSetChanged();
    }

    /** Shows the advert at the top of the group; without an action, closing removes it. */
    public static void addToGroup(Context context, final ViewGroup group, Advert advert, BannerAction action) {
        SimapleBanner banner = new SimapleBanner(context);
        banner.bind(advert, action != null ? action : new RemoveAction() {
            @Override
            public void onClose(SimapleBanner banner) {
                group.removeView(banner);
            }
        }, 0);
        // Index 0 puts the banner first in the group, full width and as tall as its content.
        group.addView(banner, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the advert as a header of the recycler's adapter; without an action, closing removes it. */
    public static void addToRecycler(Context context, RecyclerView recyclerView, final HeaderFooterAdapter adapter,
            Advert advert, BannerAction action) {
        SimapleBanner banner = new SimapleBanner(context);
        banner.bind(advert, action != null ? action : new RemoveAction() {
            @Override
            public void onClose(SimapleBanner banner) {
                adapter.removeHeaderView(banner);
            }
        }, adapter.getHeaderCount());
        adapter.addHeaderView(banner);
    }

    /** Takes the banner away when it is closed; the picture needs nothing more. */
    private abstract static class RemoveAction implements BannerAction {
        @Override
        public void onImageLoaded(Bitmap bitmap, SimapleBanner banner, int position) {
        }
    }
}
