/*
 * Draws the current progress number as bold white text that follows the thumb of a seek bar. The
 * constructors read the thumb and text sizes from dimension resources once and configure the
 * paint. onDraw lets the base class draw first, then computes an x position that tracks the thumb
 * across the width and a y position that centres the text vertically.
 */
package com.belnodex.merchant.cyberplate.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.belnodex.merchant.cyberplate.R;

public class TextThumbSeekBar extends AppCompatSeekBar {
    private TextPaint mTextPaint;
    private int mThumbSize;

    public TextThumbSeekBar(Context context) {
        this(context, null);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TextThumbSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // This value is in pixels and feeds the end correction in onDraw. It is read only once, at
        // construction.
        mThumbSize = getResources().getDimensionPixelSize(R.dimen.thumb_size);

        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.thumb_text_size));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Calling the base draw first places the number on top of the track and thumb.
        super.onDraw(canvas);

        // Draw seek bar text

        String pr = String.valueOf(getProgress());
        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(pr, 0, pr.length(), textBounds);

        int left = getPaddingLeft() - getThumbOffset();
        int right = getPaddingRight() - getThumbOffset();
        int w = getWidth() - left - right;

        // progress value, between 0 and 1
        float value = (float) getProgress() / (float) getMax();

        // For example, a width of 500, both paddings 40 and a thumb offset of 20 give left 20,
        // right 20 and w 460. With a 40 px thumb, progress 0 of 100 puts the text at 20 + 0 + 20 =
        // 40, and progress 100 puts it at 20 + 460 - 20 = 460, so the thumbSize term pulls the
        // text half a thumb inward at each end.
        float posX = (float) left + (float) w * value +
                (float) mThumbSize * (0.5f - value);
        // Adding half the text height to the vertical midpoint lowers the baseline so the digits
        // sit centred. Horizontal centring comes from Paint.Align.CENTER.
        float posY = (float) getHeight() / 2f + (float) textBounds.height() / 2f;
        canvas.drawText(pr, posX, posY, mTextPaint);
    }
}
