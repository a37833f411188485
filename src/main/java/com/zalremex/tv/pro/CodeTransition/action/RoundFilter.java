/*
 * Keeps only a centred circle of the bitmap, and the circle shrinks linearly with the frame index.
 * Each frame draws the circle into an offscreen layer. It then switches the shared paint to SRC_IN
 * and draws the bitmap, or the chained filter, so only pixels inside the circle survive. Restoring
 * the layer composites the result. From the frame count onward the bitmap is drawn in full.
 */
package com.zalremex.tv.pro.CodeTransition.action;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zalremex.tv.pro.CodeTransition.common.ActionFilter;

public class RoundFilter extends ActionFilter {

    private PorterDuffXfermode mode;

    public RoundFilter(int variant, int framesCount) {
        super(variant, framesCount);
        mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void paintFrame(Canvas canvas, int index) {
        if (index < framesCount) {
            canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);

            // The start radius is half the diagonal, so the circle covers the corners; a 300x400
            // bitmap gives 250, and 10 frames shrink it by 25 per frame.
            float r = (float) Math.sqrt(Math.pow(bitmap.getWidth(), 2) + Math.pow(bitmap.getHeight(), 2)) / 2; // 绘制的总半径
            float radiusShrink = (r) / framesCount * index; // 半径逐渐缩小
            // 绘制大圆
            canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, r - radiusShrink, paint);
            paint.setXfermode(mode);
            if (mNextFilter != null) {
                int alpha = paint.getAlpha();
                mNextFilter.setBitmap(bitmap);
                mNextFilter.setPaint(paint);
                // Offsets the chained filter by half its frame count; the shared alpha is saved
                // around the call.
                mNextFilter.paintFrame(canvas, index + (mNextFilter.getFramesCount() / 2));
                paint.setAlpha(alpha);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
            // This pops the layer saved above, compositing the masked bitmap onto the canvas.
            canvas.restore();
            paint.setXfermode(null);
        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }

    }
}
