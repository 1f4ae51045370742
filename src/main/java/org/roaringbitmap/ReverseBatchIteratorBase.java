/*
 * Emits a bitmap's values from high to low, container by container, starting from the highest key.
 * Subclasses expose the containers through the abstract hooks. init reads the current container
 * and places the shared state at its last element: kind, key, and position, plus word for bitmaps
 * and cursor for runs. ready skips exhausted containers and zero bitmap words before each read. A
 * subclass must call init before the first use.
 */
package org.roaringbitmap;

/**
 * Implements the {@link BatchIterator} interface iterating over the
 * values of the reverse iterator of a RoaringBitmap (i.e. high to low)
 * @see DescendingIntIterator
 */
public abstract class ReverseBatchIteratorBase implements BatchIterator {
  protected static final int ARRAY = 1;
  protected static final int BITMAP = 2;
  protected static final int RUN = 3;

  protected static final int NONE = 0;

  private int kind, key, position;

  private long word;

  private int cursor;

  protected ReverseBatchIteratorBase() {
  }

  ///// implemented by container cursors /////

  // has a current container
  abstract protected boolean hasContainer();

  // the 16 bits high key at the current position
  abstract protected int containerKey();

  // move to previous container
  abstract protected void previousContainer();

  // load the current container to the other methods in this class
  abstract protected int loadContainer();

  ///// implemented by info from loadContainer

  // array
  abstract protected int arrayCardinality();
  abstract protected char arrayValue(int i); // used backwards
  abstract protected int arraySearch(int max, char value); // exclusive of max

  // bitmap
  abstract protected long bitmapWord(int pos); // used backwards

  // runs
  abstract protected int numberOfRuns();
  abstract protected int runStart(int run);
  abstract protected int runEnd(int run);

  ///// internal /////

  protected final void init() {
    if (!hasContainer()) {
      this.kind = NONE;
      return;
    }
    // The key is pre-shifted so that ORing a 16-bit low part gives the full value; key 3 with low
    // part 5 gives 196613.
    this.key = containerKey() << 16;
    this.kind = loadContainer();
    switch (kind) {
      case ARRAY:
        this.position = arrayCardinality() - 1;
        break;
      case BITMAP:
        // The bitmap holds 1024 64-bit words covering 65536 values, so reading starts at the top
        // word.
        this.position = 1023;
        this.word = bitmapWord(position);
        break;
      default:
        this.position = numberOfRuns() - 1;
        this.cursor = runEnd(position);
        break;
    }
  }

  private void moveToPreviousContainer() {
    previousContainer();
    init();
  }

  private boolean ready() {
    while (kind != NONE) {
      if (kind == BITMAP) {
        // A container is done only when word 0 is also zero.
        while (word == 0 && position > 0) {
          word = bitmapWord(--position);
        }
        if (word != 0) {
          return true;
        }
      } else if (position >= 0) {
        return true;
      }
      moveToPreviousContainer();
    }
    return false;
  }

  ///// batch iterator implementation

  @Override
  public boolean hasNext() {
    return ready();
  }

  @Override
  public int nextBatch(int[] buffer) {
    int n = 0;
    while (n < buffer.length && ready()) {
      if (kind == ARRAY) {
        // Copies whichever is smaller, the space left in the buffer or the position+1 entries that
        // remain.
        int count = Math.min(buffer.length - n, position + 1);
        for (int m = 0; m < count; ++m) {
          buffer[n++] = key | arrayValue(position--);
        }
        continue;
      }

      if (kind == BITMAP) {
        while (word != 0 && n < buffer.length) {
          // The highest set bit comes first; at position 2, bit 5 yields key|133, and XOR then
          // clears that bit.
          int t = 63 - Long.numberOfLeadingZeros(word);
          buffer[n++] = key | position << 6 | t;
          word ^= (1L << t);
        }
        continue;
      }

      // kind == RUN
      int s = runStart(position);
      // cursor counts down from the run's end; for run 10..14 with 3 slots free it emits 14, 13,
      // 12 and leaves cursor at 11.
      int count = Math.min(buffer.length - n, cursor - s + 1);
      for (int m = 0; m < count; ++m) {
        buffer[n++] = key | cursor--;
      }
      // If position drops to -1, ready moves on to the previous container.
      if (cursor < s && --position >= 0) {
        cursor = runEnd(position);
      }
    }

    return n;
  }

  @Override
  public void advanceIfNeeded(int minval) {
    int bigkey = minval >>> 16;

    // Step back to the nearest container whose key is at most minval's high part.
    if(kind != NONE && key >>> 16 > bigkey) {
      do {
        previousContainer();
      } while (hasContainer() && containerKey() > bigkey);
      init();
    }

    // A lower container key means every remaining value already lies below minval.
    if (!ready() || key >>> 16 != bigkey) {
      return;
    }

    int smallkey = minval & 0xffff;
    if (kind == ARRAY) {
      // Only the unread entries 0..position are searched. For [2,5,9] and smallkey 7, the result
      // -3 gives position 1, the value 5.
      int pos = arraySearch(position + 1, (char) smallkey);
      position = pos < 0 ? -pos - 2 : pos;
      return;
    }
    if (kind == BITMAP) {
      int i = smallkey >>> 6;
      // Only moves downward; a word index above position has already been passed.
      if (i < position) {
        position = i;
        word = bitmapWord(position);
      }
      if (i == position) {
        // Keeps bits 0 through smallkey&63 inclusive; smallkey 70 keeps bits 0..6 of word 1.
        word = word & (-1L >>> (63 - (smallkey & 0x3f)));
      }
      return;
    }
    // kind == RUN
    while (position >= 0 && runStart(position) > smallkey) {
      --position;
    }
    if (position >= 0) {
      // Clamps cursor to smallkey without raising it past the run end or its current lower value.
      cursor = Math.min(cursor, Math.min(smallkey, runEnd(position)));
    }
  }

  @Override
  public ReverseBatchIteratorBase clone() {
    try {
      // A shallow copy is enough, since this class holds only primitive state.
      return (ReverseBatchIteratorBase) super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
