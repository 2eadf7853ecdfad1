/*
 * Host hooks for checking an entered secret, reporting the outcome and handling forgot-password.
 */
package applock;

public interface PasswordCheckListener {
    boolean verifyPassword(String password);
    void notifyResult(String enteredPassword, boolean correct);
    void onForgotPassword();
}
