// Stand-in for com.github.chrisbanes.photoview.OnPhotoTapListener (PhotoView 2.x), not the real library.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** x and y are the tap's position relative to the view, 0..1. */
    void onPhotoTap(ImageView view, float x, float y);
}
