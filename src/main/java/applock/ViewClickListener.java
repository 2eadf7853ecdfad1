/*
 * Package-private callback with one method, for handling a click on a View.
 */
package applock;

import android.view.View;

interface ViewClickListener {
    public void onClick(View view);
}
