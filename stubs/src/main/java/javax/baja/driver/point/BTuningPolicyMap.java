// Stand-in for the station framework: a network's tuning policies; none are defined here.
package javax.baja.driver.point;

import javax.baja.sys.BComponent;

public class BTuningPolicyMap extends BComponent
{
}
