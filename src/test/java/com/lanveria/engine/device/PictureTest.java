/*
 * Drives Device.openCamera and Device.openGallery through Robolectric's ShadowActivity. Each test
 * starts a pick, checks the intent and request code that were started, and feeds a result back
 * with receiveResult. It then checks the native call the engine heard, read from Launch.engine(),
 * and the file written at path. The @Before step launches AppActivity and sets path, and every
 * test relies on both. assertImage checks size and format without loading pixels.
 */
package com.lanveria.engine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.lanveria.engine.Launch;
import com.lanveria.engine.made.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PictureTest {
    private ShadowActivity activity;
    private String path;

    @Before
    public void start() {
        AppActivity app = Launch.app().get();
        activity = shadowOf(app);
        // The output file sits in the app's cache dir with no extension. The third test writes its
        // source at path + ".png" so the source does not clash with the output.
        path = new File(app.getCacheDir(), "picture").getPath();
    }

    /**
     * The result intent carries a blank ARGB bitmap under the "data" extra, which is where an
     * ACTION_IMAGE_CAPTURE result puts its thumbnail. The crop step's result is built the same
     * way.
     */
    private static Intent picture(int width, int height) {
        return new Intent().putExtra("data", Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * inJustDecodeBounds fills only outWidth and outHeight, so no pixels are decoded. The first
     * byte tells the format apart: 0x89 opens the PNG signature and 0xFF opens a JPEG
     * start-of-image marker.
     */
    private void assertImage(int width, int height, int firstByte) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        assertEquals(width, options.outWidth);
        assertEquals(height, options.outHeight);
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(firstByte, in.read());
        }
    }

    @Test
    public void cameraPictureIsScaledAndWrittenAsAsked() throws Exception {
        // The format is passed as a CompressFormat ordinal. The asked size is 20 by 10.
        Device.openCamera(1, 20, 10, Bitmap.CompressFormat.PNG.ordinal(), 100, path, false);
        ShadowActivity.IntentForResult asked = activity.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
        assertEquals(CameraImpl.REQ_ID_CAMERA, asked.requestCode);

        // The 40x30 result must come out exactly 20x10, so the picture is forced to the asked size
        // and not kept at 4:3.
        activity.receiveResult(asked.intent, Activity.RESULT_OK, picture(40, 30));

        assertEquals(Arrays.asList("CameraImpl.nativeEvent(" + path + ")"), Launch.engine());
        assertImage(20, 10, 0x89); // PNG
    }

    @Test
    public void galleryPictureGoesThroughTheCropStepWhenEdited() throws Exception {
        // The edit flag is true here, so a crop request must follow the pick. The last argument
        // becomes the chooser's EXTRA_TITLE.
        Device.openGallery(30, 20, Bitmap.CompressFormat.JPEG.ordinal(), 90, path, true, "Pick a face");
        ShadowActivity.IntentForResult chooser = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("Pick a face", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(GalleryImpl.REQ_ID_GALLERY, chooser.requestCode);

        Uri picked = Uri.parse("content://media/external/images/media/7");
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = activity.getNextStartedActivityForResult();
        // The crop intent carries the picked Uri as its data, under its own request code.
        assertEquals(picked, crop.intent.getData());
        assertEquals(GalleryImpl.REQ_ID_CROP, crop.requestCode);

        // The cropped 60x40 picture is written as a 30x20 JPEG.
        activity.receiveResult(crop.intent, Activity.RESULT_OK, picture(60, 40));

        assertEquals(Arrays.asList("GalleryImpl.nativeEvent(" + path + ")"), Launch.engine());
        assertImage(30, 20, 0xFF); // JPEG
    }

    @Test
    public void galleryPictureWithoutEditIsReadFromItsUri() throws Exception {
        // A real PNG is written so that the picked file Uri can be opened. With edit false there
        // is no crop, and the PNG source still comes out as a 16x12 JPEG.
        File picked = new File(path + ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Device.openGallery(16, 12, Bitmap.CompressFormat.JPEG.ordinal(), 80, path, false, "Pick");
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        assertEquals(Arrays.asList("GalleryImpl.nativeEvent(" + path + ")"), Launch.engine());
        assertImage(16, 12, 0xFF); // JPEG
    }

    @Test
    public void aCancelledPickReportsNoPathAndOtherCodesAreNotHandled() throws Exception {
        Device.openGallery(30, 20, 0, 90, path, false, "Pick");
        // A cancelled pick with null data still reports to the engine, and the expected call
        // carries no path.
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("GalleryImpl.nativeEvent()"), Launch.engine());

        // A request code that matches none of the camera, gallery or crop ids gives false, so the
        // result is left unhandled.
        assertFalse(Device.getInstance().onActivityResult(999, Activity.RESULT_OK, new Intent()));
    }
}
