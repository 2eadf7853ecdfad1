// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// builds the API client.
package applock;

import android.content.Context;

public class ApiClientBuilder {

    public ApiClientBuilder(Context context) {
    }

    public ApiClientBuilder addApi(Object api) {
        return this;
    }

    public ApiClient2 build() {
        return new ApiClient2();
    }
}
