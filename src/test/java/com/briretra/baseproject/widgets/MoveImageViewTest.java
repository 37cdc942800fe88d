/*
 * Lays out a 200 x 400 px MoveImageView at the top of an 800 px tall FrameLayout, then sends touch
 * events to the parent and reads the image's top. A drag moves the top by the finger's travel, and
 * a cancel puts it back to 0 so that the next drag starts fresh.
 */
package com.briretra.baseproject.widgets;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoveImageViewTest {

    @Test
    public void dragMovesTheImageDownAndACancelPutsItBack() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        MoveImageView image = new MoveImageView(RuntimeEnvironment.getApplication());
        parent.addView(image, new FrameLayout.LayoutParams(200, 400));
        // Measuring and laying out the parent gives the image its 400 px height before
        // calculatedPosition is called.
        parent.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 200, 800);
        image.calculatedPosition(); // at most a quarter of 400 px: 100 px

        touch(parent, MotionEvent.ACTION_DOWN, 100);
        touch(parent, MotionEvent.ACTION_MOVE, 150);
        // Moving from 100 to 150 is a 50 px drag, inside the 100 px limit, so the top follows it
        // exactly.
        assertEquals(50, image.getTop());

        touch(parent, MotionEvent.ACTION_CANCEL, 150);
        assertEquals(0, image.getTop());
        touch(parent, MotionEvent.ACTION_DOWN, 100);
        touch(parent, MotionEvent.ACTION_MOVE, 130);
        // The result is 30, not 80, which shows that the cancel also dropped the earlier 50 px
        // offset.
        assertEquals(30, image.getTop());
    }

    private static void touch(View parent, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every event lands at x = 50, inside the image's 200 px width. Down time and event time
        // are the same instant, and the event is recycled once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50, y, 0);
        parent.dispatchTouchEvent(event);
        event.recycle();
    }
}
