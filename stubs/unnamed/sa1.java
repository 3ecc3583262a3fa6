// Stands in for the media library's utilities (shrunken name sa1): the API level and a floor binary search.
package unnamed;

import android.os.Build;

public final class sa1 {
  public static final int a = Build.VERSION.SDK_INT;

  /**
   * The index of the last element of the sorted array below value (or equal to it when inclusive);
   * -1 if there is none, or 0 then when stayInBounds.
   */
  public static int d(int[] array, int value, boolean inclusive, boolean stayInBounds) {
    int low = 0;
    int high = array.length;
    while (low < high) {
      int middle = (low + high) >>> 1;
      if (array[middle] < value || inclusive && array[middle] == value) {
        low = middle + 1;
      } else {
        high = middle;
      }
    }
    return stayInBounds ? Math.max(0, low - 1) : low - 1;
  }
}
