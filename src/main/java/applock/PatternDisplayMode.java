package applock;

/**
 * Display states that PatternLoginListener sets on the pattern input view.
 */
public enum PatternDisplayMode {
    CORRECT,
    ANIMATE,
    WRONG;
}
