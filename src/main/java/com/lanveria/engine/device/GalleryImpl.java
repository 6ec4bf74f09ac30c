/*
 * Lets the user pick an image through a chooser of content apps and passes it to PictureImpl's
 * shared flow. The picked uri goes straight to the crop app when edit is set. Otherwise the image
 * is decoded from the content resolver and saved, and the engine hears the path, or "" on cancel
 * or when the image can't be decoded.
 */
package com.lanveria.engine.device;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class GalleryImpl extends PictureImpl {
    public static int REQ_ID_GALLERY;
    public static int REQ_ID_CROP;

    /** the title of the chooser */
    public String title;

    static native void nativeEvent(String path);

    public void open() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Wrapping the intent in createChooser makes the system show a picker list headed by
        // title.
        Device.getActivity().startActivityForResult(Intent.createChooser(intent, title), REQ_ID_GALLERY);
    }

    @Override
    int pickRequestCode() {
        return REQ_ID_GALLERY;
    }

    @Override
    int cropRequestCode() {
        return REQ_ID_CROP;
    }

    @Override
    void onPicked(Intent data) {
        Uri uri = data != null ? data.getData() : null;
        if (uri != null && edit) {
            // The picker already returns a content uri, so the crop app can read it without first
            // going through the media store as the camera does.
            crop(uri);
            return;
        }

        Bitmap picture = null;
        if (uri != null) {
            try (InputStream in = Device.getContext().getContentResolver().openInputStream(uri)) {
                // decodeStream returns null for data it can't decode, and a failed open is caught
                // below; either way the picture stays null and "" is reported.
                picture = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        save(picture);
    }

    @Override
    void report(String path) {
        nativeEvent(path);
    }
}
