/*
 * Callback run when the close icon of a CloseButtonImageView is tapped.
 */
package com.galneza.ty.view.home;

public interface OnCloseListener
{
  void onClose(CloseButtonImageView view);
}
