// Stand-in for Google Play services app indexing (a Google service that cannot be reached here):
// builds an action.
package applock;

public class ActionBuilder {

    public ActionBuilder(String type) {
    }

    public ActionBuilder setObject(ThingDescription object) {
        return this;
    }

    public ActionBuilder setStatus(String status) {
        return this;
    }

    public ActionObject build() {
        return new ActionObject();
    }
}
