// Stand-in for the station framework: a driver network. There is no licence here, so a network
// whose licence feature is refused is in fatal fault.
package javax.baja.driver;

import javax.baja.license.Feature;

public abstract class BDeviceNetwork extends BDriverComponent
{
  public abstract Feature getLicenseFeature();

  public boolean isFatalFault() { return !getLicenseFeature().isLicensed(); }

  public String getFaultCause() { return isFatalFault() ? "not licensed" : super.getFaultCause(); }
}
