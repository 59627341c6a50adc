// Stand-in for the station framework: an XML element, over a DOM element.
package javax.baja.xml;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class XElem
{
  private final Element element;

  XElem(Element element) { this.element = element; }

  public String name() { return element.getTagName(); }

  public String text() { return element.getTextContent().trim(); }

  /** The child elements with the given name, or all of them when the name is null. */
  public XElem[] elems(String name)
  {
    List<XElem> list = new ArrayList<>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (n instanceof Element && (name == null || name.equals(n.getNodeName()))) list.add(new XElem((Element)n));
    return list.toArray(new XElem[0]);
  }

  /** The first child element with the given name, or null. */
  public XElem elem(String name)
  {
    XElem[] found = elems(name);
    return found.length == 0 ? null : found[0];
  }
}
