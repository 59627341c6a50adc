/*
 * Drives one full run against a DRAS server from the command line. The network takes the REST URL
 * from args[0], and the device takes its user and password from args[1] and args[2]. After start
 * the network's fault state is printed. One manual ping polls the server, and every program
 * folder, event point, proxy field and operation mode step it leaves is printed. Work on cache is
 * then turned on and monitorEvents applies the cached schedule before stop.
 */
import com.tridium.dras.BDrasDevice;
import com.tridium.dras.BDrasEventOpModeSchedule;
import com.tridium.dras.BDrasNetwork;
import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.point.BDrasProxyExt;

import javax.baja.control.BEnumPoint;

/**
 * Does the station's part for a try of the module: builds a network holding one device, points it
 * at a DRAS server, starts it, pings the device and applies the cached operation mode once.
 * Arguments: server URL, user, password.
 */
public class DrasExample
{
  public static void main(String[] args) throws Exception
  {
    BDrasNetwork network = new BDrasNetwork();
    network.setRestUrl(args[0]);
    BDrasDevice device = new BDrasDevice();
    device.setUserName(args[1]);
    device.setPassword(args[2]);
    // The device must sit under the network before start and doPing, since its REST utility reads
    // the network's restUrl and sslPort through getDrasNetwork.
    network.add("device", device);

    network.start();
    // The start result is printed, not checked; the tests expect an unlicensed start to set a
    // fatal fault with cause "not licensed" while the network stays up.
    System.out.println("network: fatal fault " + network.isFatalFault() + " (" + network.getFaultCause() + ")");

    device.doPing();
    System.out.println("device: " + (device.isDown() ? "down" : "ok") + " (" + device.getFaultCause() + ")");
    for (BDrasProgram program : device.getPoints().getChildren(BDrasProgram.class))
    {
      System.out.println("program " + program.getName() + ", opted in " + program.getOptInStatus());
      for (BEnumPoint point : program.getChildren(BEnumPoint.class))
      {
        // The cast holds for points made by readEvents, which gives each new event point a
        // BDrasProxyExt.
        BDrasProxyExt e = (BDrasProxyExt)point.getProxyExt();
        System.out.println("  event " + point.getName() + " reads " + point.getOut() + ": modNumber " + e.getEventModNumber() +
            ", client " + e.getDrasClientId() + ", stateId " + e.getEventStateId() + ", schema " + e.getSchemaVersion() +
            ", dras " + e.getDrasName() + ", test " + e.getTestEvent() + ", offline " + e.getOffline() + ", status " +
            e.getEventStatus() + ", currentTime " + e.getCurrentTime() + ", notified " + e.getNotificationTime() +
            ", from " + e.getStartTime() + " to " + e.getEndTime());
        for (BDrasEventOpModeSchedule step : e.getOpModeSchedules().getChildren(BDrasEventOpModeSchedule.class))
          System.out.println("    step " + step.getOpModeValue() + " at +" + step.getModeTimeOffset() + " s");
      }
    }

    // With work on cache on, monitorEvents applies the step of the cached schedule that holds now;
    // with it off, the tests expect nothing to be applied.
    network.setWorkOnCacheEnabled(true);
    network.monitorEvents();
    System.out.println("work on cache: operation mode " + device.getOperationModeValue() + ", event status " + device.getEventStatus());

    network.stop();
  }
}
