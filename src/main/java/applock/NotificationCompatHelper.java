/*
 * Picks one notification builder implementation by platform level when the class loads. It also
 * offers helpers that push compat actions and a style onto a builder. The style helper checks the
 * style's concrete type and forwards its fields to the matching NotificationBuilderCompat method.
 */
package applock;

import android.os.Build;

import java.util.ArrayList;

public class NotificationCompatHelper {
    /**
     * Set once in the static block and shared by all callers.
     */
    static NotificationFactory2 impl;

    static {
        // Checks run from the newest level down, and the first match wins. Example: API 19 skips
        // the 21 and 20 branches and gets NotificationImpl19, while anything below 9 gets
        // NotificationImplBase.
        if (Build.VERSION.SDK_INT >= 21) {
            impl = new CompatNotificationBuilder();
        } else if (Build.VERSION.SDK_INT >= 20) {
            impl = new ProxyNotificationBuilder();
        } else if (Build.VERSION.SDK_INT >= 19) {
            impl = new NotificationImpl19();
        } else if (Build.VERSION.SDK_INT >= 16) {
            impl = new NotificationImpl16();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new NotificationImpl14();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new NotificationImpl11();
        } else if (Build.VERSION.SDK_INT >= 9) {
            impl = new NotificationImpl9();
        } else {
            impl = new NotificationImplBase();
        }
    }

    static void addCompatActions(ResultCallback2 builder, ArrayList<NotificationActionCompat> actions) {
        // Each action goes to the builder in list order; a null list throws from the for-each.
        for (NotificationActionCompat action : actions) {
            builder.onResult(action);
        }
    }

    static void addCompatStyle(NotificationProvider builder, NotificationExtender style) {
        // A null style, or a style of none of the three known types, leaves the builder unchanged.
        if (style != null) {
            if (style instanceof CharSequenceHolder) {
                CharSequenceHolder styleC = (CharSequenceHolder) style;
                NotificationBuilderCompat.applyTextStyle(builder, styleC.title, styleC.subText, styleC.contentInfo, styleC.text);
            } else if (style instanceof ItemHolder2) {
                ItemHolder2 styleI = (ItemHolder2) style;
                NotificationBuilderCompat.applyItemsStyle(builder, styleI.title, styleI.subText, styleI.contentInfo, styleI.items);
            } else if (style instanceof BitmapState) {
                BitmapState styleM = (BitmapState) style;
                NotificationBuilderCompat.applyBitmapStyle(builder, styleM.title, styleM.subText, styleM.contentInfo, styleM.normalBitmap, styleM.pressedBitmap, styleM.selected);
            }
        }
    }
}
