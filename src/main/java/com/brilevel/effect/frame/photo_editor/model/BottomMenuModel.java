package com.brilevel.effect.frame.photo_editor.model;

/**
 * One bottom menu entry: its id, which CropActivity switches on, and its drawable icon.
 */
public class BottomMenuModel {
    /**
     * In MenuLoad's crop list the ids start at 1, so a position and its id differ by one.
     */
    private int itemId;
    private int image;

    /**
     * image is a drawable resource id.
     */
    public BottomMenuModel(int itemId, int image) {
        this.itemId = itemId;
        this.image = image;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }
}
