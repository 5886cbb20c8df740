/*
 * Holds a static singleton that is tied to a directory under the app's external files directory.
 * It converts bitmaps to PNG bytes and back, and deletes per-key ".txt" files in that directory.
 * getInstance overwrites the static context and directory on every call, so the directory is
 * created again if it has been removed since the first call.
 */
package com.brilevel.effect.frame.photo_editor.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Keeps a preference directory in the app's external files and converts bitmaps to and from bytes.
 */
public class AISPreference {

    /**
     * Static and shared by all instances, so whichever constructor or getInstance call ran last
     * decides which context is used.
     */
    private static Context context;
    static AISPreference aisPreference;
    static File prefFile;

    public AISPreference(Context context1) {
        context = context1;
        // mkdirs creates any missing parent directories and does nothing if the directory already
        // exists.
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    /**
     * The instance is created only on the first call, but the context and directory fields are
     * refreshed on every call.
     */
    public static AISPreference getInstance(Context context1) {
        context = context1;


        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();

        return aisPreference;
    }


    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output bytes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
        return byteArrayBitmapStream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] serialized) {
        // A null array gives null without calling the decoder; bytes that cannot be decoded also
        // come back as null from BitmapFactory.
        if (serialized != null) {
            return BitmapFactory.decodeByteArray(serialized, 0, serialized.length);
        } else {
            return null;
        }
    }

    /**
     * Removes values of the given keys.
     *
     * @param keys the keys
     */
    public void remove(String... keys) {
        for (String key : keys) {
            // Each key maps to the file "<key>.txt" inside the directory, and keys with no file
            // are skipped silently.
            File file = new File(prefFile, key + ".txt");
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Removes all values.
     */
    public void clear() {
        // Deletes every entry directly inside the directory, not only the ones that were written
        // through a key.
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}
