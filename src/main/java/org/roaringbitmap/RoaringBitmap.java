/*
 * A set of unsigned 32-bit integers, split by their high 16 bits into containers kept in key order.
 */
package org.roaringbitmap;

import java.util.stream.IntStream;

public class RoaringBitmap {
  final RoaringArray highLowContainer = new RoaringArray();

  // Values are unsigned and may come in any order; repeats are kept once.
  public static RoaringBitmap bitmapOf(int... values) {
    RoaringBitmap bitmap = new RoaringBitmap();
    long[] sorted = IntStream.of(values).mapToLong(Integer::toUnsignedLong).sorted().distinct()
        .toArray();
    for (int start = 0, end = 0; start < sorted.length; start = end) {
      long key = sorted[start] >>> 16;
      while (end < sorted.length && sorted[end] >>> 16 == key) {
        ++end;
      }
      bitmap.highLowContainer.append((char) key, container(sorted, start, end));
    }
    return bitmap;
  }

  // Keeps one key's sorted low parts in the smallest container kind for them.
  private static Container container(long[] sorted, int start, int end) {
    int cardinality = end - start;
    char[] lows = new char[cardinality];
    char[] valueslength = new char[2 * cardinality];
    int runs = 0;
    for (int i = 0; i < cardinality; ++i) {
      lows[i] = (char) sorted[start + i];
      if (i > 0 && lows[i] == lows[i - 1] + 1) {
        ++valueslength[2 * runs - 1];
      } else {
        valueslength[2 * runs++] = lows[i];
      }
    }
    if (4 * runs < 2 * cardinality && 4 * runs < 8192) {
      return new RunContainer(valueslength, runs);
    }
    if (cardinality <= 4096) {
      return new ArrayContainer(lows, cardinality);
    }
    long[] words = new long[1024];
    for (char low : lows) {
      words[low >>> 6] |= 1L << low;
    }
    return new BitmapContainer(words, cardinality);
  }

  // Reads the values from the lowest to the highest.
  public BatchIterator getBatchIterator() {
    return new PeekableIntIteratorBatchIterator(new RoaringIntIterator(highLowContainer));
  }

  // Reads the values from the highest to the lowest.
  public BatchIterator getReverseBatchIterator() {
    return new RoaringReverseBatchIterator(highLowContainer);
  }
}
