/*
 * Shows the confirm dialog for a new version, with the checker's version name and update log in
 * the message and an UpdateConfirmListener on the confirm button. UpdateCheckHandler posts it
 * through the checker's handler.
 */
package com.galneza.ty.view.more;

import com.galneza.ty.common.util.CommonUtils;

final class UpdateDialogTask implements Runnable{
    final UpdateChecker checker;

    UpdateDialogTask( UpdateChecker checker){
        this.checker = checker;
    }

    @Override
    public void run() {
        String message = "最新版本:" + checker.newVersion + "\n" + checker.updateLog;
        CommonUtils.showConfirmDialog(checker.context,
                "发现新版本",
                message,
                "立即更新",
                "以后再说",
                new UpdateConfirmListener(this));
    }
}
