/*
 * Stands at one container of a buffer-based bitmap and moves toward the first.
 */
package org.roaringbitmap.buffer;

interface MappeableContainerPointer extends Cloneable {
  // false once the pointer has passed the first container
  boolean hasContainer();

  MappeableContainer getContainer();

  void previous();

  char key();

  MappeableContainerPointer clone();
}
