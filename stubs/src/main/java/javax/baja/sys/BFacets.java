// Stand-in for the station framework: facets on a property; nothing here reads them.
package javax.baja.sys;

public final class BFacets extends BObject
{
  public static final String MIN = "min";

  public static BFacets make(String key, Object value) { return new BFacets(); }
}
