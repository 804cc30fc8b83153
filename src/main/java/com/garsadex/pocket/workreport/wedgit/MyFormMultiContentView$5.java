package com.garsadex.pocket.workreport.wedgit;

import android.app.Activity;

import com.garsadex.pocket.AppNavigator;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.pojo.IsDelete;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.utils.BackgroundTask;
import com.garsadex.pocket.workflow.custom.item.ItemCustomerValue;
import com.garsadex.pocket.workflow.custom.item.ItemField;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Fetches customers through CustomerService, then posts the view update to the owner's handler.
 */
class MyFormMultiContentView$5 extends BackgroundTask<Object, Object, Object> {
  Set ids;
  TextViewFixTouch touch;
  ItemField field;
  CharSequence text;
  MyFormMultiContentView owner;


  @Override
  protected Object runInBackground(Object... params) {
    CustomerService.fetchCustomers(ids, new CallbackResults() {
      @Override
      public <T> void onResult(final CallbackResults.CallbackResult<T> result) {
        // When the hosting Activity is finishing, the result is dropped before anything is posted.
        if (owner.getContext() instanceof Activity) {
          if (((Activity) owner.getContext()).isFinishing()) {
            return;
          }
        }

        owner.handler.post(new Runnable() {
          public void run() {
            try {
              // Errors and views rebound to another field are ignored. field.loaded is set only
              // for a successful result on a view still showing this field.
              if (!result.isError && field == touch.getTag()) {
                field.loaded = true;
                if (result.data != null) {
                  List resultList = (List) result.data;
                  ArrayList<ItemCustomerValue> rs = new ArrayList<ItemCustomerValue>();
                  for (Customer c : (List<Customer>) resultList) {
                    if (c != null && c.isDelete == IsDelete.NO) {
                      rs.add(new ItemCustomerValue(c.id, c.name));
                    }
                  }
                  // field.value is replaced by the non-deleted customers, so a later render shows
                  // this filtered list.
                  field.value = ItemField.encodeCustomerValues(rs);
                  ArrayList<TextViewFixTouch.ClickableItem> clickableItems =
                          MyFormMultiContentView.buildClickableItems(owner, rs);
                  touch.setClickableText(text, clickableItems, new TextViewFixTouch.OnClickableSpanListener() {

                    @Override
                    public void onClickableSpan(TextViewFixTouch.ClickableItem clickableItem) {
                      ItemCustomerValue temp = ItemField.decodeCustomerValue(clickableItem.value);
                      if (temp != null) {
                        AppNavigator.CustomerNavigator.openCustomer((Activity) owner.getContext(), temp.id,
                                false);
                      }
                    }
                  });
                } else {
                  // With no data, the label text is still shown, but without clickable items.
                  touch.setClickableText(text, null, null);
                }

              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          }

        });
      }
    }, false);
    return null;
  }
}
