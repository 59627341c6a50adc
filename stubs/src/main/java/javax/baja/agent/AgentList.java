// Stand-in for the station framework: the views (agents) offered on a component.
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

public final class AgentList
{
  private final List<String> agents = new ArrayList<>();

  public void add(String id) { agents.add(id); }

  public void remove(String id) { agents.remove(id); }

  public boolean contains(String id) { return agents.contains(id); }
}
