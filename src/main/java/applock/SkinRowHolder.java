/*
 * View holder for one skin row: its slot views, plus a flag that is false when the last slot was
 * hidden.
 */
package applock;

import java.util.List;

public class SkinRowHolder {
    List itemViews;
    boolean ready;

    SkinRowHolder() {
    }
}
