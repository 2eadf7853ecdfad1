package applock;

/**
 * Single-method callback that receives one action per call.
 */
interface ResultCallback2 {
	public void onResult(NotificationActionBase data);

}
