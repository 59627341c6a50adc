// Stand-in for the station framework's workbench: a manager's controller; it has no commands here.
package javax.baja.workbench.mgr;

public class MgrController
{
  public MgrController(BAbstractManager manager) {}
}
