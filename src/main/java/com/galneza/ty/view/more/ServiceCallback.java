/*
 * Reacts to the update service's result: on the string "finish" it stops the download through the
 * checker's binder and then sends failure message 2, which removes the download notification. Any
 * other value is ignored.
 */
package com.galneza.ty.view.more;

final class ServiceCallback implements UpdateCallback {
        final UpdateChecker checker;

        ServiceCallback(UpdateChecker checker){
            this.checker = checker;
        }

        @Override
        public void onResult(Object params) {
            if("finish".equals(params)){
                checker.binder.cancelDownload();
                checker.binder.notifyFailure();
            }          
        }
    }
