// Stand-in for the station framework: an absolute time, read in the local time zone.
package javax.baja.sys;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

/**
 * Keeps epoch milliseconds and reads each field from them in the JVM's default time zone,
 * truncating to milliseconds.
 */
public final class BAbsTime extends BObject
{
  private final long millis;

  private BAbsTime(long millis) { this.millis = millis; }

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }

  public static BAbsTime make(long millis) { return new BAbsTime(millis); }

  private LocalDateTime local() { return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()); }

  public long getTimeOfDayMillis() { return local().toLocalTime().toNanoOfDay() / 1000000; }

  public int getHour() { return local().getHour(); }

  public int getMinute() { return local().getMinute(); }

  public int getSecond() { return local().getSecond(); }

  public int getMillisecond() { return local().getNano() / 1000000; }

  public String toString() { return local().toString(); }
}
