/*
 * Draws a countdown as a row of segments: each segment is a scaled background bitmap with a time
 * field centred on it, and a colon sits in the gap between segments. The constructor reads style
 * attributes first, because initPaint and scaleBitmap use them to size the bitmap and set the
 * segment width and height. startCountdown runs a CountDownTimer that ticks every 100 ms. On each
 * tick the companion format turns the remaining milliseconds into colon-separated fields, stores
 * them in times and invalidates the view. onDraw then lays the fields out left to right from a
 * fixed start offset.
 */
package com.melsanor.sdjg.lite.ui.homepage.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.melsanor.sdjg.lite.R

class CountdownTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : TextView(context, attrs, defStyle) {

    private var mBitmap: Bitmap? = null
    private val mPaint = Paint()
    private val mTextPaint = Paint()
    private val mColonPaint = Paint()
    private var rect = Rect()
    private var mWidth = 0f
    private var mHeight = 0f
    private var mScaledWidth = 0f
    private var startLeft = 0f
    private var mStartOffset = 0f
    private var mTopPadding = 0f
    private var mPaddingHorizontal = 0f
    private var mSrc = 0
    private var mBitmapRatio = 0f
    private var mTextSize = 0f
    private var mColonSize = 0f
    private var mSticky = false
    private var times: Array<String>? = null
    private var countDownTimer: CountDownTimer? = null

    init {
        // Attributes are read by index from the TimeTextView styleable. They must be read before
        // initPaint, because scaleBitmap derives the segment size from the ratio and horizontal
        // padding read here.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeTextView)
        mSrc = typedArray.getResourceId(4, R.drawable.countdown_bg)
        mBitmapRatio = typedArray.getDimension(8, 0f)
        mTopPadding = typedArray.getDimension(7, 0f)
        mPaddingHorizontal = typedArray.getDimensionPixelSize(5, 0).toFloat()
        mTextSize = typedArray.getDimensionPixelSize(6, 0).toFloat()
        mColonSize = typedArray.getDimensionPixelSize(1, 0).toFloat()
        mSticky = typedArray.getBoolean(2, false)
        typedArray.recycle()
        initPaint()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs, but its text-based size is replaced right away by the values from
        // getWidth and getHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(getWidth(widthMeasureSpec), getHeight(heightMeasureSpec))
    }

    /**
     * 计算 View 的宽度
     */
    private fun getWidth(widthMeasureSpec: Int): Int {
        var result = 0
        val mode = View.MeasureSpec.getMode(widthMeasureSpec)
        val size = View.MeasureSpec.getSize(widthMeasureSpec)
        when (mode) {
            View.MeasureSpec.AT_MOST -> {
                // For wrap_content the width is a fixed 200dp plus horizontal padding, and the
                // parent's size limit is not applied.
                result = dpToPx(200f) + paddingLeft + paddingRight
            }
            View.MeasureSpec.EXACTLY -> {
                result = size
            }
            View.MeasureSpec.UNSPECIFIED -> {
                result = Math.max(0, size)
            }
            else -> {
            }
        }
        return result
    }

    /**
     * 计算 View 的高度
     */
    private fun getHeight(heightMeasureSpec: Int): Int {
        var result = 0
        val mode = View.MeasureSpec.getMode(heightMeasureSpec)
        val size = View.MeasureSpec.getSize(heightMeasureSpec)
        when (mode) {
            View.MeasureSpec.AT_MOST -> {
                // For wrap_content the height is a fixed 50dp plus vertical padding.
                result = dpToPx(50f) + paddingTop + paddingBottom
            }
            View.MeasureSpec.EXACTLY -> {
                result = size
            }
            View.MeasureSpec.UNSPECIFIED -> {
                result = Math.max(0, size)
            }
            else -> {
            }
        }
        return result
    }

    private fun dpToPx(dp: Float): Int {
        val scale = resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 200dp at density 2.0 gives 400.5,
        // which becomes 400.
        return (dp * scale + 0.5f).toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The x position is reset on every draw, so repeated invalidations start again from the
        // same offset.
        startLeft = mStartOffset
        if ((times != null) && times!!.isNotEmpty()) {
            for (i in times!!.indices) {
                val time = times!![i]
                // 绘制背景图片
                canvas.save()
                // The bitmap and the text both use this top value, so the text's vertical centre
                // lines up with the bitmap's centre.
                val top = mTopPadding - mHeight
                if (mBitmap != null) {
                    canvas.drawBitmap(mBitmap!!, startLeft, top, mPaint)
                }
                // 计算文本起始位置
                val measureText = mTextPaint.measureText(time)
                mTextPaint.getTextBounds(time, 0, time.length, rect)
                val left = startLeft + mWidth / 2 - measureText / 2
                // The baseline is the segment's vertical centre plus half the measured glyph
                // height, which centres the digits vertically.
                val baseline = top + mHeight / 2 + rect.height() / 2
                canvas.drawText(time, left, baseline, mTextPaint)

                // 计算冒号起始位置
                if (i != times!!.size - 1) {
                    val colonText = ":"
                    val colonWidth = mColonPaint.measureText(colonText)
                    // The colon is centred in the horizontal gap after this segment. It is skipped
                    // after the last field.
                    canvas.drawText(colonText,
                            startLeft + mWidth + (mPaddingHorizontal / 2 - colonWidth / 2),
                            baseline, mColonPaint)
                }
                // The next x is (i+1)*(mWidth+mPaddingHorizontal)+mStartOffset. With width 80,
                // padding 20 and offset 17, segments start at 17, 117, 217 and 317.
                startLeft = i * mWidth + mWidth + (i * mPaddingHorizontal + mPaddingHorizontal) + mStartOffset
                canvas.restore()
            }

        }

    }

    /**
     * 初始化画笔
     */
    private fun initPaint() {
        setWillNotDraw(false)

        // The decoded source is scaled and then recycled inside scaleBitmap. mWidth stays 0 if
        // decoding yields null.
        mBitmap = scaleBitmap(BitmapFactory.decodeResource(resources, mSrc))
        if (mBitmap != null) {
            mWidth = mBitmap!!.width.toFloat()
        }

        mPaint.style = Paint.Style.FILL
        mPaint.isAntiAlias = true

        mTextPaint.style = Paint.Style.FILL
        mTextPaint.isAntiAlias = true
        // The text colour is taken from the TextView once, at construction. Later text colour
        // changes do not reach this paint.
        mTextPaint.color = this.currentTextColor
        mTextPaint.textSize = mTextSize

        mColonPaint.style = Paint.Style.FILL
        mColonPaint.isAntiAlias = true
        mColonPaint.color = resources.getColor(R.color.color_value_edd484)
        mColonPaint.textSize = mColonSize

        mStartOffset = 17f
    }

    private fun scaleBitmap(bitmap: Bitmap?): Bitmap? {
        val height = bitmap?.height ?: 0
        val width = bitmap?.width ?: 0
        // The target width is a quarter of the ratio attribute minus the padding, and the height
        // is 1.19 times that. For example, ratio 400 and padding 20 give 80 by 95.2, so a 40×50
        // source is scaled by 2.0 horizontally and 1.904 vertically.
        mScaledWidth = this.mBitmapRatio / 4 - mPaddingHorizontal
        // mHeight is set even when the bitmap is null, because onDraw still uses it to place the
        // text.
        mHeight = 1.19f * mScaledWidth
        val scaleH = mHeight / height
        val scaleW = mScaledWidth / width
        val matrix = Matrix()
        matrix.postScale(scaleW, scaleH)
        var resizedBitmap: Bitmap? = null
        if (bitmap != null) {
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        }
        // The original decoded bitmap is recycled once the scaled copy has been made.
        bitmap?.recycle()
        return resizedBitmap
    }

    fun startCountdown(time: Long) {
        if (time <= 0) {
            return
        }
        // Any earlier timer is cancelled so that only one timer writes times.
        this.countDownTimer?.cancel()
        val countDownTimer = object : CountDownTimer(time, 100) {
            override fun onTick(millis: Long) {
                val format = format(millis, this@CountdownTextView.mSticky)
                // The split always yields four fields, because format never ends with a colon, so
                // dropLastWhile removes nothing.
                this@CountdownTextView.times = format.split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                invalidate()
            }

            override fun onFinish() {
                // When the timer finishes, four zero fields are shown.
                this@CountdownTextView.times = "00:00:00:00".split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                invalidate()
            }
        }
        this.countDownTimer = countDownTimer
        countDownTimer.start()
    }

    companion object {
        // 时间格式化
        fun format(millis: Long, sticky: Boolean): String {
            // For example, 3723456 ms gives hours 1, minutes 2, seconds 3 and tenths 4, so the
            // result is "01:02:03:04" when sticky is false, or "01:02:03:4" when sticky is true.
            // Hours are not wrapped at 24 and can have more than two digits.
            val hours = millis / (60 * 60 * 1000)
            val minutes = millis % (60 * 60 * 1000) / (60 * 1000)
            val second = millis % (60 * 1000) / 1000
            val tenths = millis / 100 % 10
            var hoursStr = hours.toString() + ""
            var minutesStr = minutes.toString() + ""
            var secondStr = second.toString() + ""
            if (hours < 10) {
                hoursStr = "0$hours"
            }
            if (minutes < 10) {
                minutesStr = "0$minutes"
            }
            if (second < 10) {
                secondStr = "0$second"
            }
            return hoursStr + ":" + minutesStr + ":" + secondStr +
                    if (sticky) ":" + tenths else ":0" + tenths
        }
    }
}
