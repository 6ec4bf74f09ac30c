package com.lanveria.engine.device;

import android.widget.Toast;

/**
 * Shows short messages from the engine as Android toasts on the UI thread.
 */
public class ToastImpl {
    /**
     * The toast is made and shown on the UI thread, whatever thread calls this.
     */
    public static void showToast(final String msg, final int duration, final int gravity) {
        // runOnUiThread runs the toast at once on the UI thread. From any other thread it queues
        // the toast, so the toast appears only when the main looper runs.
        Device.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                Toast toast = Toast.makeText(Device.getContext(), msg, duration);
                // The zero offsets place the toast at exactly the given gravity.
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        });
    }
}
