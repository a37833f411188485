/*
 * Renders every transition from the "from" image to the "to" image as numbered PNG files, then
 * prints formatted trimming times, all driven by system properties. Each filter holds the "to"
 * bitmap and paints over a fresh canvas that already holds the "from" image. After each
 * transition, one line lists the files written for it. Then each comma-separated "seconds" value
 * is passed to Toolbox.converTime and printed with its result.
 */
package com.zalremex.tv.pro;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.zalremex.tv.pro.CodeTransition.action.FadeInFilter;
import com.zalremex.tv.pro.CodeTransition.action.PullInFilter;
import com.zalremex.tv.pro.CodeTransition.action.RoundFilter;
import com.zalremex.tv.pro.CodeTransition.common.ActionFilter;
import com.zalremex.tv.pro.TrimmingVideos.Toolbox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The caller's side of the library: renders every transition from one image to another and
 * formats trimming times. Run it as the README shows:
 * mvn -B test -Dtest=TransitionExample -Dfrom=A.png -Dto=B.png -Dframes=10 -Dout=DIR -Dseconds=45,75.9,3725,abc
 */
@RunWith(RobolectricTestRunner.class)
public class TransitionExample {

    @Test
    public void run() throws IOException {
        Bitmap from = decode(System.getProperty("from"));
        Bitmap to = decode(System.getProperty("to"));
        // A missing or non-numeric "frames" property makes parseInt throw NumberFormatException
        // before anything is written.
        int frames = Integer.parseInt(System.getProperty("frames"));
        File out = new File(System.getProperty("out"));
        // mkdirs returns false for an existing directory, which the run accepts.
        out.mkdirs();

        // LinkedHashMap keeps insertion order, so files are written and lines printed in this
        // order; keys become file-name prefixes.
        Map<String, ActionFilter> transitions = new LinkedHashMap<>();
        transitions.put("fade", new FadeInFilter(0, frames));
        for (int variant = 0; variant < 4; variant++) {
            transitions.put("pullin" + variant, new PullInFilter(variant, frames));
        }
        transitions.put("round", new RoundFilter(0, frames));
        // Both chained cases use a fade as the next filter, once behind the left-and-right pull-in
        // and once behind the round mask.
        ActionFilter pullInFade = new PullInFilter(PullInFilter.LEFT_AND_RIGHT, frames);
        pullInFade.setNextFilter(new FadeInFilter(0, frames));
        transitions.put("pullin_fade", pullInFade);
        ActionFilter roundFade = new RoundFilter(0, frames);
        roundFade.setNextFilter(new FadeInFilter(0, frames));
        transitions.put("round_fade", roundFade);

        for (Map.Entry<String, ActionFilter> transition : transitions.entrySet()) {
            ActionFilter filter = transition.getValue();
            filter.setBitmap(to);
            StringBuilder written = new StringBuilder(transition.getKey() + ":");
            // Index runs from 0 through frames inclusive, so frames = 10 writes 11 files per
            // transition, for example fade_0.png to fade_10.png.
            for (int index = 0; index <= frames; index++) {
                // The frame takes the size of "to"; "from" is drawn unscaled at the origin, so a
                // larger "from" is cropped and a smaller one leaves transparent pixels.
                Bitmap frame = Bitmap.createBitmap(to.getWidth(), to.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(frame);
                canvas.drawBitmap(from, 0, 0, null);
                filter.paintFrame(canvas, index);
                File file = new File(out, transition.getKey() + "_" + index + ".png");
                try (OutputStream stream = new FileOutputStream(file)) {
                    frame.compress(Bitmap.CompressFormat.PNG, 100, stream);
                }
                written.append(' ').append(file.getPath());
            }
            System.out.println(written);
        }

        // Each value is passed as written; per ToolboxTest, "abc" prints "abc -> 00:00".
        for (String value : System.getProperty("seconds").split(",")) {
            System.out.println(value + " -> " + Toolbox.converTime(value));
        }
    }

    private static Bitmap decode(String path) throws IOException {
        try (InputStream stream = new FileInputStream(path)) {
            // decodeStream returns null for data it cannot decode, and the first use of the result
            // then throws.
            return BitmapFactory.decodeStream(stream);
        }
    }
}
