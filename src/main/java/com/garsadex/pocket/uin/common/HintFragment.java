package com.garsadex.pocket.uin.common;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsadex.pocket.IdResources;
import com.garsadex.pocket.LayoutResources;
import com.garsadex.pocket.common.activity.BaseActivity;

import java.io.Serializable;

/**
 * A hint: its message and an action line, part of which (start, length) may be a link that runs
 * the hint's action with its data.
 */
public class HintFragment extends Fragment {

	public static final String ARG_MESSAGE = "hint_message";
	public static final String ARG_ACTION = "hint_action_text";
	public static final String ARG_START = "hint_start";
	public static final String ARG_LENGTH = "hint_length";
	public static final String ARG_HINT_ACTION = "hint_action";
	public static final String ARG_DATA = "hint_data";

	/**
	 * What the link of a hint does; it is handed to the hint's screen, so it must be Serializable.
	 */
	public interface HintAction extends Serializable {
		void openChat(BaseActivity activity, Object o);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(LayoutResources.fragment_hint, container, false);
		Bundle args = getArguments();
		((TextView) view.findViewById(IdResources.hint_message)).setText(args.getString(ARG_MESSAGE));
		TextView actionView = (TextView) view.findViewById(IdResources.hint_action);
		String actionText = args.getString(ARG_ACTION, "");
		int start = args.getInt(ARG_START, -1);
		int end = start + args.getInt(ARG_LENGTH);
		final HintAction action = (HintAction) args.getSerializable(ARG_HINT_ACTION);
		if (start >= 0 && end <= actionText.length() && action != null) {
			final Parcelable data = args.getParcelable(ARG_DATA);
			SpannableString text = new SpannableString(actionText);
			text.setSpan(new ClickableSpan() {
				@Override
				public void onClick(View widget) {
					action.openChat((BaseActivity) getActivity(), data);
				}
			}, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			actionView.setText(text);
			actionView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			actionView.setText(actionText);
		}
		return view;
	}
}
