/*
 * Point device extension for DRAS devices: it casts the generic network and device to their DRAS
 * types and reports the device, point folder and proxy extension types the driver framework should
 * use.
 */
package com.tridium.dras.point;

import com.tridium.dras.BDrasDevice;
import com.tridium.dras.BDrasNetwork;

import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDrasPointDeviceExt
  extends BPointDeviceExt
{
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
   * Point folders are typed as BDrasProgram, which is itself a point device extension.
   */
  public Type getPointFolderType()
  {
    return BDrasProgram.TYPE;
  }

  public Type getProxyExtType()
  {
    return BDrasProxyExt.TYPE;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDrasPointDeviceExt.class);

}
