/*
 * Keeps a bitmap's containers with their 16-bit keys, in increasing key order.
 */
package org.roaringbitmap;

import java.util.ArrayList;

final class RoaringArray {
  private final ArrayList<Character> keys = new ArrayList<>();
  private final ArrayList<Container> values = new ArrayList<>();

  // The caller appends keys in increasing order.
  void append(char key, Container value) {
    keys.add(key);
    values.add(value);
  }

  int size() {
    return keys.size();
  }

  char getKeyAtIndex(int index) {
    return keys.get(index);
  }

  Container getContainerAtIndex(int index) {
    return values.get(index);
  }
}
