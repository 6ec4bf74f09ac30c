/*
 * Builds a plain Activity and shows a LoadingDialog over it with a message. It then reads back the
 * message view, its text size and whether the dialog window's height is MATCH_PARENT, and finally
 * dismisses the dialog and prints the state again.
 */
package com.lanveria.examples;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanveria.customer.service.R;
import com.lanveria.widget.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Shows a loading dialog over an activity and prints what is on screen. */
@RunWith(RobolectricTestRunner.class)
public class LoadingDialogExample {
    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.showDialog("Loading level 3");

        // The message view is found inside the dialog's own content view, not the activity's, so
        // the lookup has to go through the dialog.
        TextView text = dialog.findViewById(R.id.text);
        System.out.println("loading dialog showing: " + dialog.isShowing() + ", text: \"" + text.getText() + "\""
                + ", text size " + text.getTextSize() + "px, fills the screen: "
                + (dialog.getWindow().getAttributes().height == WindowManager.LayoutParams.MATCH_PARENT));
        dialog.dismiss();
        // Once dismissed, isShowing reports false.
        System.out.println("dismissed, showing: " + dialog.isShowing());
    }
}
