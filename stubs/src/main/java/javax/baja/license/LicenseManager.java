// Stand-in for the station framework's licence manager: there is no licence here.
package javax.baja.license;

public final class LicenseManager
{
  public Feature getFeature(String vendor, String name) { return new Feature(); }
}
