/*
 * Pairs a RoaringBitmap reference with a flag saying whether it needs cloning.
 */
package org.roaringbitmap;

class SpeedyRoaringBitmapPointer {

    public SpeedyRoaringBitmapPointer(RoaringBitmap bitmap, boolean mustclone) {
       needsCloning = mustclone;
       this.bitmap = bitmap;
    }

    boolean needsCloning;
    RoaringBitmap bitmap;
}
