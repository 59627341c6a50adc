// Stand-in for the station framework: a control point, with its facets, its proxy extension and
// the out value that the extension reads.
package javax.baja.control;

import javax.baja.driver.point.BProxyExt;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;

public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, null, null);

  public static final Property proxyExt = newProperty(0, null, null);
  public BProxyExt getProxyExt() { return (BProxyExt)get(proxyExt); }
  public void setProxyExt(BProxyExt v) { set(proxyExt, v, null); }

  public static final Property out = newProperty(Flags.READONLY, null, null);
  public Object getOut() { return get(out); }
}
