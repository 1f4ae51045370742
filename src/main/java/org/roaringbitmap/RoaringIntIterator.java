/*
 * Walks a RoaringArray's containers from first to last, keeping the index of the next value's
 * container and that value's low 16 bits, which each container finds with nextValue.
 */
package org.roaringbitmap;

final class RoaringIntIterator implements PeekableIntIterator {
  private final RoaringArray containers;
  private int index;
  private int low;

  RoaringIntIterator(RoaringArray containers) {
    this.containers = containers;
    seek(0, 0);
  }

  // Moves to the first value at or above low part from in container i, else in those after it.
  private void seek(int i, int from) {
    for (index = i; index < containers.size(); ++index, from = 0) {
      if (from <= 0xffff
          && (low = containers.getContainerAtIndex(index).nextValue((char) from)) >= 0) {
        return;
      }
    }
  }

  private int peek() {
    return containers.getKeyAtIndex(index) << 16 | low;
  }

  @Override
  public boolean hasNext() {
    return index < containers.size();
  }

  @Override
  public int next() {
    int value = peek();
    seek(index, low + 1);
    return value;
  }

  @Override
  public void advanceIfNeeded(int minval) {
    if (!hasNext() || Integer.compareUnsigned(peek(), minval) >= 0) {
      return;
    }
    int key = minval >>> 16;
    while (hasNext() && containers.getKeyAtIndex(index) < key) {
      ++index;
    }
    if (hasNext()) {
      seek(index, containers.getKeyAtIndex(index) == key ? minval & 0xffff : 0);
    }
  }

  @Override
  public RoaringIntIterator clone() {
    try {
      // The containers are only read, so the clone shares them and copies the position.
      return (RoaringIntIterator) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
