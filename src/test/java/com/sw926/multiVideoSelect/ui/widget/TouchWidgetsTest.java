/*
 * Tests touch widgets on a real Activity. Pressed image and text views scale while pressed, and
 * PreviewRecyclerView stops intercepting touches while a second finger is down. PressedImageView
 * scales at once, while PressedTextView animates, so the looper is advanced before its scale is
 * read. event builds the one- and two-pointer MotionEvents that the list test feeds.
 */
package com.sw926.multiVideoSelect.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchWidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void pressedViewsScaleWhilePressed() {
        FrameLayout root = new FrameLayout(activity);
        PressedImageView image = new PressedImageView(activity, null);
        PressedTextView text = new PressedTextView(activity, null);
        root.addView(image);
        root.addView(text);
        activity.setContentView(root);
        // The image's scale applies on setPressed itself, so it is compared with zero tolerance.
        image.setScaleSize(0.9f);
        image.setPressed(true);
        assertEquals(0.9f, image.getScaleX(), 0f);
        assertEquals(0.9f, image.getScaleY(), 0f);
        image.setPressed(false);
        assertEquals(1f, image.getScaleX(), 0f);

        text.setPressedScale(1.2f);
        text.setPressed(true);
        // 100 ms of main-looper time lets the scale animation finish, and the 0.001 tolerance
        // allows for float rounding.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1.2f, text.getScaleX(), 0.001f);
        assertEquals(1.2f, text.getScaleY(), 0.001f);
        text.setPressed(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1f, text.getScaleX(), 0.001f);
        // Each press or release plays only its own two animators, not those of earlier ones.
        text.setPressed(true);
        assertEquals(2, text.animatorSet.getChildAnimations().size());
    }

    /**
     * For ACTION_POINTER_DOWN, builds a two-pointer event whose second pointer has id 1; every
     * other action gets a one-pointer event at x 50.
     */
    private MotionEvent event(int action, float y) {
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
            props[1].id = 1;
            MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
            coords[0].y = y;
            coords[1].y = y;
            // Pointer index 1 is shifted into the action's index bits, so the event reads as the
            // second finger going down.
            return MotionEvent.obtain(0, 0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                    2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        }
        return MotionEvent.obtain(0, 0, action, 50, y, 0);
    }

    @Test
    public void previewListLeavesMultiTouchAlone() {
        PreviewRecyclerView list = new PreviewRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list, new ViewGroup.LayoutParams(300, 300));
        shadowOf(Looper.getMainLooper()).idle();

        // A down and then a second-pointer down set pointerDown, and a 190 px move is then not
        // intercepted.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10)));
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN, 10)));
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 200)));
        assertTrue(list.pointerDown);
        // An UP sent through dispatchTouchEvent resets pointerDown.
        list.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 200));
        assertFalse(list.pointerDown);

        // With one finger again it drags as a RecyclerView does.
        assertFalse(list.onInterceptTouchEvent(event(MotionEvent.ACTION_DOWN, 10)));
        // The same 190 px move with a single finger is intercepted.
        assertTrue(list.onInterceptTouchEvent(event(MotionEvent.ACTION_MOVE, 200)));
    }
}
