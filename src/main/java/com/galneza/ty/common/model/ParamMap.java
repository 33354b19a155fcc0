/*
 * Serializable holder for the Map passed to the constructor; getData returns that same map, not a
 * copy.
 */
package com.galneza.ty.common.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 参数
 * 
 */
public final class ParamMap implements Serializable {

	// 数据
	private Map data;
	
	public ParamMap(Map data) {
		this.data = data;
	}
	
	// 获取数据
	public final Map getData() {
		return data;
	}
	
}
