/*
 * Checks the reverse batch iterator of a buffer-based bitmap built from an array, a bitmap and a
 * run container over wrapped arrays: full high-to-low order, advancing to the largest value at or
 * below a target, the empty bitmap, and clones that move on their own.
 */
package org.roaringbitmap.buffer;

import static org.junit.jupiter.api.Assertions.*;
import static org.roaringbitmap.Batches.drain;
import static org.roaringbitmap.Batches.next;

import java.nio.CharBuffer;
import java.nio.LongBuffer;
import org.junit.jupiter.api.Test;
import org.roaringbitmap.BatchIterator;

class MutableRoaringBitmapTest {
  static MutableRoaringBitmap bitmap() {
    long[] words = new long[1024];
    // Bits 1 and 3 of word 0 give lows 1 and 3; bit 63 of word 1023 gives 1023 * 64 + 63 = 65535.
    words[0] = 0b1010;
    words[1023] = 1L << 63;
    MutableRoaringBitmap bitmap = new MutableRoaringBitmap();
    bitmap.append((char) 1, new MappeableArrayContainer(CharBuffer.wrap(new char[] {3, 100}), 2));
    bitmap.append((char) 2, new MappeableBitmapContainer(LongBuffer.wrap(words), 3));
    // Runs 10..12 and 20..20 give four values, nine in the bitmap overall.
    bitmap.append((char) 3, new MappeableRunContainer(CharBuffer.wrap(new char[] {10, 2, 20, 0}), 2));
    return bitmap;
  }

  @Test
  void reverseBatchesGiveEveryValueHighToLow() {
    assertArrayEquals(new int[] {3 << 16 | 20, 3 << 16 | 12, 3 << 16 | 11, 3 << 16 | 10,
        2 << 16 | 65535, 2 << 16 | 3, 2 << 16 | 1, 1 << 16 | 100, 1 << 16 | 3},
        drain(bitmap().getReverseBatchIterator(), 3));

    BatchIterator iterator = bitmap().getReverseBatchIterator();
    iterator.advanceIfNeeded(3 << 16 | 15);
    assertEquals(3 << 16 | 12, next(iterator));
    iterator.advanceIfNeeded(2 << 16 | 2);
    assertEquals(2 << 16 | 1, next(iterator));
    iterator.advanceIfNeeded(1 << 16 | 50);
    assertEquals(1 << 16 | 3, next(iterator));

    BatchIterator empty = new MutableRoaringBitmap().getReverseBatchIterator();
    assertFalse(empty.hasNext());
    assertEquals(0, empty.nextBatch(new int[3]));
  }

  @Test
  void reverseCloneDoesNotShareThePointer() {
    BatchIterator iterator = bitmap().getReverseBatchIterator();
    // This batch of two takes 20 and 12, leaving seven.
    iterator.nextBatch(new int[2]);
    BatchIterator copy = iterator.clone();
    int[] rest = drain(copy, 2);
    assertEquals(7, rest.length);
    assertArrayEquals(rest, drain(iterator, 2));
  }
}
