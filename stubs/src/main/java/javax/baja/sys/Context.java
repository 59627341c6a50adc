// Stand-in for the station framework: the context a change or call is made in.
package javax.baja.sys;

public interface Context
{
}
