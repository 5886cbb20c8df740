/*
 * A single callback that passes a clicked view and its integer position.
 */
package com.brilevel.effect.frame.photo_editor.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {
    void onItemClick(View view, int position);
}
