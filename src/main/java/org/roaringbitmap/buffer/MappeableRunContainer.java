/*
 * Keeps sorted runs as start/length pairs; a run covers start..start+length inclusive.
 */
package org.roaringbitmap.buffer;

import java.nio.CharBuffer;

public final class MappeableRunContainer extends MappeableContainer {
  /**
   * Entry 2i is run i's start and entry 2i+1 its length, read in place by absolute index; {5, 2}
   * covers 5..7.
   */
  private final CharBuffer valuesLength;
  private final int nbrruns;

  public MappeableRunContainer(CharBuffer valuesLength, int numberOfRuns) {
    this.valuesLength = valuesLength;
    this.nbrruns = numberOfRuns;
  }

  int numberOfRuns() {
    return nbrruns;
  }

  char getValue(int index) {
    return valuesLength.get(2 * index);
  }

  char getLength(int index) {
    return valuesLength.get(2 * index + 1);
  }

  @Override
  public int getCardinality() {
    // Starts at the run count because each run holds length+1 values; an int sum lets one run {0,
    // 65535} reach 65536. {10, 2, 20, 0} gives 2 + 2 + 0 = 4.
    int cardinality = nbrruns;
    for (int i = 0; i < nbrruns; ++i) {
      cardinality += getLength(i);
    }
    return cardinality;
  }
}
