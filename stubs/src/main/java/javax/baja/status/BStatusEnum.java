// Stand-in for the station framework: an enum value with status, as a point reads it.
package javax.baja.status;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;

public final class BStatusEnum extends BObject
{
  private final BFrozenEnum value;

  public BStatusEnum(BFrozenEnum value) { this.value = value; }

  public BFrozenEnum getValue() { return value; }

  public String toString() { return String.valueOf(value); }
}
