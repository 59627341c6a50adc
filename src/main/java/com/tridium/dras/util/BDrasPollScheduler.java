package com.tridium.dras.util;

import com.tridium.basicdriver.util.BBasicPollScheduler;

import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  DrasPollScheduler is used to schedule background polling and
 *  optimization policies.
 */
public class BDrasPollScheduler extends BBasicPollScheduler 
{
  /**
   * Fast poll rate.  This is the poll rate for objects which
   * are being explicitly monitored within Baja.
   *
   * default is 30 seconds.
   */
  public static final Property fastRate = newProperty(
    0, BRelTime.makeSeconds(30), 
    BFacets.make(BFacets.MIN, BRelTime.make(1L)));
    
  /**
   * The default is 30 seconds. The MIN facet, BRelTime.make(1L), is one millisecond.
   */
  public BRelTime getFastRate()                     { return (BRelTime)get(fastRate); }
  /**
   * Sets the value with a null context.
   */
  public void     setFastRate(BRelTime v)           { set(fastRate, v, null);         }
  
  /**
   * Normal poll rate.  This is the poll rate for objects which
   * are valid within the server but have not yet been mounted
   * in a Baja view.
   *
   * default is 60 seconds.
   */
  public static final Property normalRate = newProperty(
    0, BRelTime.makeSeconds(60), 
    BFacets.make(BFacets.MIN, BRelTime.make(1L)));
    
  /**
   * The default is 60 seconds, twice the fast rate.
   */
  public BRelTime getNormalRate()                   { return (BRelTime)get(normalRate); }
  public void     setNormalRate(BRelTime v)         { set(normalRate, v, null);  }
  
  /**
   * Slow poll rate.
   *
   * default is 10 minutes.
   */
  public static final Property slowRate = newProperty(
    0, BRelTime.makeSeconds(600), 
    BFacets.make(BFacets.MIN, BRelTime.make(1L)));
    
  /**
   * The default is 600 seconds, which is 10 minutes. It has the same one-millisecond MIN facet as
   * the other rates.
   */
  public BRelTime getSlowRate()                     { return (BRelTime)get(slowRate); }
  public void     setSlowRate(BRelTime v)           { set(slowRate, v, null);  }

////////////////////////////////////////////////////////////////
// BObject
////////////////////////////////////////////////////////////////

  /**
   * Get the Type.
   */
  public Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// Definition
////////////////////////////////////////////////////////////////

   
  public static final Type TYPE = Sys.loadType(BDrasPollScheduler.class);
            
}
