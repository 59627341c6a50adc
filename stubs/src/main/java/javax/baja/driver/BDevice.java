// Stand-in for the station framework: a device under a driver network.
package javax.baja.driver;

public abstract class BDevice extends BDriverComponent
{
  public BDeviceNetwork getNetwork() { return ancestor(BDeviceNetwork.class); }
}
