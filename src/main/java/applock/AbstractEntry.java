/*
 * Abstract base whose isValid reports false unless a subclass overrides it.
 */
package applock;

public abstract class AbstractEntry {

    public boolean isValid() {
        return false;
    }
}
