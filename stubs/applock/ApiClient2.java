// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// the API client. It connects to nothing.
package applock;

public class ApiClient2 {

    public void connect() {
    }

    public void disconnect() {
    }
}
