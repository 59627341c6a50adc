// Stand-in for the station framework: a device's extension holding its proxy points.
package javax.baja.driver.point;

import javax.baja.agent.AgentList;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public abstract class BPointDeviceExt extends BComponent
{
  public BDeviceNetwork getNetwork() { return ancestor(BDeviceNetwork.class); }

  public BDevice getDevice() { return ancestor(BDevice.class); }

  public AgentList getAgents(Context cx)
  {
    AgentList agents = new AgentList();
    agents.add("driver:PointManager");
    return agents;
  }
}
