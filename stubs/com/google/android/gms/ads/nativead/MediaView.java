// Stand-in for Google Mobile Ads' MediaView: shows the stand-in ad's image as a coloured area.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        setBackgroundColor(mediaContent == null ? Color.TRANSPARENT : Color.rgb(255, 224, 130));
    }
}
