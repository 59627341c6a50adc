/*
 * Proxy extension that stores the details of one DRAS event as read-only properties: program and
 * server names, identifiers, modification and state numbers, test and offline flags, status, and
 * start, end and notification times. A hidden folder holds operation mode schedules. The point is
 * always read-only, and polling does no reading; it only writes a trace line. The matching parent
 * extension type is BDrasProgram.
 */
package com.tridium.dras.point;

import com.tridium.basicdriver.point.BBasicProxyExt;
import com.tridium.dras.BDrasDevice;
import com.tridium.dras.BDrasNetwork;
import com.tridium.dras.enums.BDrasEventStatusEnum;

import javax.baja.driver.point.BReadWriteMode;
import javax.baja.log.Log;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

public class BDrasProxyExt
    extends BBasicProxyExt
{

  public static final Property programName = newProperty(Flags.READONLY, "", null);
  public String getProgramName() { return getString(programName); }
  public void setProgramName(String v) { setString(programName, v, null); }

  public static final Property eventModNumber = newProperty(Flags.READONLY, 0, null);
  public int getEventModNumber() { return getInt(eventModNumber); }
  public void setEventModNumber(int v) { setInt(eventModNumber, v, null); }

  public static final Property eventIdentifer = newProperty(Flags.READONLY, "", null);
  public String getEventIdentifer() { return getString(eventIdentifer); }
  public void setEventIdentifer(String v) { setString(eventIdentifer, v, null); }

  public static final Property drasClientId = newProperty(Flags.READONLY, "", null);
  public String getDrasClientId() { return getString(drasClientId); }
  public void setDrasClientId(String v) { setString(drasClientId, v, null); }

  public static final Property eventStateId = newProperty(Flags.READONLY, 0, null);
  public int getEventStateId() { return getInt(eventStateId); }
  public void setEventStateId(int v) { setInt(eventStateId, v, null); }

  public static final Property schemaVersion = newProperty(Flags.READONLY, "", null);
  public String getSchemaVersion() { return getString(schemaVersion); }
  public void setSchemaVersion(String v) { setString(schemaVersion, v, null); }

  public static final Property drasName = newProperty(Flags.READONLY, "", null);
  public String getDrasName() { return getString(drasName); }
  public void setDrasName(String v) { setString(drasName, v, null); }

  public static final Property testEvent = newProperty(Flags.READONLY, false, null);
  public boolean getTestEvent() { return getBoolean(testEvent); }
  public void setTestEvent(boolean v) { setBoolean(testEvent, v, null); }

  public static final Property offline = newProperty(Flags.READONLY, false, null);
  public boolean getOffline() { return getBoolean(offline); }
  public void setOffline(boolean v) { setBoolean(offline, v, null); }

  /**
   * The default is none, with ordinal 0. Status ordinals are 0, 2, 3 and 4, so no status uses
   * ordinal 1.
   */
  public static final Property eventStatus = newProperty(Flags.READONLY, BDrasEventStatusEnum.none, null);
  public BDrasEventStatusEnum getEventStatus() { return (BDrasEventStatusEnum)get(eventStatus); }
  public void setEventStatus(BDrasEventStatusEnum v) { set(eventStatus, v, null); }

  /**
   * Stored as a plain double, unlike the other time values, which are BAbsTime.
   */
  public static final Property currentTime = newProperty(Flags.READONLY, 0.0, null);
  public double getCurrentTime() { return getDouble(currentTime); }
  public void setCurrentTime(double v) { setDouble(currentTime, v, null); }

  /**
   * BAbsTime.now() runs once when the class loads, so this default, and the defaults of the two
   * time properties below, are the class-load moment, not the moment an instance is created.
   */
  public static final Property startTime= newProperty(Flags.READONLY, BAbsTime.now(), null);
  public BAbsTime getStartTime() { return (BAbsTime)get(startTime); }
  public void setStartTime(BAbsTime v) { set(startTime, v, null); }

  public static final Property endTime = newProperty(Flags.READONLY, BAbsTime.now(), null);
  public BAbsTime getEndTime() { return (BAbsTime)get(endTime); }
  public void setEndTime(BAbsTime v) { set(endTime, v, null); }

  public static final Property notificationTime = newProperty(Flags.READONLY, BAbsTime.now(), null);
  public BAbsTime getNotificationTime() { return (BAbsTime)get(notificationTime); }
  public void setNotificationTime(BAbsTime v) { set(notificationTime, v, null); }

  /**
   * Flagged HIDDEN rather than READONLY, unlike every other property declared here.
   */
  public static final Property opModeSchedules = newProperty(Flags.HIDDEN, new BFolder(), null);
  public BFolder getOpModeSchedules() { return (BFolder)get(opModeSchedules); }
  public void setOpModeSchedules(BFolder v) { set(opModeSchedules, v, null); }

  //////////////////////////////////////////////////////////////
  // BDrasProxyExt
  //////////////////////////////////////////////////////////////
  public final BDrasNetwork getDrasNetwork()
  {
    return (BDrasNetwork)getNetwork();
  }

  public final BDrasDevice getDrasDevice()
  {
    return (BDrasDevice)getDevice();
  }

  /**
   * Goes through getDrasDevice, so its cast fails with a ClassCastException if the owning device
   * is not a BDrasDevice.
   */
  public final BDrasPointDeviceExt getDrasPointDeviceExt()
  {
    return getDrasDevice().getPoints();
  }

  /**
   * The body is empty and does not call super, so none of the superclass start behavior runs for
   * this extension.
   */
  public void started()
  {
  }

  /**
   * Matches BDrasProgram, which in turn reports BDrasProxyExt as its proxy type.
   */
  public Type getDeviceExtType()
  {
    return BDrasProgram.TYPE;
  }

  /**
   * Always read-only, so the framework treats these points as never writable.
   */
  public BReadWriteMode getMode()
  {
    return BReadWriteMode.readonly;
  }

  public void poll()
  {
    // Returns without tracing when the proxy is unoperational.
    if (isUnoperational()) return;
    BDrasNetwork net = (BDrasNetwork)getNetwork();


    // Checking isTraceOn first avoids building the toString text when tracing is off. Apart from
    // this trace line, poll reads and updates nothing.
    if (net.getLog().isTraceOn())
        net.getLog().trace(toString() + ".poll()");

  }

   public Type getType() { return TYPE; }
   public static final Type TYPE = Sys.loadType(BDrasProxyExt.class);

   Log logDRAS;

   private final void initLog()
   {
     logDRAS = Log.getLog("DRAS");
   }

   /**
    * The constructor only fetches the shared "DRAS" log. All property values start at their
    * declared defaults.
    */
   public BDrasProxyExt()
   {

     initLog();
   }

 }
