/*
 * Cuts a band out of the bitmap that narrows toward the centre as frames advance. The band runs
 * left-right, top-bottom or along one of two diagonals, chosen by mVariant. Each frame opens an
 * offscreen layer and draws the band with the shared paint. It then switches the paint to SRC_OUT
 * and draws the bitmap, or hands bitmap and paint to the chained filter, so only pixels outside
 * the band remain. From the frame count onward the whole bitmap is drawn with no mask.
 */
package com.zalremex.tv.pro.CodeTransition.action;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zalremex.tv.pro.CodeTransition.common.ActionFilter;

public class PullInFilter extends ActionFilter {

    // 左右
    public static int LEFT_AND_RIGHT = 0;
    // 上下
    public static int TOP_AND_DOWN = 1;
    // 右上 左下
    public static int TOP_RIGHT_AND_BOTTOM_LEFT = 2;
    // 左上 右下
    public static int TOP_LEFT_AND_BOTTOM_RIGHT = 3;
    /**
     * SRC_OUT keeps source pixels only where the layer is still empty, so the band drawn first
     * becomes a hole.
     */
    private PorterDuffXfermode mode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT) ;

    public PullInFilter(int variant, int framesCount) {
        super(variant, framesCount);
    }

    @Override
    public void paintFrame(Canvas canvas, int index) {
        if (index < framesCount) {
            int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            // If mVariant matches none of the four constants, no band is drawn and the bitmap
            // comes out whole.
            if (mVariant == (LEFT_AND_RIGHT)) {
                // 绘制中间 如果想要大图消失 改为 PorterDuff.Mode.DST_OUT
                float left = ((float) (bitmap.getWidth()) / framesCount / 2) * index; // 绘制矩形的偏移量
                // With width 1000 and 10 frames the offset grows by 50 per frame, so frame 4 draws
                // the band from 200 to 800.
                canvas.drawRect(left, 0,  bitmap.getWidth() - left, bitmap.getHeight(), paint);
            } else if (mVariant == (TOP_AND_DOWN)) {
                // 绘制中间 如果想要大图消失 改为 PorterDuff.Mode.DST_OUT
                float top = ((float) (bitmap.getHeight()) / framesCount / 2) * index; // 绘制矩形的偏移量
                canvas.drawRect(0, top, bitmap.getWidth(), bitmap.getHeight() - top, paint);
            } else if (mVariant == (TOP_RIGHT_AND_BOTTOM_LEFT)) {
                // 绘制对角，右上左下的方式消失，先求原矩形的对角线长度，保证旋转的时候图片可以完全填充
                float diagonal = (float) Math.sqrt(Math.pow(bitmap.getWidth(), 2) + Math.pow(bitmap.getHeight(), 2));
                // The band is widened to the diagonal so it still reaches the corners after the
                // 45-degree turn; a 300x400 bitmap gives diagonal 500 and extensions 100 and 50.
                float left = (diagonal - bitmap.getWidth()) / 2; // 左侧扩展量
                float top = (diagonal - bitmap.getHeight()) / 2; // 上侧扩展量
                float x = (diagonal / framesCount) / 2 * index; // 绘制矩形的偏移量
                // Saving and restoring keeps the rotation on the band only, so the bitmap is drawn
                // upright.
                int saveCount = canvas.save();
                canvas.rotate(-45, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.drawRect(x - left, 0 - top, bitmap.getWidth() + left - x, bitmap.getHeight() + top, paint);
                canvas.restoreToCount(saveCount);
            } else if (mVariant == (TOP_LEFT_AND_BOTTOM_RIGHT)) {
                // 绘制对角，左上右下的方式消失，先求原矩形的对角线长度，保证旋转的时候图片可以完全填充
                float diagonal = (float) Math.sqrt(Math.pow(bitmap.getWidth(), 2) + Math.pow(bitmap.getHeight(), 2));
                float left = (diagonal - bitmap.getWidth()) / 2; // 左侧扩展量
                float top = (diagonal - bitmap.getHeight()) / 2; // 上侧扩展量
                float x = (diagonal / framesCount) / 2 * index; // 绘制矩形的偏移量
                int saveCount = canvas.save();
                // Rotating the other way gives the opposite diagonal.
                canvas.rotate(45, canvas.getWidth() / 2, canvas.getHeight() / 2);
                canvas.drawRect(x - left, 0 - top, bitmap.getWidth() + left - x, bitmap.getHeight() + top, paint);
                canvas.restoreToCount(saveCount);
            }
            // This is set after the band, so the band itself is drawn normally.
            paint.setXfermode(mode);
            if (mNextFilter != null) {
                // The chained filter may change the shared paint's alpha, FadeInFilter does, so it
                // is saved and put back.
                int alpha = paint.getAlpha();
                mNextFilter.setBitmap(bitmap);
                mNextFilter.setPaint(paint);
                // The chained filter starts halfway through its own frames; with 10 frames it
                // starts at 5 when this index is 0.
                mNextFilter.paintFrame(canvas, index + (mNextFilter.getFramesCount() / 2));
                paint.setAlpha(alpha);
            } else {
                canvas.drawBitmap(bitmap, 0, 0, paint);
            }
            // Restoring the layer composites the masked result onto the canvas, and the xfermode
            // is then cleared for later draws.
            canvas.restoreToCount(layerId);
            paint.setXfermode(null);

        } else {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
}
