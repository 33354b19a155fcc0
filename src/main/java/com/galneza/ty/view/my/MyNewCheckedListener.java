/*
 * Maps the four radio buttons to pageState values 0 to 3, then clears and reloads the list for the
 * chosen tab.
 */
package com.galneza.ty.view.my;

import android.widget.RadioGroup;

import com.galneza.ty.R;

/** Handles radio button tab changes. */
final class MyNewCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyActivityNew activity;

    MyNewCheckedListener(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The checked id is read from the group, not taken from checkedId. An id outside the four
        // leaves pageState unchanged, and the reload still runs.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.btn_my_ac_join:
                activity.pageState = 0;
                break;
            case R.id.btn_my_goodpic:
                activity.pageState = 1;
                break;
            case R.id.btn_my_qzone:
                activity.pageState = 2;
                break;
            case R.id.btn_my_comment:
                activity.pageState = 3;
                break;
        }
        // The reset comes before loading, so the new tab starts from its first page, alone.
        activity.needsClear = true;
        activity.resetList();
        activity.dataLoader.execute(activity.dataCallback);
    }
}
