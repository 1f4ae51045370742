/*
 * A buffer-based bitmap: containers mapped over callers' buffers, kept with their 16-bit keys in
 * increasing key order.
 */
package org.roaringbitmap.buffer;

import java.util.ArrayList;

import org.roaringbitmap.BatchIterator;

public class MutableRoaringBitmap {
  private final ArrayList<Character> keys = new ArrayList<>();
  private final ArrayList<MappeableContainer> containers = new ArrayList<>();

  // The key must be larger than those already held, so that the key order stays increasing.
  public void append(char key, MappeableContainer container) {
    keys.add(key);
    containers.add(container);
  }

  // Reads the values from the highest to the lowest.
  public BatchIterator getReverseBatchIterator() {
    return new RoaringReverseBatchIterator(new ReversePointer(keys.size() - 1));
  }

  // Stands at a container by index; an empty bitmap starts it at -1, before the first.
  private final class ReversePointer implements MappeableContainerPointer {
    private int index;

    ReversePointer(int index) {
      this.index = index;
    }

    @Override
    public boolean hasContainer() {
      return index >= 0;
    }

    @Override
    public MappeableContainer getContainer() {
      return containers.get(index);
    }

    @Override
    public void previous() {
      --index;
    }

    @Override
    public char key() {
      return keys.get(index);
    }

    @Override
    public ReversePointer clone() {
      try {
        return (ReversePointer) super.clone();
      } catch (CloneNotSupportedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
