// Stand-in for the station framework's workbench: the manager view of a device's proxy points.
package javax.baja.driver.ui.point;

import javax.baja.workbench.mgr.BAbstractManager;

public abstract class BPointManager extends BAbstractManager
{
}
