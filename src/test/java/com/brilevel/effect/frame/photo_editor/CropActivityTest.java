/*
 * Starts CropActivity with the imageuri extra, as MainActivity does, and runs the main looper
 * before checking what the screen shows and where it goes next. The test pictures are 400 by 200
 * PNGs, either written to the cache directory or served from a registered content URI, so both a
 * plain path and a content URI are tried. The checks cover the fitted crop area, the twelve ratio
 * entries and their highlight, Save and Close, and how the cropped bitmap reaches the next screen
 * through BaseActivity.
 */
package com.brilevel.effect.frame.photo_editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.brilevel.effect.frame.photo_editor.activity.BaseActivity;
import com.brilevel.effect.frame.photo_editor.activity.CropActivity;
import com.brilevel.effect.frame.photo_editor.activity.EditActivity;
import com.brilevel.effect.frame.photo_editor.activity.ShapeActivity;
import com.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen as MainActivity starts it, from the picked picture to the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /**
     * A blank 2:1 bitmap, so a fitted crop area should be half as tall as it is wide.
     */
    private static byte[] picture() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    private static File file(byte[] data) throws Exception {
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
        return file;
    }

    private static CropActivity open(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Runs work CropActivity has posted to the main thread, so callers check the finished
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensAPathOrAContentUriAndFitsThePicture() throws Exception {
        final byte[] data = picture();
        Uri content = Uri.parse("content://picker/images/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(content, () -> new ByteArrayInputStream(data));
        for (String imageuri : new String[]{file(data).getPath(), content.toString()}) {
            CropActivity activity = open(imageuri);
            View main = activity.findViewById(R.id.main_layout);
            View resize = activity.findViewById(R.id.rl_cropresize);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
            // The expected size is the width of main_layout, with half of it as the height to
            // match the 2:1 picture. For example, 480 wide gives 240 high.
            assertEquals(main.getWidth(), resize.getLayoutParams().width);
            assertEquals(main.getWidth() / 2, resize.getLayoutParams().height);
        }

        // Bytes that do not decode as a picture should leave the cropper hidden without closing
        // the screen.
        CropActivity broken = open(file("not a picture".getBytes()).getPath());
        assertEquals(View.INVISIBLE, broken.findViewById(R.id.rl_cropper_layout).getVisibility());
        assertFalse(broken.isFinishing());
    }

    @Test
    public void ratioMenuFixesAndFreesTheRatio() throws Exception {
        CropActivity activity = open(file(picture()).getPath());
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        CropImageView cropper = activity.findViewById(R.id.iv_cropview);
        assertEquals(12, menu.getAdapter().getItemCount());

        // Position 1 is the 1:1 entry, so the crop should come out square, allowing one pixel for
        // rounding.
        menu.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap square = cropper.getCroppedImage();
        assertTrue(Math.abs(square.getWidth() - square.getHeight()) <= 1);
        int black = activity.getResources().getColor(R.color.black_02);
        int white = activity.getResources().getColor(R.color.white);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            int color = ((ColorDrawable) row.findViewById(R.id.iv_bg).getBackground()).getColor();
            // The chosen row alone gets the dark background, and every other visible row stays
            // white.
            assertEquals(menu.getChildAdapterPosition(row) == 1 ? black : white, color);
            assertTrue(((ImageView) row.findViewById(R.id.iv_image)).getDrawable() instanceof BitmapDrawable);
        }

        // Position 0 frees the ratio, so the crop can follow the 2:1 picture again. Its width must
        // then exceed one and a half times its height, which a square crop could not do.
        menu.getChildAt(0).performClick();
        Bitmap free = cropper.getCroppedImage();
        assertTrue(free.getWidth() > free.getHeight() * 3 / 2);
    }

    @Test
    public void saveGoesOnWithTheCroppedPictureAndCloseCloses() throws Exception {
        String path = file(picture()).getPath();
        Class<?>[] next = {EditActivity.class, ShapeActivity.class};
        for (int type = 0; type < next.length; type++) {
            // Set before opening, as MainActivity would set it: 0 should lead to EditActivity and
            // 1 to ShapeActivity.
            BaseActivity.typeActivity = type;
            CropActivity activity = open(path);
            activity.findViewById(R.id.saveBtn).performClick();
            assertTrue(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(next[type].getName(), started.getComponent().getClassName());

            Activity shown = Robolectric.buildActivity(next[type].asSubclass(Activity.class), started).setup().get();
            ImageView picture = shown.findViewById(R.id.iv_final);
            // assertSame, so the next screen must show the very bitmap kept in BaseActivity.
            assertSame(BaseActivity.getFinalCropedImage(), ((BitmapDrawable) picture.getDrawable()).getBitmap());
        }

        CropActivity activity = open(path);
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
