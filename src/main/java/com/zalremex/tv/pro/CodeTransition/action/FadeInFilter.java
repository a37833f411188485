/*
 * Draws the bitmap with an opacity that falls in equal integer steps as the frame index rises, and
 * at alpha 0 once the index reaches the frame count.
 */
package com.zalremex.tv.pro.CodeTransition.action;

import android.graphics.Canvas;

import com.zalremex.tv.pro.CodeTransition.common.ActionFilter;

public class FadeInFilter extends ActionFilter {

    public FadeInFilter(int variant, int framesCount) {
        super(variant, framesCount);
    }

    @Override
    public void paintFrame(Canvas canvas, int index) {
        if (index < framesCount) {
            // 渐变消失
            int alpha = 255 - (255 / framesCount) * index;
            // The step uses integer division, so with 10 frames it is 25 and frame 4 gives alpha
            // 155.
            if (alpha > 0) {
                paint.setAlpha(alpha);
            } else {
                paint.setAlpha(0);
            }
            //绘制bitmap
            canvas.drawBitmap(bitmap, 0, 0, paint);
        } else {
            // Past the last frame the bitmap is still drawn, but fully transparent.
            paint.setAlpha(0);
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
