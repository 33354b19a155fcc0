package com.galneza.ty.common.model;

/**
 * Viewport
 * 
 */
public final class Viewport {

	// 宽度
	private int width;
	
	// 高度
	private int height;
	
	// 密度
	private float density;
	
	// 每英寸点数
	private float densityDpi;
	
	// 获取每英寸点数
	public final float getDensityDpi() {
		return densityDpi;
	}

	// 设置密度
	public final void setDensity(float density) {
		// Values are stored as given with no range check, so negative sizes or a zero density pass
		// through.
		this.density = density;
	}

	// 设置宽
	public final void setWidth(int width) {
		this.width = width;
	}

	// 获取宽
	public final int getWidth() {
		return width;
	}

	// 设置每英寸点数
	public final void setDensityDpi(float densityDpi) {
		this.densityDpi = densityDpi;
	}

	// 设置高
	public final void setHeight(int height) {
		this.height = height;
	}

	// 获取高
	public final int getHeight() {
		return height;
	}
	
}
