/*
 * Loads an image named by the "imageuri" intent extra, scales it to fit the main layout once that
 * layout has been measured, and shows it in a crop view. A horizontal bottom menu switches the
 * crop view between free and fixed aspect ratios. Save passes the cropped bitmap to
 * setFinalCropedImage, builds an intent for ShapeActivity or EditActivity based on typeActivity,
 * hands that intent to Ads, and finishes. initCrop has to run first, because the listeners, the
 * loader and the sizing all use the fields it assigns.
 */
package com.brilevel.effect.frame.photo_editor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.brilevel.effect.frame.photo_editor.Interface.bottomMenuItemClickListener;
import com.brilevel.effect.frame.photo_editor.R;
import com.brilevel.effect.frame.photo_editor.adapter.BottomMenuAdapter;
import com.brilevel.effect.frame.photo_editor.app.Ads;
import com.brilevel.effect.frame.photo_editor.constants.Constants;
import com.brilevel.effect.frame.photo_editor.model.BottomMenuModel;
import com.brilevel.effect.frame.photo_editor.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseActivity {

    private RelativeLayout ration_free, ration_1_1, ration_3_2, ration_9_16, ration_16_9;
    CropImageView iv_cropimage;
    RelativeLayout rl_cropper_layout,rl_cropresize;
    RelativeLayout main_layout;
    ImageView btnClose, btnSave;
    Bitmap origBitmap;
    private ImageLoader imageLoader;
    /**
     * Display options are shared from Constants and used for both synchronous loads in onCreate.
     */
    public DisplayImageOptions options = Constants.options;
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * The adapter holds this same list instance, so items added to it later become visible after
     * notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<BottomMenuModel>();
    private Ads ads;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must come before imageLoader.init, because imageLoader stays null until initCrop assigns
        // the shared instance.
        initCrop();
        ads = new Ads(getApplicationContext());

        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null crop finishes the activity without opening the next screen.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent i;
                // typeActivity is inherited; a value of 1 goes to ShapeActivity and any other
                // value goes to EditActivity.
                if (typeActivity == 1) {
                    i = new Intent(CropActivity.this, ShapeActivity.class);
                } else {
                    i = new Intent(CropActivity.this, EditActivity.class);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is handed to Ads rather than started here, and this activity finishes
                // right after in either case.
                ads.showInterstitial(i);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String stringExtra = getIntent().getStringExtra("imageuri");
        if (stringExtra.contains("content")) {
            origBitmap = imageLoader.loadImageSync(stringExtra, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + stringExtra, options);
        }
        setCropLayout(origBitmap);
    }

    // Scales the bitmap to fit main_layout while keeping its aspect ratio.
    private void setCropLayout(final Bitmap copyOfOriginalGalleryBitmap) {
        if (copyOfOriginalGalleryBitmap != null) {
            // Posting defers the sizing until main_layout has been laid out, since before layout
            // its width and height read as 0; a null bitmap skips all of this and leaves the
            // cropper hidden.
            main_layout.post(new Runnable() {
                int imageWidth;
                int imageHeight;

                @Override
                public void run() {

                    // The two width-to-height ratios are compared. For a 1080x1500 layout (0.72)
                    // and a 1000x2000 bitmap (0.5), the layout is wider, so the height fills 1500
                    // and the width becomes 1500*1000/2000 = 750. A 2000x1000 bitmap instead fills
                    // the width of 1080, with a height of 1080*1000/2000 = 540.
                    if ((main_layout.getWidth() * 1.0f) / (main_layout.getHeight() * 1.0f) > (copyOfOriginalGalleryBitmap.getWidth() * 1.0f) / (copyOfOriginalGalleryBitmap.getHeight() * 1.0f)) {
                        imageHeight = main_layout.getHeight();
                        // Integer arithmetic multiplies before it divides, so the result is
                        // truncated only once.
                        imageWidth = imageHeight * copyOfOriginalGalleryBitmap.getWidth() / copyOfOriginalGalleryBitmap.getHeight();
                    } else {
                        imageWidth = main_layout.getWidth();
                        imageHeight = imageWidth * copyOfOriginalGalleryBitmap.getHeight() / copyOfOriginalGalleryBitmap.getWidth();
                    }


                    // Passing false for the filter flag scales without bilinear filtering.
                    Bitmap resizedbmp = Bitmap.createScaledBitmap(copyOfOriginalGalleryBitmap, imageWidth, imageHeight, false);

                    // The crop container is sized exactly to the scaled bitmap and centered, so
                    // the crop view lines up with the image.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(layoutParams);

                    iv_cropimage.setImageBitmap(resizedbmp);

                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();

                }
            });
        }


    }

    public void initCrop() {
        // Builds the menu first, and loadMenu looks up its own RecyclerView.
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);
    }

    private void loadMenu() {

        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        // The listener field is already set here because field initializers run before onCreate.
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // The list is filled after the adapter is attached, so notifyDataSetChanged is needed for
        // the items to show.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());

        mbottomMenuAdapter.notifyDataSetChanged();

    }

    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int itemId) {
            int itemPosition = BottomMenuRecyclerView.getChildPosition(v);
            // This offset centers the clicked item: in a 1000 px wide list, a 200 px item gets an
            // offset of 400 and so spans 400 to 600.
            int middle = BottomMenuRecyclerView.getWidth() / 2 - v.getWidth() / 2;
            horizontalLayoutManager.scrollToPositionWithOffset(itemPosition, middle);
            // itemId indexes BottomMenuList, and the model's own id picks the mode: 1 is free
            // crop, 2 to 12 are fixed ratios, and any other id leaves the crop view unchanged.
            switch (BottomMenuList.get(itemId).getItemId()) {
                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;
                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;
                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;
                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
                default:
                    break;
            }
        }
    };

    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }
}
