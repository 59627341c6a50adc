// Stand-in for the station framework's workbench (not rebuilt): a manager view. Loading a value
// makes the view's model and controller, then calls doLoadValue.
package javax.baja.workbench.mgr;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public abstract class BAbstractManager extends BObject
{
  private BObject value;
  private MgrModel model;
  private MgrController controller;

  public final void loadValue(BObject value, Context cx)
  {
    this.value = value;
    model = makeModel();
    controller = makeController();
    doLoadValue(value, cx);
  }

  public void doLoadValue(BObject value, Context cx) {}

  public BObject getCurrentValue() { return value; }

  public MgrModel getModel() { return model; }

  protected abstract MgrModel makeModel();

  protected abstract MgrController makeController();
}
