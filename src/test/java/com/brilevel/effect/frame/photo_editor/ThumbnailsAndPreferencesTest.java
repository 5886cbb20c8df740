/*
 * Robolectric tests that start MainActivity and bind the two sticker adapters to real list views
 * over the asset names under "mask/type2". A shared helper polls until every row has decoded its
 * image; the tests then check the tap callback, the highlight colours, the image tags and the
 * adapter's list operations. Further tests check AISPreference's bitmap round trip and its
 * file-per-key folder, and that CameraSc.cameraAllowed finishes the activity.
 */
package com.brilevel.effect.frame.photo_editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.brilevel.effect.frame.photo_editor.Interface.stickersMenuItemClickListener;
import com.brilevel.effect.frame.photo_editor.Preferences.AISPreference;
import com.brilevel.effect.frame.photo_editor.Preferences.CameraSc;
import com.brilevel.effect.frame.photo_editor.activity.MainActivity;
import com.brilevel.effect.frame.photo_editor.adapter.StickersMenuAdapter;
import com.brilevel.effect.frame.photo_editor.adapter.stickerItemsAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The thumbnail adapters on the app's assets, AISPreference and CameraSc.
 */
@RunWith(RobolectricTestRunner.class)
public class ThumbnailsAndPreferencesTest {

    private static Activity activity() {
        // setup() drives the activity through create, start and resume, so each test gets a fresh,
        // visible activity whose content view can be replaced.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Lets the loader's threads decode and the main looper draw, until every row shows its image. */
    private static void assertImagesShown(ViewGroup list, int imageId) throws InterruptedException {
        boolean drawn = false;
        // Allows up to 100 rounds of 50 ms, about five seconds, for background decoding; drawn is
        // recomputed from scratch in each round.
        for (int tries = 0; tries < 100 && !drawn; tries++) {
            Thread.sleep(50);
            // Runs the main-thread work queued so far, such as layout and any image delivery
            // posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly three laid-out rows are required, so the asset folder is expected to list
            // three entries that fit on screen.
            drawn = list.getChildCount() == 3;
            for (int i = 0; i < list.getChildCount(); i++) {
                drawn &= ((ImageView) list.getChildAt(i).findViewById(imageId)).getDrawable() != null;
            }
        }
        assertTrue(drawn);
    }

    private static void assertHighlighted(RecyclerView list, int position) {
        // Runs queued rebinding first, so the colours read reflect the latest click or setSel.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            int color = ((ColorDrawable) row.findViewById(R.id.iv_bg).getBackground()).getColor();
            // The row's adapter position, not its child index, decides the expected colour; only
            // the selected position should use Stickers_Background.
            int expected = list.getChildAdapterPosition(row) == position ? R.color.Stickers_Background : R.color.white;
            assertEquals(list.getResources().getColor(expected), color);
        }
    }

    @Test
    public void stickersMenuShowsTheFrameThumbnailsAndHighlightsTheTappedOne() throws Exception {
        Activity activity = activity();
        List<String> names = Arrays.asList(activity.getAssets().list("mask/type2"));
        final List<Integer> tapped = new ArrayList<Integer>();
        StickersMenuAdapter adapter = new StickersMenuAdapter(activity, names, new stickersMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                tapped.add(position);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        assertImagesShown(list, R.id.iv_image);

        // Clicking row 1 must report position 1 exactly once and move the highlight there.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), tapped);
        assertHighlighted(list, 1);
        // setSel moves the highlight directly, without going through a click.
        adapter.setSel(2);
        assertHighlighted(list, 2);
    }

    @Test
    public void stickerGridShowsTheNamedAssetsTaggedWithTheirNames() throws Exception {
        Activity activity = activity();
        List<String> names = Arrays.asList(activity.getAssets().list("mask/type2"));
        // Initialises the singleton ImageLoader with default settings before the grid binds any
        // rows.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("mask/type2");
        adapter.addList(names);
        GridView grid = new GridView(activity);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        activity.setContentView(grid);
        assertImagesShown(grid, R.id.ivSticker);
        // Each sticker view is tagged with its asset name in list order.
        for (int i = 0; i < 3; i++) {
            assertEquals(names.get(i), grid.getChildAt(i).findViewById(R.id.ivSticker).getTag());
        }

        // Adding a one-name list after the full list leaves only that name, so addList replaces
        // the contents rather than appending.
        adapter.addList(names.subList(2, 3));
        assertEquals(names.subList(2, 3), adapter.getList());
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void preferenceFolderKeepsBitmapsAndRemovesKeys() throws Exception {
        Activity activity = activity();
        AISPreference preference = AISPreference.getInstance(activity);
        // getInstance is expected to have created this folder under the app's external files
        // directory.
        File folder = new File(activity.getExternalFilesDir(null), "aisPreferece");
        assertTrue(folder.isDirectory());
        // A 30 by 20 bitmap serialised and read back keeps its 30 by 20 size.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
        assertNull(preference.deserializeBitmap(null));

        for (String key : new String[]{"a", "b", "c"}) {
            // Keys are stored as "<key>.txt" files, so these three files stand for keys a, b and
            // c.
            new File(folder, key + ".txt").createNewFile();
        }
        preference.remove("a", "b");
        // remove takes several keys at once and deletes only their files, leaving c.txt.
        assertArrayEquals(new String[]{"c.txt"}, folder.list());
        // clear deletes the remaining files but keeps the folder itself, since list() must still
        // return an empty array.
        preference.clear();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void cameraCheckFinishesTheActivityForThisPackage() {
        Activity activity = activity();
        // For this app's own package the camera check ends the activity.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
