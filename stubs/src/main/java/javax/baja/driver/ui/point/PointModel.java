// Stand-in for the station framework's workbench: the point manager's table model.
package javax.baja.driver.ui.point;

import javax.baja.workbench.mgr.MgrModel;

public abstract class PointModel extends MgrModel
{
  public PointModel(BPointManager manager) { super(manager); }
}
