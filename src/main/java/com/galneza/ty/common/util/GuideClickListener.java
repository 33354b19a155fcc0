/*
 * Turns a click into a Message with what = 11 and sends it to the host GuideLauncher's handler,
 * which does the rest of the work.
 */
package com.galneza.ty.common.util;

import android.os.Message;
import android.view.View;

final class GuideClickListener implements View.OnClickListener {

    final GuideLauncher host;

    GuideClickListener(GuideLauncher host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {

        Message msg = new Message();
        msg.what = 11;
        host.handler.sendMessage(msg);

    }

}
