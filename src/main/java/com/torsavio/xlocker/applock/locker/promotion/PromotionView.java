/*
 * Shows one promotion item as a picture with a title, a message, an apply button and a close
 * control, and hides itself whenever the item has no bitmap. setPromotionEntity stores the item
 * and reruns updateView, which fills the texts, records the item as shown and switches visibility.
 * A click on the picture, the apply button or the close control consumes the current item and then
 * calls back the listener given to setEventListener. While no listener is set, clicks do nothing
 * at all, and the item is not consumed either.
 */
package com.torsavio.xlocker.applock.locker.promotion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.PromotionItem;
import applock.PromotionViewListener;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.ui.common.btn.CommonBtn1;

public class PromotionView extends RelativeLayout implements View.OnClickListener {

    private final ImageView picture;
    private final TextView title;
    private final TextView message;
    private final CommonBtn1 applyButton;
    private final View closeButton;

    private PromotionItem promotionEntity;
    private PromotionViewListener eventListener;


    public PromotionView(Context context) {
        this(context, null);
    }

    public PromotionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Inflating into this layout must come before the findViewById calls below, which look up
        // the inflated children.
        inflate(getContext(), R.layout.locker_promotion_view, this);
        setBackgroundColor(Color.TRANSPARENT);

        picture = (ImageView) findViewById(R.id.picture);
        title = (TextView) findViewById(R.id.title);
        message = (TextView) findViewById(R.id.message);

        applyButton = (CommonBtn1) findViewById(R.id.apply);
        closeButton = findViewById(R.id.close);

        picture.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // No item is set yet at this point, so the view starts out GONE until an item with a
        // bitmap arrives.
        updateView();
    }

    private void updateView() {
        title.setText(promotionEntity != null ? promotionEntity.title : "");
        message.setText(promotionEntity != null ? promotionEntity.description : "");
        // An empty or missing label keeps whatever text the button already shows, such as the
        // layout default or the previous item's label.
        if (promotionEntity != null && !TextUtils.isEmpty(promotionEntity.buttonText)) {
            applyButton.setText(promotionEntity.buttonText);
        }

        Bitmap bitmap = promotionEntity != null ? promotionEntity.getBitmap() : null;
        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
            // This runs on every updateView that finds a bitmap, so setting the same item again
            // records it as shown again.
            promotionEntity.recordShown();
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (eventListener == null) return;

        if (view == applyButton) {
            if (promotionEntity != null) {
                promotionEntity.consume();
            }
            eventListener.onDismiss(this);
        } else if (view == closeButton) {
            if (promotionEntity != null) {
                promotionEntity.consume();
            }
            eventListener.onShow(this);
        } else if (view == picture) {
            if (promotionEntity != null) {
                promotionEntity.consume();
            }
            eventListener.onClick(this);
        }
    }

    public void setPromotionEntity(PromotionItem promotionEntity) {
        // Assigning the same reference is skipped, but updateView runs either way, so passing null
        // clears both texts and hides the view.
        if (promotionEntity != this.promotionEntity) this.promotionEntity = promotionEntity;

        updateView();
    }

    public PromotionItem getPromotionEntity() {
        return promotionEntity;
    }

    public void setEventListener(PromotionViewListener listener) {
        eventListener = listener;
    }

    public PromotionViewListener getEventListener() {
        return eventListener;
    }
}
