/*
 * A single callback that passes the clicked view and an integer item identifier.
 */
package com.brilevel.effect.frame.photo_editor.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {
    void onItemClick(View v, int itemId);
}
