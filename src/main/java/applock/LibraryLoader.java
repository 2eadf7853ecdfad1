package applock;

import android.content.Context;
import android.util.Log;

import java.io.File;

public class LibraryLoader
{	
    /**
     * Loads lib<value>.so from the app's files dir, calling FileDeleter.extract first when the
     * file is absent. For example, value "foo" loads files/libfoo.so. Returns false and logs when
     * System.load fails (a missing or unloadable library throws UnsatisfiedLinkError).
     */
    public static boolean loadLibrary(final Context context, final String value, final String s) {
    	boolean load = true;
        final File file = new File(context.getFilesDir(), "/lib" + value + ".so");
            if (file.exists()) {
            	try {
                    System.load(file.getAbsolutePath());
                }
            	catch (Throwable ex2) {
                    ex2.printStackTrace();
                    load = false;
                }
            }
            else {
                FileDeleter.extract(context, "lib" + value + ".so", file, false);
                try {
                    System.load(file.getAbsolutePath());
                }
                catch (Throwable ex3) {
                    ex3.printStackTrace();
                	load = false;
                }
            }
        if (!load) {
            Log.e("LibraryLoader", "load " + value + " failed");
        }
        return load;
    }
}
