/*
 * Manages the follow-up step field of a customer form. It loads the follow levels in the
 * background, finds the customer's current step, shows it in a style chosen by its type, and lets
 * a tap open a step picker whose result replaces the shown setting. The shown setting lives in the
 * form's extra2, while selectedSetting keeps the customer's stored setting as a baseline.
 * checkAndSave compares the two and saves only when they differ. setCustomerId starts all of this;
 * until it is called the form stays hidden and has no tap handling.
 */
package com.garsadex.pocket.customer.logic;

import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.garsadex.pocket.StringResources;
import com.garsadex.pocket.async.AsyncLoader;
import com.garsadex.pocket.async.TaskExecutors;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.common.callback.CallbackResult;
import com.garsadex.pocket.common.callback.CallbackUtils;
import com.garsadex.pocket.common.callback.ResultCallback;
import com.garsadex.pocket.customer.dao.CustomerDao;
import com.garsadex.pocket.customer.param.CustmFollowStepSelectParam;
import com.garsadex.pocket.customer.pojo.Customer;
import com.garsadex.pocket.customer.result.FollowStepResult;
import com.garsadex.pocket.customer.service.CustmService;
import com.garsadex.pocket.customer.util.FollowLevelUtils;
import com.garsadex.pocket.customer.vo.CustmFollowLevelInfoVo;
import com.garsadex.pocket.customer.vo.CustmFollowLevelVo;
import com.garsadex.pocket.customer.vo.ui.CustmFollowSettingVo;
import com.garsadex.pocket.customer.vo.ui.convertor.ToCustmFollowSettingVoConvertor;
import com.garsadex.pocket.utils.CollectionUtils;
import com.garsadex.pocket.utils.ListFilter;
import com.garsadex.pocket.utils.predicate.ItemPredicate;
import com.garsadex.pocket.widget.TextWithStepForm;

import java.sql.SQLException;
import java.util.Objects;

public class FollowStepLogic
{
  private BaseFragmentActivity activity;
  /**
   * Zero or less means no customer: no setting lookup, no picker on tap, and checkAndSave reports
   * an error.
   */
  private long customerId;
  /**
   * Filled by the background load; the tap handler ignores taps while it is null.
   */
  private CustmFollowLevelInfoVo levelInfo;
  /**
   * Set to null when the picker returns no selection. From then on, every method treats the field
   * as absent.
   */
  private TextWithStepForm stepForm;
  /**
   * The customer's stored setting as found at load time, compared with the shown one in
   * checkAndSave; it stays null if none was ever found.
   */
  private CustmFollowSettingVo selectedSetting;
  
  /**
   * Starts with the form hidden; applyLevels shows it once the levels are loaded.
   */
  public FollowStepLogic(TextWithStepForm paramTextWithStepForm, BaseFragmentActivity paramBaseFragmentActivity)
  {
    this.stepForm = paramTextWithStepForm;
    this.activity = paramBaseFragmentActivity;
    hideStepForm();
  }
  
  /**
   * Handles the picker result. A refresh request reloads the levels without touching the form.
   * Without a selection the field is hidden, its setting cleared and the form reference dropped,
   * so later saves succeed without saving anything.
   */
  private void onSelectResult(Intent paramIntent)
  {
    FollowStepResult localFollowStepResult = new FollowStepResult();
    localFollowStepResult.parse(paramIntent);
    if (localFollowStepResult.needsRefresh()) {
      loadLevels(false);
    }
    if (!localFollowStepResult.hasSelection())
    {
      // 8 is View.GONE and 0 is View.VISIBLE throughout this class.
      this.stepForm.setVisibility(8);
      this.stepForm.setExtra2(null);
      this.stepForm = null;
      return;
    }
    showSetting(localFollowStepResult.getSetting());
  }
  
  /**
   * The flag only decides whether the loaded result is applied to the form. levelInfo and
   * selectedSetting are written in the background either way, and selectedSetting keeps its old
   * value when no match is found.
   */
  private void loadLevels(final boolean paramBoolean)
  {
    new AsyncLoader<>(this.activity, TaskExecutors.defaultExecutor()).setBackgroundCallback(new AsyncLoader.BackgroundCallback<Void, Pair<CustmFollowLevelInfoVo, CustmFollowSettingVo>>()
    {
      @Override
      public Pair<CustmFollowLevelInfoVo, CustmFollowSettingVo> doInBackground(Object paramAnonymousObject, Void... paramAnonymousVarArgs)
      {
        CallbackResult localCallbackResult = CustmService.getFollowLevels();
        // levelInfo must be set before findCustomerFollowSetting runs, because that method builds
        // its candidate list from it.
        FollowStepLogic.this.levelInfo = (CustmFollowLevelInfoVo)localCallbackResult.data;
        CustmFollowSettingVo localCustmFollowSettingVo = FollowStepLogic.this.findCustomerFollowSetting();
        if (localCustmFollowSettingVo != null) {
          // Stored via selfCopy as the baseline that checkAndSave compares against with
          // Objects.equals.
          FollowStepLogic.this.selectedSetting = localCustmFollowSettingVo.selfCopy();
        }
        return new Pair<>((CustmFollowLevelInfoVo)localCallbackResult.data, localCustmFollowSettingVo);
      }
    }).setPostExecuteCallback(new AsyncLoader.PostExecuteCallback<Void, Pair<CustmFollowLevelInfoVo, CustmFollowSettingVo>>()
    {
      @Override
      public void onPostExecute(Object paramAnonymousObject, Pair<CustmFollowLevelInfoVo, CustmFollowSettingVo> paramAnonymousPair, Void... paramAnonymousVarArgs)
      {
        CustmFollowLevelInfoVo localCustmFollowLevelInfoVo = paramAnonymousPair.first;
        CustmFollowSettingVo localCustmFollowSettingVo = paramAnonymousPair.second;
        if (paramBoolean) {
          FollowStepLogic.this.applyLevels(localCustmFollowLevelInfoVo, localCustmFollowSettingVo);
        }
      }
    }).execute(new Void[0]);
  }
  
  /**
   * Hides the field when the level info marks the levels as closed. Otherwise it shows the field
   * and the customer's setting, leaving the step display untouched when no setting matched.
   */
  private void applyLevels(CustmFollowLevelInfoVo paramCustmFollowLevelInfoVo, CustmFollowSettingVo paramCustmFollowSettingVo)
  {
    if ((paramCustmFollowLevelInfoVo == null) || (this.stepForm == null)) {
      return;
    }
    if (paramCustmFollowLevelInfoVo.isClose)
    {
      this.stepForm.setVisibility(8);
      return;
    }
    this.stepForm.setVisibility(0);
    showSetting(paramCustmFollowSettingVo);
  }
  
  /**
   * Matches the customer's stored followLevel against setting names built from levelInfo. No
   * customer id gives null at once; a missing customer or a null followLevel leaves nothing to
   * match. A database error is printed and also gives null.
   */
  private CustmFollowSettingVo findCustomerFollowSetting()
  {
    if (this.customerId <= 0L) {
      return null;
    }
    CustmFollowSettingVo localCustmFollowSettingVo = null;
    try
    {
      Customer localCustomer = new CustomerDao().findById(this.customerId);
      final String str = localCustomer != null ? localCustomer.followLevel : null;
      localCustmFollowSettingVo = ListFilter.filter(FollowLevelUtils.toSettingList(this.levelInfo), new ItemPredicate<CustmFollowSettingVo>()
      {
        @Override
        public boolean test(CustmFollowSettingVo paramAnonymousCustmFollowSettingVo)
        {
          return (paramAnonymousCustmFollowSettingVo != null) && (str != null) && (str.equals(paramAnonymousCustmFollowSettingVo.name));
        }
      });
    }
    catch (SQLException localSQLException)
    {
      localSQLException.printStackTrace();
    }
    return localCustmFollowSettingVo;
  }
  
  /**
   * The fallback when nothing is shown: the first level converted to a setting with step 1, or
   * null when there are no levels.
   */
  private CustmFollowSettingVo buildDefaultSetting()
  {
    CustmFollowSettingVo localCustmFollowSettingVo = null;
    CustmFollowLevelVo localCustmFollowLevelVo = null;
    if ((this.levelInfo != null) && (CollectionUtils.isNotEmpty(this.levelInfo.levels))) {
      localCustmFollowLevelVo = this.levelInfo.levels.get(0);
    }
    if (localCustmFollowLevelVo != null)
    {
      localCustmFollowSettingVo = new ToCustmFollowSettingVoConvertor().convert(localCustmFollowLevelVo);
      localCustmFollowSettingVo.step = 1;
    }
    return localCustmFollowSettingVo;
  }
  
  private void hideStepForm()
  {
    if (this.stepForm != null) {
      this.stepForm.setVisibility(8);
    }
  }
  
  /**
   * Visible means the form reference still exists and its visibility is VISIBLE; checkAndSave and
   * onActivityResult act only then.
   */
  public boolean isStepFormVisible()
  {
    return (this.stepForm != null) && (this.stepForm.getVisibility() == 0);
  }
  
  /**
   * Only a RESULT_OK (-1) answer to request 3000, the code the tap handler uses, is handled, and
   * only while the field is visible.
   */
  public void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if ((this.stepForm == null) || (this.stepForm.getVisibility() != 0)) {
      return;
    }
    if (paramInt2 != -1) {
      return;
    }
    if (paramInt1 == 3000) {
      onSelectResult(paramIntent);
    }
  }
  
  /**
   * Starts the load, which shows the field when it finishes, and installs the tap handler only for
   * a positive customer id.
   */
  public void setCustomerId(long paramLong)
  {
    this.customerId = paramLong;
    loadLevels(true);
    if ((this.customerId > 0L) && (this.stepForm != null))
    {
      this.stepForm.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View paramAnonymousView)
        {
          if (FollowStepLogic.this.levelInfo == null) {
            return;
          }
          CustmFollowStepSelectParam localCustmFollowStepSelectParam = new CustmFollowStepSelectParam();
          localCustmFollowStepSelectParam.levels = FollowStepLogic.this.levelInfo.levels;
          localCustmFollowStepSelectParam.resultLevels = FollowStepLogic.this.levelInfo.resultLevels;
          localCustmFollowStepSelectParam.afterLevels = FollowStepLogic.this.levelInfo.afterLevels;
          // The shown setting is passed to the picker as its current choice.
          localCustmFollowStepSelectParam.currentSetting = ((CustmFollowSettingVo)FollowStepLogic.this.stepForm.getExtra2());
          ActivityLauncher.startFollowStepSelect(FollowStepLogic.this.activity, localCustmFollowStepSelectParam, 3000, 0);
        }
      });
      // Hides the field right after starting the load; applyLevels in the post-execute callback
      // makes it visible again unless the levels are closed.
      hideStepForm();
    }
  }
  
  /**
   * Chooses the display by type. Type 0 is normal and type 2 is after. Type 1 is a result, shown
   * as ordered or passed when the name contains the matching resource string, and as normal
   * otherwise. Any other type is normal. The ordered check runs first, so a name containing both
   * strings is shown as ordered. Type 1 needs a non-null name.
   */
  protected void showSetting(CustmFollowSettingVo paramCustmFollowSettingVo)
  {
    if ((this.stepForm == null) || (paramCustmFollowSettingVo == null)) {
      return;
    }
    int i = paramCustmFollowSettingVo.type;
    if (i == 0)
    {
      this.stepForm.setNormalStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
    }
    else if (i == 1)
    {
      if (paramCustmFollowSettingVo.name.contains(this.activity.getString(StringResources.custm_order_stat_one))) {
        this.stepForm.setOrderedResultStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
      } else if (paramCustmFollowSettingVo.name.contains(this.activity.getString(StringResources.customer_pass_status))) {
        this.stepForm.setPassedResultStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
      } else {
        this.stepForm.setNormalStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
      }
    }
    else if (i == 2)
    {
      this.stepForm.setAfterStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
    }
    else
    {
      this.stepForm.setNormalStep(paramCustmFollowSettingVo.step, paramCustmFollowSettingVo.name);
    }
    // The setting stored here is what the tap handler and checkAndSave read back.
    this.stepForm.setExtra2(paramCustmFollowSettingVo);
  }
  
  public void showStepForm()
  {
    if (this.stepForm != null) {
      this.stepForm.setVisibility(0);
    }
  }
  
  /**
   * Reports an error when there is no customer. It succeeds without saving when the field is
   * hidden or gone, or when the shown setting equals the baseline, with two nulls counting as
   * equal. Otherwise it saves the shown setting's name; if nothing is shown it uses the default
   * first level's name, or null when there are no levels.
   */
  public void checkAndSave(ResultCallback paramResultCallback)
  {
    if (this.customerId <= 0L)
    {
      CallbackUtils.errorCallback(paramResultCallback, -1, this.activity.getString(StringResources.please_select_communication_custm));
      return;
    }
    if (!isStepFormVisible())
    {
      CallbackUtils.success(paramResultCallback);
      return;
    }
    CustmFollowSettingVo localCustmFollowSettingVo = (CustmFollowSettingVo)this.stepForm.getExtra2();
    if (Objects.equals(localCustmFollowSettingVo, this.selectedSetting))
    {
      CallbackUtils.success(paramResultCallback);
      return;
    }
    if (localCustmFollowSettingVo == null) {
      localCustmFollowSettingVo = buildDefaultSetting();
    }
    String str = localCustmFollowSettingVo != null ? localCustmFollowSettingVo.name : null;
    CustmService.saveFollowStep(this.customerId, str, false, paramResultCallback);
  }
}
