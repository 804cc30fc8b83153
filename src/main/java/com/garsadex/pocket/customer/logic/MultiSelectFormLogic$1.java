package com.garsadex.pocket.customer.logic;

import android.view.View;

import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.widget.item.ItemValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lists every item keyed by its position as a string, and preselects the current selection with
 * the same keys.
 */
class MultiSelectFormLogic$1
  implements View.OnClickListener
{
  MultiSelectFormLogic logic;
  
  @Override
  public void onClick(View paramView)
  {
    ArrayList<Serializable> localArrayList1 = new ArrayList<>();
    ItemValue localItemValue;
    for (int i = 0; i < MultiSelectFormLogic.getItems(this.logic).size(); i++)
    {
      SelectItem localSelectItem = (SelectItem)MultiSelectFormLogic.getItems(this.logic).get(i);
      localItemValue = new ItemValue();
      localItemValue.text = localSelectItem.getStringValue();
      localItemValue.key = ("" + i);
      localArrayList1.add(localItemValue);
    }
    ArrayList<Serializable> localArrayList2 = new ArrayList<>();
    Iterator localIterator = MultiSelectFormLogic.getSelectedIndexes(this.logic).iterator();
    while (localIterator.hasNext())
    {
      Integer localInteger = (Integer)localIterator.next();
      // Selected indexes outside the item list are skipped rather than failing.
      if ((localInteger.intValue() >= 0) && (localInteger.intValue() < MultiSelectFormLogic.getItems(this.logic).size()))
      {
        localItemValue = new ItemValue();
        localItemValue.text = ((SelectItem)MultiSelectFormLogic.getItems(this.logic).get(localInteger.intValue())).getStringValue();
        localItemValue.key = ("" + localInteger);
        localArrayList2.add(localItemValue);
      }
    }
    DialogHelpers.ChooseDialog.showMultiChoice(MultiSelectFormLogic.getActivity(this.logic), MultiSelectFormLogic.getTitle(this.logic), localArrayList1, localArrayList2, MultiSelectFormLogic.getMaxCount(this.logic), 4001);
    // Dirty is set as soon as the dialog opens, whether or not the user changes anything.
    MultiSelectFormLogic.setDirty(this.logic, true);
  }
}
