/*
 * Builds and drives the address field of a customer form in one of two modes, picked by whether
 * the advanced address setting is present and enabled. One mode is an AddressForm with a province,
 * city and district picker plus a details line; the other is a single free-text form. The form is
 * held elsewhere and fetched through FormProvider on each call, and the methods that touch it cast
 * it to the type isAdvanced() implies. Tapping the region loads provinces from AddressStore and
 * opens a wheel dialog whose three positions are resolved to city, district and street entities.
 * Values leave as an AddressValue in advanced mode and as a trimmed string otherwise.
 */
package com.garsadex.pocket.customer.logic;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import android.support.v4.content.ContextCompat;

import com.garsadex.pocket.ColorRes;
import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.customer.net.CustomerAdvanceAddrSetting;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.pojo.CustomerAttr;
import com.garsadex.pocket.customer.pojo.StandardAddress;
import com.garsadex.pocket.location.AddressFormatter;
import com.garsadex.pocket.store.callback.StoreCallback;
import com.garsadex.pocket.store.data.AddressStore;
import com.garsadex.pocket.store.entity.CityEntity;
import com.garsadex.pocket.store.entity.DistrictEntity;
import com.garsadex.pocket.store.entity.ProvinceEntity;
import com.garsadex.pocket.store.entity.StreetEntity;
import com.garsadex.pocket.text.style.TextStyler;
import com.garsadex.pocket.uin.widget.AddressForm;
import com.garsadex.pocket.uin.widget.AreaDialog;
import com.garsadex.pocket.uin.widget.TextEditableForm;
import com.garsadex.pocket.uin.widget.WheelDialog;
import com.garsadex.pocket.utils.AppVersionUtils;
import com.garsadex.pocket.widget.EditableForm;
import com.garsadex.pocket.widget.Form;

public class CustomerAddrLogic
{
  /**
   * Used to build widgets, resolve string and colour resources and post the area dialog to the UI
   * thread.
   */
  private Activity activity;
  /**
   * Null until setAddrSetting is called; while it is null or disabled, the logic works in plain
   * text mode.
   */
  private CustomerAdvanceAddrSetting advanceSetting;
  /**
   * Source of the current form; it is asked again on every call, so the logic always acts on
   * whatever form the host currently holds.
   */
  private FormProvider formProvider;
  
  public CustomerAddrLogic(Activity paramActivity, FormProvider paramFormProvider)
  {
    this.activity = paramActivity;
    this.formProvider = paramFormProvider;
  }
  
  /**
   * Opens the area picker for the loaded province data and writes the chosen city, district and
   * street into the current form. It casts to AddressForm without checking, so it must only run in
   * advanced mode.
   */
  private void showAreaDialog(final ProvinceEntity paramProvinceEntity)
  {
    final AddressForm localAddressForm = (AddressForm)this.formProvider.getCurrentForm();
    AreaDialog localAreaDialog = new AreaDialog(this.activity, paramProvinceEntity);
    // Auto-dismiss is off, so the confirm handler below closes the dialog itself after writing the
    // area.
    localAreaDialog.setAutoDismiss(false);
    localAreaDialog.setOnConfirmListener(new WheelDialog.OnConfirmListener()
    {
      @Override
      public boolean onConfirm(Context paramAnonymousContext, WheelDialog paramAnonymousWheelDialog, int... paramAnonymousVarArgs)
      {
        // The varargs carry one wheel position per level: index 0 picks the city, 1 the district
        // and 2 the street. Each lookup yields null when its index is past the array, and the
        // district and street lookups also yield null for a null parent.
        CityEntity localCityEntity = CustomerAddrLogic.this.getCityAt(paramProvinceEntity, paramAnonymousVarArgs[0]);
        DistrictEntity localDistrictEntity = CustomerAddrLogic.this.getDistrictAt(localCityEntity, paramAnonymousVarArgs[1]);
        StreetEntity localStreetEntity = CustomerAddrLogic.this.getStreetAt(localDistrictEntity, paramAnonymousVarArgs[2]);
        // A missing street still lets the area be set. For example, a city and district found with
        // position 2 beyond the streets give setArea(city, district, "").
        String str = localStreetEntity != null ? localStreetEntity.name : "";
        // Without both a city and a district the form is left unchanged, though the dialog still
        // closes below.
        if ((localCityEntity != null) && (localDistrictEntity != null)) {
          localAddressForm.setArea(localCityEntity.name, localDistrictEntity.name, str);
        }
        paramAnonymousWheelDialog.dismiss();
        return false;
      }
    });
    // The wheels are preselected from the form's current province, city and region only when a
    // region value is already shown.
    if (!TextUtils.isEmpty(localAddressForm.getRegionFormValue()))
    {
      localAreaDialog.setSelectedProvince(localAddressForm.getProvince());
      localAreaDialog.setSelectedCity(localAddressForm.getCity());
      localAreaDialog.setSelectedRegion(localAddressForm.getRegion());
    }
    localAreaDialog.show();
  }
  
  /**
   * Returns the city at the wheel position, or null when the province has no cities or the
   * position is past the end. Unlike the district and street lookups, it does not accept a null
   * parent.
   */
  private CityEntity getCityAt(ProvinceEntity paramProvinceEntity, int paramInt)
  {
    CityEntity[] arrayOfCityEntity = paramProvinceEntity.getCities();
    if ((arrayOfCityEntity != null) && (arrayOfCityEntity.length > paramInt)) {
      return arrayOfCityEntity[paramInt];
    }
    return null;
  }
  
  private void loadAndShowAreaDialog()
  {
    // Provinces are loaded through AddressStore with the argument 0. Because onFail is empty, a
    // failed load shows nothing.
    AddressStore.loadProvinces(0, new StoreCallback<ProvinceEntity>()
    {
      @Override
      public void onFail(int paramAnonymousInt, String paramAnonymousString) {}
      
      @Override
      public void onSuccess(final ProvinceEntity paramAnonymousProvinceEntity)
      {
        // The dialog is shown inside a Runnable handed to AppVersionUtils.runOnUiThread with the
        // activity, not directly in the store callback.
        AppVersionUtils.runOnUiThread(CustomerAddrLogic.this.activity, new Runnable()
        {
          @Override
          public void run()
          {
            CustomerAddrLogic.this.showAreaDialog(paramAnonymousProvinceEntity);
          }
        });
      }
    });
  }
  
  /**
   * Builds the plain mode form: a multi-line text field of up to 500 characters. The label is
   * styled as required only when the attribute exists and mustFill is 1; any other value, or a
   * null attribute, gives the ordinary label.
   */
  private EditableForm createAddressForm(CustomerAttr paramCustomerAttr)
  {
    TextEditableForm localTextEditableForm = new TextEditableForm(this.activity);
    if ((paramCustomerAttr != null) && (paramCustomerAttr.mustFill == 1))
    {
      SpannableStringBuilder localSpannableStringBuilder = TextStyler.asRequired(this.activity.getString(StringResources.address));
      localTextEditableForm.getLeftTextView().setText(localSpannableStringBuilder);
    }
    else
    {
      localTextEditableForm.setName(StringResources.address);
    }
    localTextEditableForm.setHint(StringResources.enter_customer_address);
    localTextEditableForm.setValueMaxLen(500);
    localTextEditableForm.setValueSingleLine(false);
    return localTextEditableForm;
  }
  
  /**
   * Builds the advanced mode form; tapping its region part starts the province load and then the
   * area dialog.
   */
  private AddressForm createAdvancedAddressForm()
  {
    AddressForm localAddressForm = new AddressForm(this.activity);
    localAddressForm.setRegionClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        CustomerAddrLogic.this.loadAndShowAreaDialog();
      }
    });
    return localAddressForm;
  }
  
  /**
   * Delegates backup to whichever form type the mode implies, and does nothing while no form is
   * current.
   */
  public void backupForm()
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      ((AddressForm)localForm).backup();
      return;
    }
    ((EditableForm)localForm).backup();
  }
  
  /**
   * Pre-fills the address only while the form is still empty, so typed input is not overwritten.
   * In advanced mode the first three arguments become the area, and the fourth is passed to
   * AddressFormatter.format together with the second and third joined, to become the details.
   * Plain mode uses only the first and fourth: null and "No. 5" give "No. 5", while "A" and "B"
   * give "AB".
   */
  public void fillAddress(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      AddressForm localAddressForm = (AddressForm)localForm;
      if (TextUtils.isEmpty(localAddressForm.getFullAddress()))
      {
        localAddressForm.setArea(paramString1, paramString2, paramString3);
        localAddressForm.setAddressDetails(AddressFormatter.format(paramString4, paramString2 + paramString3));
      }
      return;
    }
    EditableForm localEditableForm = (EditableForm)localForm;
    if (TextUtils.isEmpty(localEditableForm.getValueTrim()))
    {
      String str = paramString1;
      if (paramString1 == null) {
        str = "";
      }
      localEditableForm.setValue(str + paramString4);
    }
  }
  
  /**
   * Plain mode returns an AddressValue with both fields null. Only advanced mode copies province,
   * city, region, details and the full address from the form, and it needs a current form to do
   * so.
   */
  public AddressValue buildAddressValue()
  {
    Object localObject = this.formProvider.getCurrentForm();
    AddressValue localAddressValue = new AddressValue();
    if (isAdvanced())
    {
      localObject = (AddressForm)localObject;
      StandardAddress localStandardAddress = new StandardAddress();
      localStandardAddress.province = ((AddressForm)localObject).getProvince();
      localStandardAddress.city = ((AddressForm)localObject).getCity();
      localStandardAddress.region = ((AddressForm)localObject).getRegion();
      localStandardAddress.details = ((AddressForm)localObject).getAddressDetails();
      localAddressValue.address = localStandardAddress;
      localAddressValue.fullAddress = ((AddressForm)localObject).getFullAddress();
    }
    return localAddressValue;
  }
  
  /**
   * Uses the same test as isAdvanced, so setAddrSetting must come first. The methods that later
   * cast the current form assume the mode has not changed since this built it.
   */
  public Form createForm(CustomerAttr paramCustomerAttr)
  {
    if ((this.advanceSetting != null) && (this.advanceSetting.enabled)) {
      return createAdvancedAddressForm();
    }
    return createAddressForm(paramCustomerAttr);
  }
  
  /**
   * Makes the field read-only. Advanced mode removes the region click listener and disables the
   * details input; plain mode disables the edit text.
   */
  public void disableInput()
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      AddressForm localAddressForm = (AddressForm)localForm;
      localAddressForm.setRegionClickListener(null);
      localAddressForm.setAddressDetailsEnable(false);
      return;
    }
    ((EditableForm)localForm).getEditText().setEnabled(false);
  }
  
  /**
   * A structured address wins, and its area and details are copied. Without one, non-empty addr
   * text goes into the details only, leaving the area as it was; an empty addr changes nothing.
   * Plain mode copies addr as it is, even when it is null.
   */
  public void fillFromCustomer(Customer paramCustomer)
  {
    if (paramCustomer == null) {
      return;
    }
    Object localObject = this.formProvider.getCurrentForm();
    if (localObject == null) {
      return;
    }
    if (isAdvanced())
    {
      localObject = (AddressForm)localObject;
      StandardAddress localStandardAddress = paramCustomer.stdAddress;
      if (localStandardAddress != null)
      {
        ((AddressForm)localObject).setArea(localStandardAddress.province, localStandardAddress.city, localStandardAddress.region);
        ((AddressForm)localObject).setAddressDetails(paramCustomer.stdAddress.details);
      }
      else if (!TextUtils.isEmpty(paramCustomer.addr))
      {
        ((AddressForm)localObject).setAddressDetails(paramCustomer.addr);
      }
      return;
    }
    ((EditableForm)localObject).setValue(paramCustomer.addr);
  }
  
  /**
   * Returns an AddressValue in advanced mode and a String otherwise, so callers must check the
   * type. A blank plain field gives "" rather than null.
   */
  public Object getAddressValue()
  {
    if (isAdvanced()) {
      return buildAddressValue();
    }
    String str = getTextAddress();
    if (str == null) {
      return "";
    }
    return str;
  }
  
  public Form getForm()
  {
    return this.formProvider.getCurrentForm();
  }
  
  /**
   * A null city, a city without districts or a position past the end gives null, so the result can
   * be passed straight to getStreetAt.
   */
  public DistrictEntity getDistrictAt(CityEntity paramCityEntity, int paramInt)
  {
    if (paramCityEntity == null) {
      return null;
    }
    DistrictEntity[] arrayOfDistrictEntity = paramCityEntity.getDistricts();
    if ((arrayOfDistrictEntity != null) && (arrayOfDistrictEntity.length > paramInt)) {
      return arrayOfDistrictEntity[paramInt];
    }
    return null;
  }
  
  /**
   * Follows the same rule as getDistrictAt one level down: a null district, no streets or a
   * position past the end gives null.
   */
  public StreetEntity getStreetAt(DistrictEntity paramDistrictEntity, int paramInt)
  {
    if (paramDistrictEntity == null) {
      return null;
    }
    StreetEntity[] arrayOfStreetEntity = paramDistrictEntity.getStreets();
    if ((arrayOfStreetEntity != null) && (arrayOfStreetEntity.length > paramInt)) {
      return arrayOfStreetEntity[paramInt];
    }
    return null;
  }
  
  /**
   * Returns null in advanced mode, and also when the plain text is empty after trimming. Otherwise
   * it returns the trimmed text, so "  Main St " gives "Main St".
   */
  public String getTextAddress()
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (isAdvanced()) {
      return null;
    }
    String str = ((EditableForm)localForm).getValue().trim();
    if (TextUtils.isEmpty(str)) {
      return null;
    }
    return str;
  }
  
  /**
   * The argument is the earlier value to compare with. In advanced mode, an AddressValue holding a
   * structured address is reduced to its details string first; any other argument reaches the form
   * unchanged.
   */
  public boolean isAddressChanged(Object paramObject)
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (isAdvanced())
    {
      AddressForm localAddressForm = (AddressForm)localForm;
      if ((paramObject instanceof AddressValue))
      {
        StandardAddress localStandardAddress = ((AddressValue)paramObject).address;
        if (localStandardAddress != null) {
          paramObject = localStandardAddress.details;
        }
      }
      return localAddressForm.isChanged(paramObject);
    }
    return ((EditableForm)localForm).isChanged(paramObject);
  }
  
  /**
   * The switch the methods here use to decide which form type to cast to. It is true only with a
   * setting whose enabled flag is set.
   */
  public boolean isAdvanced()
  {
    return (this.advanceSetting != null) && (this.advanceSetting.enabled);
  }
  
  /**
   * Only the plain form is refreshed; in advanced mode the call returns right after the cast.
   */
  public void refreshForm()
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      // the advanced address form has nothing to refresh
      AddressForm localAddressForm = (AddressForm)localForm;
      return;
    }
    ((EditableForm)localForm).refresh();
  }
  
  /**
   * Decides the form type createForm builds and the type that all later casts expect, so it
   * belongs before createForm.
   */
  public void setAddrSetting(CustomerAdvanceAddrSetting paramCustomerAdvanceAddrSetting)
  {
    this.advanceSetting = paramCustomerAdvanceAddrSetting;
  }
  
  /**
   * The hint goes to the details line in advanced mode and to the whole field in plain mode.
   */
  public void setHint2(String paramString)
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      ((AddressForm)localForm).setDetailHint(paramString);
      return;
    }
    ((EditableForm)localForm).setHint(paramString);
  }
  
  /**
   * Plain mode casts to TextEditableForm, the type createAddressForm builds, rather than to
   * EditableForm.
   */
  public void setNameTextColor2(int paramInt)
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (localForm == null) {
      return;
    }
    if (isAdvanced())
    {
      ((AddressForm)localForm).setNameTextColor(paramInt);
      return;
    }
    ((TextEditableForm)localForm).setNameTextColor(paramInt);
  }
  
  /**
   * Displays the given text and returns the value to keep as the baseline; the customer must not
   * be null. In advanced mode the text goes into the region without its icon, the region is
   * locked, and the result is an AddressValue of the structured address and addr ("" if null). In
   * plain mode the text is set in grey, and addr, or "" if it is null, is returned.
   */
  public Object setAddressValue(String paramString, Customer paramCustomer)
  {
    Form localForm = this.formProvider.getCurrentForm();
    if (isAdvanced())
    {
      AddressValue localAddressValue = new AddressValue();
      localAddressValue.address = paramCustomer.stdAddress;
      localAddressValue.fullAddress = paramCustomer.addr;
      if (localAddressValue.fullAddress == null) {
        localAddressValue.fullAddress = "";
      }
      AddressForm localAddressForm = (AddressForm)localForm;
      localAddressForm.setRegionValueWithoutIcon(paramString);
      localAddressForm.setRegionEditable(false);
      return localAddressValue;
    }
    EditableForm localEditableForm = (EditableForm)localForm;
    localEditableForm.setValue(paramString);
    localEditableForm.setValueTextColor(ContextCompat.getColor(this.activity, ColorRes.color_92929d));
    String str = paramCustomer.addr;
    if (str != null) {
      return str;
    }
    return "";
  }
  
  /**
   * The advanced mode value: the structured parts plus the full address text.
   */
  public static class AddressValue
  {
    public StandardAddress address;
    public String fullAddress;
  }
  
  /**
   * Supplies the form the logic acts on. It may return null, which several methods treat as
   * nothing to do.
   */
  public static abstract interface FormProvider
  {
    public abstract Form getCurrentForm();
  }
}
