/*
 * Holds shared static helpers: an in-place array reversal and a byte-wise table mix.
 */
package com.velvetec.internal;

public final class Resources {

  public static int right;
  public static int index;
  public static int left;
  public static final Object lock = new Object();

  /**
   * Swaps a[i] with its mirror for the first half only; an odd-length array keeps its middle
   * element, so [1, 2, 3] becomes [3, 2, 1].
   */
  public final static void reverse(int a[]){
    for(int i=0;i<a.length/2;i++){
      int tmpi=a[i];
      a[i]=a[a.length-i-1];
      a[a.length-i-1]=tmpi;
    }
  }

  /**
   * Mixes the four bytes of x through the four substitution tables.
   */
  public final static int mix(int x) {
    // Each byte of x indexes its own table, the highest byte into table 0; the first two lookups
    // are added, the sum XORed with the third, then the fourth added.
    NetworkConnectionException tables = NetworkConnectionException.values;

    return (tables.BuildConfig[0][x >>> 24] + tables.BuildConfig[1][x >>> 16 & 0xFF]
            ^ tables.BuildConfig[2][x >>> 8 & 0xFF]) + tables.BuildConfig[3][x & 0xFF];
  }
}
