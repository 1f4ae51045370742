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
  public int getCardinality() {
    int cardinality = nbrruns;
    for (int i = 0; i < nbrruns; ++i) {
      cardinality += getLength(i);
    }
    return cardinality;
  }
}
