/*
 * Mutable pairing of a Bitmap with a link string, both reassignable.
 */
package com.torriren.profileinsta.data.local.model

import android.graphics.Bitmap

class ImageItem(img: Bitmap, link: String) {
    var bitmap: Bitmap = img
    var link: String = link
}
