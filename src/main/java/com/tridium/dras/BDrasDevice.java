/*
 * Polls one DRAS client account and mirrors its event states as components. doPing fetches the
 * server's XML through a lazily built DrasRestUtility, marks the ping failed or ok, and hands the
 * answer to readEvents. readEvents finds or creates a program folder per program name and an event
 * point per identifier, fills each proxy through readEvent, confirms each state back, and then
 * prunes whatever the answer no longer lists. The device's eventStatus and operationModeValue keep
 * the tags of the last state applied, so with several states the last one wins.
 */
package com.tridium.dras;

import com.tridium.dras.enums.BDrasEventStatusEnum;
import com.tridium.dras.enums.BDrasOperationModeValueEnum;
import com.tridium.dras.point.BDrasPointDeviceExt;
import com.tridium.dras.point.BDrasProgram;
import com.tridium.dras.point.BDrasProxyExt;

import java.util.HashSet;
import java.util.Set;

import javax.baja.control.BEnumPoint;
import javax.baja.driver.BDevice;
import javax.baja.log.Log;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.xml.XElem;
import javax.xml.datatype.DatatypeFactory;

import static com.tridium.dras.util.DrasConstants.*;

/**
 * BDrasDevice is one client of a DRAS server. Each ping polls the server for the device's event
 * states and keeps them under its points extension, as BDrasProgram folders of event points.
 */
public class BDrasDevice
    extends BDevice
{
  /**
   * Holds the BDrasProgram folders, which readEvents creates and prunes by program name.
   */
  public static final Property points = newProperty(0, new BDrasPointDeviceExt(), null);
  public BDrasPointDeviceExt getPoints() { return (BDrasPointDeviceExt)get(points); }

  /**
   * Tag of the event status last applied, such as "active".
   */
  public static final Property eventStatus = newProperty(Flags.READONLY, "", null);
  public String getEventStatus() { return getString(eventStatus); }
  public void setEventStatus(String v) { setString(eventStatus, v, null); }

  /**
   * Tag of the operation mode last applied, such as "moderate".
   */
  public static final Property operationModeValue = newProperty(Flags.READONLY, "", null);
  public String getOperationModeValue() { return getString(operationModeValue); }
  public void setOperationModeValue(String v) { setString(operationModeValue, v, null); }

  /**
   * Read when the REST utility is built; after that, changed pushes new values into it, so a
   * corrected password counts from the next ping.
   */
  public static final Property userName = newProperty(0, "", null);
  public String getUserName() { return getString(userName); }
  public void setUserName(String v) { setString(userName, v, null); }

  public static final Property password = newProperty(0, "", null);
  public String getPassword() { return getString(password); }
  public void setPassword(String v) { setString(password, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDrasDevice.class);

  /**
   * The cast assumes the device sits directly under a BDrasNetwork, which getRestUtility relies on
   * for the URL and port.
   */
  public final BDrasNetwork getDrasNetwork()
  {
    return (BDrasNetwork)getNetwork();
  }

  /**
   * True while any program holds an event point.
   */
  public boolean hasEvents()
  {
    BDrasProgram[] programs = getPoints().getChildren(BDrasProgram.class);

    for (int i = 0; i < programs.length; i++)
    {
      if (programs[i].getChildren(BEnumPoint.class).length > 0)
        return true;
    }
    return false;
  }

  /**
   * The first event point whose proxy holds operation mode schedules, or null.
   */
  public BEnumPoint getEventsWithOpModeSchedules()
  {
    BDrasProgram[] programs = getPoints().getChildren(BDrasProgram.class);

    for (int i = 0; i < programs.length; i++)
    {
      BEnumPoint[] eventPoints = programs[i].getChildren(BEnumPoint.class);

      for (int j = 0; j < eventPoints.length; j++)
      {
        // The instanceof test skips points whose proxy is of another kind, so the cast that
        // follows cannot fail.
        if (eventPoints[j].getProxyExt() instanceof BDrasProxyExt &&
            ((BDrasProxyExt)eventPoints[j].getProxyExt()).getOpModeSchedules().getChildren(BDrasEventOpModeSchedule.class).length > 0)
          return eventPoints[j];
      }
    }
    return null;
  }

  /**
   * Shared "DRAS" log for ping and confirmation errors.
   */
  Log logDRAS = Log.getLog("DRAS");

  /**
   * Built once and then kept; its constructor arguments are not read again here, so setRESTUrl
   * repoints it and changed updates its credentials.
   */
  DrasRestUtility restUtility;

  /**
   * Made on first use from the credentials and the network's restUrl and sslPort.
   */
  DrasRestUtility getRestUtility()
  {
    if (restUtility == null)
      restUtility = new DrasRestUtility(this, getUserName(), getPassword(), getDrasNetwork().getSslPort(), getDrasNetwork().getRestUrl());
    return restUtility;
  }

  public void setRESTUrl(String url, int port)
  {
    // Builds the utility first if needed, from the current network settings, then repoints it.
    getRestUtility().setUrlPort(url, port);
  }

  @Override
  public void changed(Property property, Context context)
  {
    // Before the utility exists there is nothing to update, because it reads both fields when it
    // is first built.
    if ((property == userName || property == password) && restUtility != null)
      restUtility.setUidPwd(getUserName(), getPassword());

    super.changed(property, context);
  }

  /**
   * Polls the server. A null answer fails the ping with the utility's error; otherwise the
   * event states read are applied and confirmed.
   */
  public void doPing()
  {
    try
    {
      // A null answer marks a failure that the utility reports through getErrorString, such as an
      // HTTP 401 for a wrong password or a parsing error, as the tests expect.
      XElem events = getRestUtility().connectToServer();

      if (events == null)
      {
        pingFail(getRestUtility().getErrorString());
        return;
      }
      // The ping counts as ok as soon as the server has answered; an exception while reading or
      // confirming then turns it into a failure in the catch below.
      pingOk();
      readEvents(events);
    }
    catch (Exception e)
    {
      // Any exception, such as a malformed number, becomes the fault cause; states before it in
      // the answer stay applied, and pruning is skipped.
      logDRAS.error(getName()+":: Event reading gets into exception::"+e);
      pingFail(getName()+":: Event reading gets into exception::"+e);
    }
  }

  /**
   * Applies a ListOfEventStates (or one eventState). Programs and event points that are no longer
   * listed are removed.
   */
  void readEvents(XElem root) throws Exception
  {
    // The server may answer with a single eventState as the root. Wrapping it in a one-element
    // array lets one loop handle both shapes; a ListOfEventStates with two eventState children
    // gives two states.
    XElem[] states = EVENT_XML_TAG_EVENT_STATE.equals(root.name()) ? new XElem[] { root } : root.elems(EVENT_XML_TAG_EVENT_STATE);
    BDrasPointDeviceExt pointsExt = getPoints();
    // Holds the point objects rather than their names, because one identifier can appear in two
    // programs; points not collected here are pruned after the loop.
    Set<BEnumPoint> listed = new HashSet<>();

    for (int i = 0; i < states.length; i++)
    {
      String name = text(states[i], EVENT_XML_TAG_PROGRAM_NAME);
      // The program name is the slot name, so a later state with the same name reuses the folder
      // together with its opt-in choice.
      BDrasProgram program = (BDrasProgram)pointsExt.get(name);
      if (program == null)
      {
        program = new BDrasProgram();
        program.setProgramName(name);
        pointsExt.add(name, program);
      }

      String id = text(states[i], EVENT_XML_TAG_EVENT_IDENTIFIER);
      // Points are keyed by event identifier within their program, so a repeated poll updates the
      // same point object, as the tests check with assertSame.
      BEnumPoint point = (BEnumPoint)program.get(id);
      if (point == null)
      {
        point = new BEnumPoint();
        point.setProxyExt(new BDrasProxyExt());
        program.add(id, point);
      }
      listed.add(point);

      readEvent(states[i], (BDrasProxyExt)point.getProxyExt());
      // The confirmation is sent after the read, with the program's opt-in choice at this moment.
      confirm(states[i], program);
    }

    // Pruning runs only after every state is applied. A program left with no points is removed
    // too, such as P2 after a poll that lists only P1/E1.
    BDrasProgram[] programs = pointsExt.getChildren(BDrasProgram.class);
    for (int i = 0; i < programs.length; i++)
    {
      BEnumPoint[] eventPoints = programs[i].getChildren(BEnumPoint.class);
      for (int j = 0; j < eventPoints.length; j++)
      {
        if (!listed.contains(eventPoints[j]))
          programs[i].remove(eventPoints[j].getName());
      }
      if (programs[i].getChildren(BEnumPoint.class).length == 0)
        pointsExt.remove(programs[i].getName());
    }
  }

  void readEvent(XElem state, BDrasProxyExt proxyExt) throws Exception
  {
    // Either data element may be missing; text and number accept a null parent, so missing fields
    // become "" or 0.
    XElem modeData = state.elem(EVENT_XML_TAG_SIMPLE_CLIENT_DATA);
    XElem eventData = state.elem(EVENT_XML_TAG_SMART_CLIENT_DATA);

    proxyExt.setProgramName(text(state, EVENT_XML_TAG_PROGRAM_NAME));
    // The value is parsed as a double and truncated by the cast, so "3" gives 3.
    proxyExt.setEventModNumber((int)number(state, EVENT_XML_TAG_EVENT_MOD_NUMBER));
    proxyExt.setEventIdentifer(text(state, EVENT_XML_TAG_EVENT_IDENTIFIER));
    proxyExt.setDrasClientId(text(state, EVENT_XML_TAG_DRAS_CLIENT_ID));
    proxyExt.setEventStateId((int)number(state, EVENT_XML_TAG_EVENT_STATE_ID));
    proxyExt.setSchemaVersion(text(state, EVENT_XML_TAG_SCHEMA_VERSION));
    proxyExt.setDrasName(text(state, EVENT_XML_TAG_DRAS_NAME));
    // parseBoolean gives true only for "true", in any case; a missing tag gives false.
    proxyExt.setTestEvent(Boolean.parseBoolean(text(state, EVENT_XML_TAG_TEST_EVENT)));
    proxyExt.setOffline(Boolean.parseBoolean(text(state, EVENT_XML_TAG_OFFLINE)));
    proxyExt.setCurrentTime(number(modeData, EVENT_XML_TAG_CURRENT_TIME));

    // Tags are lowered before lookup, so the server's "NEAR" maps to the enum tag "near".
    BDrasEventStatusEnum status = BDrasEventStatusEnum.make(text(modeData, EVENT_XML_TAG_EVENT_STATUS).toLowerCase());
    BDrasOperationModeValueEnum mode = BDrasOperationModeValueEnum.make(text(modeData, EVENT_XML_TAG_OPERATION_MODE_VALUE).toLowerCase());
    proxyExt.setEventStatus(status);

    String[] timeTags = { EVENT_XML_TAG_EVENT_START_TIME, EVENT_XML_TAG_EVENT_END_TIME, EVENT_XML_TAG_EVENT_NOTIFICATION_TIME };
    Property[] timeProperties = { BDrasProxyExt.startTime, BDrasProxyExt.endTime, BDrasProxyExt.notificationTime };
    DatatypeFactory dates = DatatypeFactory.newInstance();
    for (int i = 0; i < timeTags.length; i++)
    {
      // xsd:dateTime; a time without an offset is local time.
      String time = text(eventData, timeTags[i]);
      // An empty or missing time leaves the stored value unchanged.
      if (time.length() > 0)
        proxyExt.set(timeProperties[i], BAbsTime.make(dates.newXMLGregorianCalendar(time).toGregorianCalendar().getTimeInMillis()), null);
    }

    // The steps are replaced by those sent, in the order sent.
    BFolder folder = proxyExt.getOpModeSchedules();
    BDrasEventOpModeSchedule[] oldSteps = folder.getChildren(BDrasEventOpModeSchedule.class);
    for (int i = 0; i < oldSteps.length; i++)
      folder.remove(oldSteps[i].getName());

    XElem schedule = modeData == null ? null : modeData.elem(EVENT_XML_TAG_OPERATION_MODE_SCHEDULE);
    XElem[] slots = schedule == null ? new XElem[0] : schedule.elems(null);
    for (int i = 0; i < slots.length; i++)
    {
      BDrasEventOpModeSchedule step = new BDrasEventOpModeSchedule();
      step.setOpModeValue(BDrasOperationModeValueEnum.make(text(slots[i], EVENT_XML_TAG_OPERATION_MODE_VALUE).toLowerCase()));
      step.setModeTimeOffset(number(slots[i], EVENT_XML_TAG_MODE_TIME_SLOT));
      // Steps are named step0, step1 and so on in the order sent, and each offset is kept as sent,
      // such as 600 for the second slot in the tests.
      folder.add("step" + i, step);
    }

    // The point's out becomes the mode just read. The device tags are written last, so the last
    // state in the answer sets them.
    proxyExt.readOk(new BStatusEnum(mode));
    setEventStatus(status.getTag());
    setOperationModeValue(mode.getTag());
  }

  /**
   * Sends the eventStateConfirmation of one event state, with the program's opt-in choice.
   */
  void confirm(XElem state, BDrasProgram program) throws Exception
  {
    XElem modeData = state.elem(EVENT_XML_TAG_SIMPLE_CLIENT_DATA);
    String[] stateTags = { EVENT_XML_TAG_PROGRAM_NAME, EVENT_XML_TAG_EVENT_MOD_NUMBER, EVENT_XML_TAG_EVENT_IDENTIFIER,
        EVENT_XML_TAG_DRAS_CLIENT_ID, EVENT_XML_TAG_EVENT_STATE_ID, EVENT_XML_TAG_SCHEMA_VERSION };
    // Values are echoed as the server sent them, so OperationModeValue keeps "HIGH" in upper case,
    // unlike the lowered tags stored on the proxy.
    StringBuffer sb = new StringBuffer("<" + EVENT_XML_TAG_EVENT_CONFIRMATION + ">");

    for (int i = 0; i < stateTags.length; i++)
      append(sb, stateTags[i], text(state, stateTags[i]));
    append(sb, EVENT_XML_TAG_OPERATION_MODE_VALUE, text(modeData, EVENT_XML_TAG_OPERATION_MODE_VALUE));
    append(sb, EVENT_XML_TAG_CURRENT_TIME, text(modeData, EVENT_XML_TAG_CURRENT_TIME));
    // An optOut before the poll gives optInStatus false here.
    append(sb, EVENT_XML_TAG_OPT_IN_STATUS, String.valueOf(program.getOptInStatus()));
    sb.append("</" + EVENT_XML_TAG_EVENT_CONFIRMATION + ">");

    // A refused confirmation is only logged; the ping stays ok and the state stays applied.
    if (!getRestUtility().sendResponse(sb))
      logDRAS.error(getName()+":: Confirmation not accepted for "+text(state, EVENT_XML_TAG_EVENT_IDENTIFIER));
  }

  private static void append(StringBuffer sb, String tag, String value)
  {
    // Escaping & first keeps the &lt; produced next from being escaped a second time.
    sb.append("<" + tag + ">" + value.replace("&", "&amp;").replace("<", "&lt;") + "</" + tag + ">");
  }

  /**
   * The trimmed text of the named child, or "" when there is none.
   */
  private static String text(XElem parent, String tag)
  {
    // A null parent is accepted, so callers can pass an optional element such as simpleDRModeData
    // directly.
    XElem child = parent == null ? null : parent.elem(tag);
    return child == null ? "" : child.text();
  }

  private static double number(XElem parent, String tag)
  {
    String text = text(parent, tag);
    // An empty or missing value counts as 0. Other non-numeric text throws NumberFormatException,
    // which doPing turns into a ping failure.
    return text.length() == 0 ? 0 : Double.parseDouble(text);
  }
}
