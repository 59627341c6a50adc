// Stand-in for the station framework: a plain folder of components.
package javax.baja.util;

import javax.baja.sys.BComponent;

public class BFolder extends BComponent
{
}
