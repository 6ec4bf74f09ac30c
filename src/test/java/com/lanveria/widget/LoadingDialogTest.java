/*
 * Shows LoadingDialog on a plain Activity and checks four things: its text, whether it can be
 * cancelled, its window setup and how long it stays. Time is moved forward with
 * ShadowLooper.idleMainLooper, which runs the dialog's delayed dismissal. There are three ways to
 * show it: showDialog with a text and a cancelable flag, showDialogForever, and showDialog with no
 * arguments, which uses the text stored by setText.
 */
package com.lanveria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanveria.customer.service.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    private Activity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(LoadingDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void showDialogShowsACancelableFullScreenDialogWithTheText() {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showDialog("Loading");

        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals("Loading", text(dialog));
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The spinner width follows the real display height, using integer division. A 1920 px
        // tall display gives 1920 * 56 / 800 = 107520 / 800 = 134.
        assertEquals(metrics.heightPixels * 56 / 800, dialog.findViewById(R.id.progress).getLayoutParams().width);

        WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        // The window fills the height, may draw into the short-edge cutout and sets
        // immersive-sticky system UI.
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, window.height);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, window.layoutInDisplayCutoutMode);
        assertTrue((dialog.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);

        // an empty text leaves the one on screen
        dialog.showDialog("");
        assertEquals("Loading", text(dialog));
    }

    @Test
    public void aDialogTheUserCannotCancelGoesAfterItsDisplayTime() {
        // The second constructor argument is the display time in milliseconds. The dialog is still
        // showing at 1999 ms and gone after one more millisecond.
        LoadingDialog dialog = new LoadingDialog(activity, 2000);
        // Passing false makes the dialog impossible for the user to cancel.
        dialog.showDialog("Saving", false);
        assertFalse(shadowOf(dialog).isCancelable());

        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void showDialogForeverStaysAndShowDialogTakesTheStoredText() {
        LoadingDialog forever = new LoadingDialog(activity);
        forever.showDialogForever("Connecting");
        // Sixty seconds of looper time pass and the dialog stays, and it cannot be cancelled.
        ShadowLooper.idleMainLooper(60_000, TimeUnit.MILLISECONDS);
        assertTrue(forever.isShowing());
        assertFalse(shadowOf(forever).isCancelable());

        LoadingDialog later = new LoadingDialog(activity);
        // setText only stores the text, and showDialog() with no argument uses it.
        later.setText("Later");
        later.showDialog();
        assertEquals("Later", text(later));
    }
}
