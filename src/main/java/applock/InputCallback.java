package applock;

/**
 * onTextSubmitted carries the entered password; onConfirm carries no data.
 */
public interface InputCallback {

	/**
	 * 密码输入完成，点确定按钮后回调。
	 *
	 * @param key 用户最后输入的密码
	 */
	void onTextSubmitted (String key);

	/**
	 * 数字键盘点击确定按钮的回调事件
	 */
	void onConfirm();
}
