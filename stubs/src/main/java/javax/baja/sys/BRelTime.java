// Stand-in for the station framework: a relative time in milliseconds.
package javax.baja.sys;

public final class BRelTime extends BObject
{
  private final long millis;

  private BRelTime(long millis) { this.millis = millis; }

  public static BRelTime make(long millis) { return new BRelTime(millis); }

  public static BRelTime makeSeconds(int seconds) { return new BRelTime(seconds * 1000L); }

  public long getMillis() { return millis; }

  public String toString() { return millis + "ms"; }
}
