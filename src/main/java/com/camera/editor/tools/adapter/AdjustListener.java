package com.camera.editor.tools.adapter;

/**
 * Told which adjustment was tapped, so the degree bar can show its value.
 */
public interface AdjustListener {
    void updateAdjustDegrees(AdjustAdapter.ItemState adjustItem);
}
