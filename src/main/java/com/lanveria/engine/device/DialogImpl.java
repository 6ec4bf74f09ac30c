package com.lanveria.engine.device;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Open dialogs are kept by id. Showing an id that is already in use replaces its entry.
 */
public class DialogImpl {
    public int id;

    public String title;
    public String message;
    public String btn1Text;
    public String btn2Text;

    private static final int BUTTON_IDX_0 = 0;
    private static final int BUTTON_IDX_1 = 1;

    private static ConcurrentHashMap<Integer, DialogImpl> dialogs = new ConcurrentHashMap<Integer, DialogImpl>();
    private static boolean pause = false;

    public AlertDialog dialog = null;

    DialogImpl() {
    }

    static native void nativeEvent(int dialog, int which);

    /**
     * @param id the id of the alert
     */
    public static void close(int id)
    {
        final DialogImpl dialogImpl = dialogs.get(id);
        if (dialogImpl != null) {
            // The entry leaves the map at once, while the cancel runs later on the UI thread.
            dialogs.remove(dialogImpl.id);
            Device.getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // dialog is still null when a pause kept the UI thread from building it
                    if (dialogImpl.dialog != null) {
                        dialogImpl.dialog.cancel();
                    }
                }
            });

        }
    }

    public static void init() {

    }

    private void onCloseEvent(final int idx) {
        Device.getInstance().run_in_main_thread(new Runnable() {
            public void run() {
                nativeEvent(id, idx);
            }
        });
    }

    public static void onPause()
    {
        // Every open dialog is dismissed and forgotten while paused, so none survive across the
        // pause. One whose UI task has not built it yet is only forgotten.
        pause = true;
        for (DialogImpl dialog : dialogs.values()) {
            if (dialog.dialog != null) {
                dialog.dialog.dismiss();
            }
        }
        dialogs.clear();
    }

    public static void onResume()
    {
        pause = false;
    }

    /**
     * @param id the id of the alert
     * @param title the title for the alert
     * @param message the message
     * @param btn1Text the title for button 1
     * @param btn2Text the title for button 2
     */
    public static void show(int id, String title, String message, String btn1Text, String btn2Text)
    {
        // While paused, new dialogs are dropped instead of queued.
        if (pause) {
            return;
        }

        final DialogImpl dialog = new DialogImpl();
        dialog.id = id;
        dialog.title = title;
        dialog.message = message;
        dialog.btn1Text = btn1Text;
        dialog.btn2Text = btn2Text;

        dialogs.put(id, dialog);
        Device.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                dialog.show();
            }
        });
    }

    public void show() {
        // This is checked again on the UI thread, because a pause can arrive after the task was
        // posted.
        if (pause) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(Device.getActivity());
        builder.setTitle(title).setMessage(message);

        // Two buttons are shown only when both texts are non-empty. Otherwise a single positive
        // button uses btn1Text.
        if (btn1Text.length() > 0 && btn2Text.length() > 0) {
            builder.setPositiveButton(btn1Text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The entry is removed before native code is notified. Index 0 is the positive
                    // button and index 1 the negative.
                    dialogs.remove(id);
                    onCloseEvent(BUTTON_IDX_0);
                }
            }).setNegativeButton(btn2Text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogs.remove(id);
                    onCloseEvent(BUTTON_IDX_1);
                }
            });
        } else {
            builder.setPositiveButton(btn1Text, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogs.remove(id);
                    onCloseEvent(BUTTON_IDX_0);
                }
            });
        }
        // Back or an outside tap counts as the negative button, or as the only button when there
        // is one. close() has already removed the entry, so its own cancel is not reported.
        final int cancelIdx = (btn1Text.length() > 0 && btn2Text.length() > 0) ? BUTTON_IDX_1 : BUTTON_IDX_0;
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (dialogs.remove(id, DialogImpl.this)) {
                    onCloseEvent(cancelIdx);
                }
            }
        });

        dialog = builder.create();
        dialog.show();
    }


}
