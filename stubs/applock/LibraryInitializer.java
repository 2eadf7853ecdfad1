// Stand-in for the secondary-dex installer (MultiDex.install) that the Application calls first in
// attachBaseContext, flattened to this name: the host loads every class from one classpath, so
// there is nothing to install.
package applock;

import android.content.Context;

public final class LibraryInitializer {
    public static void init(Context context) {
    }
}
