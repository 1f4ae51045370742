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
  int nextValue(char from) {
    int index = from >>> 6;
    // The shift takes from's low 6 bits, so this drops the bits below from in its word.
    long word = bitmap[index] & (-1L << from);
    while (word == 0) {
      if (++index == bitmap.length) {
        return -1;
      }
      word = bitmap[index];
    }
    return index << 6 | Long.numberOfTrailingZeros(word);
  }

  @Override
  public int getCardinality() {
    return cardinality;
  }
}
