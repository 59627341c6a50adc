package com.tridium.dras.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration of all the DRAS Event Status Enums.
 */
public final class BDrasEventStatusEnum
    extends BFrozenEnum
{
  /**
   * Slot for the <code>NONE</code> tag.
   * @see #none
   */
  public static final int NONE = 0;

  /**
   * Slot for the <code>FAR</code> tag.
   * @see #far
   */
  public static final int FAR = 2;

  /**
   * Slot for the <code>NEAR</code> tag.
   * @see #near
   */
  public static final int NEAR = 3;

  /**
   * Slot for the <code>ACTIVE</code> tag.
   * @see #active
   */
  public static final int ACTIVE = 4;

  /**
   * Private constructor of enumeration.
   */
  private BDrasEventStatusEnum( int ordinal )
  {
    super( ordinal );
  }

  /**
   * Maps from status value to the appropriate
   * enumerated instance.
   */
  public final static BDrasEventStatusEnum make( int ordinal )
  {
    // Ordinals are 0, 2, 3 and 4, and no instance has ordinal 1. A caller converting a raw status
    // number must not expect 1 to map to an instance.
    return (BDrasEventStatusEnum)none.getRange().get(ordinal, false );
  }

  /**
   * Maps from string representation to the appropriate
   * enumerated instance.
   */
  public final static BDrasEventStatusEnum make( String tag )
  {
    // Searches the same range as make(int), by tag instead of ordinal.
    return (BDrasEventStatusEnum)none.getRange().get( tag );
  }

  /**
   * None instance.
   * @see #NONE
   */
  public final static BDrasEventStatusEnum none = new BDrasEventStatusEnum( NONE );

  /**
   * Far instance.
   * @see #FAR
   */
  public final static BDrasEventStatusEnum far = new BDrasEventStatusEnum( FAR );

  /**
   * Near instance.
   * @see #NEAR
   */
  public final static BDrasEventStatusEnum near = new BDrasEventStatusEnum( NEAR );

  /**
   * Active instance.
   * @see #ACTIVE
   */
  public final static BDrasEventStatusEnum active = new BDrasEventStatusEnum( ACTIVE );

  //////////////////////////////////////////////////////////////
  // BFrozenEnum
  //////////////////////////////////////////////////////////////

  /**
   * Get the enum type.
   */
  public final Type getType() { return TYPE; }

    /**
     * Register this enum as <code>BFrozenEnum</code>.
     */
    public static final Type TYPE = Sys.loadType(BDrasEventStatusEnum.class);

}
