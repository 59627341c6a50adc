// Stand-in for the station framework: a control point's link to a value in a device. A value read
// is kept and becomes the point's out.
package javax.baja.driver.point;

import javax.baja.control.BControlPoint;
import javax.baja.driver.BDevice;
import javax.baja.driver.BDeviceNetwork;
import javax.baja.driver.BDriverComponent;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public abstract class BProxyExt extends BDriverComponent
{
  public static final Property tuningPolicyName = newProperty(0, "defaultPolicy", null);
  public static final Property deviceFacets = newProperty(0, null, null);
  public static final Property conversion = newProperty(0, "default", null);
  public static final Property readValue = newProperty(Flags.READONLY, null, null);
  public static final Property writeValue = newProperty(Flags.READONLY, null, null);

  public BDeviceNetwork getNetwork() { return ancestor(BDeviceNetwork.class); }

  public BDevice getDevice() { return ancestor(BDevice.class); }

  public BPointDeviceExt getDeviceExt() { return ancestor(BPointDeviceExt.class); }

  public void readOk(Object value)
  {
    set(readValue, value, null);
    setString(faultCause, "", null);
    BComponent point = getParent();
    if (point instanceof BControlPoint) point.set(BControlPoint.out, value, null);
  }

  /** True when this extension or its device is disabled or down, or it has no device. */
  public boolean isUnoperational()
  {
    BDevice device = getDevice();
    return isDisabled() || device == null || device.isDisabled() || device.isDown();
  }
}
