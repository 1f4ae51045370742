/*
 * Keeps sorted runs as start/length pairs; a run covers start..start+length inclusive.
 */
package org.roaringbitmap;

final class RunContainer extends Container {
  private final char[] valueslength;
  private final int nbrruns;

  RunContainer(char[] valueslength, int nbrruns) {
    this.valueslength = valueslength;
    this.nbrruns = nbrruns;
  }

  int numberOfRuns() {
    return nbrruns;
  }

  char getValue(int index) {
    return valueslength[2 * index];
  }

  char getLength(int index) {
    return valueslength[2 * index + 1];
  }

  @Override
  int nextValue(char from) {
    // Run ends increase with the runs, so search for the first run that ends at or above from.
    int low = 0;
    int high = nbrruns;
    while (low < high) {
      int middle = (low + high) >>> 1;
      if (getValue(middle) + getLength(middle) < from) {
        low = middle + 1;
      } else {
        high = middle;
      }
    }
    return low == nbrruns ? -1 : Math.max(getValue(low), from);
  }

  @Override
  public int getCardinality() {
    int cardinality = nbrruns;
    for (int i = 0; i < nbrruns; ++i) {
      cardinality += getLength(i);
    }
    return cardinality;
  }
}
