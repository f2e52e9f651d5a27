/*
 * Shows a countdown as separate time segments, each painted over a nine-patch background with a
 * colon between neighbours. startCountdown builds a CountDownTimer that every 100 ms turns the
 * remaining time into text through format, splits it on ':' into the segments array and
 * invalidates, so onDraw repaints from that array. The end time is kept on the elapsedRealtime
 * clock: detaching cancels the timer, and reattaching restarts it with the time left. onMeasure
 * must run before drawing, because it gives the background boxes their height.
 */
package com.zenvetia.mall.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.AttributeSet
import android.widget.TextView

import com.zenvetia.mall.R

class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : TextView(context, attrs, defStyleAttr) {
    private val backgroundPaint: Paint = Paint()
    private val textPaint: Paint = Paint()
    private val pointPaint: Paint = Paint()
    private val textBounds: Rect = Rect()
    private val bgRect: Rect = Rect(0, 0, 0, 0)
    private val patchRect: Rect = Rect(0, 0, 0, 0)
    private var bgResId: Int = 0
    /**
     * Horizontal gap between segments; the colon is centred half of this gap past a segment's
     * right edge.
     */
    private var drawablePadding: Float = 0.toFloat()
    private var pointTextSize: Int = 0
    private var startZero: Boolean = false
    private var pointTextColor: Int = 0
    private var paddingLR: Int = 0

    /**
     * Width of "0" in the view's own paint; every character in a segment is assumed to be this
     * wide.
     */
    private var digitWidth: Int = 0
    private var background: NinePatch? = null
    /**
     * One digit width per character plus paddingLR, e.g. "05" with digitWidth 20 and paddingLR 25
     * gives a 65 px box.
     */
    private fun segmentWidth(s: String): Int {
        return s.length * digitWidth + paddingLR
    }

    /**
     * Every segment has the same height, the measured view height kept in bgRect.
     */
    private fun segmentHeight(s: String): Int {
        return bgRect.height()
    }

    private var segments: Array<String>? = null

    private var countdownTimer: CountDownTimer? = null
    /**
     * Finish time on the elapsedRealtime clock, used to work out the time left when the view is
     * reattached.
     */
    private var countdownEndTime: Long = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val remaining: Long = countdownEndTime - SystemClock.elapsedRealtime()
        if (remaining > 0) {
            // Only a view that already had a timer restarts, and with the remaining time rather
            // than the original length.
            if (countdownTimer != null) startCountdown(remaining)
        } else {
            // If time ran out while detached, the stored timer's onFinish shows the zero time;
            // with no timer nothing happens.
            countdownTimer?.onFinish()
        }
    }

    override fun onDetachedFromWindow() {
        countdownTimer?.cancel()
        super.onDetachedFromWindow()
    }

    // Each segment is drawn on its nine-patch background, with a colon between segments.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (segments == null || segments!!.isEmpty()) {
            return
        }
        val segments: Array<String>? = segments
        var currentX: Float = 0.0f

        for (index in segments!!.indices) {
            val segment: String = segments[index]
            canvas.save()
            textPaint.getTextBounds(segment, 0, segment.length, textBounds)
            // Baseline that centres the text vertically: half the box height plus half the text's
            // bound height.
            val y: Int = segmentHeight(segment) / 2 + textBounds.height() / 2
            if (background != null) {
                patchRect.left = currentX.toInt()
                patchRect.right = patchRect.left + segmentWidth(segment)
                background!!.draw(canvas, patchRect)
            }
            // Text starts half of paddingLR inside its box.
            canvas.drawText(segment, paddingLR / 2 + currentX, y.toFloat(), textPaint)
            textPaint.getTextBounds(":", 0, 1, textBounds)
            if (index != segments.size - 1) {
                canvas.drawText(":", currentX + segmentWidth(segment) + drawablePadding / 2 - (textBounds.width() / 2).toFloat(), (segmentHeight(segment) / 2).toFloat() + textBounds.height() / 2, pointPaint)
            }
            // The next box starts after this box, the colon width and drawablePadding, e.g. 65 + 8
            // + 10 = 83 px further right.
            currentX += segmentWidth(segment) + textBounds.width() + drawablePadding
            canvas.restore()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Background boxes take their height only from measurement, so onDraw relies on onMeasure
        // having run first.
        bgRect.bottom = measuredHeight
        patchRect.bottom = measuredHeight
    }

    /**
     * Attributes are read before setupPaints because the bitmap, digit width and box width depend
     * on them; paddingLR defaults to 25 px.
     */
    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView)
        bgResId = typedArray.getResourceId(R.styleable.TimeTextView_timeTextBg, R.drawable.countdown_bg)
        drawablePadding = typedArray.getDimensionPixelOffset(R.styleable.TimeTextView_timeTextDrawablePadding, 0).toFloat()
        pointTextSize = typedArray.getDimensionPixelOffset(R.styleable.TimeTextView_pointTextSize, 0)
        startZero = typedArray.getBoolean(R.styleable.TimeTextView_rm_ms_startzero, false)
        pointTextColor = typedArray.getColor(R.styleable.TimeTextView_pointTextColor, 0)
        paddingLR = typedArray.getDimensionPixelOffset(R.styleable.TimeTextView_textLRPading, 25)
        typedArray.recycle()
        setupPaints()
    }

    private fun setupPaints() {
        setWillNotDraw(false)
        val bg: Bitmap = BitmapFactory.decodeResource(resources, bgResId)
        background = NinePatch(bg, bg.ninePatchChunk, null)
        digitWidth = paint.measureText("0").toInt()
        bgRect.right = digitWidth + paddingLR
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.isAntiAlias = true
        // Colour and size are copied once here, so later setTextColor or setTextSize calls do not
        // reach these paints.
        textPaint.color = currentTextColor
        textPaint.textSize = textSize
        pointPaint.style = Paint.Style.FILL
        pointPaint.isAntiAlias = true
        // A pointTextColor or pointTextSize of 0 means the colon inherits from the text, so colour
        // 0 cannot be chosen for it.
        pointPaint.color = if (pointTextColor == 0) currentTextColor else pointTextColor
        pointPaint.textSize = if (pointTextSize == 0) textSize else pointTextSize.toFloat()
    }


    /**
     * Non-positive durations are ignored and leave any running timer untouched.
     */
    fun startCountdown(timeMillis: Long) {
        if (timeMillis <= 0) {
            return
        }
        val timer: CountDownTimer = object : CountDownTimer(timeMillis, 100) {
            override fun onTick(millisUntilFinished: Long) {
                updateSegments(millisUntilFinished)
            }

            override fun onFinish() {
                updateSegments(0)
            }

            // Splits the formatted time on ':' and drops trailing empty parts.
            private fun updateSegments(millisUntilFinished: Long) {
                var segments: MutableList<String> = format(millisUntilFinished, startZero).split(":".toRegex()).toTypedArray().toMutableList()
                val lastNonEmpty: Int = segments.indexOfLast { it -> !it.isEmpty() }
                if (lastNonEmpty != -1) {
                    segments = segments.subList(0, lastNonEmpty + 1).toMutableList()
                } else {
                    segments = ArrayList()
                }
                this@CountdownTextView.segments = segments.toTypedArray()
                invalidate()
            }
        }
        // Only one timer runs per view; the earlier one is cancelled before the new one starts.
        countdownTimer?.cancel()
        countdownTimer = timer
        countdownEndTime = SystemClock.elapsedRealtime() + timeMillis
        timer.start()
    }

    companion object TimeFormatter {
        /**
         * Fields are zero-padded only below 10 and the last field is tenths of a second: 3725400
         * ms gives 01:02:05:04, or 01:02:05:4 when rmStartZero is true.
         */
        fun format(millisUntilFinished: Long, rmStartZero: Boolean): String {
            val hours: Long = millisUntilFinished / (1000 * 60 * 60)
            val minutes: Long = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60)
            val seconds: Long = (millisUntilFinished % (1000 * 60)) / 1000
            val ms: Long = (millisUntilFinished / 100) % 10
            return ((if (hours < 10) "0$hours" else hours).toString() + ":"
                    + (if (minutes < 10) "0$minutes" else minutes) + ":"
                    + (if (seconds < 10) "0$seconds" else seconds) + (if (!rmStartZero) ":0" else ":") + ms)
        }
    }
}
