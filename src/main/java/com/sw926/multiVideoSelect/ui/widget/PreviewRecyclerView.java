package com.sw926.multiVideoSelect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class PreviewRecyclerView extends RecyclerView {

    /**
     * Set when a second finger goes down and cleared only on the final ACTION_UP or an
     * ACTION_CANCEL, so it stays true for the rest of the gesture.
     */
    public boolean pointerDown;

    public PreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracked here as well because onInterceptTouchEvent is not called for every event of a
        // gesture.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerDown = false;
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerDown = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerDown = false;
                break;
        }
        // 多指触控时不拦截事件
        if (pointerDown) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
