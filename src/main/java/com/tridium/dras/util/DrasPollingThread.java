package com.tridium.dras.util;

import com.tridium.dras.BDrasNetwork;

import javax.baja.log.Log;

/**
 * DrasPollingThread is a polling thread used to scan
 * for DRAS events every 30 sec
 */

public class DrasPollingThread extends Thread 
{
////////////////////////////////////////////////////////////////
// public override methods
////////////////////////////////////////////////////////////////

  /**
   * Returns whether the DrasPollingThread thread is
   * polling or not.
   */
  public boolean isThreadPolling() 
  { 
    return isPolling; 
  }

  /**
   * Set the execution property of the DrasPollingThread
   */
  public void setThreadToBeRun( boolean isToBeRun ) 
  { 
    // Passing false lets the thread finish its current sleep and poll, then exit.
    this.isToBeRun = isToBeRun; 
  }

  /**
   * Returns the current time the thread is aware of.
   */
  public long getCurrentTimeInMillis() 
  { 
    return System.currentTimeMillis(); 
  }

  /**
   *  The thread runs as long as the isToBeRun field
   *  is set to true, invoking monitorEvents on the
   *  Network after each sleep.
   */
  public void run() 
  {
    while( isToBeRun ) 
    {
      try 
      {     	
        // The loop sleeps before each poll, so the first monitorEvents call comes about 30 seconds
        // after start.
        Thread.sleep( 30*1000 );
      }
      catch( InterruptedException e )
      {
        // An interrupt is only logged. It does not stop the thread, and polling follows at once.
        logDRAS.trace("DrasPollingThread",e);
      }
      
      // Any Exception from monitorEvents is logged and the loop carries on, so one failed poll
      // does not end polling.
      try
      {
        mNetwork.monitorEvents(); 
      }
      catch( Exception e )
      {
        logDRAS.trace( "Exception in monitorEvents::" + e.getMessage() );
      }
      // Checks again after the poll so that a stop request made during monitorEvents ends the loop
      // without another 30-second sleep.
      if ( !isToBeRun ) break;
    }
    isPolling = false;
  }

///////////////////////////////////////////////////////////////////////////
// Constructor
///////////////////////////////////////////////////////////////////////////

  /**
   * 
   * @param		aNetwork  The Dras Network object created inside the station.
   */
  
     public DrasPollingThread(BDrasNetwork aNetwork) 
     {
       super();
       initFields();
	   // Must come after initFields, because initFields resets mNetwork to null.
	   mNetwork = aNetwork;
     }

///////////////////////////////////////////////////////////////////////////
// fields
///////////////////////////////////////////////////////////////////////////
   
   private final void initFields() 
   {
	 isPolling    = true;
	 isToBeRun    = true;
     mNetwork     = null;
     logDRAS      = Log.getLog("DRAS");
   }

   boolean    isPolling;
   volatile boolean isToBeRun;
   BDrasNetwork mNetwork;
   Log        logDRAS;
}
