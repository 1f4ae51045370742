/*
 * Walks a RoaringArray's containers by index from last to first. loadContainer keeps the current
 * container and, by its class, its char content, its long words, or the run container itself. The
 * accessors read from that kept data. Any container that is neither an array nor a bitmap is
 * treated as runs.
 */
package org.roaringbitmap;

final class RoaringReverseBatchIterator extends ReverseBatchIteratorBase {
  private final RoaringArray containers;

  private int containerIndex;
  private Container container;

  private char[] array;
  private long[] words;
  private RunContainer runs;

  RoaringReverseBatchIterator(RoaringArray containers) {
    this.containers = containers;
    // An empty RoaringArray gives -1, so init sets kind to NONE.
    this.containerIndex = containers.size() - 1;
    init();
  }

  @Override
  protected boolean hasContainer() {
    return containerIndex >= 0;
  }

  @Override
  protected int loadContainer() {
    this.container = containers.getContainerAtIndex(containerIndex);
    if (container instanceof ArrayContainer) {
      this.array = ((ArrayContainer)container).content;
      return ARRAY;
    }
    if (container instanceof BitmapContainer) {
      this.words = ((BitmapContainer)container).bitmap;
      return BITMAP;
    }
    this.runs = (RunContainer)container;
    return RUN;
  }

  @Override
  protected void previousContainer() {
    --containerIndex;
  }

  @Override
  protected int containerKey() {
    return containers.getKeyAtIndex(containerIndex);
  }

  @Override
  protected int arrayCardinality() {
    // The cardinality, not the array length, fixes the last index init reads.
    return container.getCardinality();
  }

  @Override
  protected char arrayValue(int i) {
    return array[i];
  }

  @Override
  protected int arraySearch(int max, char value) {
    return Util.unsignedBinarySearch(array, 0, max, value);
  }

  @Override
  protected long bitmapWord(int pos) {
    return words[pos];
  }

  @Override
  protected int numberOfRuns() {
    return runs.numberOfRuns();
  }

  @Override
  protected int runStart(int run) {
    return runs.getValue(run);
  }

  @Override
  protected int runEnd(int run) {
    // Run ends are inclusive: start 10 with length 4 ends at 14.
    return runs.getValue(run) + runs.getLength(run);
  }

  @Override
  public RoaringReverseBatchIterator clone() {
    // The clone shares the containers and their data with the original, and copies only the index
    // and cursor fields.
    return (RoaringReverseBatchIterator) super.clone();
  }
}
