/*
 * Draws a transparent wheel overlay, placed on top of its window, by repainting three layers on a
 * background thread. When the surface is created, a single-thread executor runs drawLoop. drawLoop
 * repeatedly locks the surface canvas, clears it, draws the label, pointer and wheel layers, posts
 * the frame and sleeps. The shared isDrawing flag controls the loop: surfaceDestroyed, a null
 * canvas or any drawing exception sets it false, and the loop returns on its next check. A
 * separate animating flag records whether an animation is running, as an AnimatorListener reports
 * it.
 */
package com.melsanor.sdjg.lite.ui.quiz

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class QuizWheelView(
    context: Context?,
    attrs: AttributeSet?
) : SurfaceView(context, attrs) {

    private val wheelLayer = WheelLayer(context!!)
    private val pointerLayer = PointerLayer(context)
    private val labelLayer = LabelLayer(context)
    /**
     * Starts true, and surfaceCreated sets it true again before each loop starts; the drawing
     * thread reads it at the top of every pass.
     */
    private val isDrawing = AtomicBoolean(true)
    private val animating = AtomicBoolean(false)
    private val clearPaint = Paint()
    private val drawTask = Runnable { drawLoop() }

    init {
        // CLEAR mode makes drawPaint erase every pixel to transparent, so each frame starts empty
        // instead of painting over the previous one.
        clearPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) // 配置清屏画笔
        holder.setFormat(PixelFormat.TRANSPARENT) // 设置背景透明

        // Surface 生命周期监听
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                setZOrderOnTop(true) // 设置画布 线上悬浮
                setZOrderMediaOverlay(true)
                isDrawing.set(true) // 标记循环绘制开始
                // Each surface creation makes a new executor with its own thread to run drawTask.
                Executors.newSingleThreadExecutor().execute(drawTask)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                synchronized(this) {
                    isDrawing.set(false) // 标记循环绘制结束
                }
            }
        })

        // 动画状态监听，记录是否正在转动
        val animatorListener = object : Animator.AnimatorListener {
            // Start and repeat mark the wheel as turning; end and cancel clear the flag.
            override fun onAnimationStart(animator: Animator) {
                animating.set(true)
            }

            override fun onAnimationEnd(animator: Animator) {
                animating.set(false)
            }

            override fun onAnimationCancel(animator: Animator) {
                animating.set(false)
            }

            override fun onAnimationRepeat(animator: Animator) {
                animating.set(true)
            }
        }
    }

    /** 注意：这里一个线程被占用 */
    private fun drawLoop() {
        while (true) {
            synchronized(this) {
                if (!isDrawing.get()) {
                    return
                }
                // lockCanvas may return null, and the branch below turns that into the end of the
                // loop.
                val canvas = holder.lockCanvas()    // 加锁，获取画布
                try {
                    canvas?.run {
                        // Order matters: each layer paints over the ones before it, so the wheel
                        // ends up on top of the pointer and the labels.
                        clearCanvas(this)   // 清屏
                        labelLayer.draw(this)  // 绘制文本图层
                        pointerLayer.draw(this)// 绘制指针图层
                        wheelLayer.draw(this)  // 绘制轮盘图层
                    } ?: run {
                        // 防止 canvas 为空，导致循环不结束。死循环---》线程停止占用
                        isDrawing.set(false)
                    }
                } catch (ignore: Exception) {
                    isDrawing.set(false) // 异常情况，提前结束循环
                } finally {
                    try {
                        holder.unlockCanvasAndPost(canvas) // 解锁画布，提交绘制内容
                        // The 10 ms pause, taken while the lock is still held, caps the loop at
                        // about 100 passes per second, fewer once drawing time is added.
                        Thread.sleep(10)
                    } catch (ignore: Exception) {
                    }
                }
            }
        }
    }

    /** 清屏 */
    private fun clearCanvas(canvas: Canvas) {
        canvas.drawPaint(clearPaint)
    }
}
