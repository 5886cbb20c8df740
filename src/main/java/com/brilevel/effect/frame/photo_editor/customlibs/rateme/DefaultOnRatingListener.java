package com.brilevel.effect.frame.photo_editor.customlibs.rateme;

/**
 * Base for the listeners that callers hand to RateMeDialog.Builder.
 */
public abstract class DefaultOnRatingListener implements OnRatingListener {
}
