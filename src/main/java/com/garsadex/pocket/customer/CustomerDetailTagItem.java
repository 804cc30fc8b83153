/*
 * Long-press listener for tag views. The pressed view's tag holds the id of a child TextView, and
 * that TextView's text is passed, with the pressed view's id, to the registered
 * LongClickTagCallback.
 */
package com.garsadex.pocket.customer;

import android.view.View;
import android.widget.TextView;

public class CustomerDetailTagItem implements View.OnLongClickListener {
    private LongClickTagCallback callback;

    public void setLongClickTagCallback(LongClickTagCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onLongClick(View view) {
        Object obj = view.getTag();


        // With no callback, or a tag that is missing or not an Integer, the press is still
        // consumed but nothing else happens.
        if (callback != null && view instanceof View && obj != null) {
            if (obj instanceof Integer) {
                Integer key = (Integer) obj;
                TextView tv = (TextView) view.findViewById(key);
                String tag = tv.getText().toString();
                callback.onLongClickCallback(tag, view.getId());

            }
        }

        return true;
    }


    public interface LongClickTagCallback {
        public void onLongClickCallback(String tag, int id);
    }

}
