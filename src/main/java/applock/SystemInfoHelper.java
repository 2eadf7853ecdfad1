/*
 * Lazily created singleton. Each of its instance methods passes the context straight to a static
 * FaceModelFiles check or model path lookup and returns that result unchanged.
 */
package applock;

import android.content.Context;

public class SystemInfoHelper {
	private final FaceModelFiles capabilityChecker;

	private static SystemInfoHelper instance;

	public static SystemInfoHelper getInstance() {
		// Creation is synchronized on the class, so concurrent first calls share one instance.
		synchronized (SystemInfoHelper.class) {
			if (instance == null) {
				instance = new SystemInfoHelper();
			}
		}
		return instance;
	}

	private SystemInfoHelper() {
		capabilityChecker = new FaceModelFiles();
	}
	
	public boolean isSupportedDevice(Context context) {
		return FaceModelFiles.isFaceDetectReady(context);
	}

	public boolean isBrandDevice(Context context) {
		return FaceModelFiles.isFaceRecogReady(context);
	}
	
	public String getDeviceToken(Context context) {
		return FaceModelFiles.getDetectorModelPath(context);
	}
	
	public String getDeviceName(Context context) {
		return FaceModelFiles.getRecognizerModelPath(context);
	}
}
