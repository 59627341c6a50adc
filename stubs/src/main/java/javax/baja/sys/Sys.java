// Stand-in for the station framework: type loading and the licence manager.
package javax.baja.sys;

import javax.baja.license.LicenseManager;

public final class Sys
{
  public static Type loadType(Class<?> cls) { return new Type(cls); }

  public static LicenseManager getLicenseManager() { return new LicenseManager(); }
}
