/*
 * A text view that grows to pressedScale (1.1 by default) when pressed and shrinks back to 1.0
 * when released, each time through a new 5 ms scale animation that first cancels any running one.
 * pressState makes repeated release calls run the shrink animation only once per press.
 */
package com.sw926.multiVideoSelect.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import widget.BaseTextView;

public class PressedTextView extends BaseTextView {
    public AnimatorSet animatorSet;
    public float pressedScale = 1.1f;
    /**
     * 1 after a press and 2 after the release animation; because it starts at 1, a release with no
     * earlier press still animates from pressedScale down to 1.0.
     */
    public int pressState = 1;

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (isPressed()) {
            pressState = 1;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // A new set each time, as play() adds to a set and a reused one would replay the old
            // animators too. The 5 ms duration applies to every animation it plays.
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);

            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, pressedScale);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, pressedScale);
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();
        } else {
            // Repeated setPressed(false) calls after a release return here and don't restart the
            // animation.
            if (pressState != 1) {
                return;
            }
            pressState = 2;

            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);

            // Starts from pressedScale rather than the current scale, so a press animation cut
            // short jumps to pressedScale before shrinking.
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX",  pressedScale, 1.0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY",  pressedScale, 1.0f);
            animatorSet.play(scaleXAnimator).with(scaleYAnimator);
            animatorSet.start();

        }

    }

    /**
     * Used only by the next animation started; a running one keeps its old target.
     */
    public void setPressedScale(float pressedScale) {
        this.pressedScale = pressedScale;
    }

}
