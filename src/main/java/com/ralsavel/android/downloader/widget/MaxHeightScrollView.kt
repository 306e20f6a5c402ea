/*
 * Caps a ScrollView's height while letting it shrink to fit its content. The cap comes from the
 * maxHeight XML attribute or from setMaxHeight. While it is still -1, the first measure replaces
 * it with half the screen height. onMeasure always swaps the parent's height spec for an AT_MOST
 * spec of the cap.
 */
package com.ralsavel.android.downloader.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

import com.ralsavel.android.downloader.R

class MaxHeightScrollView : ScrollView {

    private var maxHeight = -1

    constructor(context: Context) : super(context) {
        initAttrs(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initAttrs(attrs)
    }

    private fun defaultMaxHeight(): Int {
        return context.resources.displayMetrics.heightPixels / 2
    }

    private fun initAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, -1)
            typedArray.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (maxHeight == -1) {
            maxHeight = defaultMaxHeight()
        }
        // For example, a 2000px screen gives a 1000px default cap, so 600px of content measures
        // 600 while 3000px of content measures 1000 and scrolls.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST))
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
    }


}
