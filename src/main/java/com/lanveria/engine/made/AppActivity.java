/*
 * Hosts the game. onCreate records the activity in a static field, starts the "lua" HandlerThread,
 * sets a bare FrameLayout as the screen and then initialises Device with the camera and permission
 * request codes. Lifecycle changes, activity results and permission results are then passed on to
 * Device. runOnLuaThread queues work on the Lua thread, in order, until onDestroy makes the thread
 * quit.
 */
package com.lanveria.engine.made;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

import com.lanveria.customer.service.R;
import com.lanveria.engine.device.Device;

/**
 * The game's activity. The engine runs on a Lua thread of its own, and Device hands its
 * callbacks to that thread through runOnLuaThread.
 */
public class AppActivity extends Activity {
    // four ids from REQ_ID_CAMERA on go to the camera and gallery, see Device.init
    private static final int REQ_ID_CAMERA = 100;
    /**
     * This value must match the code in permission requests, because PermissionsImpl forwards only
     * results that carry it.
     */
    private static final int REQ_ID_PERMISSION = 200;

    /**
     * Stays null until the first onCreate and then points at the most recently created instance.
     */
    private static AppActivity instance = null;

    private HandlerThread luaThread;
    /**
     * luaHandler is created in onCreate, so runOnLuaThread can be used only after onCreate has
     * run.
     */
    private Handler luaHandler;

    public static AppActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // instance is set before Device.init runs, so anything that reaches
        // AppActivity.getInstance during init already sees this activity.
        instance = this;

        luaThread = new HandlerThread("lua");
        luaThread.start();
        luaHandler = new Handler(luaThread.getLooper());

        // the screen, where the HMS plug-in shows native ads
        FrameLayout screen = new FrameLayout(this);
        // The id lets the plug-in find this view by the name "ad_container".
        screen.setId(R.id.ad_container);
        setContentView(screen);

        Device.getInstance().init(this, REQ_ID_CAMERA, REQ_ID_PERMISSION);
    }

    public void runOnLuaThread(Runnable runnable) {
        // Work posted here runs in the order it was posted, all on the single Lua thread.
        luaHandler.post(runnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Device.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Device.getInstance().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely still runs the messages that are already due. After that, post returns false
        // and the runnable is dropped.
        luaThread.quitSafely();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Device.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Device.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
