/*
 * Checks the feedback form's contact validation and its upload. Two bad contacts each get the
 * warning toast for their type, and a good form is posted to a local ThemeServer that records each
 * feedback it receives. setUp starts that server on a free port (port 0) and points the JVM-wide
 * HTTP proxy properties at it, so requests that go through the default proxy land there. tearDown
 * clears both properties and stops the server, so later tests in the same JVM are not sent to it.
 */
package com.torsavio.xlocker.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import applock.ThemeServer;

import com.torsavio.xlocker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * The feedback form refuses a malformed phone number or email and sends a good form to the
 * feedback server (its stand-in on loopback, reached through the JVM's HTTP proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    private ThemeServer server;

    @Before
    public void setUp() throws Exception {
        server = ThemeServer.start(0, new File("stubs/applock/theme_server.json"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * Fills the whole form and presses submit. The spinner selection picks the rule the contact is
     * checked against, and the content is fixed text so the test can match it on the server.
     */
    private static void submit(FeedBackActivity activity, int type, String contact) {
        ((Spinner) activity.findViewById(R.id.spinner_contact_information_type)).setSelection(type);
        ((EditText) activity.findViewById(R.id.edit_content)).setText("The lock screen is slow");
        ((EditText) activity.findViewById(R.id.edit_contact_information)).setText(contact);
        activity.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void refusesMalformedContactAndSendsGoodForm() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // the types are email (0) and phone number (1)
        submit(activity, 1, "12ab34");
        assertEquals(activity.getString(R.string.phone_warning_toast), ShadowToast.getTextOfLatestToast());
        submit(activity, 0, "user@");
        assertEquals(activity.getString(R.string.email_warning_toast), ShadowToast.getTextOfLatestToast());

        submit(activity, 0, "user@mail.example");
        // The send completes later, so the test polls up to 100 times at 50 ms apart (about 5
        // seconds), draining the main looper each time so the reply's toast and finish can run; it
        // stops as soon as the activity is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Exactly one feedback must arrive, so neither refused form reached the server.
        assertEquals(1, server.getFeedbacks().size());
        Map<String, String> sent = server.getFeedbacks().get(0);
        assertEquals("The lock screen is slow", sent.get("content"));
        assertEquals("user@mail.example", sent.get("contact"));
        assertEquals(activity.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
