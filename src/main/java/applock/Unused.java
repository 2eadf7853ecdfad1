/*
 * Declares an empty final public class with no members at all.
 */
package applock;

public final class Unused {

}
