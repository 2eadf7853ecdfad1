package com.torsavio.xlocker.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Share screen started by ShareIntentHelper. It hands KEY_TITLE, KEY_DESCRIPTION and KEY_URL on to
 * the system's share chooser as plain text, then finishes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("KEY_TITLE");
        String text = getIntent().getStringExtra("KEY_DESCRIPTION");
        String url = getIntent().getStringExtra("KEY_URL");
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text == null ? url : url == null ? text : text + "\n" + url);
        startActivity(Intent.createChooser(send, title));
        finish();
    }
}
