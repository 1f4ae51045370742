// Run after `mvn -B test` (or `mvn -B compile`): java -cp target/classes Example.java
import java.nio.CharBuffer;
import java.util.Arrays;
import org.roaringbitmap.BatchIterator;
import org.roaringbitmap.RoaringBitmap;
import org.roaringbitmap.buffer.MappeableRunContainer;
import org.roaringbitmap.buffer.MutableRoaringBitmap;

public class Example {
  public static void main(String[] args) {
    RoaringBitmap bitmap = RoaringBitmap.bitmapOf(1, 2, 3, 70000, 70001, -1);
    print("reverse:", bitmap.getReverseBatchIterator());
    print("forward:", bitmap.getBatchIterator());

    // A buffer-based bitmap maps containers over the caller's buffers: here runs 5..7 of key 1.
    MutableRoaringBitmap mapped = new MutableRoaringBitmap();
    mapped.append((char) 1, new MappeableRunContainer(CharBuffer.wrap(new char[] {5, 2}), 1));
    print("buffer reverse:", mapped.getReverseBatchIterator());
  }

  // Prints each batch as unsigned values, through a buffer of four.
  static void print(String label, BatchIterator iterator) {
    int[] buffer = new int[4];
    for (int n; (n = iterator.nextBatch(buffer)) > 0; ) {
      System.out.println(label + " " + Arrays.toString(Arrays.stream(buffer, 0, n)
          .mapToLong(Integer::toUnsignedLong).toArray()));
    }
  }
}
