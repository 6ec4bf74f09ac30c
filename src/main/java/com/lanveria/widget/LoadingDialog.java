/*
 * Full-screen loading dialog showing a spinner and a line of text, sized from the real screen
 * height. showDialog(text, false) makes it non-cancelable, and show() then posts a single shared
 * Runnable on the text view that dismisses it after mDisplayTime. showDialogForever makes it
 * non-cancelable without that timer. onStop removes any pending dismiss. Text is applied only
 * after show(), because the dialog's onCreate, which finds the text view, runs on the first show.
 */
package com.lanveria.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanveria.customer.service.R;
import com.lanveria.notch.NotchUtils;

public class LoadingDialog extends AlertDialog {
    private String mText;
    private TextView mTextView;

    /**
     * Starts true so a plain show() posts no auto-dismiss.
     */
    private boolean mUserCancelAble = true;
    /**
     * Milliseconds (10 000 = 10 s). It applies only when the dialog is shown non-cancelable.
     */
    private long mDisplayTime = 10 * 1000;

    public LoadingDialog(Context context) {
        super(context, R.style.lanveria_loading_dialog);
    }

    public LoadingDialog(Context context, long displayTime) {
        super(context, R.style.lanveria_loading_dialog);
        mDisplayTime = displayTime;
    }

    /**
     * One instance is kept so removeCallbacks can match the Runnable that was posted.
     */
    private Runnable mAutoDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotchUtils.getInstance().setNotchEnable(getWindow(), true);
        setContentView(R.layout.lanveria_loading_dialog);
        mTextView = findViewById(R.id.text);

        WindowManager windowManager = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        // getRealMetrics measures the full display, including system bar areas.
        display.getRealMetrics(displayMetrics);

        // sizes scale with the real screen height against an 800px reference
        int heightPixels = displayMetrics.heightPixels;

        // Multiplying before dividing keeps precision, and integer division truncates. For a 1920
        // px height: padding56 = 134, padding32 = 76, padding16 = 38, padding40 = 96.
        int padding56 = heightPixels * 56 / 800;
        int padding32 = heightPixels * 32 / 800;
        int padding16 = heightPixels * 16 / 800;
        int padding40 = heightPixels * 40 / 800;

        View mainView = findViewById(R.id.main);
        ProgressBar progressBar = findViewById(R.id.progress);
        // Left 32, top and bottom 16, right 56 units of the 800-based scale.
        mainView.setPadding(padding32, padding16, padding56, padding16);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        layoutParams.width = padding56;
        layoutParams.height = padding56;
        progressBar.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams textParam = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
        textParam.setMargins(padding40, 0, 0, 0);
        // The size is in raw pixels, so it tracks the screen height and ignores the user's
        // font-scale setting.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, padding32);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != mTextView) {
            // A dismiss still pending from an earlier non-cancelable show would otherwise fire
            // after the dialog is shown again.
            mTextView.removeCallbacks(mAutoDismissRunnable);
        }
    }

    public void setText(String text) {
        mText = text;
    }

    @Override
    public void show() {
        // The window stays non-focusable until super.show() has run and the system UI is hidden,
        // and only then becomes focusable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        NotchUtils.getInstance().hideSystemUi(getWindow());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        if (!mUserCancelAble) {
            // mTextView is set here because super.show() has already run onCreate.
            mTextView.postDelayed(mAutoDismissRunnable, mDisplayTime);
        }
    }

    /**
     * Shows the text last stored by setText or a previous showDialog call. setText alone does not
     * change the visible text.
     */
    public void showDialog(){
        showDialog(mText);
    }

    public void showDialog(String text) {
        showDialog(text, true);
    }

    public void showDialog(String text,boolean userCancelAble) {
        mText = text;
        if (!this.isShowing()) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // This replaces every existing window flag with FLAG_FULLSCREEN alone, and it runs
            // only while the dialog is hidden.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(layoutParams);
        }
        // Set before show() so show() knows whether to post the auto-dismiss. If the dialog is
        // already showing, show() is skipped and no new timer is posted.
        mUserCancelAble = userCancelAble;
        setCancelable(userCancelAble);
        setCanceledOnTouchOutside(userCancelAble);

        if (!this.isShowing()) {
            show();
        }

        // A null or empty text leaves the previously shown text in place.
        if (!TextUtils.isEmpty(mText)) {
            mTextView.setText(text);
        }
    }

    public void showDialogForever(String text) {
        mText = text;
        if (!this.isShowing()) {
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(layoutParams);
        }
        // The user cannot cancel this dialog, and mUserCancelAble true keeps show() from
        // scheduling auto-dismiss, so it stays until dismissed in code. An auto-dismiss that an
        // earlier showDialog posted is removed.
        mUserCancelAble = true;
        if (null != mTextView) {
            mTextView.removeCallbacks(mAutoDismissRunnable);
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        if (!this.isShowing()) {
            show();
        }
        if (!TextUtils.isEmpty(mText)) {
            mTextView.setText(text);
        }
    }
}
