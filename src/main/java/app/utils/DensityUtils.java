/*
 * Converts dp, sp and px values to whole pixels through TypedValue.applyDimension with the
 * context's display metrics; the dp alias methods all delegate to dipToPx.
 */
package app.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 单位转换工具类
 *
 */
public class DensityUtils {

	/**
	 * Static-only; any instantiation, even through reflection, throws
	 * UnsupportedOperationException.
	 */
	private DensityUtils() {
		/* cannot be instantiated */
		throw new UnsupportedOperationException("cannot be instantiated");
	}

	/**
	 * dp转换像素
	 */
	public static int dipToPx(Context context, float dipValue) {
		// The cast truncates toward zero, so 3dp at density 1.5 gives 4.5 and returns 4.
		int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
				.getDisplayMetrics());
		return pxValue;
	}

	/**
	 * Same as dipToPx.
	 */
	public static int dp2px(Context context, float dipValue) {
		return dipToPx(context, dipValue);
	}

	/**
	 * Same as dipToPx.
	 */
	public static int dip2px(Context context, float dipValue) {
		return dipToPx(context, dipValue);
	}

	/**
	 * Same as dipToPx.
	 */
	public static int dpToPx(Context context, float dipValue) {
		return dipToPx(context, dipValue);
	}


	/**
	 * sp转换像素
	 */
	public static int spToPx(Context context, float spValue) {
		int pxValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources()
				.getDisplayMetrics());
		return pxValue;
	}

	/**
	 * 像素转换像素
	 */
	public static int pxToPx(Context context, float pxValue) {
		// Unit PX returns the value unchanged, so only truncation applies: 2.7 becomes 2.
		int pxValues = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pxValue, context.getResources()
				.getDisplayMetrics());
		return pxValues;
	}
}
