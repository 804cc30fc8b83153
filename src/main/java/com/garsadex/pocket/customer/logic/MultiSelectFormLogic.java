/*
 * Keeps the state behind one multi-select field: the full item list, the positions chosen so far
 * and a dirty flag. A tap lists every item keyed by its position, preselects the stored positions
 * that are in range and opens the multi-choice dialog. onActivityResult turns the returned keys
 * back into positions and into the comma-joined text shown in the form.
 */
package com.garsadex.pocket.customer.logic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garsadex.pocket.DialogHelpers;
import com.garsadex.pocket.base.BaseFragmentActivity;
import com.garsadex.pocket.launcher.ChooseDialog;
import com.garsadex.pocket.widget.TextImageNormalForm;
import com.garsadex.pocket.widget.item.ItemValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A multi-select field of the customer form: a tap opens the choice list (request 4001) of at
 * most maxCount items, keyed by their positions; the answer becomes the shown value. Dirty once
 * the list was opened. MultiChoiceClickListener reads and sets the state through the static
 * accessors.
 */
public class MultiSelectFormLogic<T extends SelectItem>
{
  private final BaseFragmentActivity activity;
  private final String title;
  private final List<T> items;
  private final int maxCount;
  private final TextImageNormalForm form;
  /**
   * Positions into items, in the order the dialog returned them; getSelected maps them back to
   * items in that same order.
   */
  private final List<Integer> selectedIndexes = new ArrayList<Integer>();
  /**
   * Set on every tap, whether or not the dialog is later confirmed, and never cleared in this
   * class.
   */
  private boolean dirty;

  public MultiSelectFormLogic(BaseFragmentActivity activity, String title, List<T> items, int maxCount, TextImageNormalForm form)
  {
    this.activity = activity;
    this.title = title;
    this.items = items;
    this.maxCount = maxCount;
    this.form = form;
    // The listener takes no constructor argument, so its back reference is assigned before it is
    // attached.
    MultiChoiceClickListener listener = new MultiChoiceClickListener();
    listener.logic = this;
    form.setOnClickListener(listener);
  }

  /** Takes the choice list's answer: the chosen positions, in list order. */
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Any other request code, a cancel or missing data leaves the current selection as it was.
    if (requestCode != 4001 || resultCode != Activity.RESULT_OK || data == null) {
      return;
    }
    List<?> chosen = (List<?>) data.getSerializableExtra(ChooseDialog.EXTRA_SELECTED_ITEMS);
    // The answer replaces the old selection rather than adding to it. An empty answer clears it
    // and sets the value to "".
    selectedIndexes.clear();
    StringBuilder text = new StringBuilder();
    for (Object value : chosen) {
      int index = Integer.parseInt(((ItemValue) value).key);
      selectedIndexes.add(index);
      // Keys are the position strings built in onClick. For example, keys "0" and "2" over items
      // A, B and C give positions [0, 2] and the text "A,C".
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

  /**
   * Static accessors through which MultiChoiceClickListener reads and sets the logic's private
   * state.
   */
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
  
  /**
   * Stores the flag and returns the value it stored.
   */
  static boolean setDirty(MultiSelectFormLogic paramLogic, boolean paramBoolean)
  {
    paramLogic.dirty = paramBoolean;
    return paramBoolean;
  }

  static class MultiChoiceClickListener
    implements View.OnClickListener
  {
    MultiSelectFormLogic logic;

    @Override
    public void onClick(View view)
    {
      ArrayList<Serializable> itemValues = new ArrayList<>();
      ItemValue itemValue;
      for (int i = 0; i < MultiSelectFormLogic.getItems(this.logic).size(); i++)
      {
        SelectItem item = (SelectItem)MultiSelectFormLogic.getItems(this.logic).get(i);
        itemValue = new ItemValue();
        itemValue.text = item.getStringValue();
        // Each item's key is its position in the list, which onActivityResult parses back with
        // Integer.parseInt.
        itemValue.key = ("" + i);
        itemValues.add(itemValue);
      }
      ArrayList<Serializable> selectedValues = new ArrayList<>();
      Iterator indexIterator = MultiSelectFormLogic.getSelectedIndexes(this.logic).iterator();
      while (indexIterator.hasNext())
      {
        Integer index = (Integer)indexIterator.next();
        // Stored positions outside the item list are skipped rather than sent to the dialog.
        if ((index.intValue() >= 0) && (index.intValue() < MultiSelectFormLogic.getItems(this.logic).size()))
        {
          itemValue = new ItemValue();
          itemValue.text = ((SelectItem)MultiSelectFormLogic.getItems(this.logic).get(index.intValue())).getStringValue();
          itemValue.key = ("" + index);
          selectedValues.add(itemValue);
        }
      }
      // Passes maxCount and request code 4001, the only code onActivityResult accepts.
      DialogHelpers.ChooseDialog.showMultiChoice(MultiSelectFormLogic.getActivity(this.logic), MultiSelectFormLogic.getTitle(this.logic), itemValues, selectedValues, MultiSelectFormLogic.getMaxCount(this.logic), 4001);
      MultiSelectFormLogic.setDirty(this.logic, true);
    }
  }
}
