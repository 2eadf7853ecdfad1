package applock;

import com.torsavio.xlocker.passwdsdkui.widget.picker.DatePicker;

/**
 * 日期选择改变监听接口，用户选择某个具体的日期。设置最后一步接口监听
 */
public interface DateSetListener{
    /**
     * 用户选择日期时回调
     * @param view 
     *            日期拾取器
     * @param year
     * 			  年
     * @param monthOfYear
     * 			  月
     * @param dayOfMonth
     * 			  日
     */
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
}
