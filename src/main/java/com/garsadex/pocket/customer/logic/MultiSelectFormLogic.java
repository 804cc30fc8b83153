package com.garsadex.pocket.customer.logic;

import com.garsadex.pocket.base.BaseFragmentActivity;

import java.util.List;

/**
 * Static accessors through which MultiSelectFormLogic$1 reads items, selected indexes, activity,
 * title and max count, and sets the dirty flag.
 */
public class MultiSelectFormLogic<T extends SelectItem>
{
  static List getItems(MultiSelectFormLogic paramLogic)
  {
    throw null;
  }
  
  static List getSelectedIndexes(MultiSelectFormLogic paramLogic)
  {
    throw null;
  }
  
  static BaseFragmentActivity getActivity(MultiSelectFormLogic paramLogic)
  {
    throw null;
  }
  
  static String getTitle(MultiSelectFormLogic paramLogic)
  {
    throw null;
  }
  
  static int getMaxCount(MultiSelectFormLogic paramLogic)
  {
    throw null;
  }
  
  static boolean setDirty(MultiSelectFormLogic paramLogic, boolean paramBoolean)
  {
    throw null;
  }
}
