/*
 * Stand-in for SimpleRatingBar (not served by any registry), written from the app's calls.
 * A row of five stars: the rating (0..5, whole stars) is drawn as filled stars and set by touching or
 * dragging across the row, from the right in a right-to-left layout.
 */
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint mFilled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmpty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mStarSize;
    private final float mGap;
    private float mRating = 0f;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The library's XML attributes for star count, size, drawables or rating are not read; this
     * stub always draws five stars of fixed size and colour.
     */
    public BaseRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mStarSize = 32f * density;
        mGap = 6f * density;
        mFilled.setColor(Color.rgb(0xFD, 0x98, 0x43));
        mEmpty.setColor(Color.rgb(0xD5, 0xDC, 0xE6));
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        // Ratings are rounded to whole stars, whereas the library can also keep fractional steps
        // such as halves.
        float r = Math.max(0f, Math.min(NUM_STARS, Math.round(rating)));
        if (r != mRating) {
            mRating = r;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) (NUM_STARS * mStarSize + (NUM_STARS - 1) * mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float slot() {
        return (getWidth() - getPaddingLeft() - getPaddingRight() + mGap) / NUM_STARS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = slot();
        float size = Math.min(slot - mGap, getHeight() - getPaddingTop() - getPaddingBottom());
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        for (int i = 0; i < NUM_STARS; i++) {
            int column = rtl ? NUM_STARS - 1 - i : i;
            float cx = getPaddingLeft() + column * slot + (slot - mGap) / 2f;
            float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
            star(cx, cy, size / 2f);
            canvas.drawPath(mStar, i < mRating ? mFilled : mEmpty);
        }
    }

    private void star(float cx, float cy, float outer) {
        mStar.reset();
        float inner = outer * 0.45f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (k == 0) mStar.moveTo(x, y); else mStar.lineTo(x, y);
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) x = getWidth() - getPaddingLeft() - getPaddingRight() - x;
            // No rating-change listener is told of the new rating, since this stub has none to
            // set, unlike the library.
            setRating((float) Math.ceil(Math.max(0f, x) / slot()));
            if (action == MotionEvent.ACTION_UP) performClick();
        }
        return true;
    }
}
