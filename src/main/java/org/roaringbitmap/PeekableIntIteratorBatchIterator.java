/*
 * Adapts a peekable int iterator to the batch interface by pulling one value at a time into the
 * caller's buffer, while hasNext and advanceIfNeeded pass straight through to the wrapped
 * iterator.
 */
package org.roaringbitmap;

final class PeekableIntIteratorBatchIterator implements BatchIterator {
  private PeekableIntIterator iterator;

  PeekableIntIteratorBatchIterator(PeekableIntIterator iterator) {
    this.iterator = iterator;
  }

  @Override
  public int nextBatch(int[] buffer) {
    int n = 0;
    // Stops at a full buffer or an exhausted iterator, so a zero-length buffer returns 0 and
    // consumes nothing.
    while (n < buffer.length && iterator.hasNext()) {
      buffer[n++] = iterator.next();
    }
    return n;
  }

  @Override
  public boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public void advanceIfNeeded(int minval) {
    iterator.advanceIfNeeded(minval);
  }

  @Override
  public PeekableIntIteratorBatchIterator clone() {
    try {
      PeekableIntIteratorBatchIterator x = (PeekableIntIteratorBatchIterator) super.clone();
      // The clone gets the wrapped iterator's own clone instead of sharing the reference.
      x.iterator = this.iterator.clone();
      return x;
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
