package com.garsadex.pocket.customer.logic;

import android.view.View;

import com.garsadex.pocket.DialogHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists item string values, preselected by value and index. Dirty is set on opening, even if the
 * dialog is cancelled.
 */
class SingleSelectFormLogic$1
  implements View.OnClickListener
{
  SingleSelectFormLogic logic;
  
  @Override
  public void onClick(View paramView)
  {
    ArrayList<Serializable> localArrayList = new ArrayList<>();
    Iterator localIterator = SingleSelectFormLogic.getItems(this.logic).iterator();
    while (localIterator.hasNext()) {
      localArrayList.add(((SelectItem)localIterator.next()).getStringValue());
    }
    DialogHelpers.ChooseDialog.showSingleChoice(SingleSelectFormLogic.getActivity(this.logic), SingleSelectFormLogic.getTitle(this.logic), localArrayList, SingleSelectFormLogic.getSelectedValue(this.logic), SingleSelectFormLogic.getSelectedIndex(this.logic), 4000);
    SingleSelectFormLogic.setDirty(this.logic, true);
  }
}
