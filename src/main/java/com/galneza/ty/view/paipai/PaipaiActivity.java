/*
 * A screen that only runs MoreBaseActivity's onCreate and adds no behaviour of its own.
 */
package com.galneza.ty.view.paipai;

import android.os.Bundle;

import com.galneza.ty.view.more.MoreBaseActivity;

public class PaipaiActivity extends MoreBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
