/*
 * Answers device and platform questions from android.os.Build, mostly using values lowercased once
 * when the class loads. Checks compare these values with lowercase literals by substring or
 * equality, often pinned to one exact SDK level. isM1Note and isSamsungN9006 read Build directly
 * instead of using the cached fields.
 */
package applock;

import android.os.Build;

public class DeviceInfo {

	// Android版本API号码
	private static final int sdkInt = Build.VERSION.SDK_INT;
	/** 厂商名称 */
	private static final String manufacturer =  Build.MANUFACTURER.toLowerCase();
	/** 产品名称 */
	private static final String product = Build.PRODUCT.toLowerCase();
	/** 设备型号 */
	private static final String model = Build.MODEL.toLowerCase();
	/** 品牌名称 */
	private static final String brand = Build.BRAND.toLowerCase();
	/** 构建显示标识 */
	private static final String display = Build.DISPLAY.toLowerCase();
	/** 构建指纹 */
	private static final String fingerprint = Build.FINGERPRINT.toLowerCase();
	/** 构建主机 */
	private static final String host = Build.HOST.toLowerCase();

	/** 是否为魅族系统 */
	public static boolean isMeizu() {
		// 产品名包含 meizu_mx
		return product.contains("meizu_mx");
	}

	/** 产品名是否包含 mx5 */
	public static boolean isMeizuMx5() {
		// A substring match, so any product name containing mx5 passes.
		return product.contains("mx5");
	}
	
	/** 是否为 samsung 手机 */
	public static boolean isSamsung() {
		// Either field matching is enough.
		return brand.equals("samsung") || manufacturer.equals("samsung");
	}

	/** 构建指纹是否包含 flyme */
	public static boolean isFlyme() {
		return fingerprint.contains("flyme");
	}

	/** 是否为低于Honeycomb 的版本 */
	public static boolean isBelowHoneycomb() {
		// API level 11 is Honeycomb.
		return sdkInt < 11;
	}

	/** 是否为Lollipop及以上版本 */
	public static boolean isLollipopOrLater() {
		return sdkInt >= Build.VERSION_CODES.LOLLIPOP;
	}

	/** 是否为 m2 note (5.1) */
	public static boolean isM2Note() {
		// All three must hold: API level exactly LOLLIPOP_MR1 (22), an exact product name and a
		// fingerprint fragment.
		return sdkInt == Build.VERSION_CODES.LOLLIPOP_MR1
				&& product.equals("m2 note")
				&& fingerprint.contains("m2note:5.1");
	}

	/**
	 * 检测 full_aio_otfp
	 */
	public static boolean isFullAioOtfp() {
		return sdkInt == Build.VERSION_CODES.LOLLIPOP
				&& product.equals("full_aio_otfp");
	}

    /**
     * <p/>
     * 乐视超级手机1 pro
     */
    public static boolean isSpecialModelOnePro() {
        return sdkInt == Build.VERSION_CODES.LOLLIPOP
                && product.equals("乐视超级手机1 pro");
    }

    /**
     * 检测 m1 note 5.1
     */
    public static boolean isM1Note() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
                && Build.PRODUCT.toLowerCase().equals("m1 note")
                && Build.FINGERPRINT.toLowerCase().contains("m1note:5.1");
    }

    /**
     * <p/>
     * 检测 sm-n9006 (h3gzc) 5.0
     */
    public static boolean isSamsungN9006() {

        // equalsIgnoreCase lets these direct Build reads match regardless of case, like the
        // lowercased checks above.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                && Build.PRODUCT.equalsIgnoreCase("h3gzc")
                && Build.MODEL.equalsIgnoreCase("sm-n9006");
    }
}
