/*
 * Tests BDrasNetwork start and stop, the DrasPollingThread loop, and the work-on-cache path of
 * monitorEvents, all without a server. addEvent builds a device's program and event directly from
 * times and step offsets, so monitorEvents can work on cached data alone. MIDNIGHT and DAY_END
 * bound today in the system zone and are computed once, when the class loads.
 */
package com.tridium.dras;

import static org.junit.Assert.*;

import com.tridium.dras.enums.BDrasOperationModeValueEnum;
import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.point.BDrasProxyExt;
import com.tridium.dras.util.DrasPollingThread;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.control.BEnumPoint;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;

import org.junit.Test;

public class DrasNetworkTest
{
  static final long MIDNIGHT = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
  static final long DAY_END = LocalDate.now().atTime(LocalTime.MAX).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

  /** Adds a program holding one event point; step i has the mode of ordinal i. */
  static BEnumPoint addEvent(BDrasDevice device, long start, long end, double... offsets)
  {
    BDrasProxyExt ext = new BDrasProxyExt();
    ext.setStartTime(BAbsTime.make(start));
    ext.setEndTime(BAbsTime.make(end));
    // 120 shows whether work on cache touches the field: the applied case expects it kept, and the
    // skipped case expects 0.
    ext.setCurrentTime(120);
    for (int i = 0; i < offsets.length; i++)
    {
      BDrasEventOpModeSchedule step = new BDrasEventOpModeSchedule();
      // Step i gets the mode with ordinal i, so in these tests step 1 is moderate.
      step.setOpModeValue(BDrasOperationModeValueEnum.make(i));
      step.setModeTimeOffset(offsets[i]);
      ext.getOpModeSchedules().add("step" + i, step);
    }
    BEnumPoint point = new BEnumPoint();
    point.setProxyExt(ext);
    BDrasProgram program = new BDrasProgram();
    program.add("evt", point);
    device.getPoints().add("prog", program);
    return point;
  }

  static BDrasDevice addDevice(BDrasNetwork network)
  {
    BDrasDevice device = new BDrasDevice();
    network.add("dev", device);
    return device;
  }

  @Test
  public void startUnlicensedLeavesFatalFaultAndStopEndsThread() throws Exception
  {
    BDrasNetwork network = new BDrasNetwork();
    network.start();
    assertFalse(network.isDown());
    assertTrue(network.isFatalFault());
    assertEquals("not licensed", network.getFaultCause());
    // An unlicensed start neither takes the network down nor creates the polling thread.
    assertNull(network.eventMonitoringThread);

    // Runs once stopping through stop and once through setEnabled(false); both must clear
    // eventMonitoringThread. The interrupt then wakes the thread, so join can confirm that it
    // ends.
    for (int stopBy = 0; stopBy < 2; stopBy++)
    {
      DrasPollingThread thread = new DrasPollingThread(network);
      network.eventMonitoringThread = thread;
      thread.start();
      if (stopBy == 0) network.stop(); else network.setEnabled(false);
      assertNull(network.eventMonitoringThread);
      thread.interrupt();
      thread.join(5000);
      assertFalse(thread.isAlive());
    }
  }

  @Test
  public void pollingThreadMonitorsAfterEachSleepUntilStopped() throws Exception
  {
    AtomicInteger calls = new AtomicInteger();
    // Overriding monitorEvents counts the polls the thread makes.
    BDrasNetwork network = new BDrasNetwork() { public void monitorEvents() { calls.incrementAndGet(); } };
    DrasPollingThread thread = new DrasPollingThread(network);
    thread.start();
    Thread.sleep(300);
    // No poll runs before the first sleep ends.
    assertEquals(0, calls.get());
    // An interrupt cuts the 30 s sleep short; the poll follows.
    for (int i = 1; i <= 2; i++)
    {
      thread.interrupt();
      for (int wait = 0; calls.get() < i && wait < 500; wait++) Thread.sleep(10);
      assertEquals(i, calls.get());
    }
    // After the flag is cleared, one more interrupt still yields a poll, making 3 in all, before
    // the loop exits.
    thread.setThreadToBeRun(false);
    thread.interrupt();
    thread.join(5000);
    assertFalse(thread.isAlive());
    assertEquals(3, calls.get());
  }

  @Test
  public void workOnCacheAppliesTheStepHoldingNow()
  {
    long now = BAbsTime.now().getTimeOfDayMillis() / 1000;
    // The middle step holds now, then the last.
    double[][] schedules = { { 0, now / 2, now + 3600 }, { 0, now / 2 } };
    for (double[] offsets : schedules)
    {
      BDrasNetwork network = new BDrasNetwork();
      BDrasDevice device = addDevice(network);
      BEnumPoint point = addEvent(device, MIDNIGHT, DAY_END, offsets);
      BDrasProxyExt ext = (BDrasProxyExt)point.getProxyExt();
      network.setWorkOnCacheEnabled(true);
      network.monitorEvents();

      assertEquals(BDrasOperationModeValueEnum.moderate, ((BStatusEnum)point.getOut()).getValue());
      assertEquals("active", ext.getEventStatus().getTag());
      assertEquals("active", device.getEventStatus());
      assertEquals("moderate", device.getOperationModeValue());
      assertEquals(120, ext.getCurrentTime(), 0);
    }
  }

  @Test
  public void workOnCacheAppliesNothingWhenOffOrOutsideTheEvent()
  {
    BDrasNetwork network = new BDrasNetwork();
    BDrasDevice device = addDevice(network);
    BEnumPoint point = addEvent(device, MIDNIGHT, DAY_END, 0);
    // Work on cache is off by default, so nothing is applied and out stays null.
    network.monitorEvents();
    assertNull(point.getOut());

    network.setWorkOnCacheEnabled(true);
    // With polling disabled and the event ending one millisecond after midnight, now lies outside
    // the event. Nothing is applied, and currentTime is expected to drop to 0.
    network.getPollScheduler().setPollEnabled(false);
    BDrasProxyExt ext = (BDrasProxyExt)point.getProxyExt();
    ext.setEndTime(BAbsTime.make(MIDNIGHT + 1));
    network.monitorEvents();
    assertNull(point.getOut());
    assertEquals("", device.getOperationModeValue());
    assertEquals(0, ext.getCurrentTime(), 0);
  }
}
