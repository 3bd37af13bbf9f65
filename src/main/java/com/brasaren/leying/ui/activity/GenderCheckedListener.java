/*
 * Records the gender radio choice on ActivityUserInfoActivity as 0 for male and 1 for female.
 */
package com.brasaren.leying.ui.activity;

import android.widget.RadioGroup;

import com.brasaren.leying.R;

final class GenderCheckedListener implements RadioGroup.OnCheckedChangeListener{
	
	final ActivityUserInfoActivity activity;
	
	GenderCheckedListener(ActivityUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id outside the two radio buttons leaves selectedGender unchanged.
		switch (checkedId) {
			case R.id.aui_male_radio_button:
				activity.selectedGender = 0;
				break;
			case R.id.aui_female_radio_button:
				activity.selectedGender = 1;
				break;
		}
		
	}

}
