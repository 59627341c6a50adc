package com.tridium.dras.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enumeration of all the DRAS Event Types.
 */
public final class BDrasEventInfoTypeIdEnum
  extends BFrozenEnum
{
  /**
   * Slot for the <code>PRICE_ABSOLUTE</code> tag.
   * Indicates price absolute type in event type id.
   * @see #price_Absolute
   */
  public static final int PRICE_ABSOLUTE = 0;

  /**
   * Slot for the <code>PRICE_RELATIVE</code> tag.
   * Indicates price relative type in event type id.
   * @see #price_relative
   */
  public static final int PRICE_RELATIVE = 1;

  /**
   * Slot for the <code>PRICE_MULTIPLE</code> tag.
   * Indicates price multiple type in event type id.
   * @see #price_multiple
   */
  public static final int PRICE_MULTIPLE = 2;

  /**
   * Slot for the <code>LOAD_LEVEL</code> tag.
   * Indicates load level type in event type id.
   * @see #load_level
   */
  public static final int LOAD_LEVEL = 3;

  /**
   * Slot for the <code>LOAD_AMOUNT</code> tag.
   * Indicates load amount type in event type id.
   * @see #load_amount
   */
  public static final int LOAD_AMOUNT = 4;

  /**
   * Slot for the <code>LOAD_PERCENTAGE</code> tag.
   * Indicates load percentage type in event type id.
   * @see #load_percentage
   */
  public static final int LOAD_PERCENTAGE = 5;

  /**
   * Slot for the <code>GRID_RELIABILITY</code> tag.
   * Indicates grid reliability type in event type id.
   * @see #grid_reliability
   */
  public static final int GRID_RELIABILITY = 6;

  /**
   * Private constructor of enumeration.
   */
  private BDrasEventInfoTypeIdEnum( int ordinal )
  {
    super( ordinal );
  }

  /**
   * Maps from ordinal value to the appropriate
   * enumerated instance.
   */
  public final static BDrasEventInfoTypeIdEnum make( int ordinal )
  {
    // Looks up through price_Absolute's range, which holds all seven instances with ordinals 0 to
    // 6. Each instance's ordinal is the int constant passed to its constructor below, so those
    // numbers are what callers pass here. Renumbering a constant changes which instance an ordinal
    // resolves to.
    return (BDrasEventInfoTypeIdEnum)price_Absolute.getRange().get(ordinal, false );
  }

  /**
   * Maps from string representation to the appropriate
   * enumerated instance.
   */
  public final static BDrasEventInfoTypeIdEnum make( String tag )
  {
    // Searches the same range as make(int), by tag instead of ordinal.
    return (BDrasEventInfoTypeIdEnum)price_Absolute.getRange().get( tag );
  }

  /**
   * Price absolute instance.
   * @see #PRICE_ABSOLUTE
   */
  public final static BDrasEventInfoTypeIdEnum price_Absolute = new BDrasEventInfoTypeIdEnum( PRICE_ABSOLUTE );

  /**
   * Price Relative instance.
   * @see #PRICE_RELATIVE
   */
  public final static BDrasEventInfoTypeIdEnum price_relative = new BDrasEventInfoTypeIdEnum( PRICE_RELATIVE );

  /**
   * Price Multiple instance.
   * @see #PRICE_MULTIPLE
   */
  public final static BDrasEventInfoTypeIdEnum price_multiple = new BDrasEventInfoTypeIdEnum( PRICE_MULTIPLE );

  /**
   * Load level instance.
   * @see #LOAD_LEVEL
   */
  public final static BDrasEventInfoTypeIdEnum load_level = new BDrasEventInfoTypeIdEnum( LOAD_LEVEL );

  /**
   * Load amount instance.
   * @see #LOAD_AMOUNT
   */
  public final static BDrasEventInfoTypeIdEnum load_amount = new BDrasEventInfoTypeIdEnum( LOAD_AMOUNT );

  /**
   * Load percentage instance.
   * @see #LOAD_PERCENTAGE
   */
  public final static BDrasEventInfoTypeIdEnum load_percentage = new BDrasEventInfoTypeIdEnum( LOAD_PERCENTAGE );

  /**
   * Grid reliability instance.
   * @see #GRID_RELIABILITY
   */
  public final static BDrasEventInfoTypeIdEnum grid_reliability = new BDrasEventInfoTypeIdEnum( GRID_RELIABILITY );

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
    public static final Type TYPE = Sys.loadType(BDrasEventInfoTypeIdEnum.class);

}
