/*
 * Checks each entered password against the RootView's lock handle. A missing handle, a null
 * password or a failed unlock shows the pattern error and clears the drawn lines with a 100L delay
 * argument.
 */
package applock;

import com.torsavio.xlocker.applock.locker.mayflya.ui.RootView;

public class RootViewUnlockListener implements UnlockListener
{
	final RootView rootView;
	public RootViewUnlockListener(RootView rootView){
		this.rootView = rootView;
		
	}
    @Override
    public void onPasswordEntered(String pass)
    {
        if (RootView.getLockHandle(rootView) == null || pass == null || !RootView.getLockHandle(rootView).unlock(pass))
        {
            // locked
            RootView.onPatternError(rootView);
            RootView.getPatternLayout(rootView).clearDrawlineState(100L);
        }
    }

}
