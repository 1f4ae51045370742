/*
 * Keeps the low 16 bits sorted; only the first cardinality entries of content are in use.
 */
package org.roaringbitmap;

final class ArrayContainer extends Container {
  final char[] content;
  private final int cardinality;

  ArrayContainer(char[] content, int cardinality) {
    this.content = content;
    this.cardinality = cardinality;
  }

  @Override
  public int getCardinality() {
    return cardinality;
  }
}
