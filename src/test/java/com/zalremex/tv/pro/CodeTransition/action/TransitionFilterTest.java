/*
 * Robolectric tests that draw a fully red bitmap through each filter onto a blue canvas, then read
 * single pixels to see how much of the bitmap shows at a given frame. Because red sits over blue,
 * a pixel's red channel gives the bitmap's visible alpha and its blue channel the rest. Most
 * checks build a fresh filter for each frame. The chaining test reuses one filter across
 * consecutive frames.
 */
package com.zalremex.tv.pro.CodeTransition.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.zalremex.tv.pro.CodeTransition.common.ActionFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionFilterTest {

    /**
     * Tests sample frame 0, FRAMES / 2 = 5, FRAMES - 1 and FRAMES.
     */
    private static final int FRAMES = 10;

    /** Draws a red bitmap of w x h through the filter over a blue background. */
    private static Bitmap draw(ActionFilter filter, int w, int h, int index) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        filter.setBitmap(bitmap);
        Bitmap frame = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // Any pixel the filter leaves unpainted stays pure blue, so the red channel measures
        // coverage alone.
        canvas.drawColor(Color.BLUE);
        filter.paintFrame(canvas, index);
        return frame;
    }

    /** Asserts that the pixel shows the red bitmap at this alpha over the blue background. */
    private static void assertRed(Bitmap frame, int x, int y, int alpha) {
        int pixel = frame.getPixel(x, y);
        String at = "pixel " + x + "," + y + " is " + Integer.toHexString(pixel);
        // Red at alpha a over blue gives red a and blue 255 - a; for example alpha 30 expects red
        // near 30 and blue near 225, and the tolerance of 2 absorbs blending rounding.
        assertEquals(at, alpha, Color.red(pixel), 2);
        assertEquals(at, 255 - alpha, Color.blue(pixel), 2);
    }

    private static void assertRed(Bitmap frame, int x, int y) {
        assertRed(frame, x, y, 255);
    }

    private static void assertBlue(Bitmap frame, int x, int y) {
        assertRed(frame, x, y, 0);
    }

    @Test
    public void fadeShowsBitmapThenFadesOut() {
        // Frame 0 shows the bitmap fully, frame 9 leaves alpha 30 and frame FRAMES shows only
        // background.
        assertRed(draw(new FadeInFilter(0, FRAMES), 20, 20, 0), 10, 10);
        assertRed(draw(new FadeInFilter(0, FRAMES), 20, 20, 9), 10, 10, 30);
        assertBlue(draw(new FadeInFilter(0, FRAMES), 20, 20, 10), 10, 10);
    }

    @Test
    public void pullInOpensFromEachVariantsSides() {
        // Points 5 px in from each corner of the 100 x 100 frame.
        int[][] corners = {{5, 5}, {94, 5}, {5, 94}, {94, 94}};
        // Indexed by variant: the two points that must already show the bitmap halfway through,
        // namely left and right, top and bottom, top-right and bottom-left, then top-left and
        // bottom-right.
        int[][][] openAt = {
                {{5, 50}, {94, 50}},
                {{50, 5}, {50, 94}},
                {{94, 5}, {5, 94}},
                {{5, 5}, {94, 94}}};
        // The opposite pair for each variant, still background at the halfway frame.
        int[][][] closedAt = {
                {{50, 5}, {50, 94}},
                {{5, 50}, {94, 50}},
                {{5, 5}, {94, 94}},
                {{94, 5}, {5, 94}}};
        for (int variant = 0; variant < 4; variant++) {
            Bitmap first = draw(new PullInFilter(variant, FRAMES), 100, 100, 0);
            Bitmap middle = draw(new PullInFilter(variant, FRAMES), 100, 100, FRAMES / 2);
            Bitmap last = draw(new PullInFilter(variant, FRAMES), 100, 100, FRAMES);
            // The centre is the last area covered, staying blue until the final frame.
            assertBlue(first, 50, 50);
            assertBlue(middle, 50, 50);
            assertRed(last, 50, 50);
            for (int[] corner : corners) {
                assertBlue(first, corner[0], corner[1]);
                assertRed(last, corner[0], corner[1]);
            }
            for (int[] point : openAt[variant]) {
                assertRed(middle, point[0], point[1]);
            }
            for (int[] point : closedAt[variant]) {
                assertBlue(middle, point[0], point[1]);
            }
        }
    }

    @Test
    public void diagonalPullInCoversEveryCornerAndClosesToABand() {
        // Every pixel of a non-square 300 x 400 frame is checked, so at frame 0 no part of the
        // bitmap shows even at the far corners.
        Bitmap portrait = draw(new PullInFilter(PullInFilter.TOP_RIGHT_AND_BOTTOM_LEFT, FRAMES), 300, 400, 0);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 300; x++) {
                assertBlue(portrait, x, y);
            }
        }
        // Diagonal 367: at the last frame the band is about 37 wide, so 40 px across it shows the bitmap.
        Bitmap landscape = draw(new PullInFilter(PullInFilter.TOP_LEFT_AND_BOTTOM_RIGHT, FRAMES), 320, 180, FRAMES - 1);
        assertBlue(landscape, 160, 90);
        // An offset of 28 on both axes is about 39.6 px from the centre along the top-left to
        // bottom-right direction, outside half of the roughly 37 px band.
        assertRed(landscape, 160 + 28, 90 + 28);
        assertRed(landscape, 160 - 28, 90 - 28);
    }

    @Test
    public void roundShrinksToTheCentre() {
        // Points 1 px from each corner are red, so the first frame covers the whole 100 x 100
        // area.
        Bitmap first = draw(new RoundFilter(0, FRAMES), 100, 100, 0);
        for (int[] point : new int[][] {{1, 1}, {98, 1}, {1, 98}, {98, 98}, {50, 50}}) {
            assertRed(first, point[0], point[1]);
        }
        // Halfway, the centre still shows the bitmap while points 5 px in from the corners are
        // background.
        Bitmap middle = draw(new RoundFilter(0, FRAMES), 100, 100, FRAMES / 2);
        assertRed(middle, 50, 50);
        assertBlue(middle, 5, 5);
        assertBlue(middle, 94, 94);
    }

    @Test
    public void nextFilterPaintsTheBitmapInsideTheMaskFrameAfterFrame() {
        // At frame 2 the fade runs at frame 2 + 10 / 2 = 7, alpha 255 - 25 * 7.
        int alpha = 80;
        PullInFilter pullIn = new PullInFilter(PullInFilter.LEFT_AND_RIGHT, FRAMES);
        pullIn.setNextFilter(new FadeInFilter(0, FRAMES));
        // Frame 1 is drawn and discarded so the reused filters see consecutive frames, as in
        // playback.
        draw(pullIn, 100, 100, 1);
        Bitmap strips = draw(pullIn, 100, 100, 2);
        // Points 3 px from the left and right edges show the faded bitmap while the centre stays
        // blue, so the fade appears only inside the opened strips.
        assertRed(strips, 3, 50, alpha);
        assertRed(strips, 96, 50, alpha);
        assertBlue(strips, 50, 50);
        assertRed(draw(pullIn, 100, 100, FRAMES), 50, 50);

        RoundFilter round = new RoundFilter(0, FRAMES);
        round.setNextFilter(new FadeInFilter(0, FRAMES));
        draw(round, 100, 100, 1);
        Bitmap circle = draw(round, 100, 100, 2);
        assertRed(circle, 50, 50, alpha);
        // A point 2 px from the corner is outside the circle at frame 2 but shows the bitmap fully
        // at the last frame.
        assertBlue(circle, 2, 2);
        assertRed(draw(round, 100, 100, FRAMES), 2, 2);
    }
}
