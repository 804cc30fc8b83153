package com.garsadex.pocket.common.fragment.activitylike;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.PocketBackup.R;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ViewFinder;
import com.garsadex.pocket.common.WindowProvider;
import com.garsadex.pocket.common.annotation.SavedStateBinder;
import com.garsadex.pocket.widget.TitleBar;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A fragment that runs like a screen of its own inside a BaseFragmentActivity: its layout in the
 * activity_base frame under its own title bar, then the hooks onBindViews, onPostBindViews,
 * onPostRestored (after a re-creation), onPostInit and loadSimilarConditions, in that order.
 * Objects registered through the helper keep their SaveInstance fields across a re-creation.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * The fragment's root view and the objects whose state it keeps.
     */
    public class Helper {
        private final Map<String, Object> savedStates = new LinkedHashMap<String, Object>();

        public View getRootView() {
            return rootView;
        }

        /** Keeps target's SaveInstance fields under this name across a re-creation. */
        public void registerSavedState(Object target, String name) {
            savedStates.put(name, target);
        }
    }

    private final Helper helper = new Helper();
    private View rootView;
    private TitleBar titleBar;
    private boolean restored;
    private long activeTime;

    /** The fragment's tag in its host. */
    public abstract String fragmentTag();

    /** The layout of the fragment's content. */
    public abstract int getContentView();

    public String getTitleCenter() {
        return "";
    }

    /** Title bar items, in the form TitleBar takes. */
    public Object[] getTitleParams() {
        return null;
    }

    /** Prefix of the keys the fragment's state is saved under. */
    public String getSavedPrefix() {
        return fragmentTag();
    }

    /** Whether the fragment shows its own title bar. */
    public boolean titlePresent() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        restored = savedInstanceState != null;
        rootView = inflater.inflate(R.layout.activity_base, container, false);
        ViewGroup content = (ViewGroup) rootView.findViewById(R.id.frame_content);
        inflater.inflate(getContentView(), content, true);
        final View root = rootView;
        ViewFinder finder = new ViewFinder() {
            @Override
            public <T extends View> T findViewById(int id) {
                return root.findViewById(id);
            }
        };
        WindowProvider window = getActivity() instanceof WindowProvider ? (WindowProvider) getActivity() : null;
        titleBar = new TitleBar(getActivity(), finder, window, getTitleCenter(), null, this, getTitleParams());
        if (!titlePresent()) {
            titleBar.hide();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onBindViews();
        onPostBindViews();
        if (restored) {
            SavedStateBinder.restore(this, savedInstanceState);
            for (Map.Entry<String, Object> entry : helper.savedStates.entrySet()) {
                Bundle state = savedInstanceState.getBundle(getSavedPrefix() + "_" + entry.getKey());
                if (state != null) {
                    SavedStateBinder.restore(entry.getValue(), state);
                }
            }
            onPostRestored();
        }
        onPostInit();
        loadSimilarConditions();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SavedStateBinder.save(this, outState);
        for (Map.Entry<String, Object> entry : helper.savedStates.entrySet()) {
            Bundle state = new Bundle();
            SavedStateBinder.save(entry.getValue(), state);
            outState.putBundle(getSavedPrefix() + "_" + entry.getKey(), state);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activeTime = System.currentTimeMillis();
    }

    /**
     * Hands a result on to onSelectionResult with the time the fragment last came to the front.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onSelectionResult(requestCode, resultCode, data, activeTime);
    }

    protected void onSelectionResult(int requestCode, int resultCode, Intent data, long activeTime) {
    }

    public void onBindViews() {
    }

    public void onPostBindViews() {
    }

    public void onPostRestored() {
    }

    public void onPostInit() {
    }

    /** Loads the data the page starts with. */
    public void loadSimilarConditions() {
    }

    public Helper getHelper() {
        return helper;
    }

    public BaseFragmentActivity getHostActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    /** Whether the fragment was re-created from a saved state. */
    public boolean isRestored() {
        return restored;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_title_left) {
            onLeftClick();
        } else if (v.getId() == R.id.view_title_right) {
            onRightClick();
        }
    }

    /** By default the left title button goes back in the host. */
    protected void onLeftClick() {
        getActivity().onBackPressed();
    }

    protected void onRightClick() {
    }
}
