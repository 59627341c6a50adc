// Stand-in for the station framework's workbench: a manager's table model.
package javax.baja.workbench.mgr;

public abstract class MgrModel
{
  private final MgrTable table = new MgrTable();
  private MgrColumn[] columns;

  protected MgrModel(BAbstractManager manager) {}

  protected abstract MgrColumn[] makeColumns();

  public MgrColumn[] getColumns()
  {
    if (columns == null) columns = makeColumns();
    return columns;
  }

  public MgrTable getTable() { return table; }
}
