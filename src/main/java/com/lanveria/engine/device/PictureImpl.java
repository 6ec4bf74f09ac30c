/*
 * Runs the shared result handling for the camera and gallery. The activity's results are routed by
 * request code: the pick code goes to the subclass's onPicked, and the crop code goes straight to
 * save. Whether the picture arrives uncropped or from the crop app, save scales it, writes it to
 * path and queues report with the outcome. The fields must be set before the picker is opened,
 * because crop and save read them only when the result comes back.
 */
package com.lanveria.engine.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What the camera and the gallery share: the picture goes through the crop app when edit is set,
 * is scaled to width x height and written to path in format (0 JPEG, 1 PNG, 2 WEBP) at quality.
 * The engine then hears the path, or "" when the user cancelled or the picture could not be read
 * or written.
 */
abstract class PictureImpl {
    /**
     * save writes the file here. If it can't be opened, "" is reported.
     */
    public String path;
    public boolean edit;
    /**
     * width and height set both the crop size and the size of the saved image. They must be
     * positive, because createScaledBitmap throws otherwise.
     */
    public int width;
    public int height;
    /**
     * format is an index into Bitmap.CompressFormat.values(), so it must lie inside that array.
     */
    public int format;
    public int quality;

    abstract int pickRequestCode();

    abstract int cropRequestCode();

    /**
     * @param data the picker's answer, or null when the user cancelled
     */
    abstract void onPicked(Intent data);

    /**
     * Runs on the Lua thread.
     */
    abstract void report(String path);

    /**
     * Results of other request codes are left alone, and false is returned for them.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result counts only when the user confirmed and some data came back. Anything else is
        // passed on as null, which leads to an empty report.
        boolean ok = resultCode == Activity.RESULT_OK && data != null;
        if (requestCode == pickRequestCode()) {
            onPicked(ok ? data : null);
            return true;
        }
        if (requestCode == cropRequestCode()) {
            // The crop app returns the picture as the "data" extra because crop asks for
            // return-data. If that extra is missing, the null bitmap reports "".
            save(ok ? (Bitmap) data.getParcelableExtra("data") : null);
            return true;
        }
        return false;
    }

    void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The picked uri is usually a content uri, and the crop app can read it only with this
        // grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // The aspect ratio and the output size both follow width and height. For example, width
        // 256 and height 128 give a 2:1 crop box whose output is 256x128.
        intent.putExtra("aspectX", width);
        intent.putExtra("aspectY", height);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        // the cropped picture comes back as the bitmap extra "data"
        intent.putExtra("return-data", true);
        Device.getActivity().startActivityForResult(intent, cropRequestCode());
    }

    void save(Bitmap picture) {
        String result = "";
        if (picture != null) {
            // The picture is always stretched to exactly width x height. For example, a 640x480
            // picture saved at 256x128 loses its 4:3 shape.
            Bitmap scaled = Bitmap.createScaledBitmap(picture, width, height, true);
            try (FileOutputStream out = new FileOutputStream(path)) {
                // compress returns false when it fails to write, and result then stays "". The
                // stream is closed in every case by try-with-resources.
                if (scaled.compress(Bitmap.CompressFormat.values()[format], quality, out)) {
                    result = path;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // result is copied into a final local because the Runnable can only capture effectively
        // final variables.
        final String reported = result;
        Device.getInstance().run_in_main_thread(new Runnable() {
            public void run() {
                report(reported);
            }
        });
    }
}
