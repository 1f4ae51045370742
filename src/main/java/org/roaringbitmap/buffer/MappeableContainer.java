/*
 * The low 16 bits of the values that share one high 16-bit key, mapped over a caller's buffer.
 */
package org.roaringbitmap.buffer;

public abstract class MappeableContainer {
  public abstract int getCardinality();
}
