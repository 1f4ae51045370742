/*
 * Keeps the low 16 bits sorted; only the first cardinality entries of content are in use.
 */
package org.roaringbitmap.buffer;

import java.nio.CharBuffer;

public final class MappeableArrayContainer extends MappeableContainer {
  final CharBuffer content;
  private final int cardinality;

  public MappeableArrayContainer(CharBuffer content, int cardinality) {
    this.content = content;
    this.cardinality = cardinality;
  }

  @Override
  public int getCardinality() {
    return cardinality;
  }
}
