package com.adsdk.core;

public interface ViewMetrics {

	/**
	 * 测量文本
	 *
	 * @param paint         绘制参数
	 * @param text          待计算的文本
	 * @param width         可用的宽度
	 */
	int measureText(PaintSpec paint, CharSequence text, int width);

	int getLineCount();

}
