/*
 * Workbench manager view for the proxy points under a DRAS device's point extension. The
 * constructor builds twelve columns in initFields, and most of them are property-path columns that
 * step from a control point into its proxyExt and read one property there. Model returns the
 * shared cols array and Controller is a plain PointController. doLoadValue runs the framework load
 * and then records the DRAS device that owns the loaded point device ext, which getDevice exposes.
 */
package com.tridium.dras.ui;

import com.tridium.dras.BDrasDevice;

import javax.baja.control.BControlPoint;
import javax.baja.driver.point.BPointDeviceExt;
import javax.baja.driver.point.BProxyExt;
import javax.baja.driver.ui.point.BPointManager;
import javax.baja.driver.ui.point.PointController;
import javax.baja.driver.ui.point.PointModel;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.Lexicon;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrModel;

/**
 *  DrasPointManager is the manager view used by the workbench for
 *  managing DrasPoints.
 */
public class BDrasPointManager extends BPointManager 
{

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////
  /**
   * Type of this class
   */
  public static final Type TYPE = Sys.loadType(BDrasPointManager.class);
  
  /**
   * Lexicon file
   */
  static Lexicon lex = Lexicon.make(BDrasDeviceManager.class);
  


  /**
   * Path column
   */
  MgrColumn colPath;

  /**
   * Name columns
   */
  MgrColumn colName;

  /**
   * Type columns
   */
  MgrColumn colType;

  /**
   * ToString for "Out" slot
   */
  MgrColumn colToString;

  /**
   * Enabled column
   */
  MgrColumn colEnabled;

  /**
   * Facets column
   */
  MgrColumn colFacets;

  /**
   * Tuning policy column
   */
  MgrColumn colTuning;
  
  /**
   * Device Facets
   */
  MgrColumn colDeviceFacets;
  
  /**
   * Conversion column
   */
  MgrColumn colConversion;
  
  /**
   * Fault Cause column
   */
  MgrColumn colFaultCause;
  
  /**
   * Read Value column
   */
  MgrColumn colReadValue;
  
  /**
   * Write Value column
   */
  MgrColumn colWriteValue;
  
  /**
   * Array of columns
   */
  MgrColumn[] cols;
  

////////////////////////////////////////////////////////////////
// BObject
////////////////////////////////////////////////////////////////

  /**
   * Constructor
   */
  public BDrasPointManager()
  {
    // Builds the column array that Model.makeColumns later returns.
    initFields();
  }
  
  /**
   * Get the Type.  
   */
  public Type getType() { return TYPE; }
  
////////////////////////////////////////////////////////////////
// Model/Controller
////////////////////////////////////////////////////////////////

  /**
   * Instance of a model
   */
  class Model extends PointModel
  {
    Model(BPointManager mgr) { super(mgr); }

    protected MgrColumn[] makeColumns()
    {
      // Hands back the manager's shared array, so the column order is the one set in initFields.
      return cols;
    }
  }

  /**
   * Make model
   */
  protected MgrModel makeModel()
  {
    return new Model(this);
  }

  /**
   * Instance of a controller
   */
  class Controller extends PointController
  {
    Controller(BPointManager mgr) { super(mgr); }
  }

  /**
   * Make controller
   */
  protected MgrController makeController()
  {
    return new Controller(this);
  }

  
  /**
   * Returns the device of the point device ext that the view was loaded on, or null before a load.
   */
  public BDrasDevice getDevice()
  {
    // Returns null until a point device ext has been loaded; loading any other kind of object
    // leaves the previous value in place.
    return device;
  }  

  public void doLoadValue(BObject obj, Context cx)
  {
    // The framework load runs first, and only then is the device field set.
    super.doLoadValue(obj, cx);
    // The cast requires the ext's device to be a BDrasDevice, otherwise a ClassCastException is
    // thrown.
    if (obj instanceof BPointDeviceExt)
      device = (BDrasDevice)((BPointDeviceExt)obj).getDevice();
  }
  
    
  private final void initFields()
  {   
    colPath           = new MgrColumn.Path(2);

    colName           = new MgrColumn.Name();

    colType           = new MgrColumn.Type();

    // Renders the text of the point's "Out" slot.
    colToString       = new MgrColumn.ToString("Out", 0);
       
    // The path goes first to proxyExt and then to enabled, so the column shows the proxy ext's
    // enabled flag, not a flag on the point itself.
    colEnabled        = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.enabled,
                          }, 
                          3);

    // A one-step path that reads facets directly from the control point.
    colFacets         = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.facets
                          }, 
                          3);
  
    // Reads the tuning policy name held by the point's proxy ext.
    colTuning         = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.tuningPolicyName 
                          }, 
                          1);
    
    // Reads the device facets from the proxy ext, which are kept separate from the point facets in
    // colFacets.
    colDeviceFacets         = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.deviceFacets 
                          }, 
                          3);    
    
    // Reads the conversion set on the proxy ext.
    colConversion     = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.conversion 
                          }, 
                          3);     
    // This column and the read and write value columns below all read from the proxy ext.
    colFaultCause     = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.faultCause 
                          }, 
                          2);
    colReadValue      = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.readValue
                          }, 
                          2); 
    colWriteValue    = new MgrColumn.PropPath(
                          new Property[] { 
                            BControlPoint.proxyExt, 
                            BProxyExt.writeValue
                          }, 
                          2); 
   
    // The order here is the order the table shows, starting with path, name, type and out value.
    cols = new MgrColumn[] {
      colPath, colName, colType, colToString,
      colEnabled, colFacets, 
      colTuning, colDeviceFacets, colConversion, colFaultCause, 
      colReadValue, colWriteValue
    };
  }

/**
 * Set only by doLoadValue and read through getDevice; it is protected, so subclasses can read it
 * directly.
 */
protected BDrasDevice device;
  
 }
