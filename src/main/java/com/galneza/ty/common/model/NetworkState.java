/*
 * Plain mutable record of the device's connection and proxy settings: each setter overwrites one
 * field, and isConnected() is the only way to read anything back.
 */
package com.galneza.ty.common.model;

/**
 * 网络状态
 * 
 */
public final class NetworkState {

	/**
	 * Defaults are connected, no proxy, empty network name and proxy host, and port zero.
	 */
	private boolean connected = true;
	
	private boolean proxy = false;
	
	private String networkName = "";
	
	private String proxyHost = "";
	
	/**
	 * Stays zero until setProxyPort is called, even when proxy is switched on; setProxy changes
	 * neither host nor port.
	 */
	private int proxyPort = 0;

	/**
	 * Setters store values unchecked; only connected can be read back.
	 */
	public final void setProxyPort(int proxyPort) {
		this.proxyPort = proxyPort;
	}

	public final void setNetworkName(String networkName) {
		this.networkName = networkName;
	}

	public final void setConnected(boolean connected) {
		this.connected = connected;
	}

	public final boolean isConnected() {
		return connected;
	}

	public final void setProxyHost(String proxyHost) {
		this.proxyHost = proxyHost;
	}

	public final void setProxy(boolean proxy) {
		this.proxy = proxy;
	}
	
}
