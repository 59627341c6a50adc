// Stand-in for the station framework's workbench: a column of a manager's table, giving the cell
// for a row. The flags are not used here.
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;

public abstract class MgrColumn
{
  public abstract Object get(BComponent row);

  public static class Name extends MgrColumn
  {
    public Object get(BComponent row) { return row.getName(); }
  }

  public static class Type extends MgrColumn
  {
    public Object get(BComponent row) { return row.getType(); }
  }

  /** The row's path of names from its root. */
  public static class Path extends MgrColumn
  {
    public Path(int flags) {}

    public Object get(BComponent row)
    {
      String path = "";
      for (BComponent c = row; c.getParent() != null; c = c.getParent()) path = "/" + c.getName() + path;
      return path;
    }
  }

  /** The string form of the row's slot of this name. */
  public static class ToString extends MgrColumn
  {
    private final String slot;

    public ToString(String slot, int flags) { this.slot = slot.toLowerCase(); }

    public Object get(BComponent row) { return String.valueOf(row.get(slot)); }
  }

  public static class Prop extends MgrColumn
  {
    private final Property property;

    public Prop(Property property, int flags) { this.property = property; }

    public Object get(BComponent row) { return row.get(property); }
  }

  /** The value at the end of a path of properties. */
  public static class PropPath extends MgrColumn
  {
    private final Property[] path;

    public PropPath(Property[] path, int flags) { this.path = path; }

    public Object get(BComponent row)
    {
      Object v = row;
      for (int i = 0; i < path.length && v instanceof BComponent; i++) v = ((BComponent)v).get(path[i]);
      return v;
    }
  }
}
