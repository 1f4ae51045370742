/*
 * Keeps one bit for each of the 65536 low values in 1024 words; bit b of word w stands for w*64+b.
 */
package org.roaringbitmap;

final class BitmapContainer extends Container {
  final long[] bitmap;
  private final int cardinality;

  BitmapContainer(long[] bitmap, int cardinality) {
    this.bitmap = bitmap;
    this.cardinality = cardinality;
  }

  @Override
  public int getCardinality() {
    return cardinality;
  }
}
