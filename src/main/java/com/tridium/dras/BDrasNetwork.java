package com.tridium.dras;

import com.tridium.basicdriver.BBasicNetwork;
import com.tridium.basicdriver.comm.Comm;
import com.tridium.dras.enums.BDrasEventStatusEnum;
import com.tridium.dras.point.BDrasProxyExt;
import com.tridium.dras.util.BDrasPollScheduler;
import com.tridium.dras.util.DrasPollInterface;
import com.tridium.dras.util.DrasPollingThread;
import com.tridium.dras.util.DrasUtil;

import javax.baja.control.BEnumPoint;
import javax.baja.driver.point.BTuningPolicyMap;
import javax.baja.driver.util.BPollScheduler;
import javax.baja.license.Feature;
import javax.baja.log.Log;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * BDrasNetwork is the driver network for demand response automation servers (DRAS).
 */
public class BDrasNetwork extends BBasicNetwork implements DrasPollInterface
{

  //region Property "tuningPolicies"

  /**
   * Slot for the {@code tuningPolicies} property.
   * @see #getTuningPolicies
   * @see #setTuningPolicies
   */
  public static final Property tuningPolicies = newProperty(0, new BTuningPolicyMap(), null);

  /**
   * Get the {@code tuningPolicies} property.
   * @see #tuningPolicies
   */
  public BTuningPolicyMap getTuningPolicies() { return (BTuningPolicyMap)get(tuningPolicies); }

  /**
   * Set the {@code tuningPolicies} property.
   * @see #tuningPolicies
   */
  public void setTuningPolicies(BTuningPolicyMap v) { set(tuningPolicies, v, null); }

  //endregion Property "tuningPolicies"

  //region Property "restUrl"

  /**
   * Slot for the {@code restUrl} property.
   * @see #getRestUrl
   * @see #setRestUrl
   */
  public static final Property restUrl = newProperty(0, "", null);

  /**
   * Get the {@code restUrl} property.
   * @see #restUrl
   */
  public String getRestUrl() { return getString(restUrl); }

  /**
   * Set the {@code restUrl} property.
   * @see #restUrl
   */
  public void setRestUrl(String v) { setString(restUrl, v, null); }

  //endregion Property "restUrl"

  //region Property "pollScheduler"

  /**
   * Slot for the {@code pollScheduler} property.
   * @see #getPollScheduler
   * @see #setPollScheduler
   */
  public static final Property pollScheduler = newProperty(0, new BDrasPollScheduler(), null);

  /**
   * Get the {@code pollScheduler} property.
   * @see #pollScheduler
   */
  public BPollScheduler getPollScheduler() { return (BPollScheduler)get(pollScheduler); }

  /**
   * Set the {@code pollScheduler} property.
   * @see #pollScheduler
   */
  public void setPollScheduler(BPollScheduler v) { set(pollScheduler, v, null); }

  //endregion Property "pollScheduler"

  //region Property "sslPort"

  /**
   * Slot for the {@code sslPort} property.
   * @see #getSslPort
   * @see #setSslPort
   */
  public static final Property sslPort = newProperty(0, DrasUtil.SSL_PORT, null);

  /**
   * Get the {@code sslPort} property.
   * @see #sslPort
   */
  public int getSslPort() { return getInt(sslPort); }

  /**
   * Set the {@code sslPort} property.
   * @see #sslPort
   */
  public void setSslPort(int v) { setInt(sslPort, v, null); }

  //endregion Property "sslPort"

  //region Property "drasServerConnectionTimeout"

  /**
   * Slot for the {@code drasServerConnectionTimeout} property.
   * @see #getDrasServerConnectionTimeout
   * @see #setDrasServerConnectionTimeout
   */
  public static final Property drasServerConnectionTimeout = newProperty(0, BRelTime.make(20000), null);

  /**
   * Get the {@code drasServerConnectionTimeout} property.
   * @see #drasServerConnectionTimeout
   */
  public BRelTime getDrasServerConnectionTimeout() { return (BRelTime)get(drasServerConnectionTimeout); }

  /**
   * Set the {@code drasServerConnectionTimeout} property.
   * @see #drasServerConnectionTimeout
   */
  public void setDrasServerConnectionTimeout(BRelTime v) { set(drasServerConnectionTimeout, v, null); }

  //endregion Property "drasServerConnectionTimeout"

  //region Property "workOnCacheEnabled"

  /**
   * Slot for the {@code workOnCacheEnabled} property.
   * @see #getWorkOnCacheEnabled
   * @see #setWorkOnCacheEnabled
   */
  public static final Property workOnCacheEnabled = newProperty(0, false, null);

  /**
   * Get the {@code workOnCacheEnabled} property.
   * @see #workOnCacheEnabled
   */
  public boolean getWorkOnCacheEnabled() { return getBoolean(workOnCacheEnabled); }

  /**
   * Set the {@code workOnCacheEnabled} property.
   * @see #workOnCacheEnabled
   */
  public void setWorkOnCacheEnabled(boolean v) { setBoolean(workOnCacheEnabled, v, null); }

  //endregion Property "workOnCacheEnabled"

  //region Property "workOnCacheFrequency"

  /**
   * Slot for the {@code workOnCacheFrequency} property.
   * @see #getWorkOnCacheFrequency
   * @see #setWorkOnCacheFrequency
   */
  public static final Property workOnCacheFrequency = newProperty(0, BRelTime.make(30000), null);

  /**
   * Get the {@code workOnCacheFrequency} property.
   * @see #workOnCacheFrequency
   */
  public BRelTime getWorkOnCacheFrequency() { return (BRelTime)get(workOnCacheFrequency); }

  /**
   * Set the {@code workOnCacheFrequency} property.
   * @see #workOnCacheFrequency
   */
  public void setWorkOnCacheFrequency(BRelTime v) { set(workOnCacheFrequency, v, null); }

  //endregion Property "workOnCacheFrequency"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDrasNetwork.class);

  //endregion Type

    DrasPollingThread eventMonitoringThread;

    Log logDRAS = Log.getLog("DRAS");

/*//////////////////////////////////////////////////////////////////////////
// Construction
//////////////////////////////////////////////////////////////////////////*/

    /**
     * No-arg constructor.
     */
    public BDrasNetwork()
    {
    }

    public Type getDeviceType()
    {
        return BDrasDevice.TYPE;
    }

    public Type getDeviceFolderType()
    {
        return BDrasDeviceFolder.TYPE;
    }

/*//////////////////////////////////////////////////////////////////////////
// Lifecycle
//////////////////////////////////////////////////////////////////////////*/

    @Override
    public void started() throws Exception
    {
        // Pinging first sets the down and fault state that isNetworkOk reads just below.
        doPing();

        // The monitoring thread starts here only if the network is up, not faulted and enabled.
        // Otherwise it starts later, when enabled changes to true.
        if (isNetworkOk() == true)
            startEventMonitoringThread();
    }

    /**
     * True only when the network is not down, not in fatal fault and not disabled.
     */
    private final boolean isNetworkOk()
    {
        boolean status = false;

        if (isDown() == false && isFatalFault() == false && isDisabled() == false)
        {
            status = true;
        }

        return status;
    }

    /**
     * Ping success depends only on isCryptoServiceRunning. No request is sent to the server here.
     */
    public void doPing()
    {
        if (isCryptoServiceRunning())
        {
            pingOk();
        }
        else
        {
            pingFail("Crypto Service not running");
        }
    }

    @Override
    public void stopped() throws Exception
    {
        // The monitoring thread is asked to stop only after the superclass has stopped the
        // network.
        super.stopped();

        stopEventMonitoringThread();
    }

    private final void startEventMonitoringThread()
    {
		// Each start creates a new thread object. The run flag is set before start() so it is
		// already true when the thread begins running.
		eventMonitoringThread = new DrasPollingThread(this);

		eventMonitoringThread.setThreadToBeRun(true);
		
		eventMonitoringThread.start();
    }

    private final void stopEventMonitoringThread()
    {
        if (eventMonitoringThread != null)
        {
            // Stopping clears the run flag and drops the reference, so a later start always builds
            // a new thread.
            eventMonitoringThread.setThreadToBeRun(false);
            eventMonitoringThread = null;
        }
    }

    @Override
    public void changed(Property property, Context context)
    {
        // A new server URL or port is pushed to every direct device child. Each device is then
        // pinged so its status reflects the new address.
        if (property == sslPort || property == restUrl)
        {
            BDrasDevice[] devices = (BDrasDevice[])getChildren(BDrasDevice.class);

            for (int i = 0; i < devices.length; i++)
            {
                devices[i].setRESTUrl(getRestUrl(), getSslPort());
                devices[i].doPing();
            }
        }
		else if (property == enabled)
		{
			// Enabling a running network starts the monitoring thread and disabling stops it, before
			// super.changed handles the change. Before the start, started() decides.
			if(getEnabled() == true && isRunning())
			{
				startEventMonitoringThread();
			}
			else
			{
				stopEventMonitoringThread();
			}
		}
		
        super.changed(property, context);

        if (!isRunning()) return;
    }

    protected Comm makeComm()
    {
        return null;
    }

    public final Feature getLicenseFeature()
    {
        return Sys.getLicenseManager().getFeature("tridium", "adr");
    }

    public boolean isCryptoServiceRunning()
    {
        return true;
    }

    /**
     * Returns true as soon as one device reports events, and false when there are no devices.
     */
    private final boolean hasEvents()
    {
        boolean status = false;

        BDrasDevice[] devices = getBPortDevices();

        for (int i = 0; i < devices.length; i++)
        {
            if (devices[i].hasEvents())
            {
                status = true;
                break;
            }
        }

        return status;
    }

    /**
     * Applies the cached operation mode schedules of each device's event point
     * according to the current time of day.
     */
    public void monitorEvents()
    {
        // Nothing is applied unless some device has events, the network is enabled and
        // work-on-cache is on.
        if (hasEvents() == true)
        {
            if (getEnabled() && getWorkOnCacheEnabled())
            {
                BDrasDevice[] devices = getBPortDevices();

                for (int index = 0; index < devices.length; index++)
                {
                    logDRAS.trace(devices[index].getName()+" ::Monitor events in progress");

                    // A device without an event point carrying op-mode schedules is skipped.
                    BEnumPoint proxyPoint = devices[index].getEventsWithOpModeSchedules();

                    if (proxyPoint != null)
                    {
                        BDrasProxyExt proxyExt = (BDrasProxyExt)proxyPoint.getProxyExt();

                        if (getPollScheduler().getPollEnabled() == false)
                            proxyExt.setCurrentTime(0);

                        BAbsTime currentTime = BAbsTime.now();
                        logDRAS.trace("Current Time = "+ currentTime.toString()+
                                " , Event start time = "+ proxyExt.getStartTime().toString()+
                                " , Event End time = "+ proxyExt.getEndTime().toString());

                        // Only times of day are compared, so dates are ignored. Both bounds are
                        // exclusive here. An event whose end time of day is not after its start
                        // time of day, such as one crossing midnight, never matches.
                        if ((currentTime.getTimeOfDayMillis() < proxyExt.getEndTime().getTimeOfDayMillis()) &&
                                (currentTime.getTimeOfDayMillis() > proxyExt.getStartTime().getTimeOfDayMillis()))
                        {
                            BFolder folder = proxyExt.getOpModeSchedules();

                            // Schedules are read in child order, and that order must be ascending
                            // by offset, because each step lasts until the next step's offset.
                            BDrasEventOpModeSchedule[] opModeSchedules = (BDrasEventOpModeSchedule[])folder.getChildren(BDrasEventOpModeSchedule.class);

                            for (int j = 0; j < opModeSchedules.length; j++)
                            {
                                long currentTimeMillis = currentTime.getTimeOfDayMillis();
                                // A step begins at the event start time of day plus its offset in
                                // seconds. For example, a start of 10:00:00 (36 000 000 ms) with
                                // offset 300 gives 36 300 000 ms, which is 10:05:00.
                                long modeTimeMillis = (long)(proxyExt.getStartTime().getTimeOfDayMillis() +  opModeSchedules[j].getModeTimeOffset() * 1000);

                                // A step that is not last covers the span from its own start up
                                // to, but not including, the next step's start. The last step runs
                                // up to and including the event end time.
                                if (j != (opModeSchedules.length - 1))
                                {

                                    long nextModeTimeMillis = (long)(proxyExt.getStartTime().getTimeOfDayMillis() +  opModeSchedules[j+1].getModeTimeOffset() * 1000);

                                    if (currentTimeMillis >= modeTimeMillis && currentTimeMillis < nextModeTimeMillis)
                                    {
                                        // The first matching step wins. It sets the point value,
                                        // the device mode and both event statuses, then the loop
                                        // stops.
                                        devices[index].setEventStatus(BDrasEventStatusEnum.active.toString());
                                        proxyExt.setEventStatus(BDrasEventStatusEnum.active);

                                        proxyExt.readOk(new BStatusEnum(opModeSchedules[j].getOpModeValue()));

                                        devices[index].setOperationModeValue(opModeSchedules[j].getOpModeValue().getTag());
                                        logDRAS.trace("Setting readOk with value "+opModeSchedules[j].getOpModeValue().getTag()+" in MonitorEvents 1");
                                        break;
                                    }
                                }
                                else
                                {
                                    if (currentTimeMillis >= modeTimeMillis && currentTimeMillis <= proxyExt.getEndTime().getTimeOfDayMillis())
                                    {
                                        proxyExt.readOk(new BStatusEnum(opModeSchedules[j].getOpModeValue()));
                                        devices[index].setOperationModeValue(opModeSchedules[j].getOpModeValue().getTag());
                                        proxyExt.setEventStatus(BDrasEventStatusEnum.active);
                                        devices[index].setEventStatus(BDrasEventStatusEnum.active.toString());
                                        logDRAS.trace("Setting readOk with value "+opModeSchedules[j].getOpModeValue().getTag()+" in MonitorEvents 2");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The monitoring thread must have been started first, because the field is null before start
     * and after stop.
     */
    public void setThreadToRunMode(boolean mode)
    {
        eventMonitoringThread.setThreadToBeRun(mode);
    }

    /**
     * Returns only direct BDrasDevice children. Devices placed inside device folders are not
     * included.
     */
    public BDrasDevice[] getBPortDevices()
    {
        return (BDrasDevice[])getChildren(BDrasDevice.class);
    }
}
