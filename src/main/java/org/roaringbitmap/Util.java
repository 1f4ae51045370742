package org.roaringbitmap;

import java.util.Arrays;

final class Util {
  private Util() {
  }

  // The index of k among [begin, end), else -(insertion point) - 1. Arrays.binarySearch already
  // gives that form, and Java compares chars as unsigned.
  static int unsignedBinarySearch(char[] array, int begin, int end, char k) {
    return Arrays.binarySearch(array, begin, end, k);
  }
}
