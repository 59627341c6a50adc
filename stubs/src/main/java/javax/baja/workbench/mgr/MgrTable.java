// Stand-in for the station framework's workbench: a manager's table and the rows selected in it.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;

public final class MgrTable
{
  private BComponent[] selected = new BComponent[0];

  public void select(BComponent... rows) { selected = rows; }

  public BComponent[] getSelectedComponents() { return selected; }
}
