/*
 * An image view that shrinks to scaleSize (0.97 by default, i.e. 97%) while pressed and snaps back
 * to full size when released, scaling about the view's pivot.
 */
package com.sw926.multiVideoSelect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import widget.BaseImageView;

public class PressedImageView extends BaseImageView {
    public float scaleSize = 0.97f;

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }

    /**
     * Takes effect at the next press change; a view already pressed keeps its current scale.
     */
    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }

}
