package com.galneza.ty.view.my;

import android.widget.RadioGroup;

/** Handles radio button tab changes. */
final class MyNewCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MyActivityNew activity;

    MyNewCheckedListener(MyActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id, not checkedId. The four tabs map to pageState 0 to 3. An
        // unknown id keeps the previous state but still reloads.
        switch (group.getCheckedRadioButtonId()) {
            case 2131165497:
                activity.pageState = 0;
                break;
            case 2131165484:
                activity.pageState = 1;
                break;
            case 2131165498:
                activity.pageState = 2;
                break;
            case 2131165499:
                activity.pageState = 3;
                break;
        }
        // The reset comes before loading, so the new tab starts from its first page, alone.
        activity.needsClear = true;
        activity.resetList();
        activity.dataLoader.execute(activity.dataCallback);
    }
}
