// Stand-in for the station framework: the values of a frozen enum, by ordinal and by tag.
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BEnumRange extends BObject
{
  private final Map<String, BFrozenEnum> byTag = new LinkedHashMap<>();

  BEnumRange(Class<?> cls)
  {
    for (Field f : cls.getFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || f.getType() != cls) continue;
      try { byTag.put(f.getName(), (BFrozenEnum)f.get(null)); }
      catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
  }

  /** The flag is not used here: an ordinal that no value has throws. */
  public BFrozenEnum get(int ordinal, boolean flag)
  {
    for (BFrozenEnum e : byTag.values())
      if (e.getOrdinal() == ordinal) return e;
    throw new IllegalArgumentException("no ordinal " + ordinal);
  }

  public BFrozenEnum get(String tag)
  {
    BFrozenEnum e = byTag.get(tag);
    if (e == null) throw new IllegalArgumentException("no tag " + tag);
    return e;
  }

  String tagOf(BFrozenEnum value)
  {
    for (Map.Entry<String, BFrozenEnum> e : byTag.entrySet())
      if (e.getValue() == value) return e.getKey();
    return null;
  }
}
