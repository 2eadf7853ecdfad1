/*
 * Thin entry points that forward item reports to ReportEvents, which offsets the id and always
 * returns true.
 */
package applock;

public class ReportFacade {

    public static boolean reportItemValue(int itemId, int itemValue) {
        return ReportEvents.sendItemValue(itemId, itemValue);
    }

    public static boolean reportAltItemValue(int itemId, int itemValue) {
        return ReportEvents.sendAltItemValue(itemId, itemValue);
    }
}
