/*
 * Holds the paints, path and alpha-graded colors for drawing a shadow, with the three shadow
 * colors all derived from one base color.
 */
package app.widget;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    /**
     * Static, so every instance shares these color and stop arrays; the color arrays start out all
     * zero.
     */
    public static final int[] threeColors = new int[3];
    public static final float[] threeStops = new float[]{0.0f, 0.5f, 1.0f};
    public static final int[] fourColors = new int[4];
    public static final float[] fourStops = new float[]{0.0f, 0.0f, 0.5f, 1.0f};
    public final Path path = new Path();
    public final Paint fillPaint;
    public final Paint clearPaint = new Paint();
    public final Paint borderPaint = new Paint();
    public final Paint edgePaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public ShadowPainter() {
        // Works before the lines below because borderPaint is created by its field initializer,
        // which runs first.
        setBaseColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Copies fillPaint's dither flag and fill style, so it must follow their setup.
        edgePaint = new Paint(fillPaint);
    }

    /* Derives the shadow colors from the base color with decreasing alpha. */
    public void setBaseColor(int baseColor) {
        final int baseA = 68;
        final int baseB = 20;
        // With black, the three colors become 0x44000000, 0x14000000 and fully transparent.
        startColor = ColorUtils.setAlphaComponent(baseColor, baseA);
        midColor = ColorUtils.setAlphaComponent(baseColor, baseB);
        endColor = ColorUtils.setAlphaComponent(baseColor, 0);
        borderPaint.setColor(startColor);
    }
}
