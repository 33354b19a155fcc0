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
	
	// 横向比例
	private float scaleX;
	
	// 纵向比例
	private float scaleY;
	
	// 获取纵向比例
	public final float getScaleY() {
		return scaleY;
	}

	// 设置横向比例
	public final void setScaleX(float scaleX) {
		// Values are stored as given with no range check, so negative sizes or zero scales pass
		// through.
		this.scaleX = scaleX;
	}

	// 设置宽
	public final void setWidth(int width) {
		this.width = width;
	}

	// 获取宽
	public final int getWidth() {
		return width;
	}

	// 设置纵向比例
	public final void setScaleY(float scaleY) {
		this.scaleY = scaleY;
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
