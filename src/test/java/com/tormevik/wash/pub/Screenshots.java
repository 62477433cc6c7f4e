/*
 * Test helper: write() sizes a bitmap to the view, draws the view onto it, creates any missing
 * parent folders and saves the bitmap as a PNG, then returns the same File it was given.
 */
package com.tormevik.wash.pub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Draws a laid-out view into a bitmap (real pixels need @GraphicsMode(NATIVE)) and writes a PNG. */
final class Screenshots {
    private Screenshots() {}

    static File write(View view, File out) throws Exception {
        // A view that has not been laid out yet has a width or height of 0, and createBitmap
        // throws IllegalArgumentException for that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                throw new IllegalStateException("PNG compress failed");
            }
        }
        return out;
    }
}
