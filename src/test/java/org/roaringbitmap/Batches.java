package org.roaringbitmap;

import java.util.stream.IntStream;

// Test helper: reads what a batch iterator has left, through a buffer of the given size.
public final class Batches {
  private Batches() {
  }

  public static int[] drain(BatchIterator iterator, int bufferSize) {
    int[] buffer = new int[bufferSize];
    IntStream.Builder values = IntStream.builder();
    for (int n; (n = iterator.nextBatch(buffer)) > 0; ) {
      IntStream.of(buffer).limit(n).forEach(values);
    }
    return values.build().toArray();
  }

  public static int next(BatchIterator iterator) {
    int[] buffer = new int[1];
    iterator.nextBatch(buffer);
    return buffer[0];
  }
}
