/*
 * Gives the tests and examples one way to start the app and one way to read what the engine heard.
 * app clears the recorded calls and brings AppActivity to the resumed state. engine runs the main
 * looper, then waits until the Lua thread has run everything queued before it, and returns the
 * calls recorded since the last read.
 */
package com.lanveria.engine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanveria.engine.made.AppActivity;
import com.lanveria.engine.stub.LuaEngine;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Starts the app as Android does, and reads what the engine heard. */
public class Launch {
    public static ActivityController<AppActivity> app() {
        LuaEngine.calls.clear();
        // setup takes the activity through create, start and resume, so Device is initialised
        // before the controller is returned.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** The engine's calls, once the main looper and then the Lua thread have run what they hold. */
    public static List<String> engine() throws InterruptedException {
        // Main-looper work runs first because some of it queues further work on the Lua thread.
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch done = new CountDownLatch(1);
        // The Lua thread runs its messages in order, so once this countdown runs, everything
        // posted before it has already run.
        AppActivity.getInstance().runOnLuaThread(done::countDown);
        // A Lua thread that stays busy for more than 5 seconds fails the assertion instead of
        // hanging the run.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        // The list is copied before it is cleared, so the returned list is not affected by the
        // clear or by later calls.
        List<String> calls = new ArrayList<>(LuaEngine.calls);
        LuaEngine.calls.clear();
        return calls;
    }
}
