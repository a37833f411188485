/*
 * Base for frame-by-frame transitions: a subclass paints frame index of the bitmap given to
 * setBitmap onto a caller's canvas with the shared paint, and mNextFilter holds another filter it
 * can chain to.
 */
package com.zalremex.tv.pro.CodeTransition.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class ActionFilter {

    protected int mVariant;
    protected int framesCount;
    protected Bitmap bitmap;
    protected Paint paint = new Paint();
    protected ActionFilter mNextFilter;

    public ActionFilter(int variant, int framesCount) {
        this.mVariant = variant;
        this.framesCount = framesCount;
    }

    /**
     * Callers paint the background first, then call this with index from 0 through framesCount, as
     * the tests and example do.
     */
    public abstract void paintFrame(Canvas canvas, int index);

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public void setNextFilter(ActionFilter nextFilter) {
        this.mNextFilter = nextFilter;
    }

    public int getFramesCount() {
        return framesCount;
    }
}
