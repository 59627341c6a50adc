// Stand-in for the station framework: the type of a class.
package javax.baja.sys;

public final class Type
{
  private final Class<?> cls;

  Type(Class<?> cls) { this.cls = cls; }

  public boolean is(Type type) { return type.cls.isAssignableFrom(cls); }

  public String toString() { return cls.getSimpleName(); }
}
