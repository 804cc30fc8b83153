package com.garsadex.pocket.workflow.manager.fragment;

import android.view.View;

import com.garsadex.pocket.workflow.manager.param.TemplateItem;

// items configuration setting button
class WorkflowTemplateByNetFragment$5 implements View.OnClickListener {
    TemplateItem item;
    WorkflowTemplateByNetFragment fragment;

    @Override
    public void onClick(View v) {
        // Does nothing when the item's id matches no template.
        fragment.openOptionSetting(item);
    }
}
