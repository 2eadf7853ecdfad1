package applock;

/**
 * 该回调接口只是对触发事件的回调
 */
public interface VoidCallback{
	/**
	 * 触发事件回调
	 */
	public void onTriggered();
	
}
