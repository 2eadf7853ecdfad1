// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// an action.
package applock;

public class ActionObject {
}
