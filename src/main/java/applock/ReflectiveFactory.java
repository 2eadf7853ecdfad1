/*
 * Instantiates a class by name through a context's class loader, building plugin fragments and
 * views that take a Context and a handle. With arguments it picks the first public constructor
 * whose parameter count matches and whose every parameter type accepts the argument at that index;
 * with none it calls the no-argument constructor. Reflection failures print a stack trace and
 * yield null.
 */
package applock;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torsavio.xlocker.applock.imayfly.ILockHandle;
import com.torsavio.xlocker.applock.imayfly.ISettingHandle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class ReflectiveFactory {

	public static Fragment createFragment(Context context, String className, ISettingHandle settingHandle) {
		Object[] initargs = new Object[] {
				context, settingHandle
		};
		// A null result passes through the cast; a loaded class that is not a Fragment throws
		// ClassCastException.
		return (Fragment)instantiate(context.getClassLoader(), className, initargs);
	}
	
	@Deprecated
	public static View createView(Context context, String skinName, ILockHandle lockHandle) {
		Object[] initargs = new Object[] {
				context, lockHandle
		};
		return (View)instantiate(context.getClassLoader(), skinName, initargs);
	}
	
	private static Object instantiate(ClassLoader loader, String className, Object[] initargs) {
		Class<?> clazz = null;
		Object instance = null;
		int initArgsLen = (initargs == null) ? 0 : initargs.length;
		
		try {
			clazz = loader.loadClass(className);
			if ((initargs == null) || (initArgsLen == 0)) {
				instance = clazz.newInstance();
			} else {
				Constructor[] ctors = clazz.getConstructors();
				for (Constructor ctor : ctors) {
					Class<?>[] paramterArryType = ctor.getParameterTypes();
					// Example: for (Context, ISettingHandle) arguments, a (Context) constructor is
					// skipped by count, and a (Context, String) constructor fails the isInstance
					// check at index 1.
					boolean flag = (paramterArryType.length == initArgsLen);
					if (!flag) continue;
					
					for (int i = 0; i < paramterArryType.length; ++i) {
						Class<?> paramType = paramterArryType[i];
						Object argValue = initargs[i];
						// isInstance is false for a null argument, so a null handle matches no
						// constructor.
						flag = paramType.isInstance(argValue);
						if (!flag) break;
					}
					if (flag) {
						instance = ctor.newInstance(initargs);
						break;
					}
				}
			}
			
			// Still null here when no constructor matched.
			return instance;
			
		} catch (java.lang.ClassNotFoundException e1) {
			e1.printStackTrace();
		} catch (java.lang.InstantiationException e2) {
			e2.printStackTrace();
		} catch (java.lang.IllegalAccessException e3) {
			e3.printStackTrace();
		} catch (java.lang.IllegalArgumentException e4) {
			e4.printStackTrace();
		} catch (InvocationTargetException e5) {
			e5.printStackTrace();
		}
		
		return null;
		
	}

}
