// Stand-in for the station framework: an icon; nothing is drawn here.
package javax.baja.gx;

import javax.baja.sys.BObject;

public final class BImage extends BObject
{
  public static BImage make(String uri) { return new BImage(); }
}
