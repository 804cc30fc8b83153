/*
 * Base fragment for the roster chooser screens. onCreate runs the injector if one is present and
 * creates a RosterChooser for queries. onCreateView inflates a pull-to-refresh list layout and
 * exposes both the pull wrapper and its inner list to subclasses. Subclasses attach their adapters
 * after the view exists and override refreshData.
 */
package com.garsadex.pocket.uin.common.chooserrefact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garsadex.pocket.AppResources;
import com.garsadex.pocket.base.BaseImageCacheFragment;
import com.garsadex.pocket.common.interfaces.FragmentInjector;
import com.garsadex.pocket.roster.activity.chooser.RosterChooser;
import com.garsadex.pocket.uin.common.PullListView;
import com.garsadex.pocket.widget.CusListView;
import com.garsadex.pocket.widget.FormBinder;

public class AbstractChooserFragment extends BaseImageCacheFragment {
    protected CusListView listView;
    protected PullListView pullListView;
    protected FormBinder decorator;
    protected RosterChooser chooser;
    private FragmentInjector injector;
    protected View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (injector != null) {
            injector.inject(this);
        }
        chooser = new RosterChooser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(AppResources.layout.layout_pulllistview, container, false);
            pullListView = (PullListView) rootView.findViewById(AppResources.id.pull);
            listView = (CusListView) pullListView.getRefreshableView();
        } catch (OutOfMemoryError oe) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return rootView;
    }

    public void setDecorator(FormBinder decorator) {
        this.decorator = decorator;
    }

    /**
     * This is a no-op hook. Subclasses override it to redraw their list.
     */
    public void refreshData() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
