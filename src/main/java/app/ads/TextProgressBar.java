/*
 * ProgressBar that draws a text string centered over the bar with a 30-pixel paint whose color
 * setTextColor changes; both setters call invalidate so the next draw shows the change.
 */
package app.ads;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar {

    private Paint textPaint = new Paint();
    private String text = "";
    public static boolean amharicLayoutShown;

    protected TextProgressBar() {
        super(null);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        textPaint.setTextSize(30);

        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // Subtracting the text bounds' center centers the glyphs: a width of 200 with bounds
        // centerX 40 gives x 60, and y is found the same way.
        int x = getWidth() / 2 - bounds.centerX();
        int y = getHeight() / 2 - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    public synchronized void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }
}
