/*
 * Edit and Shape first record in the shared typeActivity which screen should follow the crop, then
 * open the system image picker. When the picker returns a picture, its URI goes to CropActivity as
 * a string extra. On a fresh start the screen also counts a launch for the rate timer and lets
 * CalledClass decide whether to ask for a rating.
 */
package com.brilevel.effect.frame.photo_editor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.app.CalledClass;
import com.brilevel.effect.frame.photo_editor.customlibs.rateme.RateMeDialogTimer;

/**
 * The start: Edit and Shape choose the screen after the crop and open the image picker; the
 * picked picture goes on to CropActivity. Rate shows the rate dialog.
 */
public class MainActivity extends BaseActivity {

    /**
     * Matched in onActivityResult, so only results of this picker request go on to the crop.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A recreation passes a saved state, so skipping it here keeps a rotation from counting a
        // second launch or offering the dialog again.
        if (savedInstanceState == null) {
            RateMeDialogTimer.onStart(this);
            CalledClass.RateUs(this);
        }
        Button btnEdit = findViewById(R.id.btnEdit);
        Button btnShape = findViewById(R.id.btnShape);
        Button btnRate = findViewById(R.id.btnRate);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(0);
            }
        });
        btnShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage(1);
            }
        });
        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalledClass.showRateMe(MainActivity.this);
            }
        });
    }

    private void pickImage(int type) {
        // Stored before the picker opens because the choice must outlast this screen: 1 leads to
        // ShapeActivity after the crop, and any other value leads to EditActivity.
        typeActivity = type;
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(i, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data or URI, starts nothing and leaves this screen
        // as it was.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent i = new Intent(this, CropActivity.class);
            i.putExtra("imageuri", data.getData().toString());
            startActivity(i);
        }
    }
}
