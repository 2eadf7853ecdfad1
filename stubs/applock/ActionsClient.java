// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// the indexing API, which records app actions. Nothing is recorded.
package applock;

public class ActionsClient {
    public static final Object API = new Object();
    public static final ActionsClient instance = new ActionsClient();

    public void add(ApiClient2 client, ActionObject action) {
    }

    public void remove(ApiClient2 client, ActionObject action) {
    }
}
