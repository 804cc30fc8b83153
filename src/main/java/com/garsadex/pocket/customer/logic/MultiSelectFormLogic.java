package com.garsadex.pocket.customer.logic;

import android.app.Activity;
import android.content.Intent;

import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.garsadex.pocket.widget.TextImageNormalForm;
import com.garsadex.pocket.widget.item.ItemValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A multi-select field of the customer form: a tap opens the choice list (request 4001) of at
 * most maxCount items, keyed by their positions; the answer becomes the shown value. Dirty once
 * the list was opened. MultiSelectFormLogic$1 reads and sets the state through the static
 * accessors.
 */
public class MultiSelectFormLogic<T extends SelectItem>
{
  private final BaseFragmentActivity activity;
  private final String title;
  private final List<T> items;
  private final int maxCount;
  private final TextImageNormalForm form;
  private final List<Integer> selectedIndexes = new ArrayList<Integer>();
  private boolean dirty;

  public MultiSelectFormLogic(BaseFragmentActivity activity, String title, List<T> items, int maxCount, TextImageNormalForm form)
  {
    this.activity = activity;
    this.title = title;
    this.items = items;
    this.maxCount = maxCount;
    this.form = form;
    MultiSelectFormLogic$1 listener = new MultiSelectFormLogic$1();
    listener.logic = this;
    form.setOnClickListener(listener);
  }

  /** Takes the choice list's answer: the chosen positions, in list order. */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (requestCode != 4001 || resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    List<?> chosen = (List<?>) data.getSerializableExtra(ChooseDialog.EXTRA_SELECTED_ITEMS);
    selectedIndexes.clear();
    StringBuilder text = new StringBuilder();
    for (Object value : chosen) {
      int index = Integer.parseInt(((ItemValue) value).key);
      selectedIndexes.add(index);
      text.append(text.length() > 0 ? "," : "").append(items.get(index).getStringValue());
    }
    form.setValue(text.toString());
  }

  /** The chosen items. */
  public List<T> getSelected()
  {
    List<T> selected = new ArrayList<T>();
    for (Integer index : selectedIndexes) {
      selected.add(items.get(index));
    }
    return selected;
  }

  public boolean isDirty()
  {
    return dirty;
  }

  static List getItems(MultiSelectFormLogic paramLogic)
  {
    return paramLogic.items;
  }
  
  static List getSelectedIndexes(MultiSelectFormLogic paramLogic)
  {
    return paramLogic.selectedIndexes;
  }
  
  static BaseFragmentActivity getActivity(MultiSelectFormLogic paramLogic)
  {
    return paramLogic.activity;
  }
  
  static String getTitle(MultiSelectFormLogic paramLogic)
  {
    return paramLogic.title;
  }
  
  static int getMaxCount(MultiSelectFormLogic paramLogic)
  {
    return paramLogic.maxCount;
  }
  
  static boolean setDirty(MultiSelectFormLogic paramLogic, boolean paramBoolean)
  {
    paramLogic.dirty = paramBoolean;
    return paramBoolean;
  }
}
