package com.garsadex.pocket.base;

import android.support.v4.app.Fragment;

/**
 * The plain base of the app's support fragments.
 */
public class BaseFragment extends Fragment {
}
