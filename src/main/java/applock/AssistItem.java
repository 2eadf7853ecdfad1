package applock;

/**
 * One quick-unlock choice (face, fingerprint ...) in the assist list.
 */
public class AssistItem {
    public int iconRes;
    public String title;
    // the active quick-unlock mode
    public boolean selected;
    // shows the new mark
    public boolean enabled;
}
