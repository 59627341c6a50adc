/*
 * Workbench manager view that lists the devices of a DRAS network, built on the driver framework's
 * device manager. The constructor builds five table columns once in initFields, and the inner
 * Model returns that same array from makeColumns, so the order set there is the order the table
 * shows. makeController supplies a plain DeviceController subclass. getNetwork finds the network
 * from whatever the view was loaded on, either a device folder or the network itself.
 * getSelectedDevices narrows the table selection to DRAS devices.
 */
package com.tridium.dras.ui;

import com.tridium.dras.BDrasDevice;
import com.tridium.dras.BDrasDeviceFolder;
import com.tridium.dras.BDrasNetwork;
import com.tridium.util.ArrayUtil;

import javax.baja.driver.BDevice;
import javax.baja.driver.ui.device.BDeviceManager;
import javax.baja.driver.ui.device.DeviceController;
import javax.baja.driver.ui.device.DeviceExtsColumn;
import javax.baja.driver.ui.device.DeviceModel;
import javax.baja.gx.BImage;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

/**
 *  DrasDeviceManager is the manager view used by the workbench
 *  for managing the devices within a DrasNetwork.
 */
public class BDrasDeviceManager extends BDeviceManager 
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final Type TYPE = Sys.loadType(BDrasDeviceManager.class);
  
  static Lexicon lex = Lexicon.make(BDrasDeviceManager.class);
  
  static BImage stationIcon = BImage.make("module://icons/x16/device.png");
  
  /**
   * The column fields are assigned only in initFields and reach the table through the cols array.
   */
  MgrColumn colName;
  MgrColumn colType;
  MgrColumn colDeviceExts;
  MgrColumn colEnabled;
  MgrColumn colScheduledValue;
  
  /**
   * Model.makeColumns returns this exact array, so reordering its elements reorders the table
   * columns.
   */
  MgrColumn[] cols;
  
////////////////////////////////////////////////////////////////
// BObject
////////////////////////////////////////////////////////////////

  public BDrasDeviceManager()
  {
    // Builds the column array that Model.makeColumns later hands to the framework.
    initFields();
  }
  
  public Type getType() { return TYPE; }
  
////////////////////////////////////////////////////////////////
// DrasDeviceManager
////////////////////////////////////////////////////////////////

  /**
   * Get the Dras Network.
   */
  public BDrasNetwork getNetwork()
  {
    // getCurrentValue is the object this view was loaded on, and it is null before any load.
    BObject curValue = getCurrentValue();
    // For a folder, the network comes from the folder's getNetwork and is cast, so it must be a
    // BDrasNetwork.
    if (curValue instanceof BDrasDeviceFolder)
      return (BDrasNetwork)((BDrasDeviceFolder)curValue).getNetwork();
    if (curValue instanceof BDrasNetwork)
      return (BDrasNetwork)curValue;
    // Any other loaded object, or no load at all, yields null, so callers must check the result.
    return null;
  }
  
  public void doLoadValue(BObject obj, Context cx)
  {
    // The framework load runs first, so the model is populated before updateLearnData is called.
    super.doLoadValue(obj, cx);
    updateLearnData();
  }

  void updateLearnData()
  {

  }
  public BDrasDevice[] getSelectedDevices()
  {
    // Without a model or table there is nothing to select, and an empty array is returned rather
    // than null.
    if (getModel() == null || getModel().getTable() == null)
      return new BDrasDevice[0];
    
    BComponent[] selected = getModel().getTable().getSelectedComponents();
    // The array grows by one for each match through ArrayUtil.addOne; a selection of three
    // components where two are DRAS devices returns length 2.
    BDrasDevice[] devs = new BDrasDevice[0];
    for(int i=0; i<selected.length; ++i)
      if (selected[i].getType().is(BDrasDevice.TYPE))
        devs = (BDrasDevice[])ArrayUtil.addOne(devs,selected[i]);
    return devs;
  }

////////////////////////////////////////////////////////////////
// Model/Controller
////////////////////////////////////////////////////////////////

  class Model extends DeviceModel
  {
    Model(BDeviceManager mgr) { super(mgr); }

    /**
     * Returns the manager's shared array rather than a new one.
     */
    protected MgrColumn[] makeColumns()
    {
      return cols;
    }
  }

  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  class Controller extends DeviceController
  {
    Controller(BDeviceManager mgr) { super(mgr); }
  }

  protected MgrController makeController()
  {
    return new Controller(this);
  }
    
  private final void initFields()
  {   
    colName           = new MgrColumn.Name();
    colType           = new MgrColumn.Type();
    // The column is built from a prototype BDrasDevice instance.
    colDeviceExts     = new DeviceExtsColumn(new BDrasDevice());
    colEnabled        = new MgrColumn.Prop(BDevice.enabled, 3);
    // Shows each device's operationModeValue property as a column.
    colScheduledValue = new MgrColumn.Prop(BDrasDevice.operationModeValue,
      0);
    cols = new MgrColumn[] {
      colName, colType, colDeviceExts, colEnabled, colScheduledValue,
    };
  }

  


}
