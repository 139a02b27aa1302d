package com.calnotro.regesterchevrolet.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

import com.calnotro.regesterchevrolet.R;

/**
 * An image button whose image is a plain placeholder shape: it lays its word, its content
 * description, over the image, so that it says what it does, and shows and hides with it.
 */
public class WordImageButton extends ImageButton {

    /**
     * The word is drawn with anti-aliasing, in the placeholder_word colour at 14sp.
     */
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int margin;

    public WordImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The word keeps 8dp from each edge. For example, at a density of 2 this is 16 px.
        margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        paint.setColor(getResources().getColor(R.color.placeholder_word));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    /**
     * Measuring only grows the image's own size, so that the word fits.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Where the layout leaves the size to the button, the word fits on one line.
        CharSequence word = word();
        // Padding, a margin on each side and the word's width on one line. For example, 0 padding,
        // 16 px margins and a 100.2 px word give 133.
        int width = getPaddingLeft() + getPaddingRight() + 2 * margin + (int) Math.ceil(paint.measureText(word, 0, word.length()));
        int height = getPaddingTop() + getPaddingBottom() + 2 * margin + paint.getFontMetricsInt(null);
        // The result is never smaller than the image's own measure. resolveSize still lets an
        // EXACTLY or AT_MOST parent have its say.
        setMeasuredDimension(Math.max(getMeasuredWidth(), resolveSize(width, widthMeasureSpec)),
                Math.max(getMeasuredHeight(), resolveSize(height, heightMeasureSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * margin;
        // When padding and margins leave no width, the word is not drawn at all.
        if (width <= 0) {
            return;
        }
        StaticLayout word = new StaticLayout(word(), paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        // ALIGN_CENTER centres the word across the width; this centres the wrapped block
        // vertically.
        canvas.translate(getPaddingLeft() + margin, (getHeight() - word.getHeight()) / 2f);
        word.draw(canvas);
        canvas.restore();
    }

    private CharSequence word() {
        // Without a content description, an empty word is drawn.
        return getContentDescription() == null ? "" : getContentDescription();
    }
}
