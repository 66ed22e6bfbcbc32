package com.cms.accessibilitysupersdk.ui.progresscontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Progress of the one-key fix as three circles drawn by a DrawThread. The shown value follows the
 * set one; after update() it runs to the end, the circles expand, and then the expand listener and
 * the complete callback are called on the main thread (at once when there is no surface).
 */
public class MultiCircleProgressView extends SurfaceView implements SurfaceHolder.Callback {
    private DrawThread drawThread;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private volatile int target;
    private float shown;
    private float expand;
    private volatile boolean finished;
    private volatile boolean success = true;
    private boolean notified;
    private ExpandListener expandListener;
    private ProgressCompleteCallback completeCallback;

    public MultiCircleProgressView(Context context) {
        this(context, null);
    }

    public MultiCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int percent) {
        target = Math.max(0, Math.min(100, percent));
    }

    public void setCompleteCallback(ProgressCompleteCallback callback) {
        this.completeCallback = callback;
    }

    /** Ends the progress as a success or a failure. */
    public void update(boolean success, ExpandListener listener) {
        this.success = success;
        this.expandListener = listener;
        this.notified = false;
        this.expand = 0f;
        this.finished = true;
        this.target = 100;
        // Without a surface (screen hidden behind the settings pages) nothing animates: end at once.
        if (drawThread == null) {
            notifyEnd();
        }
    }

    final void drawProgress(Canvas canvas) {
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        shown += Math.max(0.5f, (target - shown) * 0.08f);
        if (shown > target) {
            shown = target;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy) * 0.7f;
        float stroke = r / 12f;
        if (finished && shown >= 100f) {
            expand = Math.min(1f, expand + 0.05f);
        }
        float grow = 1f + expand * 0.3f;
        paint.setStrokeWidth(stroke);
        paint.setColor(0x33ffffff);
        canvas.drawCircle(cx, cy, r * 1.25f * grow, paint);
        paint.setColor(0x66ffffff);
        canvas.drawCircle(cx, cy, r * grow, paint);
        paint.setColor(success ? 0xff4cd964 : 0xffff9500);
        oval.set(cx - r * grow, cy - r * grow, cx + r * grow, cy + r * grow);
        canvas.drawArc(oval, -90f, shown * 3.6f, false, paint);
        if (expand >= 1f) {
            notifyEnd();
        }
    }

    private synchronized void notifyEnd() {
        if (notified) {
            return;
        }
        notified = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (expandListener != null) {
                    expandListener.onExpanded();
                }
                if (completeCallback != null) {
                    completeCallback.onComplete();
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new DrawThread(this, holder);
        drawThread.running = true;
        drawThread.start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (drawThread != null) {
            drawThread.running = false;
            try {
                drawThread.join(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            drawThread = null;
        }
    }
}
