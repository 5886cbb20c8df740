package com.brilevel.effect.frame.photo_editor.activity;

import android.os.Bundle;

/**
 * The edit screen that a crop goes on to when typeActivity is not 1; it shows the cropped picture.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shows whatever the crop kept; a null bitmap leaves the view empty.
        showFinalCropedImage();
    }
}
