/*
 * Robolectric shadows stand in for the app's native engine methods, so tests need no native
 * library.
 */
package com.lanveria.engine.stub;

import com.lanveria.engine.device.CameraImpl;
import com.lanveria.engine.device.Device;
import com.lanveria.engine.device.DialogImpl;
import com.lanveria.engine.device.GalleryImpl;
import com.lanveria.engine.device.PermissionsImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the game engine's native side (the Lua VM): Robolectric shadows of the app's
 * native methods. Each call is printed and written down, in order, in calls.
 */
public class LuaEngine {
    /**
     * Synchronized for adds from any thread; iterate it only while holding its lock.
     */
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

    static void call(String call) {
        System.out.println("engine <- " + call);
        calls.add(call);
    }

    @Implements(Device.class)
    public static class DeviceShadow {
        @Implementation
        protected static void nativeStepCounterEvent(int num) {
            call("Device.nativeStepCounterEvent(" + num + ")");
        }

        @Implementation
        protected static void nativeAccelerometerEvent(float x, float y, float z, double interval) {
            call("Device.nativeAccelerometerEvent(" + x + ", " + y + ", " + z + ", " + interval + ")");
        }

        @Implementation
        protected static void nativeProximityEvent(boolean near) {
            call("Device.nativeProximityEvent(" + near + ")");
        }
    }

    @Implements(DialogImpl.class)
    public static class DialogShadow {
        @Implementation
        protected static void nativeEvent(int dialog, int which) {
            call("DialogImpl.nativeEvent(" + dialog + ", " + which + ")");
        }
    }

    @Implements(CameraImpl.class)
    public static class CameraShadow {
        @Implementation
        protected static void nativeEvent(String path) {
            call("CameraImpl.nativeEvent(" + path + ")");
        }
    }

    @Implements(GalleryImpl.class)
    public static class GalleryShadow {
        @Implementation
        protected static void nativeEvent(String path) {
            call("GalleryImpl.nativeEvent(" + path + ")");
        }
    }

    @Implements(PermissionsImpl.class)
    public static class PermissionsShadow {
        @Implementation
        protected static void nativeEvent(String[] permissions, int[] grantResults) {
            // Arrays print as [a, b] and [0, -1].
            call("PermissionsImpl.nativeEvent(" + Arrays.toString(permissions) + ", " + Arrays.toString(grantResults) + ")");
        }
    }
}
