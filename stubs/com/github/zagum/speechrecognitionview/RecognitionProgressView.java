// Stand-in for com.github.zagum.speechrecognitionview.RecognitionProgressView (library not served
// here): a plain View that draws one rounded bar per colour and, between play() and stop(), lets
// the bars rise and fall (louder input makes them taller); they do not rotate. It listens to the SpeechRecognizer and
// passes every callback on to the listener given by setRecognitionListener.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

public class RecognitionProgressView extends View implements RecognitionListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private int[] colors = {0xFF3C82F0, 0xFFDC463C, 0xFFF5B905, 0xFF3C82F0, 0xFF32AA5A};
    private int[] maxHeights = {20, 24, 18, 23, 16};
    private int radius = 5, spacing = 11, amplitude = 3;
    private float level;
    private boolean animating;
    private RecognitionListener listener;

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(this);
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        this.maxHeights = heights;
    }

    public void setCircleRadiusInDp(int radius) {
        this.radius = radius;
    }

    public void setSpacingInDp(int spacing) {
        this.spacing = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        this.amplitude = amplitude;
    }

    /**
     * In this stub the argument is ignored and the bars never rotate; in the library this radius
     * sets the circle the bars travel around in its rotating animation.
     */
    public void setRotationRadiusInDp(int radius) {}

    public void play() {
        animating = true;
        invalidate();
    }

    public void stop() {
        animating = false;
        level = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = colors.length;
        float w = 2 * radius * density, gap = spacing * density;
        float x = (getWidth() - n * w - (n - 1) * gap) / 2, cy = getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < n; i++) {
            float h = w;
            if (animating) {
                float wave = (float) Math.sin(t / 150.0 + i);
                h += Math.max(0, amplitude + (maxHeights[i % maxHeights.length] - amplitude) * level) * density * (1 + wave) / 2;
            }
            paint.setColor(colors[i]);
            canvas.drawRoundRect(x, cy - h / 2, x + w, cy + h / 2, w / 2, w / 2, paint);
            x += w + gap;
        }
        if (animating) postInvalidateOnAnimation();
    }

    @Override public void onReadyForSpeech(Bundle params) { if (listener != null) listener.onReadyForSpeech(params); }
    @Override public void onBeginningOfSpeech() { if (listener != null) listener.onBeginningOfSpeech(); }

    @Override
    public void onRmsChanged(float rmsdB) {
        level = Math.min(1f, Math.max(0f, rmsdB / 10f));
        if (listener != null) listener.onRmsChanged(rmsdB);
    }

    @Override public void onBufferReceived(byte[] buffer) { if (listener != null) listener.onBufferReceived(buffer); }
    @Override public void onEndOfSpeech() { if (listener != null) listener.onEndOfSpeech(); }
    @Override public void onError(int error) { if (listener != null) listener.onError(error); }
    @Override public void onResults(Bundle results) { if (listener != null) listener.onResults(results); }
    @Override public void onPartialResults(Bundle partialResults) { if (listener != null) listener.onPartialResults(partialResults); }
    @Override public void onEvent(int eventType, Bundle params) { if (listener != null) listener.onEvent(eventType, params); }
}
