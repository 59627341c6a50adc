// Stand-in for the station framework (a host program, not rebuilt): the enabled flag, fault cause
// and up/down state that networks, devices and proxy extensions share here.
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public abstract class BDriverComponent extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY, "", null);
  public String getFaultCause() { return getString(faultCause); }

  private boolean down;

  public boolean isDown() { return down; }

  public boolean isDisabled() { return !getEnabled(); }

  public void pingOk()
  {
    down = false;
    setString(faultCause, "", null);
  }

  public void pingFail(String cause)
  {
    down = true;
    setString(faultCause, cause, null);
  }
}
