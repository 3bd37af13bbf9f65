/*
 * Common base for the app's fragments; onAttach only calls the superclass.
 */
package com.brasaren.leying.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment{

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}
}
