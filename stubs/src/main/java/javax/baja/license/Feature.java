// Stand-in for the station framework: a licensed feature. There is no licence here, so every
// feature refuses.
package javax.baja.license;

public final class Feature
{
  Feature() {}

  public boolean isLicensed() { return false; }
}
