// Stand-in for the station framework's array helpers.
package com.tridium.util;

import java.util.Arrays;

public final class ArrayUtil
{
  /** A copy of the array, of the same component type, with the item added at its end. */
  public static Object[] addOne(Object[] array, Object item)
  {
    Object[] result = Arrays.copyOf(array, array.length + 1);
    result[array.length] = item;
    return result;
  }
}
