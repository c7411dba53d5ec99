package com.hanks.htextview.rainbow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for htextview-rainbow's RainbowTextView (not served here): a TextView that draws its
 * text in the colours of the rainbow, from left to right.
 */
public class RainbowTextView extends AppCompatTextView {

    private static final int[] RAINBOW = {Color.RED, 0xFFFF7F00, 0xFFE0C000, Color.GREEN,
            Color.BLUE, 0xFF4B0082, 0xFF8B00FF};

    public RainbowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, Math.max(w, 1), 0, RAINBOW, null, Shader.TileMode.MIRROR));
    }
}
