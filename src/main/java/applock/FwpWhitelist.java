/*
 * Holds package names read from the fwp.ini asset, one per line, and answers whether a package is
 * among them. The singleton's constructor starts a background thread that fills the list through
 * the synchronized addEntry. contains takes the same lock, so a lookup made before reading ends
 * sees only the entries added so far.
 */
package applock;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FwpWhitelist {
    private List whitelist;
    private AtomicBoolean loading;

    private static FwpWhitelist instance;

    public static FwpWhitelist getInstance() {
        synchronized (FwpWhitelist.class) {
            if (instance == null)
                instance = new FwpWhitelist();
        }
        return instance;
    }

    private FwpWhitelist() {
        whitelist = new ArrayList();
        loading = new AtomicBoolean(false);
        startLoading();
    }

    /**
     * A null or empty name always gives false.
     */
    public synchronized boolean contains(String packageName) {
        return !TextUtils.isEmpty(packageName) && whitelist != null &&
                whitelist.contains(packageName);
    }

    private void startLoading() {
        if (whitelist == null) {
            whitelist = new ArrayList();
        }

        // The loading flag stops a second call from starting another reader. It is only ever set
        // to true.
        if (!loading.get()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readWhitelist();
                }
            }).start();
            loading.set(true);
        }
    }

    /**
     * Blank lines and repeated names are skipped, so each name is stored once.
     */
    private synchronized void addEntry(String text) {
        if (!TextUtils.isEmpty(text) && whitelist != null &&
                !whitelist.contains(text)) {
            whitelist.add(text);
        }
    }

    void readWhitelist() {
        InputStream is = null;
        BufferedReader br = null;
        try {
            is = AppContext.getContext().getAssets().open("fwp.ini");
            br = new BufferedReader(new InputStreamReader(is));
            String entry;
            // An IOException ends reading at that point, and the entries already added stay in the
            // list.
            while ((entry = br.readLine()) != null) {
                addEntry(entry);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null)
                    br.close();
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
