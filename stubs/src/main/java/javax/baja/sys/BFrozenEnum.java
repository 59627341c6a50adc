// Stand-in for the station framework: an enum whose values are the static fields of its class;
// a value's tag is the name of its field.
package javax.baja.sys;

public abstract class BFrozenEnum extends BObject
{
  private final int ordinal;

  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }

  public BEnumRange getRange() { return new BEnumRange(getClass()); }

  public String getTag() { return getRange().tagOf(this); }

  public String toString() { return getTag(); }
}
