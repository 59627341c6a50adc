package com.tridium.dras.util;

/**
 * DrasPollInterface is an interface. Classes which implement this
 * interface implement the method monitorEvents, where
 * scanning for events is done.
 */

public interface DrasPollInterface 
{
///////////////////////////////////////////////////////////////////////////
// public Interface Method(s)
///////////////////////////////////////////////////////////////////////////

   void monitorEvents();

}
