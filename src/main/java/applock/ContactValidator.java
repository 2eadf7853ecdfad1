/*
 * Checks a feedback contact as a phone number or an email with Android's Patterns expressions;
 * null or empty input fails either check.
 */
package applock;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Checks the contact field of the feedback form.
 */
public class ContactValidator {

    public static boolean isValidPhoneNumber(String phone) {
        // matches() needs the whole string to fit the pattern, so a number inside other text
        // fails.
        return !TextUtils.isEmpty(phone) && Patterns.PHONE.matcher(phone).matches();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
