// Stand-in for the station framework: a folder of devices under a driver network.
package javax.baja.driver;

import javax.baja.util.BFolder;

public class BDeviceFolder extends BFolder
{
  public BDeviceNetwork getNetwork() { return ancestor(BDeviceNetwork.class); }
}
