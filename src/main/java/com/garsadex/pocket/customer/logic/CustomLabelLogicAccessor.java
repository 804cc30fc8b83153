/*
 * Static helpers that take a CustomLabelLogicAccessor and are typed to yield a label list, a map
 * of selected labels and the hosting activity.
 */
package com.garsadex.pocket.customer.logic;

import com.garsadex.pocket.base.BaseFragmentActivity;

import java.util.List;
import java.util.Map;

public class CustomLabelLogicAccessor
{
  static List getLabels(CustomLabelLogicAccessor paramAccessor)
  {
    throw null;
  }
  
  static Map getSelectedLabels(CustomLabelLogicAccessor paramAccessor)
  {
    throw null;
  }
  
  static BaseFragmentActivity getActivity(CustomLabelLogicAccessor paramAccessor)
  {
    throw null;
  }
}
