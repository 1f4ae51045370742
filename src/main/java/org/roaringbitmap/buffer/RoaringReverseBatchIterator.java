/*
 * Feeds buffer-based containers to the generic reverse batch logic in ReverseBatchIteratorBase,
 * which walks the container pointer backward through hasContainer and previousContainer.
 * loadContainer must run before any array, bitmap or run accessor, since it fills the only field
 * that accessor reads; the other fields keep values from earlier containers.
 */
package org.roaringbitmap.buffer;

import java.nio.CharBuffer;
import java.nio.LongBuffer;

import org.roaringbitmap.ReverseBatchIteratorBase;

/**
 * Reverse batch iterator over the containers of a buffer-based bitmap, not to be used directly.
 */
final class RoaringReverseBatchIterator extends ReverseBatchIteratorBase {

  private MappeableContainerPointer containers;

  private MappeableContainer container;

  private CharBuffer array;

  private LongBuffer words;

  private MappeableRunContainer runs;

  RoaringReverseBatchIterator(MappeableContainerPointer containers) {
    this.containers = containers;
    init();
  }

  @Override
  protected boolean hasContainer() {
    // A null pointer is read as having no containers.
    return containers != null && containers.hasContainer();
  }

  // returns the container kind: ARRAY, BITMAP or RUN
  @Override
  protected int loadContainer() {
    container = containers.getContainer();
    if (container instanceof MappeableArrayContainer) {
      array = ((MappeableArrayContainer) container).content;
      return ARRAY;
    } else if (container instanceof MappeableBitmapContainer) {
      words = ((MappeableBitmapContainer) container).bitmap;
      return BITMAP;
    } else {
      // Any container that is neither an array nor a bitmap is cast as a run container.
      runs = (MappeableRunContainer) container;
      return RUN;
    }
  }

  @Override
  protected void previousContainer() {
    containers.previous();
  }

  @Override
  protected int containerKey() {
    return containers.key();
  }

  @Override
  protected int arrayCardinality() {
    return container.getCardinality();
  }

  @Override
  protected char arrayValue(int index) {
    return array.get(index);
  }

  @Override
  protected int arraySearch(int end, char value) {
    // Only the first end entries are searched, compared as unsigned chars.
    return BufferUtil.unsignedBinarySearch(array, 0, end, value);
  }

  @Override
  protected long bitmapWord(int index) {
    return words.get(index);
  }

  @Override
  protected int numberOfRuns() {
    return runs.numberOfRuns();
  }

  @Override
  protected int runStart(int index) {
    return runs.getValue(index);
  }

  @Override
  protected int runEnd(int index) {
    // End is start plus the stored length, so a run at 10 with length 3 gives 13.
    return runs.getValue(index) + runs.getLength(index);
  }

  @Override
  public RoaringReverseBatchIterator clone() {
    RoaringReverseBatchIterator copy = (RoaringReverseBatchIterator) super.clone();
    // The pointer is cloned rather than shared, because previousContainer moves it in place.
    copy.containers = containers == null ? null : containers.clone();
    return copy;
  }
}
