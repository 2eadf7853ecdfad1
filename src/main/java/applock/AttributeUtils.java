/*
 * Reads attribute values from an AttributeSet by plain name and resolves values of the form @
 * followed by a decimal id into string or drawable resources. It also converts dp to px, parses
 * integers leniently, and recursively enables or disables a view tree. findAttributeValue is the
 * shared lookup behind both resolvers, and parseIntOr turns the reference text into an id. Parse
 * or lookup failures fall back to the raw value or null.
 */
package applock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class AttributeUtils {
	private static final String TAG = AttributeUtils.class.getName();

	/** dp 转 px */
	public static int dp2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3dp at
		// density 1.5 gives 4.5 + 0.5 = 5 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** @see #getResolvedAttribute(Context, AttributeSet, String) */
	public static String getTextAttribute(Context context, AttributeSet attrs) {
		String text = getResolvedAttribute(context, attrs, "text");
		return text;
	}

	/** 优先从 resource 中解析属性, 否则只返回字符串值 */
	public static String getResolvedAttribute(Context context, AttributeSet attrs, String name) {
		String value = findAttributeValue(context, attrs, name);
		if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
			// 查找资源的id
			int resId = parseIntOr(value.substring(1), -1);
			// For "@2131034112" the id is 2131034112. A symbolic form such as "@string/x" fails to
			// parse and gives -1, so the raw value is returned.
			if (resId != -1) {
				try {
					String strValue = context.getString(resId);
					return strValue;
				} catch (Exception e) {
				}
			}
		}
		// Also reached when getString throws, for example when the id is not a string resource.
		return value;
	}

	public static Drawable getDrawableAttribute(Context context, AttributeSet attrs, String name) {
		String value = findAttributeValue(context, attrs, name);
		if (!TextUtils.isEmpty(value) && value.startsWith("@")) {
			int resId = parseIntOr(value.substring(1), -1);
			if (resId != -1) {
				try {
					Drawable drawable = context.getResources().getDrawable(resId);
					return drawable;
				} catch (Exception e) {
				}
			}
		}
		// Reached for non-reference values, unparsable ids and failed lookups, so unlike
		// getResolvedAttribute the raw string is never returned.
		return null;
	}

	/**
	 * The first attribute whose name equals name wins. A null attrs or no match gives null.
	 */
	public static String findAttributeValue(Context context, AttributeSet attrs, String name) {
		if (attrs != null) {
			// 遍历所有属性, 按名称查找
			int count = attrs.getAttributeCount();
			for (int i = 0; i < count; i++) {
				String attrName = attrs.getAttributeName(i);
				if (!TextUtils.isEmpty(attrName) && attrName.equals(name)) {
					// 获取属性值
					String value = attrs.getAttributeValue(i);
					return value;
				}
			}
		}
		return null;
	}

	public static int parseIntOr(String str, int defValue) {
		int value = defValue;
		try {
			if (!TextUtils.isEmpty(str)) {
				// Whitespace is trimmed, so " 42 " gives 42. Null, empty or unparsable input such
				// as "0x10" leaves defValue.
				value = Integer.parseInt(str.trim());
			}
		} catch (Exception e) {
		}
		return value;
	}

	public static int parseIntRadix(String str, int defValue, int radix) {
		int value = defValue;
		try {
			if (!TextUtils.isEmpty(str)) {
				// With radix 16, "ff" gives 255.
				value = Integer.parseInt(str.trim(), radix);
			}
		} catch (Exception e) {
		}
		return value;
	}

	/**
	 * Only descendants change; the given ViewGroup's own enabled state is left as it is.
	 */
	public static void setChildrenEnabled(ViewGroup view, boolean enabled) {
		for (int i = 0; i < view.getChildCount(); i++) {
			View child = view.getChildAt(i);
			AttributeUtils.setViewEnabled(child, enabled);
		}
	}

	private static void setViewEnabled(View view, boolean enabled) {
		if (view != null) {
			// Nested groups are set themselves and then walked, so every level below the root
			// follows enabled.
			if (view instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) view;
				vg.setEnabled(enabled);
				for (int i = 0; i < vg.getChildCount(); i++) {
					setViewEnabled(vg.getChildAt(i), enabled);
				}
			} else {
				view.setEnabled(enabled);
			}
		}
	}
}
