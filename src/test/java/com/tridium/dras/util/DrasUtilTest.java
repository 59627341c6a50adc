/*
 * Pins down the enum ordinal and tag mappings, DrasUtil's number formatting, time formatting and
 * string splitting, and BDrasPollScheduler's default rates.
 */
package com.tridium.dras.util;

import static org.junit.Assert.*;

import com.tridium.dras.enums.BDrasEventInfoTypeIdEnum;
import com.tridium.dras.enums.BDrasEventStatusEnum;
import com.tridium.dras.enums.BDrasOperationModeValueEnum;

import java.time.LocalDateTime;
import java.time.ZoneId;

import javax.baja.sys.BAbsTime;

import org.junit.Test;

public class DrasUtilTest
{
  @Test
  public void enumsMapOrdinalsAndTags()
  {
    assertSame(BDrasEventStatusEnum.far, BDrasEventStatusEnum.make(2));
    assertSame(BDrasEventStatusEnum.active, BDrasEventStatusEnum.make("active"));
    assertEquals("near", BDrasEventStatusEnum.make(BDrasEventStatusEnum.NEAR).toString());
    assertSame(BDrasOperationModeValueEnum.special, BDrasOperationModeValueEnum.make(3));
    assertSame(BDrasOperationModeValueEnum.moderate, BDrasOperationModeValueEnum.make("moderate"));
    assertSame(BDrasEventInfoTypeIdEnum.grid_reliability, BDrasEventInfoTypeIdEnum.make(6));
    assertEquals("price_Absolute", BDrasEventInfoTypeIdEnum.make("price_Absolute").getTag());
    try
    {
      // Status ordinals have a gap: 2 is far, but 1 is no status, so make throws.
      BDrasEventStatusEnum.make(1);
      fail("ordinal 1 has no status");
    }
    catch (IllegalArgumentException expected) {}
  }

  @Test
  public void formatsAndSplits()
  {
    // Numbers are zero-padded to the width, as 7 gives "07" or "007", and never truncated, as 123
    // at width 2 stays "123"; at width 4 the test expects no padding.
    assertEquals("07", DrasUtil.getFormattedString(7, 2));
    assertEquals("007", DrasUtil.getFormattedString(7, 3));
    assertEquals("042", DrasUtil.getFormattedString(42, 3));
    assertEquals("123", DrasUtil.getFormattedString(123, 2));
    assertEquals("5", DrasUtil.getFormattedString(5, 4));

    long millis = LocalDateTime.of(2026, 3, 4, 9, 5, 7, 8000000).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    // Local hours, minutes, seconds and milliseconds, dot-separated and zero-padded: 09:05:07 with
    // 8 ms gives 09.05.07.008.
    assertEquals("09.05.07.008", DrasUtil.getMillisResolution(BAbsTime.make(millis)));

    // Each character of the second argument splits the string, and the empty piece between two
    // adjacent delimiters is dropped.
    assertArrayEquals(new String[] { "a", "b", "c" }, DrasUtil.splitString("a,,b;c", ",;"));
    assertEquals(0, DrasUtil.splitString("", ",").length);
  }

  @Test
  public void pollSchedulerRates()
  {
    BDrasPollScheduler scheduler = new BDrasPollScheduler();
    // The fast, normal and slow rates default to 30 s, 1 min and 10 min.
    assertEquals(30000, scheduler.getFastRate().getMillis());
    assertEquals(60000, scheduler.getNormalRate().getMillis());
    assertEquals(600000, scheduler.getSlowRate().getMillis());
  }
}
