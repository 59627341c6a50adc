/*
 * Defines a fixed four-value frozen enumeration of operation modes, normal, moderate, high and
 * special, with ordinals 0 to 3. Both make overloads resolve values through the range of the
 * normal instance, so every lookup returns one of the four shared instances declared below rather
 * than creating a new one.
 */
package com.tridium.dras.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration of all the DRAS Operation Mode Enums.
 */
public final class BDrasOperationModeValueEnum
  extends BFrozenEnum
{
  /**
   * Ordinals are contiguous from 0 to 3, and each constant is passed to the constructor of its
   * matching instance below.
   */
  public static final int NORMAL = 0;
  public static final int MODERATE = 1;
  public static final int HIGH = 2;
  public static final int SPECIAL = 3;

  private BDrasOperationModeValueEnum( int ordinal )
  {
    super( ordinal );
  }

  public final static BDrasOperationModeValueEnum make( int ordinal )
  {
    return (BDrasOperationModeValueEnum)normal.getRange().get(ordinal, false );
  }

  /**
   * Uses the same shared range as make(int), only keyed by tag instead of ordinal.
   */
  public final static BDrasOperationModeValueEnum make( String tag )
  {
    return (BDrasOperationModeValueEnum)normal.getRange().get( tag );
  }


  public final static BDrasOperationModeValueEnum normal = new BDrasOperationModeValueEnum( NORMAL );
  public final static BDrasOperationModeValueEnum moderate = new BDrasOperationModeValueEnum( MODERATE );
  public final static BDrasOperationModeValueEnum high = new BDrasOperationModeValueEnum( HIGH );
  public final static BDrasOperationModeValueEnum special = new BDrasOperationModeValueEnum( SPECIAL );

  public final Type getType() { return TYPE; }


    /**
     * Register this enum as <code>BFrozenEnum</code>.
     */
    public static final Type TYPE = Sys.loadType(BDrasOperationModeValueEnum.class);

}
