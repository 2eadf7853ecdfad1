/*
 * Composite map key pairing an app id with a type; equality compares both fields, and the hash
 * comes from the string "appId_type", so AppTypeKey(5, 2) hashes as "5_2".
 */
package applock;

public class AppTypeKey {
    public long appId;
    public int type;

    public AppTypeKey(long appId, int type) {
        this.appId = appId;
        this.type = type;
    }

    @Override
    public int hashCode() {
        String v = appId + "_" + type;
        return v.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof AppTypeKey) {
            AppTypeKey key = (AppTypeKey) obj;
            return appId == key.appId && type == key.type;
        }
        return false;
    }
}
