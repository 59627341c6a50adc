// Stand-in for the station framework: a network's poll scheduler.
package javax.baja.driver.util;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class BPollScheduler extends BComponent
{
  public static final Property pollEnabled = newProperty(0, true, null);
  public boolean getPollEnabled() { return getBoolean(pollEnabled); }
  public void setPollEnabled(boolean v) { setBoolean(pollEnabled, v, null); }
}
