/*
 * Handles the result of a customer lookup on the activity, where a null customer means the lookup
 * failed. A failed lookup either shows a retry dialog or a toast, depending on whether the
 * customer must be known. A successful one starts a detail load, stores the customer and its id
 * and, when asked, fills the customer form field. It then refreshes the customer info and contact
 * picker, and finally runs any action that was queued while the customer was loading.
 */
package com.garsadex.pocket.legwork.activity;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;
import com.garsadex.pocket.workflow.custom.item.ItemCustomerValue;
import com.garsadex.pocket.workflow.custom.item.ItemField;
import com.garsadex.pocket.workflow.widget.TextFieldView;

import java.util.ArrayList;

class CustomerLoadRunnable implements Runnable {
    final CustomerQueryCallback queryCallback;
    final Customer customer;

    CustomerLoadRunnable(final CustomerQueryCallback queryCallback, final Customer customer) {
        this.queryCallback = queryCallback;
        this.customer = customer;
    }

    @Override
	public void run() {
        // The loading indicator is reset first, so it is cleared on every path, including the two
        // early returns.
        queryCallback.activity.title.setLoadingState(0);
        if (customer == null) {
            // When the customer is fixed or the form is in edit mode, the screen cannot go on
            // without a customer. Both flags are cleared and the user is offered a retry through
            // RetryOnClick, which keeps a reference to this runnable.
            if (queryCallback.activity.customerFixed || queryCallback.activity.editMode) {
                queryCallback.activity.loadingCustomer = false;
                queryCallback.activity.pendingAction = false;
                new MoaAlertDialog.Builder(queryCallback.activity, MoaAlertDialog.ButtonCount.ONE).setMessage(queryCallback.activity.getString(StringResources.custm_load_failed_prompt)).setPositiveListener(new RetryOnClick(this)).showIfHidden();
                return;
            }
            // Otherwise only a toast is shown, and pendingAction is left as it was.
            queryCallback.activity.showToast(StringResources.customer_not_visible_or_not_exist);
            queryCallback.activity.loadingCustomer = false;
            return;
        }
        // The detail request uses the id the query was made with (requestedCustomer), not the
        // returned object, and its answer arrives later through CustomerCallback.
        CustmService.loadCustomerDetail(queryCallback.requestedCustomer, new CustomerCallback(this));
        queryCallback.activity.customer = customer;
        if (queryCallback.fillView) {
            // The item with id "2" gets a one-element customer list, stored as the view's tag and
            // shown through ItemField.toDisplayText. The field is skipped if no such view exists.
            TextFieldView contact = (TextFieldView) queryCallback.activity.formLayout.findItemView("2");
            if (contact != null) {
                ArrayList<ItemCustomerValue> cv = new ArrayList<>();
                cv.add(new ItemCustomerValue(customer.serverId, customer.name));
                contact.setTag(cv);
                contact.setTextItemValue(ItemField.toDisplayText(cv));
            }
        }
        // customerId and loadingCustomer are set before the pending action below, so that action
        // sees a loaded customer.
        queryCallback.activity.customerId = queryCallback.activity.customer.serverId;
        queryCallback.activity.loadingCustomer = false;
        if (!queryCallback.activity.editMode) {
            queryCallback.activity.refreshCustomerInfo();
            queryCallback.activity.contactPicker.setCustomerId(queryCallback.activity.customerId);
            if (queryCallback.activity.selectedContacts != null) {
                queryCallback.activity.contactPicker.setContacts(queryCallback.activity.selectedContacts);
            }
        }
        // The flag is cleared only after runPendingAction returns.
        if (queryCallback.activity.pendingAction) {
            queryCallback.activity.runPendingAction();
            queryCallback.activity.pendingAction = false;
        }
    }
}
