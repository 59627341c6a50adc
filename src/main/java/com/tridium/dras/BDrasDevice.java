package com.tridium.dras;

import com.tridium.dras.point.BDrasPointDeviceExt;
import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.point.BDrasProxyExt;

import javax.baja.control.BEnumPoint;
import javax.baja.driver.BDevice;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDrasDevice is one client of a DRAS server. Its events are kept under its points extension, as
 * BDrasProgram folders of event points.
 */
public class BDrasDevice
    extends BDevice
{
  public static final Property points = newProperty(0, new BDrasPointDeviceExt(), null);
  public BDrasPointDeviceExt getPoints() { return (BDrasPointDeviceExt)get(points); }

  /**
   * Tag of the event status last applied, such as "active".
   */
  public static final Property eventStatus = newProperty(Flags.READONLY, "", null);
  public String getEventStatus() { return getString(eventStatus); }
  public void setEventStatus(String v) { setString(eventStatus, v, null); }

  /**
   * Tag of the operation mode last applied, such as "moderate".
   */
  public static final Property operationModeValue = newProperty(Flags.READONLY, "", null);
  public String getOperationModeValue() { return getString(operationModeValue); }
  public void setOperationModeValue(String v) { setString(operationModeValue, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDrasDevice.class);

  public final BDrasNetwork getDrasNetwork()
  {
    return (BDrasNetwork)getNetwork();
  }

  /**
   * True while any program holds an event point.
   */
  public boolean hasEvents()
  {
    BDrasProgram[] programs = getPoints().getChildren(BDrasProgram.class);

    for (int i = 0; i < programs.length; i++)
    {
      if (programs[i].getChildren(BEnumPoint.class).length > 0)
        return true;
    }
    return false;
  }

  /**
   * The first event point whose proxy holds operation mode schedules, or null.
   */
  public BEnumPoint getEventsWithOpModeSchedules()
  {
    BDrasProgram[] programs = getPoints().getChildren(BDrasProgram.class);

    for (int i = 0; i < programs.length; i++)
    {
      BEnumPoint[] eventPoints = programs[i].getChildren(BEnumPoint.class);

      for (int j = 0; j < eventPoints.length; j++)
      {
        if (eventPoints[j].getProxyExt() instanceof BDrasProxyExt &&
            ((BDrasProxyExt)eventPoints[j].getProxyExt()).getOpModeSchedules().getChildren(BDrasEventOpModeSchedule.class).length > 0)
          return eventPoints[j];
      }
    }
    return null;
  }

  public void setRESTUrl(String url, int port)
  {
  }

  public void doPing()
  {
  }
}
