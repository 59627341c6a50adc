/*
 * Static helpers that pad integers with zeros to two or three digits, build an
 * hour.minute.second.millis string from a BAbsTime, and split a string on delimiter characters
 * into an array. The class also holds provider class name constants and the SSL port number.
 */
package com.tridium.dras.util;

import java.util.StringTokenizer;

import javax.baja.sys.BAbsTime;

/**
 * The DrasUtil class provides a few util methods
 * used for time conversion to DRAS time format.
 */

public class DrasUtil 
{
////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////
  public static final String DRAS_WIN_PROVIDER = "com.tridium.dras.crypto.ws.DrasSslProviderImpl";
  public static final String DRAS_QNX_PROVIDER = "com.tridium.dras.crypto.me.DrasSslProviderImpl";
  /**
   * 443 is the standard HTTPS port.
   */
  public static final int    SSL_PORT         = 443;
  
  /**
   * Only lengths 2 and 3 pad, and any other length returns the plain decimal; a value already as
   * wide as required is returned unchanged.
   */
  public static String getFormattedString( int value, int lengthReq ) 
  {
    if ( lengthReq == 2 ) 
    {
      //only 2 digits are required and so a zero is prepended
      String sZero = "0";
      // For example, 7 becomes "07" and 42 stays "42".
      if ( value < 10 )
        return sZero + value ;
      else return( value + "" );
    }
    else if ( lengthReq == 3 )  
    {
      String sZero = "0";
      //only 3 digits are required and so a zero is prepended
      if ( value < 10 )
        return sZero + sZero + value;
      else if (  ( value >= 10 ) && ( value < 100 ) )
        return sZero + value;
    }
    return new String( value + "" );
  }

  public static String getMillisResolution( BAbsTime aTime ) 
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append( getFormattedString( aTime.getHour(),    2 ) );
    buffer.append( '.' );
    buffer.append( getFormattedString( aTime.getMinute(),  2 ) );
    buffer.append( '.' );
    buffer.append( getFormattedString( aTime.getSecond(),  2 ) );
    buffer.append( '.' );
    buffer.append( getFormattedString( aTime.getMillisecond(), 3 ) );
    return buffer.toString();
  }
  
  public static final String[] splitString( String str, 
                                                    String delimiter ) 
  {
    String [] outString = null;
    int strCount       = 0;
    // StringTokenizer treats each character of delimiter as a separator and skips empty tokens, so
    // "a,,b" split on "," gives ["a","b"].
    StringTokenizer tok = new StringTokenizer( str, delimiter );
    while( tok.hasMoreTokens() ) 
    {
      tok.nextToken();
      ++strCount;
    }
    
    // The first pass only counts tokens, so the array can be sized exactly before the second pass
    // fills it.
    outString = new String[strCount];
       
    tok = new StringTokenizer( str, delimiter);
    int idx = 0;
    while( tok.hasMoreTokens() ) 
         outString[idx++] = tok.nextToken();
    
    return outString;
  }


  
}
