/*
 * A Checkable view contract that also lets callers register a listener for check-state changes.
 */
package applock;

import android.widget.Checkable;

public interface CheckableView extends Checkable {
	void setOnCheckedChangedListener(OnCheckChangedListener listener);
}
