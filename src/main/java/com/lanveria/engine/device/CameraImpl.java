/*
 * Takes a photo with the system camera app for the engine. open sends a capture intent that has no
 * output uri. PictureImpl.onActivityResult hands the reply to onPicked, which takes the returned
 * bitmap. If edit is set, onPicked stores the bitmap in the media store and sends that uri to
 * crop; otherwise it saves the bitmap straight away. The path or "" then reaches the engine
 * through nativeEvent.
 */
package com.lanveria.engine.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

public class CameraImpl extends PictureImpl {
    /**
     * Request codes stay 0 until they are assigned from outside this class. They must differ from
     * each other and from every other code the activity uses.
     */
    public static int REQ_ID_CAMERA;
    public static int REQ_ID_CROP;

    /** the camera facing asked of the camera app */
    public int id;

    static native void nativeEvent(String path);

    public void open() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra("android.intent.extras.CAMERA_FACING", id);
        // No EXTRA_OUTPUT is given, so the camera app does not write a file; it replies with a
        // bitmap instead.
        Device.getActivity().startActivityForResult(intent, REQ_ID_CAMERA);
    }

    @Override
    int pickRequestCode() {
        return REQ_ID_CAMERA;
    }

    @Override
    int cropRequestCode() {
        return REQ_ID_CROP;
    }

    @Override
    void onPicked(Intent data) {
        // Without an output uri the camera app answers with the picture as the bitmap extra "data".
        Bitmap picture = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (picture != null && edit) {
            // The crop app reads the picture from the media store. When it can't be stored there,
            // the picture is kept uncropped.
            String stored = MediaStore.Images.Media.insertImage(
                    Device.getContext().getContentResolver(), picture, null, null);
            if (stored != null) {
                crop(Uri.parse(stored));
                return;
            }
        }
        // A null picture (the user cancelled or there is no bitmap) makes save report "".
        save(picture);
    }

    @Override
    void report(String path) {
        nativeEvent(path);
    }
}
