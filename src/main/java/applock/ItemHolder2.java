/*
 * Gives a NotificationExtender subclass a package-visible raw ArrayList that starts empty.
 */
package applock;

import java.util.ArrayList;

public class ItemHolder2 extends NotificationExtender {
    ArrayList items = new ArrayList();
}
