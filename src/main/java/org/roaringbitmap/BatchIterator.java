/*
 * Reads a bitmap's values into a caller's buffer, a batch at a time.
 */
package org.roaringbitmap;

public interface BatchIterator extends Cloneable {
  // Fills buffer from its start and returns how many values it wrote; 0 once none are left.
  int nextBatch(int[] buffer);

  boolean hasNext();

  // Skips the values that come before target in this iterator's order.
  void advanceIfNeeded(int target);

  BatchIterator clone();
}
