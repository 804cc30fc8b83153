/*
 * Lets the user choose which customer and contact attributes are shown and manage custom
 * properties, then saves the result through CustomerService. On create, the loaded lists are split
 * into customer and contact sections and handed to AttrAdapter, and JSON copies of them are kept
 * as a baseline. Row taps toggle onOff flags in memory, and the add and edit dialogs append,
 * rename or delete properties. CustomFromTypeActivity picks a form type, which comes back through
 * onActivityResult into the shared selectedType. Finish compares the adapter's lists with the
 * baseline: it saves only on a real change and otherwise returns an unchanged result, while cancel
 * or back asks before discarding edits.
 */
package com.garsadex.pocket.customer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.garsadex.pocket.AppResources.ArrayRes;
import com.garsadex.pocket.AppResources.IdRes;
import com.garsadex.pocket.AppResources.ImageRes;
import com.garsadex.pocket.AppResources.LayoutRes;
import com.garsadex.pocket.AppResources.ResString;
import com.garsadex.pocket.acl.result.AclResult;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ErrorNotifier;
import com.garsadex.pocket.common.JsonParser;
import com.garsadex.pocket.common.callback.CallbackResults;
import com.garsadex.pocket.common.callback.LoadCallback;
import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.CustomerProperty;
import com.garsadex.pocket.customer.result.CustomerResult;
import com.garsadex.pocket.customer.service.CustomerService;
import com.garsadex.pocket.customer.vo.CustomerAttrVo;
import com.garsadex.pocket.ui.widget.AddDialog;
import com.garsadex.pocket.ui.widget.EditDialog;
import com.garsadex.pocket.uin.widget.AttachedFormButton;
import com.garsadex.pocket.uin.widget.TextImageSelectForm;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.ListUtils;
import com.garsadex.pocket.utils.UiUtils;
import com.garsadex.pocket.utils.filter.Predicate;
import com.garsadex.pocket.widget.FormBinder;
import com.garsadex.pocket.widget.dialog.MoaAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户与联系人属性设置
 */
public class CustomerSetInfoActivity extends BaseFragmentActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = CustomerSetInfoActivity.class.getSimpleName();
    private FormBinder titleBar;
    private ListView listView;
    private AttrAdapter adapter;
    private AddDialog.Builder addDialog;
    private EditDialog.Builder editDialog;
    /**
     * Baseline copy of all visible attributes, customer section first and then contact, in the
     * same order as AttrAdapter.getAttrs(); isModified compares the two by index.
     */
    private List<CustomerAttr> attrs = new ArrayList<CustomerAttr>();
    /**
     * Baseline copy of customer properties followed by contact properties, in the same order as
     * AttrAdapter.getProperties(), used only for change detection.
     */
    public List<CustomerProperty> properties = new ArrayList<CustomerProperty>();
    /**
     * Form type shared by the add and edit dialogs. Opening a dialog seeds it, onActivityResult
     * overwrites it with the picked type, and the dialog's confirm button reads it back.
     */
    private int selectedType;
    /**
     * Attributes returned separately by the service. They are never shown or compared, but
     * saveChanges puts them ahead of the visible attributes when saving.
     */
    public List<CustomerAttr> fixedAttrs = new ArrayList<CustomerAttr>();

    /**
     * bindProperty tags both the name and the edit image of a property row with its
     * CustomerProperty, so either tap opens the edit dialog for that property.
     */
    private View.OnClickListener propertyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editProperty((CustomerProperty) v.getTag());
        }
    };

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(LayoutRes.activity_customer_set_info);
        // initViews must run first because the load callback writes into the adapter it creates.
        initViews();
        loadCustomerAttrs();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == IdRes.view_title_right) {
            // Duplicate names abort the save; hasDuplicateName has already shown the toast.
            if (hasDuplicateName()) {
                return;
            }
            saveChanges();

        } else if (id == IdRes.view_title_left) {
            handleExit();

        } else if (id == IdRes.name) {
            // Only views whose tag is a CustomerProperty open the editor; other views sharing this
            // id, such as the add buttons tagged with their request code, are ignored here.
            Object obj = view.getTag();
            if (obj instanceof CustomerProperty) {
                editProperty((CustomerProperty) obj);
            }
        }
    }

    private void loadCustomerAttrs() {
        CustomerService.getCustomerAttrs(new LoadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public <T> void onResult(final CallbackResults.CallbackResult<T> result) {
                // The callback may arrive off the main thread, and everything below touches views
                // and the adapter, so it is posted to the UI thread.
                UiUtils.runOnUiThread(CustomerSetInfoActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        // With no data the screen stays empty, because getCount returns 0 when all
                        // four sections are empty.
                        if (result.data != null) {
                            CustomerAttrVo attrVo = (CustomerAttrVo) result.data;
                            List<CustomerAttr> list = new ArrayList<CustomerAttr>();
                            if (CollectionUtils.isNotEmpty(attrVo.fixedAttrs)) {
                                // Fixed attributes are set aside and not shown; saveChanges sends
                                // them back unchanged.
                                fixedAttrs.addAll(attrVo.fixedAttrs);
                            }

                            if (attrVo.contactAttrs != null) {
                                for (CustomerAttr attr : attrVo.contactAttrs) {
                                    if (attr != null) {
                                        // A disabled attribute that is not user-defined is forced
                                        // on before the baseline copy is taken, so it counts as on
                                        // both in the list and in the snapshot.
                                        if (attr.disable == 1 && attr.userDef == 0) {
                                            attr.onOff = 1;
                                        }
                                        // Contact attributes with type 0, 1, 2, 12, 13 or 14 are
                                        // collected into the customer section; all other types
                                        // stay in the contact section.
                                        if (attr.attrType == 0) {
                                            list.add(attr);
                                        }
                                        if (attr.attrType == 1) {
                                            list.add(attr);
                                        }
                                        if (attr.attrType == 2) {
                                            list.add(attr);
                                        }
                                        if (attr.attrType == 12) {
                                            list.add(attr);
                                        }
                                        if (attr.attrType == 13) {
                                            list.add(attr);
                                        }
                                        if (attr.attrType == 14) {
                                            list.add(attr);
                                        }
                                    }
                                }
                                // Removing the collected ones leaves contact-only attributes in
                                // attrVo.contactAttrs, so no attribute appears in both sections.
                                attrVo.contactAttrs.removeAll(list);
                            }

                            // Customer properties go first so the baseline order matches
                            // AttrAdapter.getProperties().
                            properties.addAll(attrVo.customerProperties);
                            properties.addAll(attrVo.contactProperties);
                            // deep copy through JSON to keep the original state for change detection
                            String s = JsonParser.toJson(properties);
                            properties = JsonParser.fromJson(s, new TypeToken<List<CustomerProperty>>() {
                            }.getType());

                            // Reordering happens before the attribute snapshot, so the baseline
                            // and the adapter list share the same positions.
                            placeSpecialAttr(attrVo.contactAttrs);
                            attrs.addAll(list);
                            attrs.addAll(attrVo.contactAttrs);
                            // Customer attributes are followed by contact attributes, matching
                            // AttrAdapter.getAttrs(), and the JSON round trip separates the
                            // snapshot from the objects the adapter edits.
                            String str = JsonParser.toJson(attrs);
                            attrs = JsonParser.fromJson(str, new TypeToken<List<CustomerAttr>>() {
                            }.getType());
                            // The adapter receives the loaded objects themselves, while attrs and
                            // properties hold the separate copies, so toggles and renames change
                            // only the adapter side.
                            adapter.setData(list, attrVo.contactAttrs, attrVo.customerProperties, attrVo.contactProperties);
                        }
                    }
                });
            }
        });
    }

    /**
     * Moves the first type-17 attribute right after the first type-7 attribute, or to index 3
     * (at most the list size) when there is no type-7 one. A type-7 attribute at index 4 puts it at index 5 (at index 4
     * when the type-17 one stood before it).
     */
    private void placeSpecialAttr(List<CustomerAttr> list) {
        // The insert position is the slot just after the first type-7 attribute.
        int photoIndex = ListUtils.indexOf(list, new Predicate<CustomerAttr>() {
            @Override
            public boolean matches(CustomerAttr customerAttr) {
                return customerAttr != null && customerAttr.attrType == 7;
            }
        });

        if (photoIndex >= 0) {
            photoIndex += 1;
        } else {
            // Example with no type-7 attribute and a two-item list: the position becomes min(3, 2)
            // = 2. A type-17 attribute at index 0 is added at 2, then index 0 is removed, so it
            // ends last at index 1.
            photoIndex = Math.min(3, list.size());
        }

        CustomerAttr nickNameAttr = ListUtils.findFirst(list, new Predicate<CustomerAttr>() {
            @Override
            public boolean matches(CustomerAttr customerAttr) {
                return customerAttr != null && customerAttr.attrType == 17;
            }
        });
        if (nickNameAttr != null) {
            // Adding before removing shifts the old entry one place right when it stood at or
            // after the insert position. Example: type-17 at 6 and an insert at 2 leave the old
            // copy at 7, which is the index removed.
            int oldIndex = list.indexOf(nickNameAttr);
            list.add(photoIndex, nickNameAttr);
            list.remove(oldIndex < photoIndex ? oldIndex : oldIndex + 1);
        }
    }

    private void initViews() {
        titleBar = FormBinder.bind(this, this, this, this,
                ResString.customer_info_title, this,
                TextView.class, ResString.cancel,
                FormBinder.PLACEHOLDER, TextView.class, ResString.finish);

        // The list view uses the platform list id from the layout; item taps go to onItemClick.
        listView = (ListView) findViewById(android.R.id.list);
        adapter = new AttrAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    /**
     * Changes made in the dialog stay in memory and are sent only when the user taps finish in the
     * title bar.
     */
    private void editProperty(final CustomerProperty property) {
        if (property != null) {
            Intent intent = new Intent(CustomerSetInfoActivity.this, CustomFromTypeActivity.class);
            intent.putExtra("type_extra", property.formType);
            // Seeding selectedType with the current type means confirming without picking a new
            // type keeps it. Request code 1003 sends the picker result to the edit branch of
            // onActivityResult.
            selectedType = property.formType;
            editDialog = new EditDialog.Builder(this)
                    .setTitle(property.scope == 0 ? getString(ResString.edit_customer_prop) : getString(ResString.edit_contact_prop))
                    .setNameLabel(getString(ResString.att_name))
                    .setNameText(property.name)
                    .setMaxLength(7)
                    .setTypeLabel(getString(ResString.form_type))
                    .setTypeText(getResources().getStringArray(ArrayRes.form_type)[property.formType])
                    .setTypeIntent(intent, 1003);

            // The left button deletes, after a confirmation, and the right button applies the new
            // name and type.
            editDialog.getDialog().setNegativeButtonText(ResString.delete);
            editDialog.getDialog().setPositiveButtonText(ResString.confirm);
            editDialog.getDialog().setNegativeButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDeleteProperty(property);
                }
            });
            editDialog.getDialog().setPositiveButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input is trimmed, so a name of only spaces counts as empty and the
                    // dialog stays open.
                    final String attrName = editDialog.getDialog().getInputText().trim();
                    if (TextUtils.isEmpty(attrName)) {
                        showToast(ResString.pl_enter_attr);
                        return;
                    }
                    // The property object held by the adapter is changed in place; isModified
                    // later spots this against the baseline copy.
                    property.formType = selectedType;
                    property.name = attrName;
                    adapter.notifyDataSetChanged();

                    editDialog.getDialog().dismiss();
                }
            });
            editDialog.getDialog().show();
        }
    }

    private void confirmDeleteProperty(final CustomerProperty property) {
        final MoaAlertDialog dialog = new MoaAlertDialog(this);
        dialog.setTitleText(getString(ResString.del_prop_msg));
        dialog.setContentText("");
        dialog.setNegativeText(getString(ResString.no));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.setPositiveText(getString(ResString.yes));
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();

                // The property is removed from whichever section holds it, and the edit dialog
                // that opened this confirmation is closed as well.
                adapter.removeProperty(property);
                if (CustomerSetInfoActivity.this.editDialog.getDialog() != null && editDialog.getDialog().isShowing()) {
                    editDialog.getDialog().dismiss();
                }
            }
        });
        dialog.showDialog();

    }

    /**
     * Builds a new property that starts switched on with id -1. Code 1000 puts it at the end of
     * the customer section with scope 0; any other code puts it in the contact section with scope
     * 1.
     */
    private void addProperty(int addCode, String name, int type) {
        CustomerProperty property = new CustomerProperty();
        property.id = -1;
        property.onOff = 1;
        property.formType = type;
        property.name = name;

        if (addCode == 1000) {
            property.scope = 0;
            // Appending puts the new row right before that section's add button, since the button
            // position is computed from the list sizes.
            adapter.customerProperties.add(property);

        } else {
            property.scope = 1;
            adapter.contactProperties.add(property);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Rows: customer attrs, customer properties, "add customer" button, hint row,
     * contact attrs, contact properties, "add contact" button.
     */
    private class AttrAdapter extends BaseAdapter {
        /**
         * Sections in list order: customer attrs, customer properties, the add-customer button, a
         * hint row, contact attrs, contact properties and the add-contact button. Example with
         * sizes 3, 2, 4 and 1: button at 5, hint at 6, contact attrs at 7 to 10, the contact
         * property at 11 and the contact button at 12.
         */
        private LayoutInflater inflater;
        public List<CustomerAttr> customerAttrs = new ArrayList<CustomerAttr>();
        public List<CustomerAttr> contactAttrs = new ArrayList<CustomerAttr>();
        public List<CustomerProperty> customerProperties = new ArrayList<CustomerProperty>();
        public List<CustomerProperty> contactProperties = new ArrayList<CustomerProperty>();

        public AttrAdapter(Context ctx) {
            inflater = LayoutInflater.from(ctx);
        }

        /**
         * A null argument leaves that section unchanged; a non-null one replaces its contents.
         */
        public void setData(List<CustomerAttr> originAttr, List<CustomerAttr> connectAttr,
                            List<CustomerProperty> originProperty, List<CustomerProperty> contactProperty) {
            if (originAttr != null) {
                customerAttrs.clear();
                customerAttrs.addAll(originAttr);
            }

            if (connectAttr != null) {
                contactAttrs.clear();
                contactAttrs.addAll(connectAttr);
            }

            if (originProperty != null) {
                customerProperties.clear();
                customerProperties.addAll(originProperty);
            }

            if (contactProperty != null) {
                contactProperties.clear();
                contactProperties.addAll(contactProperty);
            }
            notifyDataSetChanged();
        }

        /**
         * Returns a new list of the same objects, customer section first, for comparison and
         * saving.
         */
        public List<CustomerAttr> getAttrs() {
            List<CustomerAttr> list = new ArrayList<CustomerAttr>();
            list.addAll(customerAttrs);
            list.addAll(contactAttrs);
            return list;
        }

        public List<CustomerProperty> getProperties() {
            List<CustomerProperty> list = new ArrayList<CustomerProperty>();
            list.addAll(customerProperties);
            list.addAll(contactProperties);
            return list;
        }

        /**
         * Relies on CustomerProperty equality. A property not in the customer section is removed
         * from the contact section, where nothing happens if it is absent.
         */
        private void removeProperty(CustomerProperty property) {
            if (customerProperties.contains(property)) {
                customerProperties.remove(property);
            } else {
                contactProperties.remove(property);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int count = customerAttrs.size() + contactAttrs.size() + customerProperties.size() + contactProperties.size();
            // Three extra rows are added only when some section has data, so an empty screen shows
            // no buttons and no hint.
            if (count > 0) {
                // two add buttons and the hint row
                count += 3;
            } else {
                count = 0;
            }
            return count;
        }

        /**
         * Rows carry no item objects; getView and onItemClick work out the section from the
         * position alone.
         */
        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Fixed rows are checked before data rows. Their views get a null tag so they are
            // never reused as form rows, which need a ViewHolder tag.
            if (i == customerAttrs.size() + customerProperties.size() + 1) {
                view = inflater.inflate(LayoutRes.view_hint_item, null);
                view.setTag(null);

            } else if (i == customerAttrs.size() + customerProperties.size()) {
                view = inflater.inflate(LayoutRes.add_attr_item, null);
                AttachedFormButton textView = (AttachedFormButton) view.findViewById(IdRes.name);
                textView.setText(getString(ResString.add_customer_att) + " +");
                view.setTag(null);
                // 1000 marks the customer add button. It is also used as the picker request code
                // and is checked in addProperty.
                final int code = 1000;
                setupAddButton(code, 0, view);

            } else if (i == contactProperties.size() + contactAttrs.size() + customerAttrs.size() + customerProperties.size() + 2) {
                view = inflater.inflate(LayoutRes.add_attr_item, null);
                AttachedFormButton textView = (AttachedFormButton) view.findViewById(IdRes.name);
                textView.setText(getString(ResString.add_contact_att) + " +");
                view.setTag(null);
                // 1001 marks the contact add button; any code other than 1000 adds to the contact
                // section.
                final int code = 1001;
                setupAddButton(code, 0, view);

            } else {
                ViewHolder holder;
                TextImageSelectForm contactForm;
                // A recycled view is reused only when it carries a ViewHolder tag; views from
                // fixed rows come back with a null tag and force a new form.
                if (view == null || view.getTag() == null) {
                    view = new TextImageSelectForm(CustomerSetInfoActivity.this);
                    contactForm = (TextImageSelectForm) view;
                    contactForm.setSelectClickable(false);
                    contactForm.setSelectRes(ImageRes.check_drawable);
                    contactForm.setImage(ImageRes.edit);
                    contactForm.showTopDivider(true);
                    contactForm.setBackgroundResource(ImageRes.list_selector);

                    holder = new ViewHolder();
                    holder.form = contactForm;
                    view.setTag(holder);

                } else {
                    holder = (ViewHolder) view.getTag();
                    contactForm = (TextImageSelectForm) view;
                }

                int index = toDataIndex(i);

                // The first row of each section, position 0 and the first contact row, gets a
                // full-width top divider; all other rows get an indented one.
                if (i == 0 || i == customerAttrs.size() + customerProperties.size() + 2) {
                    holder.form.setTopDividerIndent(false);
                } else {
                    holder.form.setTopDividerIndent(true);
                }

                // Customer attrs start at position 0, so the position and the data index are equal
                // here.
                if (i < customerAttrs.size()) {
                    CustomerAttr attr;
                    if (CollectionUtils.isValidIndex(customerAttrs, index)) {
                        attr = customerAttrs.get(index);
                    } else {
                        attr = null;
                    }
                    bindAttr(attr, index, holder);

                } else if (i < customerAttrs.size() + customerProperties.size()) {
                    CustomerProperty property;
                    if (CollectionUtils.isValidIndex(customerProperties, index)) {
                        property = customerProperties.get(index);
                    } else {
                        property = null;
                    }
                    bindProperty(property, toDataIndex(index), holder);

                } else if (i < contactAttrs.size() + customerAttrs.size() + customerProperties.size() + 2) {
                    CustomerAttr attr;
                    if (CollectionUtils.isValidIndex(contactAttrs, index)) {
                        attr = contactAttrs.get(index);

                    } else {
                        attr = null;
                    }
                    bindAttr(attr, index, holder);

                } else {
                    CustomerProperty property;
                    if (CollectionUtils.isValidIndex(contactProperties, index)) {
                        property = contactProperties.get(index);

                    } else {
                        property = null;
                    }
                    bindProperty(property, index, holder);
                }
            }
            return view;
        }

        /**
         * Maps a list position to the index inside its own section.
         */
        private int toDataIndex(int i) {
            // Customer attr positions map to themselves. Example with sizes 3, 2, 4 and 1:
            // position 9 gives 9 - 3 - 2 - 2 = 2, and position 11 gives 11 - 3 - 2 - 4 - 2 = 0.
            int size = i;
            if (size < customerAttrs.size()) {

            } else if (size < customerAttrs.size() + customerProperties.size()) {
                size = size - customerAttrs.size();

            } else if (size < customerAttrs.size() + customerProperties.size() + contactAttrs.size() + 2) {
                // Subtracting 2 skips the add-customer button and the hint row that come before
                // the contact section.
                size = size - customerAttrs.size() - customerProperties.size() - 2;

            } else {
                // The final branch also covers the add-contact button position; getView and
                // onItemClick both handle that position before they get here.
                size = size - customerAttrs.size() - customerProperties.size() - contactAttrs.size() - 2;
            }
            return size;
        }

        private void bindAttr(CustomerAttr attr, int i, ViewHolder holder) {
            if (attr != null) {
                // A disabled attribute shows as checked and cannot be toggled; otherwise the check
                // mark follows onOff.
                holder.form.setSelectEnabled(attr.disable != 1);
                holder.form.setSelected(attr.disable == 1 || attr.onOff == 1);
                holder.form.setName(attr.name);
                holder.form.setImageVisibility(View.GONE);
                // Attribute rows hide the edit image and clear the name listener, because a
                // recycled form may still hold a property's listener.
                holder.form.setNameOnClickListener(null);
            }
        }

        private void bindProperty(CustomerProperty property, int i, ViewHolder holder) {
            if (property != null) {
                holder.form.setImageVisibility(View.VISIBLE);
                holder.form.setSelectEnabled(true);
                holder.form.setSelected(property.onOff == 1);
                holder.form.setName(property.name);

                // Tagging both the name and the image lets propertyClickListener find the property
                // whatever part is tapped.
                holder.form.setTagForName(property);
                holder.form.setTagForImage(property);

                holder.form.setNameOnClickListener(propertyClickListener);
                holder.form.setImageOnClickListener(propertyClickListener);
            }
        }

        private void setupAddButton(final int addCode, final int formType, View view) {
            if (view != null) {
                final AttachedFormButton textView = (AttachedFormButton) view.findViewById(IdRes.name);
                textView.setTag(addCode);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (addCode == 1000) {
                            // Each section allows at most 30 rows, attributes and properties
                            // counted together; at the limit a one-button alert is shown and no
                            // dialog opens.
                            if (adapter.customerProperties.size() + adapter.customerAttrs.size() >= 30) {
                                new MoaAlertDialog.Builder(CustomerSetInfoActivity.this, MoaAlertDialog.ButtonCount.ONE).setMessage(getString(ResString.max_customer_num)).create().showDialog();
                                return;
                            }
                        } else {
                            if (adapter.contactProperties.size() + adapter.contactAttrs.size() >= 30) {
                                new MoaAlertDialog.Builder(CustomerSetInfoActivity.this, MoaAlertDialog.ButtonCount.ONE).setMessage(getString(ResString.max_contact_num)).create().showDialog();
                                return;
                            }
                        }

                        // selectedType is reset to the button's starting type so a type picked
                        // earlier in another dialog does not carry over.
                        selectedType = formType;
                        Intent intent = new Intent(CustomerSetInfoActivity.this, CustomFromTypeActivity.class);
                        intent.putExtra("type_extra", formType);
                        // The picker is launched with addCode as its request code, which lets
                        // onActivityResult update this dialog and not the edit dialog.
                        addDialog = new AddDialog.Builder(CustomerSetInfoActivity.this)
                                .setTitle(getString(addCode == 1000 ? ResString.add_customer_att : ResString.add_contact_att))
                                .setNameLabel(getString(ResString.att_name))
                                .setMaxLength(7)
                                .setTypeLabel(getString(ResString.form_type))
                                .setTypeIntent(intent, addCode)
                                .setTypeText(getResources().getStringArray(ArrayRes.form_type)[formType]);
                        addDialog.getDialog().setButtonText(ResString.confirm);

                        addDialog.getDialog().setButtonListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String attrName = addDialog.getDialog().getInputText().trim();
                                if (TextUtils.isEmpty(attrName)) {
                                    showToast(ResString.pl_enter_attr);
                                    return;
                                }
                                // selectedType holds the type picked in CustomFromTypeActivity, or
                                // the starting type if nothing was picked.
                                addProperty(addCode, attrName, selectedType);

                                addDialog.getDialog().dismiss();
                            }
                        });
                        addDialog.getDialog().show();
                    }
                });
            }
        }
    }

    private boolean hasDuplicateName() {
        // Contact attributes and contact properties share one name list, so an attribute and a
        // property with the same name also count as a clash.
        List<String> list = new ArrayList<String>();
        for (CustomerAttr attr : adapter.contactAttrs) {
            if (attr == null) {
                continue;
            }
            if (list.contains(attr.name)) {
                showToast(ResString.contact_attr_is_same);
                return true;
            }
            list.add(attr.name);
        }
        for (CustomerProperty property : adapter.contactProperties) {
            if (property != null) {
                if (list.contains(property.name)) {
                    showToast(ResString.contact_attr_is_same);
                    return true;
                }
                list.add(property.name);
            }
        }

        // Clearing the list lets a customer row share a name with a contact row; only clashes
        // within the same section are reported.
        list.clear();
        for (CustomerAttr attr : adapter.customerAttrs) {
            if (attr != null) {
                // ArrayList.contains uses equals, so the check is exact and case-sensitive, and
                // two null names also count as a clash.
                if (list.contains(attr.name)) {
                    showToast(ResString.customer_attr_is_same);
                    return true;
                }
                list.add(attr.name);
            }
        }

        for (CustomerProperty property : adapter.customerProperties) {
            if (property != null) {
                if (list.contains(property.name)) {
                    showToast(ResString.customer_attr_is_same);
                    return true;
                }
                list.add(property.name);
            }
        }
        return false;
    }

    private boolean isModified() {
        // The adapter is set in initViews during onCreate; the check covers a call made before
        // that.
        if (adapter == null) {
            return false;
        }
        List<CustomerAttr> attrs = adapter.getAttrs();
        // Any difference in size counts as a change before any row is compared.
        if (attrs.size() != this.attrs.size()) {
            return true;
        }


        for (int i = 0; i < attrs.size(); i++) {
            // The onOff comparison is skipped only when the attribute is disabled both now and in
            // the baseline; disabled rows cannot be toggled by a tap.
            if (attrs.get(i).disable != this.attrs.get(i).disable || attrs.get(i).disable != 1) {
                if (attrs.get(i).onOff != this.attrs.get(i).onOff) {
                    return true;
                }
            }
        }

        List<CustomerProperty> properties = adapter.getProperties();
        // Adding or deleting a property changes the count. Example: deleting one of 3 properties
        // gives 2 against 3, so the result is true.
        if (properties.size() != this.properties.size()) {
            return true;
        }

        for (int i = 0; i < properties.size(); i++) {
            if (properties.get(i).onOff != this.properties.get(i).onOff) {
                return true;
            }

            if (properties.get(i).scope != this.properties.get(i).scope) {
                return true;
            }

            if (properties.get(i).formType != this.properties.get(i).formType) {
                return true;
            }

            // A name counts as changed only when the baseline name is non-null and not equal to
            // the current name.
            if (this.properties.get(i).name != null && !this.properties.get(i).name.equals(properties.get(i).name)) {
                return true;
            }
        }

        return false;
    }

    private void saveChanges() {
        // With no change the screen finishes at once with RESULT_OK and a CustomerResult marked
        // unchanged, and no request is sent.
        if (!isModified()) {
            CustomerResult customerResult = new CustomerResult();
            customerResult.getResult().setChanged(false);

            Intent intent = new Intent();
            customerResult.writeTo(intent);
            setResult(Activity.RESULT_OK, intent);
            finish();
            return;
        }
        showLoading(ResString.commiting);
        List<CustomerAttr> attrs = new ArrayList<CustomerAttr>();
        // Fixed attributes go first, followed by the visible attributes in customer-then-contact
        // order.
        attrs.addAll(fixedAttrs);
        attrs.addAll(adapter.getAttrs());
        CustomerService.saveCustomerAttrs(attrs, adapter.getProperties(), new CallbackResults() {
            @Override
            public <T> void onResult(final CallbackResults.CallbackResult<T> result) {
                // A result that arrives after the screen has finished or been destroyed is
                // dropped, so no dialog or result is set on a dead activity.
                if (isFinishing() || CustomerSetInfoActivity.this.isActivityDestroyed()) {
                    return;
                }

                UiUtils.runOnUiThread(CustomerSetInfoActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // On failure the screen stays open with its edits, so the user can tap
                        // finish again.
                        if (result.failed) {
                            ErrorNotifier errorNotifier = new ErrorNotifier();
                            showToastMessage(errorNotifier.getErrorMessage(CustomerSetInfoActivity.this, result.message));
                        } else {
                            CustomerResult customerResult = new CustomerResult();
                            customerResult.getResult().setChanged(true);

                            Intent intent = new Intent();
                            customerResult.writeTo(intent);
                            // On success both a customer result and an ACL result marked changed
                            // go into the same intent for the calling screen.
                            AclResult aclResult = new AclResult();
                            aclResult.setChanged(true);
                            aclResult.writeTo(intent);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void confirmGiveUp() {
        String title = getString(ResString.customer_giveup_modify);
        final MoaAlertDialog dialog = new MoaAlertDialog(this);
        dialog.setTitleText(title);
        dialog.setContentText("");
        dialog.setNegativeText(getString(ResString.no));
        dialog.setNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();
            }
        });
        dialog.setPositiveText(getString(ResString.yes));
        dialog.setPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismissDialog();

                // Confirming discards the in-memory edits by finishing without setting a result.
                CustomerSetInfoActivity.this.finish();
            }
        });
        dialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the same exit check as the cancel button in the title bar.
        handleExit();
    }

    private void handleExit() {
        if (isModified()) {
            confirmGiveUp();
        } else {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Taps on the add-customer button, the hint row and the add-contact button do nothing
        // here; the add buttons have their own listeners.
        if (i == adapter.customerAttrs.size() + adapter.customerProperties.size() + 1
                || i == adapter.customerAttrs.size() + adapter.customerProperties.size()
                || i == adapter.contactProperties.size() + adapter.contactAttrs.size() + adapter.customerAttrs.size() + adapter.customerProperties.size() + 2) {
            return;
        }
        int index = adapter.toDataIndex(i);
        CustomerAttr attr;
        CustomerProperty property;
        if (i < adapter.customerAttrs.size()) {
            // Customer attrs start at position 0, so the position itself is the data index.
            attr = adapter.customerAttrs.get(i);
            if (attr.disable == 1) {
                return;
            }
            // Toggling flips onOff between 1 and 0; any other value becomes 1.
            attr.onOff = attr.onOff == 1 ? 0 : 1;
        } else if (i < adapter.customerAttrs.size() + adapter.customerProperties.size()) {
            property = adapter.customerProperties.get(index);
            property.onOff = property.onOff == 1 ? 0 : 1;
        } else if (i < adapter.contactAttrs.size() + adapter.customerAttrs.size() + adapter.customerProperties.size() + 2) {
            attr = adapter.contactAttrs.get(index);
            if (attr.disable == 1) {
                return;
            }
            attr.onOff = attr.onOff == 1 ? 0 : 1;
        } else {
            property = adapter.contactProperties.get(index);
            property.onOff = property.onOff == 1 ? 0 : 1;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data leaves selectedType and both dialogs untouched.
        if (Activity.RESULT_OK != resultCode || data == null) {
            return;
        }

        // A missing extra gives type 0.
        selectedType = data.getIntExtra("type_extra", 0);
        if (requestCode == 1001 || requestCode == 1000) {
            // Only a dialog still showing gets its type text updated, taken from the form_type
            // array at the picked index.
            if (addDialog != null && addDialog.getDialog() != null && addDialog.getDialog().isShowing()) {
                addDialog.setTypeText(getResources().getStringArray(ArrayRes.form_type)[selectedType]);
            }
            // The type intent is rebuilt with the picked type, so opening the picker again starts
            // from the current choice.
            Intent intent = new Intent(this, CustomFromTypeActivity.class);
            intent.putExtra("type_extra", selectedType);
            addDialog.setTypeIntent(intent, requestCode);

        } else if (requestCode == 1003) {
            // Request code 1003 comes from the edit dialog, so only its label and picker intent
            // are updated.
            if (editDialog != null && editDialog.getDialog() != null && editDialog.getDialog().isShowing()) {
                editDialog.setTypeText(getResources().getStringArray(ArrayRes.form_type)[selectedType]);
            }
            Intent intent = new Intent(this, CustomFromTypeActivity.class);
            intent.putExtra("type_extra", selectedType);
            editDialog.setTypeIntent(intent, requestCode);
        }
    }

    /**
     * Tag object that marks a recycled view as a reusable property or attribute form.
     */
    class ViewHolder {
        public TextImageSelectForm form;
    }
}
