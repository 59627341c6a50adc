// Stand-in for the station framework (a host program, not rebuilt): a component with the
// properties its class declares, dynamic children, a parent and the start/stop lifecycle.
package javax.baja.sys;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BComponent extends BObject
{
  private static final Map<Class<?>, List<Property>> properties = new HashMap<>();

  /** Values by slot name: the class's properties first, then the dynamic children. */
  private final Map<String, Object> slots = new LinkedHashMap<>();
  private BComponent parent;
  private String name;
  private boolean running;

  public BComponent()
  {
    for (Property p : properties(getClass()))
    {
      Object v = p.defaultValue;
      // Each instance gets its own copy of a component default.
      if (v instanceof BComponent)
      {
        try { v = v.getClass().getDeclaredConstructor().newInstance(); }
        catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
      }
      put(p.name, v);
    }
  }

  /** Names each slot after its static field, once per class. */
  private static synchronized List<Property> properties(Class<?> cls)
  {
    List<Property> list = properties.get(cls);
    if (list != null) return list;
    list = new ArrayList<>(cls == BComponent.class ? List.of() : properties(cls.getSuperclass()));
    for (Field f : cls.getDeclaredFields())
    {
      if (!Modifier.isStatic(f.getModifiers()) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot slot = (Slot)f.get(null);
        slot.name = f.getName();
        if (slot instanceof Property) list.add((Property)slot);
      }
      catch (IllegalAccessException e) { throw new IllegalStateException(e); }
    }
    properties.put(cls, list);
    return list;
  }

  /**
   * The flags and facets are dropped in this stub, unlike the station, where a property keeps
   * them; here nothing is read-only or hidden.
   */
  protected static Property newProperty(int flags, Object defaultValue, BFacets facets) { return new Property(defaultValue); }

  /**
   * The flags and facets are ignored in this stub, unlike the station, where an action keeps them.
   */
  protected static Action newAction(int flags, BFacets facets) { return new Action(); }

  private void put(String name, Object value)
  {
    if (value instanceof BComponent)
    {
      ((BComponent)value).parent = this;
      ((BComponent)value).name = name;
    }
    slots.put(name, value);
  }

  public Object get(Property property) { return slots.get(property.getName()); }

  public Object get(String name) { return slots.get(name); }

  public void set(Property property, Object value, Context context)
  {
    put(property.getName(), value);
    changed(property, context);
  }

  public String getString(Property p) { return (String)get(p); }
  public void setString(Property p, String v, Context cx) { set(p, typed(p, v), cx); }
  public int getInt(Property p) { return (Integer)get(p); }
  public void setInt(Property p, int v, Context cx) { set(p, typed(p, v), cx); }
  public double getDouble(Property p) { return (Double)get(p); }
  public void setDouble(Property p, double v, Context cx) { set(p, typed(p, v), cx); }
  public boolean getBoolean(Property p) { return (Boolean)get(p); }
  public void setBoolean(Property p, boolean v, Context cx) { set(p, typed(p, v), cx); }

  /** A property's type is its default's, as in the station: a value of another type is refused. */
  private static Object typed(Property p, Object v)
  {
    if (p.defaultValue != null && p.defaultValue.getClass() != v.getClass())
      throw new ClassCastException(p.getName() + " holds " + p.defaultValue.getClass().getName() + ", not " + v.getClass().getName());
    return v;
  }

  public void changed(Property property, Context context) {}

  /**
   * The argument and context are ignored in this stub, and only a public no-argument do method is
   * found, unlike the station, which hands an action's argument to its method.
   */
  public Object invoke(Action action, Object argument, Context context)
  {
    String n = action.getName();
    try { return getClass().getMethod("do" + Character.toUpperCase(n.charAt(0)) + n.substring(1)).invoke(this); }
    catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
  }

  public void add(String name, BComponent child) { put(name, child); }

  public void remove(String name)
  {
    Object child = slots.remove(name);
    if (child instanceof BComponent) ((BComponent)child).parent = null;
  }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<Object> list = new ArrayList<>();
    for (Object v : slots.values())
      if (cls.isInstance(v)) list.add(v);
    return list.toArray((T[])Array.newInstance(cls, list.size()));
  }

  public String getName() { return name; }

  public BComponent getParent() { return parent; }

  /** The nearest ancestor of the given class, or null. */
  protected <T> T ancestor(Class<T> cls)
  {
    for (BComponent p = parent; p != null; p = p.parent)
      if (cls.isInstance(p)) return cls.cast(p);
    return null;
  }

  public void started() throws Exception {}

  public void stopped() throws Exception {}

  public boolean isRunning() { return running; }

  /** Starts this component, then its child components, as the station does. */
  public final void start() throws Exception
  {
    running = true;
    started();
    for (BComponent c : getChildren(BComponent.class)) c.start();
  }

  public final void stop() throws Exception
  {
    for (BComponent c : getChildren(BComponent.class)) c.stop();
    stopped();
    running = false;
  }
}
