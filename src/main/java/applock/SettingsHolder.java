/*
 * Plain settings bean for offset, count, level, enabled flag and title; the title starts as an
 * empty string, not null.
 */
package applock;

public class SettingsHolder {
    private int offset;
    private int count;
    private int level;
    private boolean enabled;
    private String title = "";

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
