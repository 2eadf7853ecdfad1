/*
 * Callback that receives each password string the user enters.
 */
package applock;

public interface UnlockListener
{
    public void onPasswordEntered(String input);
}
