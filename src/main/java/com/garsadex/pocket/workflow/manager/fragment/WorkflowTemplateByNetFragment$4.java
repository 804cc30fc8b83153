package com.garsadex.pocket.workflow.manager.fragment;

import android.content.Intent;
import android.view.View;

import com.garsadex.pocket.workflow.custom.CustomWorkflowTypeActivity;

class WorkflowTemplateByNetFragment$4 implements View.OnClickListener {
    WorkflowTemplateByNetFragment fragment;

    @Override
    public void onClick(View v) {
        // 跳转至自定义流程类型界面
        Intent it = new Intent(fragment.getActivity(),CustomWorkflowTypeActivity.class);
        // Opens the custom type screen with no extras and expects no result.
        fragment.getActivity().startActivity(it);
    }
}
