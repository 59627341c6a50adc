/*
 * Tests the device and point manager views: how each finds its network or device, and the values
 * their columns show. It also covers BDrasProgram's agents and opt-in switch. row renders each
 * column of one component as a string, printing arrays element by element, so a whole table row
 * can be compared as a list.
 */
package com.tridium.dras;

import static org.junit.Assert.*;

import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.ui.BDrasDeviceManager;
import com.tridium.dras.ui.BDrasPointManager;
import com.tridium.dras.enums.BDrasOperationModeValueEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.control.BEnumPoint;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BComponent;
import javax.baja.workbench.mgr.MgrColumn;

import org.junit.Test;

public class DrasViewsTest
{
  static List<String> row(MgrColumn[] columns, BComponent row)
  {
    List<String> cells = new ArrayList<>();
    for (MgrColumn c : columns)
    {
      Object v = c.get(row);
      cells.add(v instanceof Object[] ? Arrays.toString((Object[])v) : String.valueOf(v));
    }
    return cells;
  }

  @Test
  public void deviceManagerFindsNetworkKeepsSelectedDevicesAndShowsColumns()
  {
    BDrasNetwork network = new BDrasNetwork();
    BDrasDeviceFolder folder = new BDrasDeviceFolder();
    network.add("folder", folder);
    BDrasDevice device = DrasNetworkTest.addDevice(network);
    device.setOperationModeValue("high");

    BDrasDeviceManager manager = new BDrasDeviceManager();
    assertEquals(0, manager.getSelectedDevices().length);
    // Loading a device folder under the network still resolves that network, and so does loading
    // the network itself.
    manager.loadValue(folder, null);
    assertSame(network, manager.getNetwork());
    manager.loadValue(network, null);
    assertSame(network, manager.getNetwork());

    // Selecting both the folder and the device yields only the device, so getSelectedDevices keeps
    // only BDrasDevice rows.
    manager.getModel().getTable().select(folder, device);
    assertArrayEquals(new BDrasDevice[] { device }, manager.getSelectedDevices());
    assertEquals(Arrays.asList("dev", "BDrasDevice", "[" + device.getPoints() + "]", "true", "high"),
        row(manager.getModel().getColumns(), device));
  }

  @Test
  public void pointManagerWorksOnTheDeviceOfItsExtAndShowsColumns()
  {
    BDrasNetwork network = new BDrasNetwork();
    BDrasDevice device = DrasNetworkTest.addDevice(network);
    BEnumPoint point = DrasNetworkTest.addEvent(device, 0, 1, 0);
    BStatusEnum value = new BStatusEnum(BDrasOperationModeValueEnum.high);
    point.getProxyExt().readOk(value);

    BDrasPointManager manager = new BDrasPointManager();
    manager.loadValue(device.getPoints(), null);
    assertSame(device, manager.getDevice());
    // The row shows the point's path under dev/points/prog, its out value "high" set by readOk,
    // and default values in the remaining columns.
    assertEquals(Arrays.asList("/dev/points/prog/evt", "evt", "BEnumPoint", "high", "true", "null",
        "defaultPolicy", "null", "default", "", "high", "null"), row(manager.getModel().getColumns(), point));
  }

  @Test
  public void programHidesPointManagerAndKeepsOptInChoice()
  {
    BDrasProgram program = new BDrasProgram();
    // The points extension offers the point manager, but a program folder does not, even though it
    // holds the points.
    assertTrue(new BDrasDevice().getPoints().getAgents(null).contains("driver:PointManager"));
    assertFalse(program.getAgents(null).contains("driver:PointManager"));

    // A new program starts opted in.
    assertTrue(program.getOptInStatus());
    program.optOut();
    assertFalse(program.getOptInStatus());
    program.optIn();
    assertTrue(program.getOptInStatus());
  }
}
