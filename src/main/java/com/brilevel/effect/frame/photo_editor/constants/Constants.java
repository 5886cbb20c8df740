package com.brilevel.effect.frame.photo_editor.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loading options: options for the picked picture, optionsadapter for the thumbnails.
 */
public class Constants {
    /**
     * Both start as the library's simple defaults. They are static and not final, so a change
     * affects every user.
     */
    public static DisplayImageOptions options = DisplayImageOptions.createSimple();
    public static DisplayImageOptions optionsadapter = DisplayImageOptions.createSimple();
}
