package com.galneza.ty.common.model;

/**
 * Settings
 * 
 */
public final class Settings {

	/**
	 * Defaults are enabled, hidden, empty title and message, and zero retries.
	 */
	private boolean enabled = true;
	
	private boolean visible = false;
	
	private String title = "";
	
	private String message = "";
	
	private int retryCount = 0;

	/**
	 * Setters store values unchecked; only enabled can be read back.
	 */
	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final boolean isConnected() {
		return enabled;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}
	
}
