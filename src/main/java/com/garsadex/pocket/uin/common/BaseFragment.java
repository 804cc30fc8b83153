/*
 * Base fragment that fixes the order of view creation and keeps a state Bundle inside its own
 * arguments. onCreateView first restores fields from the saved instance state, then hands that
 * Bundle to the StateListener, then calls createContentView, initViews and initData in turn.
 * onDestroyView passes the same Bundle back to the listener to fill. It also runs tagged tasks
 * whose callbacks are routed by group and id to overridable hooks, and calls cancelTask on them
 * when the fragment is detached.
 */
package com.garsadex.pocket.uin.common;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.logging.AppLog;
import com.garsadex.pocket.utils.SimpleAsyncTask;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {
    /**
     * view是否已经创建
     */
    private boolean viewCreated;

    /**
     * 保存的状态
     * */
    private Bundle savedArguments = new Bundle();

    /** 状态是否恢复过 */
    private boolean stateSaved;

    /**
     * Each task started by executeTask is added here, and onDetach calls cancelTask on it.
     */
    private List<SimpleAsyncTask> runningTasks = new ArrayList<SimpleAsyncTask>();

    private ViewCreatedListener viewCreatedListener;

    private StateListener stateListener;

    public BaseFragment() {
        super();
        // Calls setArguments(null) so every instance starts with arguments that hold the
        // saved-state Bundle, which the later getArguments().getBundle calls rely on.
        setArguments(null);
    }

    @Override
    public void setArguments(Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        // Caller arguments get the same savedArguments instance under this key, so replacing the
        // arguments keeps saved state. Arguments that already hold one, as the restored arguments
        // of a recreated screen do, keep theirs.
        Bundle restored = args.getBundle("BaseFragment_saved_arguments");
        if (restored != null) {
            savedArguments = restored;
        }
        args.putBundle("BaseFragment_saved_arguments", savedArguments);
        super.setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // do nothing here.
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null savedInstanceState means the fragment is being recreated; subclasses read
        // this through createContentView's flag or isStateRestored.
        stateSaved = savedInstanceState != null;
        if (stateSaved) {
            com.garsadex.pocket.common.annotation.SavedStateBinder.restore(this, savedInstanceState);
        }
        // Runs before createContentView, so a StateListener must be set before the view is created
        // in order to take part in restoring.
        restoreState(getArguments().getBundle("BaseFragment_saved_arguments"));
        // 创建和初始化viewContent
        View contentView = createContentView(inflater, stateSaved);
        // 初始化ContentView里面的内容
        initViews(contentView);
        // 处理数据
        initData();
        return contentView;
    }

    /**
     * 创建contentView，可以用{@link #isStateRestored()}判断是否已经恢复过状态
     * 
     * @param inflater
     *            view解析器
     * @param isStateSaved
     *            状态是否恢复过
     * @return contentView
     * */
    protected abstract View createContentView(LayoutInflater inflater, boolean isStateSaved);

    /**
     * 初始化view，在{@link #createContentView(LayoutInflater, boolean)}之后调用
     * 
     * @param contentView
     *            界面的根view
     */
    protected void initViews(View contentView) {
    };

    /**
     * 初始化数据，在{@link #initViews(View)}之后调用
     */
    protected void initData() {
    };

    /**
     * 保存状态，交给{@link StateListener}处理
     * 
     * @param savedArguments
     *            保存状态的Bundle
     */
    protected void saveState(Bundle savedArguments) {
        // Without a StateListener, nothing is written to the Bundle.
        if (stateListener != null) {
            stateListener.onSaveState(savedArguments);
        }
    }

    /**
     * 恢复状态，交给{@link StateListener}处理
     * 
     * @param savedArguments
     *            保存状态的Bundle
     */
    protected void restoreState(Bundle savedArguments) {
        if (stateListener != null) {
            stateListener.onRestoreState(savedArguments);
        }
    }

    /**
     * 是否已经恢复过状态
     */
    protected boolean isStateRestored() {
        return stateSaved;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before the listener runs, so the listener already sees isViewCreated() as true.
        viewCreated = true;
        if (viewCreatedListener != null) {
            viewCreatedListener.onViewCreated2();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        // Writes into the Bundle held in the arguments, so a later onCreateView of the same
        // instance gets it back through restoreState.
        saveState(getArguments().getBundle("BaseFragment_saved_arguments"));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // SavedStateBinder writes this fragment's fields here, and onCreateView reads them back
        // with its restore counterpart.
        com.garsadex.pocket.common.annotation.SavedStateBinder.save(this, outState);
    }

    /**
     * 设置view创建完成之后的回调
     * 
     * @param listener
     *            回调
     */
    public void setViewCreatedListener(ViewCreatedListener listener) {
        this.viewCreatedListener = listener;
    }

    /**
     * 设置保存和恢复状态的回调
     * 
     * @param listener
     *            回调
     */
    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public interface ViewCreatedListener {
        void onViewCreated2();
    }

    /**
     * onSaveState is called from onDestroyView and onRestoreState from onCreateView, both with the
     * Bundle kept in the arguments.
     */
    public interface StateListener {
        /**
         * 保存状态
         * 
         * @param savedArguments
         *            保存状态的Bundle
         */
        public void onSaveState(Bundle savedArguments);

        /**
         * 恢复状态
         * 
         * @param savedArguments
         *            保存状态的Bundle
         */
        public void onRestoreState(Bundle savedArguments);
    }

    /**
     * is view created
     */
    public boolean isViewCreated() {
        return viewCreated;
    }

    /**
     * log
     * 
     * @param msg
     *            日志内容
     */
    public void logDebug(String msg) {
        // The tag comes from getLogTag, which subclasses can override.
        AppLog.log(getLogTag(), msg);
    }

    public String getLogTag() {
        return "BaseFragment";
    }

    /**
     * async task 的标识
     */
    private class TaskKey {
        public int group;
        public int id;

        public TaskKey(int group, int id) {
            this.group = group;
            this.id = id;
        }

    }

    /**
     * The group and id travel with the task as its tag and are passed to onTaskStart,
     * onTaskBackground and onTaskResult, so one fragment can tell several tasks apart. The args go
     * through startTask to onTaskBackground.
     */
    protected final void executeTask(int group, int id, Object... args) {
        SimpleAsyncTask<Object, Void, Object> task = new SimpleAsyncTask<Object, Void, Object>() {

            @Override
            protected void onTaskPreExecute() {
                super.onTaskPreExecute();
                Object k = getTaskTag();
                if (k instanceof TaskKey) {
                    onTaskStart(((TaskKey) k).group, ((TaskKey) k).id);
                } else {
                    logDebug("Cannot find taskId when execute onPreExecute");
                }
            }

            @Override
            protected Object doTaskInBackground(Object... arg0) {
                // Without a TaskKey tag, onTaskBackground is skipped and null is returned.
                Object k = getTaskTag();
                if (k instanceof TaskKey) {
                    return onTaskBackground(((TaskKey) k).group, ((TaskKey) k).id, arg0);
                } else {
                    logDebug("Cannot find taskId when execute doInBackground");
                    return null;
                }
            }

            @Override
            protected void onTaskPostExecute(Object result) {
                super.onTaskPostExecute(result);
                Object k = getTaskTag();
                if (k instanceof TaskKey) {
                    onTaskResult(((TaskKey) k).group, ((TaskKey) k).id, result);
                } else {
                    logDebug("Cannot find taskId when execute onPostExecute");
                }
            }

        };
        runningTasks.add(task);
        // The tag must be set before startTask, since every callback reads it.
        task.setTaskTag(new TaskKey(group, id));
        task.startTask(args);
    }

    protected void onTaskStart(int group, int id) {

    }

    /**
     * The default returns null; whatever an override returns is returned from the task's
     * background step.
     */
    protected Object onTaskBackground(int group, int id, Object... params) {
        return null;
    }

    protected void onTaskResult(int group, int id, Object result) {

    }

    @Override
    public void onDetach() {
        if (runningTasks != null && runningTasks.size() > 0) {
            for (SimpleAsyncTask task : runningTasks) {
                // cancelTask(true) is called on every task in the list, whether finished or not.
                task.cancelTask(true);
            }
        }
        super.onDetach();
    }

}
