package applock;

import com.torsavio.xlocker.applock.locker.promotion.PromotionView;

/**
 * Events of a PromotionView: onShow for the close button, onClick for the picture, onDismiss for
 * the apply button.
 */
public interface PromotionViewListener {
    void onShow(PromotionView view);

    void onClick(PromotionView view);

    void onDismiss(PromotionView view);
}
