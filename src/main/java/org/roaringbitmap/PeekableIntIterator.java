/*
 * Reads a bitmap's values one at a time, in increasing unsigned order.
 */
package org.roaringbitmap;

public interface PeekableIntIterator extends Cloneable {
  boolean hasNext();

  int next();

  // Moves to the first value >= minval (unsigned); never moves back.
  void advanceIfNeeded(int minval);

  PeekableIntIterator clone();
}
