/*
 * Checks both feedback inputs again after any text change, and enables the activity's submit
 * button only when the contact field and the content field each hold at least five characters.
 */
package applock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torsavio.xlocker.applock.activity.FeedBackActivity;

public class FeedBackTextWatcher implements TextWatcher {

    final FeedBackActivity activity;

    public FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String contactInfo = FeedBackActivity.getContactInfoEdit(activity).getText().toString();
        String feedBackContent = FeedBackActivity.getContentEdit(activity).getText().toString();
        // Example: contact "abcd" (4 characters) keeps the button disabled whatever the content;
        // contact "abcde" with content "hello" enables it.
        boolean enable = !TextUtils.isEmpty(contactInfo) && !TextUtils.isEmpty(feedBackContent) && contactInfo.length() >= 5 && feedBackContent.length() >= 5;
        // The button lookup may return null, and then nothing is changed.
        if (FeedBackActivity.getSubmitButton(activity) != null) {
            FeedBackActivity.getSubmitButton(activity).setEnabled(enable);
        }
    }
}
