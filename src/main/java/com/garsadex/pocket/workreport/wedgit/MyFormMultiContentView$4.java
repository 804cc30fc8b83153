package com.garsadex.pocket.workreport.wedgit;

import android.app.Activity;

import com.garsadex.pocket.AppNavigator;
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
 * Looks up customers in the local store, then applies them to the text view through the owner's
 * handler.
 */
class MyFormMultiContentView$4 extends BackgroundTask<Object, Object, Object> {
  Set ids;
  ItemField field;
  TextViewFixTouch touch;
  CharSequence text;
  Runnable fallback;
  MyFormMultiContentView owner;


  @Override
  protected Object runInBackground(Object... params) {
    // The query runs on the background thread; only the view update is posted.
    final List customers = CustomerService.findLocalCustomers(ids);
    owner.handler.post(new Runnable() {
      public void run() {
        try {
          // The tag check skips a view that has been rebound to another field meanwhile. That
          // case, or having no local customers, runs fallback instead.
          if (customers != null && customers.size() > 0 && field == touch.getTag()) {
            ArrayList<ItemCustomerValue> resultList = new ArrayList<ItemCustomerValue>();
            for (Customer c : (List<Customer>) customers) {
              // Deleted customers and null entries are left out.
              if (c != null && c.isDelete == IsDelete.NO) {
                resultList.add(new ItemCustomerValue(c.id, c.name));
              }
            }
            ItemField.encodeCustomerValues(resultList);
            ArrayList<TextViewFixTouch.ClickableItem> clickableItems =
                    MyFormMultiContentView.buildClickableItems(owner, resultList);
            touch.setClickableText(text, clickableItems, new TextViewFixTouch.OnClickableSpanListener() {

              @Override
              public void onClickableSpan(TextViewFixTouch.ClickableItem clickableItem) {
                ItemCustomerValue temp = ItemField.decodeCustomerValue(clickableItem.value);
                if (temp != null) {
                  AppNavigator.CustomerNavigator
                          .openCustomer((Activity) owner.getContext(), temp.id, false);
                }
              }
            });
          } else if (fallback != null) {
            fallback.run();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }


    });
    return null;
  }
}
