// Stand-in for the station framework: a control point whose value is an enum.
package javax.baja.control;

public class BEnumPoint extends BControlPoint
{
}
