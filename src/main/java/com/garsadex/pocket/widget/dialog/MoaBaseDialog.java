/*
 * A Dialog with the app's base dialog theme that reports itself as existing, for the Existable
 * contract, exactly while it is showing.
 */
package com.garsadex.pocket.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.garsadex.pocket.common.CommonStyles;
import com.garsadex.pocket.state.Existable;

public class MoaBaseDialog extends Dialog implements Existable{
	public MoaBaseDialog(Context context) {
		super(context, CommonStyles.theme_moa_base_dialog);
	}
	
	@Override
	public boolean isExist(){
		return isShowing();
	}
}
