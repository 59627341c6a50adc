// Stand-in for the station framework: an IP host by name.
package javax.baja.naming;

import javax.baja.sys.BObject;

public final class BIpHost extends BObject
{
  private final String hostName;

  public BIpHost(String hostName) { this.hostName = hostName; }

  public String getHostName() { return hostName; }
}
