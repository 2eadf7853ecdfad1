package applock;

import android.net.Uri;

/**
 * Registers and removes the app's view action with the app indexing client.
 */
public class ViewActionRegistrar {

    private static ActionObject buildViewAction() {
        // Describe the app as a schema.org "Thing".
        ThingDescription object = new ThingBuilder()
                .name("Lock")
                .description("lock apps and unlock with interesting ways:face, right!")
                .url(Uri.parse("http://app.example/"))
                .build();

        // Wrap the description in a completed view action.
        return new ActionBuilder("http://schema.org/ViewAction")
                .setObject(object)
                .setStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    // Connects the client and records the view action.
    public static void addViewAction(ApiClient2 client) {
        client.connect();
        ActionsClient.instance.add(client, buildViewAction());
    }

    // Removes the view action and disconnects the client.
    public static void removeViewAction(ApiClient2 client) {
        ActionsClient.instance.remove(client, buildViewAction());
        client.disconnect();
    }
}
