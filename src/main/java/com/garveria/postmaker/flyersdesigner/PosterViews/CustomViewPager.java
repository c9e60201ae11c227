/*
 * ViewPager with touch turned off: it neither intercepts nor consumes touches. A swipe never turns
 * the page, while the pages' own child views still receive their touches.
 */
package com.garveria.postmaker.flyersdesigner.PosterViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Bottom gallery of tool pages. Pages change only through setCurrentItem, never by a swipe, so the
 * shown page always matches the editor's editMode.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
