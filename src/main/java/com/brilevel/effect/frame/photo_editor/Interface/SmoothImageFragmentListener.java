/*
 * Callbacks that report changes to smooth and white values and mark when an edit starts and
 * completes.
 */
package com.brilevel.effect.frame.photo_editor.Interface;

public interface SmoothImageFragmentListener {
    void onSmoothChanged(float smooth);

    void onWhiteChanged(float white);

    void onEditStarted();

    void OnEditCompleted();
}
