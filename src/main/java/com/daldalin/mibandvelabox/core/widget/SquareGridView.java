/*
 * The pixel-art board: a square view showing an 8x8 grid of coloured cells, row by row. setColors
 * takes the 64 colours ("#RRGGBB"); until then every cell is white.
 */
package com.daldalin.mibandvelabox.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SquareGridView extends View {
    private static final int SIZE = 8;

    private final List<String> colors = new ArrayList<>();
    private final Paint cellPaint = new Paint();
    private final Paint linePaint = new Paint();

    public SquareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < SIZE * SIZE; i++) {
            colors.add("#FFFFFF");
        }
        linePaint.setColor(Color.LTGRAY);
    }

    public void setColors(List<String> newColors) {
        colors.clear();
        colors.addAll(newColors);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = getMeasuredWidth();
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) SIZE;
        for (int i = 0; i < colors.size(); i++) {
            float left = (i % SIZE) * cell;
            float top = (i / SIZE) * cell;
            cellPaint.setColor(Color.parseColor(colors.get(i)));
            canvas.drawRect(left, top, left + cell, top + cell, cellPaint);
        }
        for (int i = 0; i <= SIZE; i++) {
            canvas.drawLine(i * cell, 0, i * cell, getHeight(), linePaint);
            canvas.drawLine(0, i * cell, getWidth(), i * cell, linePaint);
        }
    }
}
