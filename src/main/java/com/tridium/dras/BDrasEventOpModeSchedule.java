/*
 * Holds one operation-mode step of a demand response event as two properties: the mode value,
 * which defaults to normal, and a time offset, which defaults to 0.0.
 */
package com.tridium.dras;

import com.tridium.dras.enums.BDrasOperationModeValueEnum;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDrasEventOpModeSchedule
        extends BComponent
{
    public static final Property opModeValue = newProperty(0,
            BDrasOperationModeValueEnum.normal, null);

    public BDrasOperationModeValueEnum getOpModeValue()
    {
        return (BDrasOperationModeValueEnum)get(opModeValue);
    }

    public void setOpModeValue(BDrasOperationModeValueEnum m)
    {
        set(opModeValue, m, null);
    }

    /**
     * BDrasNetwork.monitorEvents reads this as seconds after the event start, multiplying it by
     * 1000; for example, an offset of 90 makes the step start 90000 ms into the event.
     */
    public static final Property modeTimeOffset = newProperty(0, 0.0, null);

    public double getModeTimeOffset()
    {
        return getDouble(modeTimeOffset);
    }

    public void setModeTimeOffset(double m)
    {
        setDouble(modeTimeOffset, m, null);
    }

    //region Type
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BDrasEventOpModeSchedule.class);
    //endregion
}
