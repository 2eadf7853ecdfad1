// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// builds a schema.org Thing.
package applock;

import android.net.Uri;

public class ThingBuilder {

    public ThingBuilder name(String name) {
        return this;
    }

    public ThingBuilder description(String description) {
        return this;
    }

    public ThingBuilder url(Uri url) {
        return this;
    }

    public ThingDescription build() {
        return new ThingDescription();
    }
}
