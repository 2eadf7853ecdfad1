/*
 * Pattern input modes: CREATE leads to checkPattern, COMPARE to the four-point verification.
 */
package applock;

public enum InputMode {
    CREATE,
    COMPARE;
}
