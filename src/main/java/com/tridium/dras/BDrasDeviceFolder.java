package com.tridium.dras;

import javax.baja.driver.BDeviceFolder;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BDrasDeviceFolder parents devices below a driver network
 */
public class BDrasDeviceFolder
        extends BDeviceFolder
{
    //region Type
    public static final Type TYPE = Sys.loadType(BDrasDeviceFolder.class);

    @Override
    public Type getType() 
    { 
    	return TYPE; 
    }
    //endregion

    public final BDrasNetwork getDrasNetwork()
    {
    	// The cast assumes this folder sits under a BDrasNetwork. Under any other network it
    	// throws ClassCastException.
    	return (BDrasNetwork)getNetwork();
    }

}
