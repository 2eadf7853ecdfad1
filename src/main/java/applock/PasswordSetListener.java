/*
 * Host hooks that receive a confirmed new secret or a mode switch.
 */
package applock;

public interface PasswordSetListener {
    void onPasswordSet(String password);
    void onSwitchMode(int fromMode, int toMode);
}
