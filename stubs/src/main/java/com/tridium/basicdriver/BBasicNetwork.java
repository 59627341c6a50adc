// Stand-in for the station framework's basic driver: a network with a log.
package com.tridium.basicdriver;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.log.Log;

public abstract class BBasicNetwork extends BDeviceNetwork
{
  public Log getLog() { return Log.getLog(getType().toString()); }
}
