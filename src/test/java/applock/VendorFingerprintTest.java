package applock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

// The vendor fingerprint backends (360 OS service, Samsung Pass, the reflected
// com.fingerprints manager) find no hardware here.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VendorFingerprintTest {

    @Test
    public void vendorBackendsReportNoHardware() {
        Context context = RuntimeEnvironment.getApplication();
        // a 360 OS ROM before API 23, whose "fingerprint" service is not the vendor manager here
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        ShadowSystemProperties.override("ro.build.uiversion", "360UI");
        assertNull(FingerprintAuthenticatorFactory.createAuthenticator(context));
        // later calls skip the 360 backend
        assertTrue(PrefsFactory.getNamedPrefs(context, "applock").getBoolean("pref_360os_ota6", false));

        assertFalse(new SamsungFingerprintAuthenticator(context).isHardwareDetected());
        assertFalse(new ReflectionFingerprintAuthenticator(context).isHardwareDetected());
    }
}
