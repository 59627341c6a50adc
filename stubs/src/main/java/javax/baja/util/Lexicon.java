// Stand-in for the station framework: a module's text lexicon; it holds no texts here.
package javax.baja.util;

public final class Lexicon
{
  public static Lexicon make(Class<?> cls) { return new Lexicon(); }
}
