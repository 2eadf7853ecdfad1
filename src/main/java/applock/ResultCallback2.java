package applock;

/**
 * Single-method callback that receives one ResultData per result.
 */
interface ResultCallback2 {
	public void onResult(ResultData data);

}
