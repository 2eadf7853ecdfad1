/*
 * Tip entry that carries display text; all tips share the title "tip".
 */
package applock;

public abstract class MainTipItem extends MainListItem {

    MainTipItem(String text) {
        super();
        this.text = text;
        this.title = "tip";
    }

    public String getText() {
        return text;
    }

    String text;

}
