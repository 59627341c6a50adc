// Stand-in for the station framework (a host program, not rebuilt): a slot of a component class,
// named after the static field that holds it.
package javax.baja.sys;

public abstract class Slot
{
  String name;

  public String getName() { return name; }
}
