// Stand-in for the station framework: an action slot, handled by the component's do<Name> method.
package javax.baja.sys;

public final class Action extends Slot
{
}
