/*
 * Base screen that inflates a shared frame layout and hands its view work (title bar, loading,
 * empty and error views, content, bottom bar, refresh, events) to one FrameController, passing
 * itself in as each of that controller's callbacks. onCreate keeps a fixed order: preInit,
 * setContentView, build and attach the controller, initViews, read the from and return-to classes
 * from the intent, then load. On a fresh start onCreate calls initData. On a restore,
 * onRestoreInstanceState calls it after the controller state comes back, so it runs once either
 * way. Permission checks use event 1, and a retry can wrap the content in a card.
 */
package com.garsadex.pocket.uin.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.IM.activity.ImJsonParser;
import com.garsadex.pocket.acl.check.AclChecker;
import com.garsadex.pocket.acl.pojo.AclPermission;
import com.garsadex.pocket.bitmapfun.PictureCallback;
import com.garsadex.pocket.bitmapfun.PictureInfo;
import com.garsadex.pocket.log.Logger;
import com.garsadex.pocket.uin.common.fragment.activitylike.ActivityLikeCallbacks;
import com.garsadex.pocket.uin.common.fragment.activitylike.BaseFragment;
import com.garsadex.pocket.uin.common.fragment.activitylike.FragmentActivityCallbacks;
import com.garsadex.pocket.uin.common.fragment.activitylike.FragmentCommand;
import com.garsadex.pocket.uin.common.frame.FrameCallbacks;
import com.garsadex.pocket.uin.common.frame.FrameController;
import com.garsadex.pocket.utils.SubBitmapUtils;
import com.garsadex.pocket.widget.TitleBar;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;
import com.garsadex.pocket.widget.forms.Form;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Subclasses customize by overriding the hooks below. The defaults turn off swipe, search,
 * load-more and fullscreen, turn on refresh and the empty view, and give an empty title.
 */
public abstract class BaseActivity extends BaseNoStatusActivity implements View.OnClickListener, ActivityLikeCallbacks,
        FragmentActivityCallbacks, FrameCallbacks, FrameController.FrameListener {
    /**
     * 加载的fragment集合
     */
    private Stack<BaseFragment> fragmentStack = new Stack<BaseFragment>();
    private List<BaseFragment> fragmentList = new LinkedList<BaseFragment>();
    private Map<BaseFragment, Integer> fragmentIndexes = new HashMap<BaseFragment, Integer>();
    private Map<BaseFragment, Integer> fragmentOrders = new HashMap<BaseFragment, Integer>();
    private Map<BaseFragment, FragmentCommand> fragmentStates = new HashMap<BaseFragment, FragmentCommand>();

    /**
     * frame
     */
    private FrameController frame;

    /**
     * 恢复
     */
    private boolean restored;

    /**
     * 是否已经创建
     */
    private boolean created;

    /**
     * 从某个activity进入此activity
     */
    private Class fromActivityClass;

    /**
     * 此activity将要进入的某个activity
     */
    private Class returnToActivityClass;

    /**
     * 顶部占位
     */
    private View topSpacer;
    
    /**
     * 包围原内容的布局
     */
    private LinearLayout cardWrapperInner;
    
    /**
     * card的布局，内含cardWrapperInner
     */
    private CardView cardView;

    protected TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        // The layout is inflated with no parent and set as the content view before the controller
        // is built, because the controller is constructed around this same view.
        View frameView = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        setContentView(frameView);

        // 初始化framecontroller
        frame = new FrameController(this,
                frameView,
                null,
                this,
                this,
                this,
                this,
                this,
                this);

        frame.attach(this);
        // 恢复
        if (savedInstanceState != null) {
            // A non-null bundle means the system is recreating the activity. The flag keeps
            // onCreate from calling initData and leaves that call to onRestoreInstanceState.
            restored = true;
        }

        // 创建
        created = true;

        // Views are initialized before the intent is parsed, and both happen before load, so the
        // from and return-to classes are already set when load runs.
        initFrame();
        // 主要是为了获取fromActivity和returnToActivity
        parseFromIntent(getIntent());
        // 加载frame
        frame.load();

        if (!restored) {
            initData();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Controller state is restored first and initData runs after it, so reloaded data meets
        // the restored frame; on the restore path this is the only initData call.
        frame.restoreState(savedInstanceState);

        // 加载数据
        initData();

    }

    protected void bindForm(Form form, String entityName) {
        frame.bindForm(form, entityName);
    }

    protected void setTitleText(String title) {
        frame.setTitleText(title);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Paired with restoreState in onRestoreInstanceState, which reads back what is written
        // here.
        frame.saveState(outState);
    }

    private void initFrame() {
        frame.initViews();
    }

    /**
     * 分析intent消息
     */
    protected Intent parseFromIntent(Intent intent) {
        // 从哪个activity进入的
        fromActivityClass = (Class) intent.getSerializableExtra("extra_from_activity");

        // 从此activity将要前往的下一个activity
        returnToActivityClass = (Class) intent.getSerializableExtra("extra_return_to_activity");

        // Either extra may be absent, which leaves the matching field null. The same intent is
        // returned unchanged, so an override can call super and keep reading it.
        return intent;
    }

    @Override
    public void onContentViewAttach(View v) {
    }

    /**
     * oncreate方法开始时调用
     */
    protected void preInit() {
        // 这个可以进行一些变量的初始化
    }

    @Override
    public void onEmptyShown() {

    }

    /**
     * 权限变更的回调，子类复写
     *
     * @param permission
     * @param update
     */
    protected void applyPermission(AclPermission permission, boolean update) {

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isEmptyShown() {
        return true;
    }

    @Override
    public Object[] getExtraArgs() {
        // 额外参数
        return null;
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public String getClassName() {
        return getClass().getName();
    }

    @Override
    public Object getCallbackOwner() {
        return this;
    }

    @Override
    public int getContentStyle() {
        // Returns a resolved color value, not a resource id, for the content background.
        return getResources().getColor(R.color.activity_bg2);
    }

    @Override
    public void onLoadEnd() {
        // The title bar reference is only filled once loading ends. Before that, titleBar is null
        // and setTitleBarColor colors only the status bar.
        titleBar = frame.getTitleBar();
    }

    @Override
    public void onReady() {

    }

    @Override
    public void onRetry() {
        // Wrapping happens on retry and only for subclasses that opt in through shouldWrapContent,
        // which is false by default.
        if (shouldWrapContent()) {
            wrapContentInCard();
        }
    }

    protected void initData() {
    };

    protected String getTag() {
        return "BaseActivity";
    }
    
    @Override
    public String getEmptyText() {
        return getString(R.string.no_data);
    }

    @Override
    public void onProgressChanged(int processed, int totals) {

    }

    @Override
    public Object callExtra(int event, int flag, Object... args) {
        // Event 1 is a synchronous permission query: args[0] must be an AclPermission and the
        // Boolean from AclChecker is returned. Any other event returns null.
        switch (event) {
        case 1:

            // 检查权限变更
            Boolean enable = AclChecker.isPermitted((AclPermission) args[0]);

            return enable;
        }
        return null;
    }

    @Override
    public void onExtraEvent(int event, int flag, Object obj) {

    }

    @Override
    public void onExtraEventWithArgs(int event, int flag, Object obj, Object... args) {
        // Event 1 carries a permission result: obj must be a Boolean and args[0] the
        // AclPermission, and both go to applyPermission as its permission and update flag.
        switch (event) {
        case 1:

            boolean enable = (Boolean) obj;
            applyPermission((AclPermission) args[0], enable);
            break;
        }
    }

    protected void onLeftClick() {
        // The default left title button closes the screen; onClick routes view_title_left here.
        finish();
    }

    protected void onRightClick() {

    }

    public FrameController getFrame() {
        return frame;
    }

    protected final boolean isShowingContent() {
        return frame.isShowingContent();
    }

    protected void setProgressVisible(boolean visible) {
        frame.setProgressVisible(visible);
    }

    // 在UI线程中调用setProgressVisible
    protected void setProgressVisibleOnUiThread(final boolean visible) {
        // Posts the change to the main thread, so code running off it can still toggle the
        // progress indicator.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.setProgressVisible(visible);
            }
        });
    }

    protected void showLoadingView() {
        frame.showLoadingView();
    }

    protected void showEmptyView() {
        frame.showEmptyView();
    }

    protected void showErrorView() {
        frame.showErrorView();
    }

    protected final boolean isRefreshing() {
        return frame.isRefreshing();
    }

    protected final void setRefreshing(boolean refreshing) {
        frame.setRefreshing(refreshing);
    }

    protected final void setEmptyTextRes(int resId) {
        frame.setEmptyTextRes(resId);
    }

    protected final void setEmptyText(CharSequence text) {
        frame.setEmptyText(text);
    }

    protected final MoaAlertDialog showAlertDialog(View.OnClickListener listener, MoaAlertDialog.ButtonCount type,
            String content, String positiveText, String negativeText) {
        // Same dialog as the cancelable variant, with cancelable fixed to true.
        return showAlertDialogCancelable(listener, type, content, positiveText, negativeText, true);
    }

    protected final MoaAlertDialog showAlertDialogCancelable(View.OnClickListener listener,
            MoaAlertDialog.ButtonCount type, String content, String positiveText, String negativeText,
            boolean cancelable) {
        MoaAlertDialog.Builder builder = new MoaAlertDialog.Builder(this, type);
        // Only the positive button gets the listener; nothing here attaches behavior to the
        // negative button.
        builder.setPositiveListener(listener).setPositiveText(positiveText).setNegativeText(negativeText)
                .setMessage(content);
        MoaAlertDialog dialog = builder.create();
        dialog.setCancelable(cancelable);
        dialog.showDialog();
        return dialog;
    }

    protected final MoaAlertDialog showYesNoDialog(View.OnClickListener listener, String content) {
        // Two buttons with yes and no texts from resources, and the listener is attached to the
        // yes button.
        return showAlertDialog(listener, MoaAlertDialog.ButtonCount.TWO, content, getString(R.string.yes),
                getString(R.string.no));
    }

    protected final void requestEvent(int event, int flag, Object... args) {
        frame.requestEvent(event, flag, args);
    }

    public void triggerEvent(int event, int flag, Object... args) {
        frame.triggerEvent(event, flag, args);
    }

    public void triggerEventWithFlag(boolean force, int event, int flag, Object... args) {
        frame.triggerEventWithFlag(force, event, flag, args);
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void runOnMainThread(Runnable runnable) {
        runOnUiThread(runnable);
    }

    // 触发权限检查事件，结果回调到applyPermission
    protected void checkPermission(AclPermission permission) {
        // Requests event 1 with flag 0 and the permission as the only argument, the same event
        // number that callExtra and onExtraEventWithArgs handle.
        requestEvent(1, 0, permission);
    }

    protected final void addViewOnFrame(View child, FrameLayout.LayoutParams params) {
        frame.addViewOnFrame(child, params);
    }

    protected final void clearContent() {
        frame.clearContent();
    }

    protected FrameLayout getLeftContainer() {
        return frame.getLeftContainer();
    }

    protected ViewGroup getRightContainer() {
        return frame.getRightContainer();
    }

    protected FrameLayout getBottomContainer() {
        return frame.getBottomContainer();
    }

    protected final void addViewOnBottom(View view, FrameLayout.LayoutParams params) {
        this.frame.addViewOnBottom(view, params);
    }

    protected void setContentEnabled(boolean enabled) {
        this.frame.setContentEnabled(enabled);
    }

    protected final void addViewToBottom(View view) {
        frame.addViewToBottom(view);
    }

    public final void showBottomBar() {
        frame.showBottomBar();
    }

    public final void hideBottomBar() {
        frame.hideBottomBar();
    }

    public final void resetBottomBar() {
        frame.resetBottomBar();
    }
    
    @Override
    public boolean isFullscreen() {
        return false;
    }


    public final void showSmallPicture(ImJsonParser.ImPictureOrFile picOrFile, ImageView imgView, boolean isCircle, int defaultPicRes, int width, int height) {
        // Builds a small-image request from the string form of picOrFile, with a width by height
        // placeholder made from defaultPicRes shown during loading. Compression and the loading
        // image are set on the shared imageWorker rather than on this request.
        PictureInfo info = PictureInfo.newImageSmall(picOrFile.toString(), false);
        info.circle = isCircle;
        imageWorker.setCompress(false);
        Bitmap bm = SubBitmapUtils.createDefaultBitmap(defaultPicRes, width, height);
        imageWorker.setLoadingImage(bm);
        imageWorker.loadImage(info, imgView);
    }

    public final void showSmallPictureWithOptions(ImJsonParser.ImPictureOrFile picOrFile, ImageView imgView, boolean isCircle, int defaultPicRes, int width, int height, boolean argb_8888, PictureCallback callback)  {
        PictureInfo info = PictureInfo.newImageSmall(picOrFile.toString(), false);
        info.circle = isCircle;
        // Same as showSmallPicture, except the caller chooses ARGB_8888 and the load is given the
        // callback.
        info.isARGB8888 = argb_8888;
        imageWorker.setCompress(false);
        Bitmap bm = SubBitmapUtils.createDefaultBitmap(defaultPicRes, width, height);
        imageWorker.setLoadingImage(bm);
        imageWorker.loadImageWithCallback(info, imgView, callback);
    }

    public final void showSmallPictureArgb(ImJsonParser.ImPictureOrFile picOrFile, ImageView imgView, boolean isCircle, int defaultPicRes, int width, int height) {
        PictureInfo info = PictureInfo.newImageSmall(picOrFile.toString(), false);
        info.circle = isCircle;
        info.isARGB8888 = true;

        // The PNG format is set on the shared worker together with forcing ARGB_8888, and no
        // callback is passed to the load.
        imageWorker.setCompressFormat(Bitmap.CompressFormat.PNG);
        imageWorker.setCompress(false);
        Bitmap bm = SubBitmapUtils.createDefaultBitmap(defaultPicRes, width, height);
        imageWorker.setLoadingImage(bm);
        imageWorker.loadImageWithCallback(info, imgView, null);
    }

    protected final void showTitleTextRes(int resid) {
        this.frame.setTitleTextRes(resid);
    }

    protected final void setLoadingIndicator(int resId) {
        this.frame.setLoadingIndicator(resId);
    }

    public void logMessage(String log) {
        // The tag comes from getTag, so subclasses that override it log under their own name.
        Logger.log(getTag(), log);
    }

    /** 是否显示标题 */
    protected final void setTitleBarVisible(boolean hidden) {
        frame.setTitleBarVisible(hidden);
    }

    protected final boolean isRestored() {
        return restored;
    }

    protected final Class getFromActivityClass() {
        return fromActivityClass;
    }

    protected final Class getReturnToActivityClass() {
        return returnToActivityClass;
    }

    @Override
    public void onClick(View v) {
        // Only the two title bar buttons are handled; clicks on any other view fall through with
        // no effect.
        int id = v.getId();
        switch (id) {
        case R.id.view_title_left:
            onLeftClick();
            break;

        case R.id.view_title_right:
            onRightClick();
            break;
        default:
            break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        frame.destroy();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // The pull-to-refresh indicator is cleared first, then data reloads through the same
        // initData used at creation.
        setRefreshing(false);
        initData();
    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onPageSelected() {

    }

    @Override
    public void onPageUnselected() {

    }

    @Override
    public void onLoadMoreStart() {

    }

    @Override
    public void onLoadMoreEnd() {

    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Scans fragments from the last one back and stops at the first non-null BaseFragment; if
        // it reports its title bar hidden, the back press is swallowed. Example: with [A, null,
        // plain Fragment], the plain fragment and the null are skipped and A is checked, and if A
        // returns false back proceeds normally. With no BaseFragment at all the flag stays false.
        boolean titleBarHidden = false;
        List<Fragment> fragList = getSupportFragmentManager().getFragments();
        if (fragList != null && !fragList.isEmpty()) {
            for (int i = fragList.size() - 1; i >= 0; --i) {
                Fragment f = fragList.get(i);
                if (f == null || !(f instanceof BaseFragment)) {
                    continue;
                }
                BaseFragment baseF = (BaseFragment) f;
                titleBarHidden = baseF.isTitleBarHidden();
                break;
            }
        }
        if (!titleBarHidden) {
            super.onBackPressed();
        }
    }

    public void addViewOnContent(View child) {
        frame.addViewOnContent(child);
    }

    public void addViewOnLinearContent(View child) {
        frame.addViewOnLinearContent(child);
    }

    public void addViewOnContentWithParams(View child, FrameLayout.LayoutParams params) {
        frame.addViewOnContentWithParams(child, params);
    }

    public void removeViewFromContent(View child) {
        frame.removeViewFromContent(child);
    }

    public void removeViewOnContent(View child) {
        // An alias of removeViewFromContent.
        removeViewFromContent(child);
    }

    public TextView getTitleTextView() {
        return frame.getTitleTextView();
    }

    public FrameLayout getContentFrame() {
        return frame.getContentFrame();
    }

    public void addViewOnTop(View child, android.widget.FrameLayout.LayoutParams params) {
        frame.addViewOnTop(child, params);
    }

    public void postDelayed(Runnable r, long delay) {
        frame.postDelayed(r, delay);
    }

    public void post(Runnable r) {
        frame.post(r);
    }

    protected View getContentView() {
        return frame.getContentView();
    }
    
    /**
     * 设置标题栏背景颜色
     * @param color 颜色值
     */
    protected void setTitleBarColor(int color) {
        // The status bar view is looked up again first, so it can be colored even before onLoadEnd
        // has set titleBar.
        setupStatusBar();
        if (statusBar != null) {
            statusBar.setBackgroundColor(color);
        }
        if (titleBar != null) {
            titleBar.setBarColor(color);
            titleBar.refreshStyle();
            // The center title text is forced to white, and any failure there is swallowed so the
            // bar color already applied still stands.
            try {
                View centerText = titleBar.getCenterView();
                if (centerText instanceof TextView)

                    ((TextView) centerText).setTextColor(getResources().getColor(com.uilib.pullrefresh.R.color.white));
            } catch (Exception | Error e) {
            }
        }
    }
    
    /**
     * 设置默认cardView的预设边框
     */
    protected void applyDefaultMargins() {
    	// Margins are 7dp on the left, top and right with no bottom margin, and padding is 20dp
    	// left and right, 10dp top and none at the bottom. This does nothing unless
    	// wrapContentInCard has already created a card.
    	applyCardMargins((int)getResources().getDimension(R.dimen.margin7dp), (int)getResources().getDimension(R.dimen.margin7dp), 
  			  (int)getResources().getDimension(R.dimen.margin7dp), 0, (int)getResources().getDimension(R.dimen.padding20dp), 
  			  (int)getResources().getDimension(R.dimen.padding10dp), (int)getResources().getDimension(R.dimen.padding20dp), 0);
    }
    
    /**
     * 设置当前的cardView的边框与内填充
     * @param left
     * @param top
     * @param right
     * @param bottom
     * @param paddingLeft
     * @param paddingTop
     * @param paddingRight
     * @param paddingBottom
     */
    protected void applyCardMargins(int left, int top, 
    		int right, int bottom, 
    		int paddingLeft, int paddingTop, 
    		int paddingRight, int paddingBottom) {
    	// Does nothing until a card exists. The cast holds because wrapContentInCard gives the
    	// card FrameLayout parameters.
    	if (cardView != null) {
            FrameLayout.LayoutParams lpp = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            lpp.setMargins(left, top, right, bottom);
            cardView.setLayoutParams(lpp);
            cardView.setContentPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    	}
    }
    
    /**
     * 设置顶部占位的高度及背景色
     * @param height
     * @param color
     */
    protected void setTopSpacer(int height, int color) {
    	// The spacer exists only after wrapping. It starts at height 0 and sits beneath the card
    	// inside the same FrameLayout.
    	if (topSpacer != null) {
    		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) topSpacer.getLayoutParams();
    		lp.height = height;
    		topSpacer.setLayoutParams(lp);
    		topSpacer.setBackgroundColor(color);
    	}
    }
    
    protected boolean shouldWrapContent() {
        return false;
    }
    
    protected boolean shouldUseCard() {
        return true;
    }
    
    protected CardView getCardView() {
        return cardView;
    }
  
    protected void wrapContentInCard() {
        // Both values are replaced by the content frame's real parent and its index there. If
        // there is no content frame, parent stays null and nothing is added.
        int pos = 3;
        ViewGroup parent = null;
        
        FrameLayout cardLayout = new FrameLayout(this);
        View view = getContentFrame();
        if (view != null) {
	        	parent = (ViewGroup) view.getParent();
	        	// The index is taken before removal so the wrapper can go back into the same slot:
	        	// a content frame at index 2 is replaced by the wrapper at index 2.
	        	pos = parent.indexOfChild(view);
	        	parent.removeView(view);
	        	
	        	// The wrapper takes over the content frame's old layout parameters so it occupies
	        	// the same space.
	        	cardLayout.setLayoutParams(view.getLayoutParams());
	        	
	        	topSpacer = new View(this);
	        	topSpacer.setLayoutParams(new FrameLayout.LayoutParams(
						   												ViewGroup.LayoutParams.MATCH_PARENT, 0));
	        	cardLayout.addView(topSpacer);
	        	
	        	cardWrapperInner = new LinearLayout(this);
	        	cardWrapperInner.setLayoutParams(new FrameLayout.LayoutParams(
						    												ViewGroup.LayoutParams.MATCH_PARENT, 
						    												ViewGroup.LayoutParams.MATCH_PARENT));
	        	
	        	// The content frame's parameters are replaced with LinearLayout ones because its
	        	// new parent is a LinearLayout.
	        	view.setLayoutParams(new LinearLayout.LayoutParams(
	        									ViewGroup.LayoutParams.MATCH_PARENT, 
	        									ViewGroup.LayoutParams.MATCH_PARENT));
	        	cardWrapperInner.addView(view);
	        	
	        	// The resulting tree is the wrapper, holding the spacer plus either a card that
	        	// contains the inner layout or the inner layout directly, with the content frame
	        	// inside the inner layout.
	        	if (shouldUseCard()) {
	    	        	cardView = new CardView(this);
	    	        	cardView.setLayoutParams(new FrameLayout.LayoutParams(
							 													ViewGroup.LayoutParams.MATCH_PARENT, 
							 													ViewGroup.LayoutParams.MATCH_PARENT));
	    	        	cardView.setCardElevation(getResources().getDimension(R.dimen.card_elevation_5dp));
	    	        	cardView.setRadius(getResources().getDimension(R.dimen.card_radius_5dp));
	    	        	cardView.addView(cardWrapperInner);
	    	        	
	    	        	cardLayout.addView(cardView);
	        	}else {
	        	    	cardLayout.addView(cardWrapperInner);
	        	}
        }
        if (parent != null) {
        	// The wrapper is inserted at the index the content frame held.
        	parent.addView(cardLayout, pos);
        }
    }
    
    /**
	 * 隐藏加载框
	 */
	public final void hideProgress() {
	   frame.hideProgress();
	}
	
	public final boolean isNotShowingContent() {
	    return !frame.isShowingContent();
	}
	
}
