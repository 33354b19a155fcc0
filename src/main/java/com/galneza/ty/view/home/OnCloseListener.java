package com.galneza.ty.view.home;

/**
 * Callback for a tap on the close icon. It receives the CloseButtonImageView that was tapped.
 */
public abstract interface OnCloseListener
{
  public abstract void onClose(CloseButtonImageView closebuttonimageview);
}
