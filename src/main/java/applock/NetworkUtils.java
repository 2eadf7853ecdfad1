/*
 * Reports network state through ConnectivityManager and TelephonyManager. getNetworkType builds on
 * the other checks: first any connected network, then Wi-Fi, then the telephony radio type. The
 * result is a one-byte code.
 */
package applock;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/** 网络工具类 */
public class NetworkUtils {

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context != null) {
			try {
				ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				if (mConnectivityManager != null) {
					// Returns true as soon as any network of any type reports connected;
					// exceptions from the service give false.
					NetworkInfo[] infos = mConnectivityManager.getAllNetworkInfo();
					if (infos != null) {
						for (NetworkInfo ni : infos) {
							if (ni.isConnected()) {
								return true;
							}
						}
					}
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
		return false;
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo network = null;
		try {
			// A null context throws here and is caught, giving false.
			ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
			network = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		} catch (Exception e) {
		}
		return network != null ? network.isConnected() : false;
	}

	/** 是否设置了http代理 */
	public static boolean isUsingProxy(Context context) {
		// Reads the global default proxy host; context is not used.
		return !TextUtils.isEmpty(android.net.Proxy.getDefaultHost());
	}

	/** 获取网络类型 */
	public static byte getNetworkType(Context context) {
		// Codes are 0x00 for a null context or an unlisted radio type, 0x01 for Wi-Fi, 0x02 to
		// 0x04 for the three cellular groups below, and 0x63 when nothing is connected.
		if (context == null)
			return 0x00;

		// 网络类型对应的标识值
		byte netType = 0x00;
		if (isNetworkConnected(context)) {
			if (NetworkUtils.isWifiConnected(context)) {
				netType = 0x01;
			} else {
				TelephonyManager mTelephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
				if (mTelephonyManager != null) {
					// A connected network that is not Wi-Fi is classed by radio type; a missing
					// TelephonyManager keeps 0x00.
					switch (mTelephonyManager.getNetworkType()) {
					// UNKNOWN(0) 及其他
					default:
						netType = 0x00;
						break;
					// GPRS(1) EDGE(2) CDMA(4) 1xRTT(7) IDEN(11) GSM(16)
					case 1:
					case 2:
					case 4:
					case 7:
					case 11:
					case 16:
						netType = 0x02;
						break;
					// UMTS(3) EVDO_0(5) EVDO_A(6) HSDPA(8) HSUPA(9) HSPA(10) EVDO_B(12) EHRPD(14) HSPAP(15)
					case 3:
					case 5:
					case 6:
					case 8:
					case 9:
					case 10:
					case 12:
					case 14:
					case 15:
						netType = 0x03;
						break;
					// LTE(13)
					case 13:
						netType = 0x04;
						break;
					}
				}
			}
		} else {
			netType = 0x63;
		}
		return netType;
	}
}
