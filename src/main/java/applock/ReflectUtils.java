/*
 * Calls methods by class name and method name through reflection, returning null on any failure.
 */
package applock;

import java.lang.reflect.Method;

/** 反射工具类 */
public class ReflectUtils {

	/** 反射调用静态方法 */
	public static Object invokeStaticMethod(String className, String methodName, Class[] paramClasses, Object... params) {
		// 执行结果
		Object result = null;
		try {
			// 加载类
			Class cls = Class.forName(className);
			if (cls != null) {
				// getMethod finds public methods only, inherited ones included. A null result
				// cannot be told apart from a method that returned null or is void.
				Method method = cls.getMethod(methodName, paramClasses);
				if (method != null) {
					// 设置访问权限
					method.setAccessible(true);
					// 获取方法执行返回的值
					result = method.invoke(null, params);
				}
			}
		} catch (Exception e) {
		}
		return result;
	}

	/** 反射调用非静态的方法 */
	public static Object invokeMethod(String className, String methodName, Object obj, Class[] paramClasses, Object... params) {
		// 执行结果
		Object result = null;
		// obj must be an instance of className, or invoke throws and null comes back.
		if (obj != null) {
			try {
				// 加载类
				Class cls = Class.forName(className);
				if (cls != null) {
					Method method = cls.getMethod(methodName, paramClasses);
					if (method != null) {
						// 设置访问权限
						method.setAccessible(true);
						// 获取方法执行返回的值
						result = method.invoke(obj, params);
					}
				}
			} catch (Exception e) {
			}
		}
		return result;
	}
}
