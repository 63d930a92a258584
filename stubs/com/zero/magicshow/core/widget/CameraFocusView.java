// Plain stand-in for the camera widget's focus mark: a square shown where focusing begins.
package com.zero.magicshow.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraFocusView extends View {
    private final Paint paint = new Paint();
    private float x = -1;
    private float y;

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void beginFocus(float x, float y) {
        this.x = x;
        this.y = y;
        invalidate();
    }

    public void endFocus() {
        x = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (x >= 0) canvas.drawRect(x - 60, y - 60, x + 60, y + 60, paint);
    }
}
