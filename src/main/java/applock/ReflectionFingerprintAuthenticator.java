/*
 * Drives the com.fingerprints.service FingerprintManager entirely through reflection. The
 * constructor resolves four methods; if the class or any of those methods is missing, available
 * stays false and the availability checks report false. The checks open a manager, query it and
 * release it at once. startListening opens a manager, keeps it in the manager field and starts
 * identification with a ReflectionIdentifyCallback, which forwards results and then releases or
 * restarts through stopListening and startListening.
 */
package applock;

import android.content.Context;
import android.util.Log;

import com.fingerprints.service.FingerprintManager;

import java.lang.reflect.Method;

public class ReflectionFingerprintAuthenticator implements FingerprintAuthenticator {
	/**
	 * Defaults to false, so a failed Class.forName leaves every availability check false.
	 */
	private boolean available;
	/**
	 * The manager opened by startIdentify, held until stopListening releases it.
	 */
	private Object manager;
	/**
	 * Package-private so that ReflectionIdentifyCallback can forward results.
	 */
	FingerprintCallback callback;
	private Method openMethod;
	private Method releaseMethod;
	private Method getIdsMethod;
    private Method startIdentifyMethod;
    private static final String TAG;

    static {
        TAG = ReflectionFingerprintAuthenticator.class.getSimpleName();
    }

	/**
	 * The context argument is not used.
	 */
	public ReflectionFingerprintAuthenticator(Context context) {	
		this.initReflection();
	}
	
	@Override
	public boolean initialize() {
		return false;
	}

	@Override
	public boolean isHardwareDetected() {
		 boolean detected = false;
		if (available) {
			Object manager = openManager();
			if (manager != null) {
				detected = true;
				releaseManager(manager);
			}
		}
		return detected;
	}   
   
   public boolean hasEnrolled() {
	   boolean enrolled = false;
       if (available) {
    	   Object manager = openManager();
           // getIds returns null when open failed, and releaseManager then does nothing, so no
           // enrolled finger is reported.
           int[] array = getIds(manager);
           releaseManager(manager);
           if (array != null && array.length > 0) {
               enrolled = true;
           }
       }
       return enrolled;
   }
   
   @Override
	public boolean isAuthAvailable() {
		return isHardwareDetected() && hasEnrolled();
	}
   
   @Override
   public void startListening() {
	   startIdentify();
	}
   
   @Override
   public void stopListening() {
	   if (manager != null) {
		   releaseManager(manager);
		   manager = null;
       }
	}
   
   @Override
   public void setCallback(final FingerprintCallback callback) {
	   this.callback = callback;
   }
   
   /*
    * 初始化反射方法
    */
   private void initReflection() {
       try {
           final Class<?> clazz = Class.forName("com.fingerprints.service.FingerprintManager");
           available = true;

           openMethod = findMethod(clazz, "open");
           if (openMethod == null) {
               available = false;
           }

           releaseMethod = findMethod(clazz, "release");
           if (releaseMethod == null) {
               available = false;
           }

           getIdsMethod = findMethod(clazz, "getIds");
           if (getIdsMethod == null) {
               available = false;
           }

           // The callback type and the int array must match the declared parameter types exactly,
           // because findMethod uses getDeclaredMethod.
           startIdentifyMethod = findMethod(clazz, "startIdentify", FingerprintManager.IdentifyCallback.class, int[].class);
           if (startIdentifyMethod == null)
               available = false;
       } catch (Exception ex) {
           logError(ex);
       }
   }
   
   /**
    * getDeclaredMethod finds only methods declared on that class itself, not inherited ones. A
    * missing method is logged and gives null.
    */
   private Method findMethod(final Class<?> clazz, final String s, final Class<?>... array) {
	    Method method = null;
        if (clazz != null && s != null) {
            try {
                method = clazz.getDeclaredMethod(s, array);
            }
            catch (NoSuchMethodException ex) {
                this.logError(ex);
            }
        }
        return method;
   }
   
   private Object openManager() {
       Object o = null;
       if (openMethod != null) {
           try {
               // Called with a null receiver, so open is invoked as a static method.
               o = openMethod.invoke(null);
           } catch (Exception ex) {
               logError(ex);
           }
       }
       return o;
   }
   
   private void releaseManager(final Object o) {
       if (o != null && releaseMethod != null) {
           try {
               releaseMethod.invoke(o);
           } catch (Exception ex) {
               logError(ex);
           }
       }
   }
   
   private int[] getIds(final Object o) {
       try {
           if (o != null && getIdsMethod != null) {
               final int[] array = (int[])getIdsMethod.invoke(o);
               if (array != null) {
                   return array;
               }
           }
       } catch (Exception ex) {
           logError(ex);
       }
       return null;
   }

   
   private void startIdentify() {
	   int[] array = null;
       final Object openManager = openManager();
       // The enrolled ids are handed to startIdentify below; they are null when none could be
       // read.
       array = getIds(openManager);
       if (openManager != null) {
		   manager = openManager;
           try {
               if (startIdentifyMethod != null) {
                   startIdentifyMethod.invoke(manager, new ReflectionIdentifyCallback(this), array);
               }
           } catch (Exception ex) {
               // Releases the manager just stored, so a failed start does not keep it open.
               stopListening();
               logError(ex);
           }
       }
   }
   
   private void logError(final Throwable t) {
       Log.e(TAG, "", t);
   }
}
