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
  int nextValue(char from) {
    int index = Util.unsignedBinarySearch(content, 0, cardinality, from);
    index = index < 0 ? -index - 1 : index;
    return index < cardinality ? content[index] : -1;
  }

  @Override
  public int getCardinality() {
    return cardinality;
  }
}
