/*
 * Wires the three title-bar TextViews of the given activity to this listener, sends each click by
 * view id to one of three overridable hooks, and sets each label from a string resource. The left
 * hook finishes the activity by default; the center and right hooks do nothing, so callers
 * override them in a subclass.
 */
package com.garsadex.pocket.vpn;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

public class TitleInit implements View.OnClickListener{

    private TextView leftView;
    private TextView centerView;
    private TextView rightView;

    private Activity activity;

    /**
     * Construct only after the activity's content view is set, since findViewById would otherwise
     * return null and the setOnClickListener calls would throw.
     */
    public TitleInit(Activity activity) {
        this.activity = activity;
        leftView = (TextView) activity.findViewById(R.id.vpn_title_left);
        centerView = (TextView) activity.findViewById(R.id.vpn_title_center);
        rightView = (TextView) activity.findViewById(R.id.vpn_title_right);
        leftView.setOnClickListener(this);
        centerView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    /**
     * 设置左按钮标题
     *
     * @param strId
     */
    public void setLeftTitle(int strId) {
        leftView.setText(strId);
    }

    /**
     * 设置中间按钮标题
     *
     * @param strId
     */
    public void setCenterTitle(int strId) {
        centerView.setText(strId);
    }

    /**
     * 设置右边按钮标题
     *
     * @param strId
     */
    public void setRightTitle(int strId) {
        rightView.setText(strId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Clicks from views with any other id fall through without effect.
        if (id == R.id.vpn_title_left) {
            onLeftClick(v);
        } else if (id == R.id.vpn_title_center) {
            onCenterClick(v);
        } else if (id == R.id.vpn_title_right) {
            onRightClick(v);
        }
    }

    /**
     * 点击左边按钮
     */
    public void onLeftClick(View button){
        activity.finish();
    }

    /**
     * 点击中间按钮
     */
    public void onCenterClick(View button){

    }

    /**
     * 点击右边按钮
     */
    public void onRightClick(View button){

    }
}
