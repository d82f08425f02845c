/*
 * Makes a floating action button draggable within its parent by using the button as its own touch
 * listener. A down event stores the finger's screen position and the gap to the view's position.
 * Move events place the view at finger plus gap, kept inside the parent minus margins. An up event
 * clicks only if the finger barely moved.
 */
package com.zenvolin.xnxbrowser._browser2.tab

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import com.google.android.material.floatingactionbutton.FloatingActionButton

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MovableFloatingActionButton : FloatingActionButton, View.OnTouchListener {
    @JvmField
    var downX = 0f
    @JvmField
    var downY = 0f
    @JvmField
    var offsetX = 0f
    @JvmField
    var offsetY = 0f

    /**
     * The context!! throws a NullPointerException if a null context is passed.
     */
    constructor(context: Context?, attributeSet: AttributeSet?) : super(context!!, attributeSet) {
        setOnTouchListener(this)
    }

    constructor(context: Context?, attributeSet: AttributeSet?, i: Int) : super(
        context!!,
        attributeSet,
        i
    ) {
        setOnTouchListener(this)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // The parent's layout params must be MarginLayoutParams, or this cast throws.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = motionEvent.rawX
                downY = motionEvent.rawY
                // Storing view position minus finger position lets later moves keep the button at
                // the same spot under the finger.
                offsetX = view.x - downX
                offsetY = view.y - downY
            }

            MotionEvent.ACTION_UP -> {
                val rawX = motionEvent.rawX
                val rawY = motionEvent.rawY
                // Any move of 10 px or more on either axis returns true without clicking; for
                // example, down at x 100 and up at x 105 with no y change calls performClick.
                return !(abs(rawX - downX) < 10.0f && abs(rawY - downY) < 10.0f) || performClick()
            }

            MotionEvent.ACTION_MOVE -> {
                val width = view.width
                val height = view.height
                val parentView = view.parent as View
                val parentWidth = parentView.width
                val parentHeight = parentView.height
                // Keep the button inside the parent, respecting its margins
                val rawX2 = motionEvent.rawX + offsetX
                val maxX = max(layoutParams.leftMargin.toFloat(), rawX2)
                // Example: with parent width 1000, button width 150 and right margin 16, x is
                // capped at 834, and it never drops below leftMargin.
                val newX = min((parentWidth - width - layoutParams.rightMargin).toFloat(), maxX)
                val rawY2 = motionEvent.rawY + offsetY
                val maxY = max(layoutParams.topMargin.toFloat(), rawY2)
                val newY = min((parentHeight - height - layoutParams.bottomMargin).toFloat(), maxY)
                // A zero duration moves the view at once while the finger drags.
                view.animate()
                    .x(newX)
                    .y(newY).setDuration(0L).start()
                return true
            }

            else -> return onTouchEvent(motionEvent)
        }
        // Returning true on ACTION_DOWN makes the view receive the later move and up events.
        return true
    }
}
