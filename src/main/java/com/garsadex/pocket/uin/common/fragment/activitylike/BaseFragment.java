/*
 * Gives fragments the same framed page as the app's activities. On the first onCreateView it
 * inflates the shared base layout, builds a FrameController over it with fragment-specific view
 * ids, and starts the frame; the root view is cached so later view creations reuse it. The
 * fragment passes itself to the controller and registers as its listener, so subclasses shape the
 * page by overriding the default hooks below, most of which do nothing or return a fixed value.
 * onAttach must run first, because it stores the host activity the controller is built from. Saved
 * state passes through the controller, and onFirstViewReady runs once the view, and any restored
 * state, is in place.
 */
package com.garsadex.pocket.uin.common.fragment.activitylike;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.callbacks.ContentCallbacks;
import com.garsadex.pocket.common.FragmentHost;
import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.uin.common.BaseActivity;
import com.garsadex.pocket.uin.common.frame.FrameController;
import com.garsadex.pocket.uin.common.frame.FrameIds;

/**
 * 常用的 fragment 基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener, ContentCallbacks, FrameController.FrameListener {

    /**
     * 上下文
     */
    private BaseActivity hostActivity;
    /**
     * 框架控制器
     */
    private FrameController frameController;
    /**
     * 监听器
     */
    private FragmentHost listener;
    /**
     * 内容已经填充了
     */
    private boolean contentInflated;
    /**
     * 是否实例状态已经被还原了
     */
    private boolean restoredFromState;
    /**
     * 根视图
     */
    private View rootView;
    /**
     * 是否已经 detach
     */
    private boolean detached;
    /**
     * 延迟执行的命令
     */
    private FragmentCommand pendingCommand;
    /**
     * 是否等待执行
     */
    private Boolean pendingResume;
    /**
     * 等待执行的操作
     */
    private PendingAction pendingAction;
    /**
     * 回调处理
     */
    private ActivityLikeCallbacks activityCallbacks;
    /**
     * Set by an unconditional cast in onAttach, unlike listener and activityCallbacks, which stay
     * null when the activity lacks those interfaces.
     */
    private FragmentActivityCallbacks fragmentHost;

    /**
     * 等待执行的操作
     */
    public class PendingAction {
        /**
         * 是否等待执行
         */
        private boolean pending;

        /**
         * 要执行的命令
         */
        private FragmentCommand command;

        /**
         * 标题资源 id
         */
        private Integer titleResId;

        /**
         * 内容资源 id
         */
        private Integer contentResId;

        /**
         * 是否等待执行
         *
         * @return 是否等待执行
         */
        public boolean isPending() {
            return this.pending;
        }
    }

    /**
     * 在根视图中按 id 查找控件
     */
    private class ViewFinderWrapper implements ViewFinder {
        /**
         * Root of this fragment's own layout; lookups are scoped to it so ids resolve inside this
         * fragment rather than across the whole activity window.
         */
        private View rootView;

        public ViewFinderWrapper(View rootView) {
            this.rootView = rootView;
        }

        @Override
        public View findViewById(int id) {
            return rootView.findViewById(id);
        }
    }

    /**
     * The field initialiser runs before the constructor body, so this bundle already exists when
     * the constructor's setArguments(null) stores it.
     */
    private Bundle savedArguments = new Bundle();

    public BaseFragment() {
        // Gives a fresh fragment a non-null arguments Bundle that carries the saved-arguments
        // entry, even if no caller ever sets arguments.
        setArguments(null);
    }

    /**
     * 获取框架控制器
     *
     * @return 框架控制器
     */
    public FrameController getFrameController() {
        return frameController;
    }

    /**
     * 获取宿主 activity
     *
     * @return 宿主 activity
     */
    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This cast and the one at fragmentHost are unconditional, so the host must be both a
        // BaseActivity and a FragmentActivityCallbacks, or attaching throws ClassCastException;
        // FragmentHost and ActivityLikeCallbacks are optional.
        hostActivity = (BaseActivity) activity;
        if (activity instanceof FragmentHost) {
            listener = (FragmentHost) activity;
        }
        if (activity instanceof ActivityLikeCallbacks) {
            activityCallbacks = (ActivityLikeCallbacks) activity;
        }
        fragmentHost = (FragmentActivityCallbacks) activity;
        // Reset on each attach, so a fragment reattached after onDetach reports itself as attached
        // again.
        detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // The controller exists only after onCreateView has run, so a fragment destroyed without
        // ever building its view skips this step; the controller is destroyed before
        // super.onDestroy().
        if (frameController != null) {
            frameController.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void setArguments(Bundle args) {
        // A null bundle is replaced so the saved-arguments entry can always be added; any bundle a
        // caller passes also gets that entry under the fixed key, overwriting a value already
        // stored there.
        if (args == null) {
            args = new Bundle();
        }
        args.putBundle("BaseFragment_saved_arguments", savedArguments);
        super.setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only on the first call. Later calls, such as when the fragment comes
        // back from the back stack, return the cached root with its existing controller, without
        // running initFrame or startFrame again.
        if (rootView == null) {
            View root = inflater.inflate(R.layout.activity_base, container, false);
            rootView = root;

            // hostActivity, set in onAttach, fills several of the controller's collaborator slots,
            // and the ViewFinderWrapper limits the controller's view lookups to this root.
            frameController = new FrameController(getContext(), root, new FrameIdProvider(), this, hostActivity, hostActivity, new ViewFinderWrapper(root), hostActivity, hostActivity);
            frameController.setListener(this);

            // Whether state existed at the first creation decides which lifecycle method later
            // calls onFirstViewReady.
            if (savedInstanceState != null) {
                restoredFromState = true;
            }
            contentInflated = true;
            // The listener is set before initFrame and startFrame run, in that order, so frame
            // events raised while starting reach this fragment.
            frameController.initFrame();
            frameController.startFrame();
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fresh fragment runs the hook here; a restored one waits for onViewStateRestored, so
        // the controller has restored its state first.
        if (!restoredFromState) {
            onFirstViewReady();
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Assumes onCreateView has built the controller; on a fresh fragment savedInstanceState is
        // null here and is passed through as it is.
        frameController.restoreState(savedInstanceState);

        if (restoredFromState) {
            onFirstViewReady();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Guards against saving state before any view was built, when the controller is still
        // null.
        if (frameController != null) {
            frameController.saveState(outState);
        }
    }

    /**
     * 处理点击事件
     *
     * @param v 被点击的控件
     */
    @Override
    public void onClick(View v) {
        // Only the two title-bar view ids are handled and clicks from any other view are ignored,
        // so a subclass that needs more ids must override this method.
        switch (v.getId()) {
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

    /**
     * 左边控件被点击
     */
    public void onLeftClick() {
    }

    /**
     * 右边控件被点击
     */
    public void onRightClick() {
    }

    /**
     * 获取内容控件
     *
     * @return 内容控件
     */
    public View getContentView() {
        // Delegates to the controller, so it must not be called before onCreateView.
        return frameController.getContentView();
    }

    /**
     * 第一个视图准备好了
     */
    public void onFirstViewReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the pending command only when the flag is explicitly true, then sets the flag back
        // to null so the command runs once per arming; a null or false flag does nothing.
        if (pendingResume != null && pendingResume) {
            pendingResume = null;
            onPendingCommand(pendingCommand);
        }
    }

    /**
     * 延迟执行的命令，在 onResume 中调用
     *
     * @param pendingCommand 延迟处理的命令
     */
    public void onPendingCommand(FragmentCommand pendingCommand) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // The resource ids are unboxed to int here, so both must be non-null whenever the action
        // is pending; this method does not reset pending, so each onStart repeats the call while
        // it stays set.
        if (pendingAction != null && pendingAction.isPending()) {
            onDeferredAction(pendingAction.titleResId, pendingAction.contentResId, pendingAction.command);
        }
    }

    /**
     * 延迟执行的 action，在 onStart 中调用
     *
     * @param titleResIdDeferred   延迟执行的标题资源 id
     * @param contentResIdDeferred 延迟执行的内容资源 id
     * @param command              延迟执行的命令
     */
    public void onDeferredAction(int titleResIdDeferred, int contentResIdDeferred, FragmentCommand command) {
    }

    /**
     * 是否隐藏标题栏
     *
     * @return 隐藏标题栏
     */
    public boolean isTitleBarHidden() {
        return false;
    }

    /**
     * 获取空内容提示
     *
     * @return 空内容提示
     */
    @Override
    public String getEmptyText() {
        // The default empty-state text is read from resources, and getString needs the fragment to
        // be attached to a context.
        return getString(R.string.no_data);
    }

    /**
     * 加载进度条是否可用
     *
     * @return true = 可用
     */
    @Override
    public boolean isLoadingEnabled() {
        // Together these defaults keep the title bar visible with empty text and turn off loading,
        // pull-to-refresh, search, swipe and the empty view; subclasses override only what
        // differs.
        return false;
    }

    /**
     * 下拉刷新是否可用
     *
     * @return true = 可用
     */
    @Override
    public boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * 是否可以显示搜索框
     *
     * @return 是否可以显示搜索框
     */
    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    /**
     * 内容样式
     *
     * @return 内容样式
     */
    @Override
    public int getContentStyle() {
        return 0;
    }

    /**
     * 是否允许滑动退出
     *
     * @return 是否允许滑动退出
     */
    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    /**
     * 是否显示空视图
     *
     * @return 是否显示空视图
     */
    @Override
    public boolean isEmptyShown() {
        return false;
    }

    /**
     * 获取扩展参数
     *
     * @return 扩展参数
     */
    @Override
    public Object[] getExtraArgs() {
        // Null means no extra arguments by default.
        return null;
    }

    /**
     * 标题是否显示
     *
     * @return 标题是否显示，true = 显示
     */
    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    /**
     * 获取标题文字
     *
     * @return 标题文字
     */
    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * 获取回调的拥有者
     *
     * @return 回调的拥有者
     */
    @Override
    public Object getCallbackOwner() {
        // The fragment, not the host activity, is reported as the owner of these callbacks.
        return this;
    }

    /**
     * 刷新开始
     */
    @Override
    public void onRefreshStart() {
    }

    /**
     * 刷新结束
     */
    @Override
    public void onRefreshEnd() {
    }

    /**
     * 内容视图附着了
     *
     * @param contentView 内容视图
     */
    @Override
    public void onContentViewAttach(View contentView) {
    }

    /**
     * 加载开始
     */
    @Override
    public void onLoadStart() {
    }

    /**
     * 加载结束
     */
    @Override
    public void onLoadEnd() {
    }

    /**
     * 显示空数据提示时调用
     */
    @Override
    public void onEmptyShown() {
    }

    /**
     * 重置数据
     */
    @Override
    public void onDataReset() {
    }

    /**
     * 错误提示显示了
     */
    @Override
    public void onErrorShown() {
    }

    /**
     * 重试按钮被点击
     */
    @Override
    public void onRetryClick() {
    }

    /**
     * 滚动事件开始
     */
    @Override
    public void onScrollStart() {
    }

    /**
     * 滚动事件结束
     */
    @Override
    public void onScrollEnd() {
    }

    /**
     * 页面被选中
     */
    @Override
    public void onPageSelected() {
    }

    /**
     * 进度改变
     *
     * @param currentCount 当前进度值
     * @param totalCount   总进度值
     */
    @Override
    public void onProgressChanged(int currentCount, int totalCount) {
    }

    /**
     * 扩展调用
     *
     * @param targetId 目标 id
     * @param code     命令代码
     * @param data     参数
     * @return 结果
     */
    @Override
    public Object callExtra(int targetId, int code, Object... data) {
        // Returns null for every target and code by default; subclasses return their own result.
        return null;
    }

    /**
     * 扩展回调事件，同 {@link #callExtra(int, int, Object...)}，
     * 只是这个方法没有返回值
     *
     * @param targetId 目标 id
     * @param code     命令代码
     * @param data     参数
     */
    @Override
    public void onExtraEvent(int targetId, int code, Object data) {
    }

    /**
     * 扩展回调事件，同 {@link #callExtra(int, int, Object...)}，
     * 只是这个方法没有返回值
     *
     * @param targetId 目标 id
     * @param code     命令代码
     * @param data     参数
     * @param arg1     附加参数
     */
    @Override
    public void onExtraEventWithArgs(int targetId, int code, Object data, Object... arg1) {
    }

    /**
     * fragment 的 id 提供器
     */
    private class FrameIdProvider implements FrameIds {

        /**
         * 获取根布局的 id
         */
        @Override
        public Integer getRootId() {
            // Each id points at a view in the shared base layout that is reserved for fragment
            // use, so the controller finds this fragment's frame parts rather than the activity's.
            return R.id.root_id_for_fragment;
        }

        /**
         * 获取标题容器的 id
         */
        @Override
        public Integer getTitleContainerId() {
            return R.id.title_container_id_for_fragment;
        }

        /**
         * 获取顶部布局的 id
         */
        @Override
        public Integer getTopId() {
            return R.id.top_id_for_fragment;
        }

        /**
         * 获取 FrameLayout 内容的 id
         */
        @Override
        public Integer getFrameContentId() {
            return R.id.frame_content_id_for_fragment;
        }

        /**
         * 获取 LinearLayout 内容的 id
         */
        @Override
        public Integer getLinearContentId() {
            return R.id.linear_content_id_for_fragment;
        }

        /**
         * 获取内容上方布局的 id
         */
        @Override
        public Integer getContentTopId() {
            return R.id.content_top_id_for_fragment;
        }

        /**
         * 获取空白视图的 id
         */
        @Override
        public Integer getEmptyViewId() {
            return R.id.empty_view_id_for_fragment;
        }

        /**
         * 获取重试布局的 id
         */
        @Override
        public Integer getRetryViewId() {
            return R.id.retry_view_id_for_fragment;
        }

        @Override
        public Integer getBottomId() {
            // Supplies the bottom area id from the same fragment-specific set.
            return R.id.bottom_id_for_fragment;
        }
    }
}
