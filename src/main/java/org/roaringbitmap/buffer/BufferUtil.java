package org.roaringbitmap.buffer;

import java.nio.CharBuffer;

final class BufferUtil {
  private BufferUtil() {
  }

  // The index of k among [begin, end), else -(insertion point) - 1; chars compare as unsigned.
  static int unsignedBinarySearch(CharBuffer array, int begin, int end, char k) {
    int low = begin;
    int high = end - 1;
    while (low <= high) {
      int middle = (low + high) >>> 1;
      char value = array.get(middle);
      if (value < k) {
        low = middle + 1;
      } else if (value > k) {
        high = middle - 1;
      } else {
        return middle;
      }
    }
    return -(low + 1);
  }
}
