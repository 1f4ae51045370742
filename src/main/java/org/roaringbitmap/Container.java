/*
 * The low 16 bits of the values that share one high 16-bit key.
 */
package org.roaringbitmap;

abstract class Container {
  public abstract int getCardinality();

  // The first low value at or above from, or -1 when there is none.
  abstract int nextValue(char from);
}
