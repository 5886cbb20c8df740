package com.brilevel.effect.frame.photo_editor.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.brilevel.effect.frame.photo_editor.R;

/**
 * Base of the app's screens: typeActivity, set at the start, chooses the screen after the crop
 * (1 for ShapeActivity, any other value for EditActivity), and the cropped picture is kept here
 * for that screen.
 */
public class BaseActivity extends Activity {

    /**
     * Static, so the choice made in MainActivity is still there when the crop ends. Every screen
     * shares the one value.
     */
    public static int typeActivity;
    /**
     * Static, so the next screen reads the bitmap from here instead of receiving it in an Intent.
     */
    private static Bitmap finalCropedImage;

    public void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * Shows the kept cropped picture as this screen's content.
     */
    protected void showFinalCropedImage() {
        // Replaces the whole content view, so other views are found only after this call.
        setContentView(R.layout.activity_final);
        ImageView iv_final = findViewById(R.id.iv_final);
        iv_final.setImageBitmap(finalCropedImage);
    }
}
