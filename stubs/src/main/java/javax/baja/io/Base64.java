// Stand-in for the station framework: Base64, handed on to java.util.Base64.
package javax.baja.io;

public final class Base64
{
  public static String encode(byte[] bytes) { return java.util.Base64.getEncoder().encodeToString(bytes); }
}
