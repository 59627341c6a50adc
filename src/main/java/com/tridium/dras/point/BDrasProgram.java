/*
 * Point device extension for one DRAS program, holding a read-only program name and an opt-in
 * flag. The optIn and optOut actions are dispatched to doOptIn and doOptOut, which set the flag
 * and print a line to standard output. It reports BDrasProxyExt as its proxy type, reports no
 * point folder type, and hides the point manager view.
 */
package com.tridium.dras.point;

import com.tridium.dras.BDrasDevice;
import com.tridium.dras.BDrasNetwork;

import javax.baja.agent.AgentList;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.log.Log;
import javax.baja.sys.Action;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDrasProgram provides a centralized repository for points within a DRAS system.
 */
public class BDrasProgram
  extends BPointDeviceExt
{

  public static final Property programName = newProperty(Flags.READONLY, "", null);
  public String getProgramName() { return getString(programName); }
  public void setProgramName(String v) { setString(programName, v, null); }

  public final BDrasNetwork getDrasNetwork()
  {
    return (BDrasNetwork)getNetwork();
  }

  public final BDrasDevice getDrasDevice()
  {
    return (BDrasDevice)getDevice();
  }

  public Type getDeviceType()
  {
    return BDrasDevice.TYPE;
  }

  /**
   * Unlike BDrasPointDeviceExt, this extension reports no point folder type at all.
   */
  public Type getPointFolderType()
  {
    return null;
  }

  public Type getProxyExtType()
  {
    return BDrasProxyExt.TYPE;
  }

  /**
   * The program's opt-in choice, sent to the DRAS server with each event confirmation.
   */
  public static final Property optInStatus = newProperty(Flags.READONLY, true, null);
  public boolean getOptInStatus() { return getBoolean(optInStatus); }

  public static final Action optIn = newAction(0, null);
  /**
   * Invoking the action runs doOptIn through the framework's action dispatch, so the flag change
   * goes through the component model instead of a direct setter.
   */
  public void optIn() { invoke(optIn, null, null); }

  public static final Action optOut = newAction(0, null);
  public void optOut() { invoke(optOut, null, null); }

  public void doOptOut()
  {
    // The flag is written even when it is already false, and the message prints on every call
    // regardless.
    setBoolean(optInStatus, false, null);
    System.out.println("Event is opted out");
  }
  public void doOptIn()
  {
    setBoolean(optInStatus, true, null);
    System.out.println("Event is opted in");
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDrasProgram.class);

  /**
   * Hides the point manager view from this extension.
   */
  public AgentList getAgents( Context cx)
  {
    AgentList agents = super.getAgents( cx );
    // The view is removed by its agent id string, after the superclass has built the full list.
    agents.remove("driver:PointManager");
    return agents;
  }

  Log logDRAS;

  private final void initLog()
  {
    logDRAS = Log.getLog("DRAS");
  }

  public BDrasProgram()
  {

    // Each instance fetches the shared "DRAS" log when it is constructed.
    initLog();
  }



}
