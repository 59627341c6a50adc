/*
 * Tests BDrasDevice polling end to end against a local DrasServer that serves a temp file's XML at
 * /events and records each confirmation it receives. The server and the file are shared by every
 * test. makeDevice clears the confirmations and builds a fresh network and device with the
 * accepted credentials. Each test then writes its answer with serve before pinging. The helpers
 * build eventState XML with fixed header fields, so whole confirmation strings can be compared.
 */
package com.tridium.dras;

import static org.junit.Assert.*;

import com.tridium.dras.enums.BDrasEventStatusEnum;
import com.tridium.dras.enums.BDrasOperationModeValueEnum;
import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.point.BDrasProxyExt;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;

import javax.baja.control.BEnumPoint;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stub.DrasServer;

public class DrasDevicePollTest
{
  static DrasServer server;
  static Path events;
  BDrasNetwork network;
  BDrasDevice device;

  @BeforeClass
  public static void startServer() throws Exception
  {
    events = Files.createTempFile("events", ".xml");
    // Port 0 lets the server choose a free port, read back through getPort; the server accepts
    // user/secret.
    server = new DrasServer(0, "/events", "user", "secret", events);
  }

  @AfterClass
  public static void stopServer() throws Exception
  {
    server.stop();
    Files.delete(events);
  }

  @Before
  public void makeDevice()
  {
    // Confirmations outlive each test on the shared server, so they are cleared here to keep
    // counts such as the 3 expected below exact.
    server.confirmations.clear();
    network = new BDrasNetwork();
    network.setRestUrl("https://localhost:" + server.getPort() + "/events");
    device = DrasNetworkTest.addDevice(network);
    device.setUserName("user");
    device.setPassword("secret");
  }

  /**
   * The fixed fields give a known confirmation text: mod number 3, client "client", state ID 9,
   * schema 2.0, status NEAR, mode HIGH, current time 300, and notification at 08:00 local time.
   */
  static String state(String program, String id, String start, String end, String slots)
  {
    return "<eventState><programName>" + program + "</programName><eventModNumber>3</eventModNumber><eventIdentifier>" + id +
        "</eventIdentifier><drasClientID>client</drasClientID><eventStateID>9</eventStateID><schemaVersion>2.0</schemaVersion>" +
        "<drasName>dras</drasName><testEvent>true</testEvent><offLine>false</offLine><simpleDRModeData><EventStatus>NEAR</EventStatus>" +
        "<OperationModeValue>HIGH</OperationModeValue><currentTime>300</currentTime><operationModeSchedule>" + slots +
        "</operationModeSchedule></simpleDRModeData><drEventData><notificationTime>2026-12-01T08:00:00</notificationTime><startTime>" +
        start + "</startTime><endTime>" + end + "</endTime></drEventData></eventState>";
  }

  static String slot(String mode, long seconds)
  {
    return "<modeSlot><OperationModeValue>" + mode + "</OperationModeValue><modeTimeSlot>" + seconds + "</modeTimeSlot></modeSlot>";
  }

  static void serve(String... states) throws Exception
  {
    // writeString replaces the whole file, so each call sets the complete next answer; with no
    // states it serves an empty list.
    Files.writeString(events, "<ListOfEventStates>" + String.join("", states) + "</ListOfEventStates>");
  }

  @Test
  public void pollKeepsProgramsAndEventPointsAndConfirmsThem() throws Exception
  {
    // E1's end time ends in Z, so it is UTC and compared after conversion to the system zone; the
    // other times have no offset and read as local time.
    serve(state("P1", "E1", "2026-12-01T10:00:00", "2026-12-01T12:00:00Z", slot("normal", 0) + slot("Moderate", 600)),
        state("P2", "E2", "2026-12-01T10:00:00", "2026-12-01T11:00:00", slot("HIGH", 0)));
    device.doPing();
    assertFalse(device.getFaultCause(), device.isDown());
    // Both states carry NEAR and HIGH, so the last one applied sets these lowered tags.
    assertEquals("near", device.getEventStatus());
    assertEquals("high", device.getOperationModeValue());

    BDrasProgram program = (BDrasProgram)device.getPoints().get("P1");
    assertEquals("P1", program.getProgramName());
    assertNotNull(((BDrasProgram)device.getPoints().get("P2")).get("E2"));
    BEnumPoint point = (BEnumPoint)program.get("E1");
    assertEquals(BDrasOperationModeValueEnum.high, ((BStatusEnum)point.getOut()).getValue());
    BDrasProxyExt ext = (BDrasProxyExt)point.getProxyExt();
    assertSame(device.getPoints(), ext.getDrasPointDeviceExt());
    assertEquals("P1 3 E1 client 9 2.0 dras true false near 300.0", ext.getProgramName() + " " + ext.getEventModNumber() + " " +
        ext.getEventIdentifer() + " " + ext.getDrasClientId() + " " + ext.getEventStateId() + " " + ext.getSchemaVersion() + " " +
        ext.getDrasName() + " " + ext.getTestEvent() + " " + ext.getOffline() + " " + ext.getEventStatus() + " " + ext.getCurrentTime());
    assertEquals("2026-12-01T10:00", ext.getStartTime().toString());
    assertEquals(LocalDateTime.ofInstant(Instant.parse("2026-12-01T12:00:00Z"), ZoneId.systemDefault()).toString(), ext.getEndTime().toString());
    assertEquals("2026-12-01T08:00", ext.getNotificationTime().toString());
    BDrasEventOpModeSchedule[] steps = ext.getOpModeSchedules().getChildren(BDrasEventOpModeSchedule.class);
    assertEquals(2, steps.length);
    assertEquals("normal 0.0 moderate 600.0", steps[0].getOpModeValue() + " " + steps[0].getModeTimeOffset() + " " +
        steps[1].getOpModeValue() + " " + steps[1].getModeTimeOffset());

    // Opting out before the second poll shows that the confirmation reports the choice held at
    // that moment.
    program.optOut();
    serve(state("P1", "E1", "2026-12-01T10:00:00", "2026-12-01T12:00:00", slot("special", 0)));
    device.doPing();
    // The second answer lists only P1/E1, so P2 is pruned. E1 keeps the same point object, and its
    // two steps are replaced by the single new one.
    assertNull(device.getPoints().get("P2"));
    assertSame(point, program.get("E1"));
    assertEquals(1, ext.getOpModeSchedules().getChildren(BDrasEventOpModeSchedule.class).length);

    // Three confirmations arrive in order: two from the first poll and one from the second.
    assertEquals(3, server.confirmations.size());
    assertEquals("<eventStateConfirmation><programName>P1</programName><eventModNumber>3</eventModNumber>" +
        "<eventIdentifier>E1</eventIdentifier><drasClientID>client</drasClientID><eventStateID>9</eventStateID>" +
        "<schemaVersion>2.0</schemaVersion><OperationModeValue>HIGH</OperationModeValue><currentTime>300</currentTime>" +
        "<optInStatus>true</optInStatus></eventStateConfirmation>", server.confirmations.get(0));
    assertTrue(server.confirmations.get(2).contains("<programName>P1</programName>"));
    assertTrue(server.confirmations.get(2).contains("<optInStatus>false</optInStatus>"));
  }

  @Test
  public void wrongPasswordIsRefusedUntilTheRightOneIsSet() throws Exception
  {
    serve();
    device.setPassword("wrong");
    device.doPing();
    assertTrue(device.isDown());
    assertTrue(device.getFaultCause(), device.getFaultCause().contains("401"));

    // The utility was built with the wrong password; changed pushes the new one into it, so the
    // next ping succeeds.
    device.setPassword("secret");
    device.doPing();
    assertFalse(device.getFaultCause(), device.isDown());
  }

  @Test
  public void malformedAnswerOrNoServerLeavesDeviceDown() throws Exception
  {
    // A truncated document; the parse error is expected to become the fault cause.
    Files.writeString(events, "<ListOfEventStates><eventState>");
    device.doPing();
    assertTrue(device.isDown());
    assertTrue(device.getFaultCause(), device.getFaultCause().contains("parsing"));

    int freePort;
    // Binding port 0 and closing the socket leaves a port with nothing listening.
    try (ServerSocket socket = new ServerSocket(0)) { freePort = socket.getLocalPort(); }
    serve();
    // No ping follows; the test expects setRestUrl itself to repoint and re-ping the device, which
    // ends down with a connection fault.
    network.setRestUrl("https://localhost:" + freePort + "/events");
    assertTrue(device.isDown());
    assertTrue(device.getFaultCause(), device.getFaultCause().contains("Connect To Server"));
  }

  @Test
  public void changingTheAddressRepointsAndRepingsDevices() throws Exception
  {
    serve();
    // Nothing is served at /other, so the re-ping triggered by the change fails with 404.
    network.setRestUrl("https://localhost:" + server.getPort() + "/other");
    assertTrue(device.getFaultCause(), device.getFaultCause().contains("404"));
    // With no port in the URL, sslPort is used.
    network.setRestUrl("https://localhost/events");
    network.setSslPort(server.getPort());
    assertFalse(device.getFaultCause(), device.isDown());
  }

  @Test
  public void workOnCacheAppliesThePolledStepHoldingNow() throws Exception
  {
    // Seconds since local midnight. Slots at 0, now/2 and now+3600 put now in the MODERATE step;
    // at 10:00 now is 36000, so the steps start at 0, 18000 and 39600.
    long now = BAbsTime.now().getTimeOfDayMillis() / 1000;
    LocalDate today = LocalDate.now();
    serve(state("P", "E", today + "T00:00:00", today + "T23:59:59",
        slot("NORMAL", 0) + slot("MODERATE", now / 2) + slot("HIGH", now + 3600)));
    device.doPing();
    // The poll applies the mode sent, HIGH, not the step that holds now.
    assertEquals("high", device.getOperationModeValue());

    network.setWorkOnCacheEnabled(true);
    // Work on cache replaces it with the cached step for now and marks the event active, since now
    // lies between today's start and end.
    network.monitorEvents();
    assertEquals("moderate", device.getOperationModeValue());
    assertEquals(BDrasEventStatusEnum.active, ((BDrasProxyExt)device.getEventsWithOpModeSchedules().getProxyExt()).getEventStatus());
  }
}
