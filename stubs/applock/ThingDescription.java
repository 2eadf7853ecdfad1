// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// a schema.org Thing.
package applock;

public class ThingDescription {
}
