/*
 * Looks up the default SMS app's package name through reflection on
 * android.provider.Telephony$Sms.
 */
package applock;

import android.content.Context;

import java.lang.reflect.Method;

public class SmsUtils {

	/**
	 * 获取默认的短信应用包名
	 */
	public static String getDefaultSmsPackage(Context context) {
		String pkgName = "";
		try {
			Class clsSms = Class.forName("android.provider.Telephony$Sms");
			if (clsSms == null)
				return pkgName;
			Method getDefalutPkgMeth = clsSms.getDeclaredMethod("getDefaultSmsPackage", new Class[]{Context.class});

			// getDefaultSmsPackage is static, so the receiver argument is ignored. A failed lookup
			// or a null result leaves the empty string.
			Object defalutPkg = getDefalutPkgMeth.invoke(clsSms, context);
			if (defalutPkg != null) {
				pkgName = (String) defalutPkg;
				return pkgName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pkgName;
	}
}
