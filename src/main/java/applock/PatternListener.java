/*
 * Receives pattern stroke events: start, progress, clear and completed pattern.
 */
package applock;

import java.util.List;

public interface PatternListener {
    void onPatternStart();

    void onPatternProgress(List list);

    void onPatternCleared();

    void onPatternDetected(List list);
}
