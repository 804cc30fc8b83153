package com.garsadex.pocket.customer.logic;

import android.view.View;

import com.garsadex.pocket.common.ActivityLauncher;
import com.garsadex.pocket.customer.activity.CustmLabelBatchSelectActivity;
import com.garsadex.pocket.customer.param.CustmSelectLabelsParam;
import com.garsadex.pocket.customer.pojo.CustomerLabelDoc;
import com.garsadex.pocket.widget.TextImageNormalForm;

/**
 * Opens label selection for this position, preselecting the label carried by the clicked view.
 */
class CustomLabelLogic$2
  implements View.OnClickListener
{
  int position;
  CustomLabelLogic accessor;
  
  @Override
  public void onClick(View paramView)
  {
    CustmLabelBatchSelectActivity.setLabels(CustomLabelLogic.getLabels(this.accessor));
    CustmSelectLabelsParam localCustmSelectLabelsParam = new CustmSelectLabelsParam();
    localCustmSelectLabelsParam.setSelectedLabels(CustomLabelLogic.getSelectedLabels(this.accessor));
    localCustmSelectLabelsParam.setPosition(this.position);
    Object localObject1;
    if (((paramView instanceof TextImageNormalForm)) && (CustomLabelLogic.getLabels(this.accessor) != null))
    {
      localObject1 = (CustomerLabelDoc.CustomerLabelRecord)((TextImageNormalForm)paramView).getExtra();
      if (localObject1 != null) {
        // indexOf yields -1 when the record is not in the label list.
        localCustmSelectLabelsParam.setSelectedIndex(CustomLabelLogic.getLabels(this.accessor).indexOf(localObject1));
      }
    }
    // This check runs after the form-extra one, so a record array in the tag overrides that index.
    // Only its first element is used.
    localObject1 = paramView.getTag();
    if ((localObject1 instanceof CustomerLabelDoc.CustomerLabelRecord[]))
    {
      localObject1 = ((CustomerLabelDoc.CustomerLabelRecord[])localObject1)[0];
      if ((localObject1 != null) && (CustomLabelLogic.getLabels(this.accessor) != null)) {
        localCustmSelectLabelsParam.setSelectedIndex(CustomLabelLogic.getLabels(this.accessor).indexOf(localObject1));
      }
    }
    localCustmSelectLabelsParam.setLabels(CustomLabelLogic.getLabels(this.accessor));
    ActivityLauncher.startLabelSelect(CustomLabelLogic.getActivity(this.accessor), localCustmSelectLabelsParam, 3001, 0);
  }
}
