/*
 * Runs a render loop on its own thread. While the running flag is set, it locks the surface's
 * canvas, has MultiCircleProgressView draw one frame onto it, and posts the frame back. It then
 * sleeps off whatever remains of a 20 ms frame budget.
 */
package com.cms.accessibilitysupersdk.ui.progresscontrol;

import android.graphics.Canvas;
import android.view.Surface;
import android.view.SurfaceHolder;

final class DrawThread extends Thread {
    private SurfaceHolder holder;
    private MultiCircleProgressView progressView;
    /**
     * Volatile so that a change made on another thread ends the loop at its next check.
     */
    volatile boolean running;

    public DrawThread(MultiCircleProgressView progressView, SurfaceHolder holder) {
        this.progressView = progressView;
        this.holder = holder;
    }

    @Override
    public final void run() {
        while (running) {
            long t0 = System.currentTimeMillis();
            Canvas canvas = null;
            try {
                // Locking on the holder serializes this drawing with any other code that
                // synchronizes on the same holder.
                synchronized (holder) {
                    Surface surface = holder.getSurface();
                    if (surface != null && surface.isValid()) {
                        canvas = holder.lockCanvas(null);
                    }
                    if (canvas != null) {
                        progressView.drawProgress(canvas);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Posting in finally releases a locked canvas even when drawProgress throws.
                if (holder != null && canvas != null) {
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                    }

                }

            }
            // Pace drawing to about one frame every 20 ms.
            long elapsed = System.currentTimeMillis() - t0;
            // A frame that took 7 ms sleeps 13 ms, while one taking 20 ms or more loops again at
            // once.
            if (elapsed < 20) {
                try {
                    Thread.sleep(20 - elapsed);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
