/*
 * Collects a feedback message, a contact type picked from a spinner and a contact value. On submit
 * it checks the contact value against the chosen type, shows a loading dialog and passes the three
 * strings to FeedbackSender with a FeedBackCallback built on this activity. One
 * FeedBackTextWatcher, also built on the activity, watches both edit fields. Static accessors
 * expose the two fields and the submit button to code holding the activity, and the dialog field
 * is public for the same reason.
 */
package com.torsavio.xlocker.applock.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import applock.ContactValidator;
import applock.FeedBackCallback;
import applock.FeedBackCloseListener;
import applock.FeedBackSpinnerAdapter;
import applock.FeedBackTextWatcher;
import applock.FeedbackSender;
import applock.LoadingDialog;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private EditText contactInfoEdit;
    private Spinner contactTypeSpinner;
    private View submitButton;
    /**
     * Stays null until the first submit that passes validation, then the same instance is reused,
     * which is why onDestroy checks it before dismissing.
     */
    public Dialog progressDialog;

    CommonTitleBar titleBar;

    /**
     * A single watcher instance serves both edit fields.
     */
    private TextWatcher textWatcher = new FeedBackTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        initViews();
        initTitleBar();
    }

    private void initTitleBar(){
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setBackVisible(true);
        titleBar.setTitle(R.string.feedback);
        titleBar.setOnBackListener(new FeedBackCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void initViews() {
        getResources();
        submitButton = findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        contactTypeSpinner = (Spinner) findViewById(R.id.spinner_contact_information_type);
        // Spinner entries come from this array, and onClick compares the selected string with the
        // phone_number and email strings, so those entries must match them exactly for validation
        // to run.
        String [] types = getResources().getStringArray(R.array.contact_information_type);
        FeedBackSpinnerAdapter adapter = new FeedBackSpinnerAdapter(this,this, R.layout.layout_spinner_checked_text,types,types);
        contactTypeSpinner.setAdapter(adapter);
        contactInfoEdit = (EditText) findViewById(R.id.edit_contact_information);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        contentEdit.addTextChangedListener(textWatcher);
        contactInfoEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public void onClick(View view) {
        // The spinner needs at least one entry to have a selected item here.
        String contactType = contactTypeSpinner.getSelectedItem().toString();
        String contactInfo = contactInfoEdit.getText().toString();
        String content = contentEdit.getText().toString();

        // Validate the contact information against the selected contact type
        if (contactType.equals(getResources().getString(R.string.phone_number))) {
            // Validation uses the trimmed value, but the untrimmed contactInfo is what gets
            // submitted.
            if (!ContactValidator.isValidPhoneNumber(contactInfo.trim())) {
                Toast.makeText(this, R.string.phone_warning_toast, Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (contactType.equals(getResources().getString(R.string.email))) {
            if (!ContactValidator.isValidEmail(contactInfo.trim())) {
                Toast.makeText(this, R.string.email_warning_toast, Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Any contact type other than phone or email reaches this point without a check.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, R.string.submit_ing);
        }
        progressDialog.show();
        submitFeedback(contactType, contactInfo, content);
    }

    private void submitFeedback(String contactType, String contactInfo, String content) {
        // The sender takes content first, then type and info, unlike this method's order.
        FeedbackSender.sendFeedback(content, contactType, contactInfo, new FeedBackCallback(this));
    }

    public static EditText getContactInfoEdit(FeedBackActivity activity) {
        return activity.contactInfoEdit;
    }

    public static EditText getContentEdit(FeedBackActivity activity) {
        return activity.contentEdit;
    }

    public static View getSubmitButton(FeedBackActivity activity) {
        return activity.submitButton;
    }

}
