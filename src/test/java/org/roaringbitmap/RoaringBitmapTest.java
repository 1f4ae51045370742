/*
 * Checks that bitmapOf splits the shared VALUES into the expected keys and container kinds, and
 * that the forward and reverse batch iterators return every value in unsigned order, skip with
 * advanceIfNeeded and clone into copies that go on alone. Each advance test walks one iterator
 * through a series of targets, checking the value that a one-slot batch returns after each.
 */
package org.roaringbitmap;

import static org.junit.jupiter.api.Assertions.*;
import static org.roaringbitmap.Batches.drain;
import static org.roaringbitmap.Batches.next;

import java.util.List;
import java.util.stream.IntStream;
import org.junit.jupiter.api.Test;

class RoaringBitmapTest {
  // key 1: array; key 2: bitmap of multiples of 13; key 3: one run 100..2099; keys 0x8000 and
  // 0xffff: arrays of values 2^31 and above
  static final int[] VALUES = IntStream.concat(
      IntStream.of(-1, 1 << 16 | 40000, 1 << 16 | 3, 1 << 16 | 100, -2, 1 << 31, -1),
      IntStream.concat(IntStream.range(0, 5000).map(i -> 2 << 16 | 13 * i),
          IntStream.range(100, 2100).map(i -> 3 << 16 | i))).toArray();

  /**
   * Sorts as unsigned longs and drops the repeated -1, so 2^31, 0xfffffffe and 0xffffffff come
   * last; 7006 values in all.
   */
  static int[] ascending() {
    return IntStream.of(VALUES).mapToLong(Integer::toUnsignedLong).sorted().distinct()
        .mapToInt(v -> (int) v).toArray();
  }

  @Test
  void bitmapOfKeepsEachKeyInItsSmallestContainer() {
    // Key 2's 5000 values lie 13 apart, so 5000 runs fail the run test and 5000 > 4096 makes a
    // bitmap; key 3's one run passes 4 < 4000; key 0xffff's two values form one run, but 4 < 4
    // fails, so it stays an array.
    RoaringArray containers = RoaringBitmap.bitmapOf(VALUES).highLowContainer;
    assertEquals(List.of(1, 2, 3, 0x8000, 0xffff),
        IntStream.range(0, containers.size()).map(containers::getKeyAtIndex).boxed().toList());
    assertEquals(List.of(ArrayContainer.class, BitmapContainer.class, RunContainer.class,
        ArrayContainer.class, ArrayContainer.class), IntStream.range(0, containers.size())
        .mapToObj(i -> containers.getContainerAtIndex(i).getClass()).toList());
  }

  @Test
  void reverseBatchesGiveEveryValueHighToLow() {
    int[] ascending = ascending();
    int[] descending = IntStream.range(0, ascending.length)
        .map(i -> ascending[ascending.length - 1 - i]).toArray();
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getReverseBatchIterator();
    assertArrayEquals(descending, drain(iterator, 7));
    assertFalse(iterator.hasNext());
    // Once drained, the iterator keeps returning 0.
    assertEquals(0, iterator.nextBatch(new int[7]));

    BatchIterator empty = RoaringBitmap.bitmapOf().getReverseBatchIterator();
    assertFalse(empty.hasNext());
    assertEquals(0, empty.nextBatch(new int[7]));
  }

  @Test
  void reverseAdvanceGoesOnFromTheLargestValueAtMostTarget() {
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getReverseBatchIterator();
    // 0x7fffffff is below 2^31 as unsigned, so the three values of keys 0x8000 and 0xffff are
    // skipped.
    iterator.advanceIfNeeded(0x7fffffff);
    assertEquals(3 << 16 | 2099, next(iterator));
    iterator.advanceIfNeeded(3 << 16 | 500);
    assertEquals(3 << 16 | 500, next(iterator));
    iterator.advanceIfNeeded(3 << 16 | 2000);
    assertEquals(3 << 16 | 499, next(iterator), "a larger target does not move it back up");
    iterator.advanceIfNeeded(3 << 16 | 50);
    // 64987 = 13 * 4999 is key 2's largest value.
    assertEquals(2 << 16 | 64987, next(iterator), "no run of key 3 starts at or below 50");
    iterator.advanceIfNeeded(2 << 16 | 990);
    // 988 = 13 * 76 is the largest multiple of 13 at or below 990.
    assertEquals(2 << 16 | 988, next(iterator));
    iterator.advanceIfNeeded(2 << 16 | 975);
    assertEquals(2 << 16 | 975, next(iterator));
    iterator.advanceIfNeeded(1 << 16 | 5000);
    // Key 1 holds 3, 100 and 40000, so the largest value at or below 5000 is 100.
    assertEquals(1 << 16 | 100, next(iterator));
    iterator.advanceIfNeeded(1 << 16 | 3);
    assertEquals(1 << 16 | 3, next(iterator));
    assertFalse(iterator.hasNext());
  }

  @Test
  void reverseCloneGoesOnFromTheSamePlaceOnItsOwn() {
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getReverseBatchIterator();
    // 2010 values take key 0xffff's 2, key 0x8000's 1, key 3's 2000 and key 2's top 7, leaving
    // 4993 of key 2 and 3 of key 1.
    iterator.nextBatch(new int[2010]);
    BatchIterator copy = iterator.clone();
    int[] rest = drain(copy, 5);
    assertEquals(5000 - 7 + 3, rest.length);
    // The original must give the same rest, so draining the copy must not have moved it.
    assertArrayEquals(rest, drain(iterator, 5));
  }

  @Test
  void batchesGiveEveryValueLowToHigh() {
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getBatchIterator();
    // A zero-length buffer must return 0 without using up a value, since the drain below still
    // expects every value.
    assertEquals(0, iterator.nextBatch(new int[0]));
    assertArrayEquals(ascending(), drain(iterator, 7));
    assertFalse(iterator.hasNext());
    assertEquals(0, iterator.nextBatch(new int[7]));
  }

  @Test
  void advanceGoesOnFromTheFirstValueAtLeastTarget() {
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getBatchIterator();
    iterator.advanceIfNeeded(1 << 16 | 50);
    assertEquals(1 << 16 | 100, next(iterator));
    iterator.advanceIfNeeded(1 << 16 | 50000);
    assertEquals(2 << 16, next(iterator), "no value of key 1 is at or above 50000");
    iterator.advanceIfNeeded(2 << 16 | 990);
    // 1001 = 13 * 77 is the first multiple of 13 at or above 990.
    assertEquals(2 << 16 | 1001, next(iterator));
    iterator.advanceIfNeeded(2 << 16);
    assertEquals(2 << 16 | 1014, next(iterator), "a smaller target does not move it back");
    iterator.advanceIfNeeded(2 << 16 | 65000);
    // Key 2's largest value, 64987, is below 65000, so the iterator moves on to key 3's first
    // value.
    assertEquals(3 << 16 | 100, next(iterator));
    iterator.advanceIfNeeded(3 << 16 | 500);
    assertEquals(3 << 16 | 500, next(iterator));
    iterator.advanceIfNeeded(3 << 16 | 2099);
    assertEquals(3 << 16 | 2099, next(iterator));
    iterator.advanceIfNeeded((1 << 31) + 1);
    // The target passes key 0x8000's only value, 2^31, so next comes 0xfffffffe, read as -2.
    assertEquals(-2, next(iterator));
  }

  @Test
  void cloneGoesOnFromTheSamePlaceOnItsOwn() {
    BatchIterator iterator = RoaringBitmap.bitmapOf(VALUES).getBatchIterator();
    // The first 10 values are key 1's three and key 2's lowest seven.
    iterator.nextBatch(new int[10]);
    BatchIterator copy = iterator.clone();
    int[] rest = drain(copy, 5);
    assertEquals(5000 + 2000 + 3 - 7, rest.length);
    assertArrayEquals(rest, drain(iterator, 5));
  }
}
