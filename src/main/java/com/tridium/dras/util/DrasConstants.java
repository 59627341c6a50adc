/*
 * Holds string constants whose names mark them as event XML tag names. Each value is a literal
 * element name and case matters when comparing them. Most start lowercase, but "EventStatus",
 * "OperationModeValue" and "ListOfEventStates" start uppercase.
 */
package com.tridium.dras.util;

/**
 *  DrasConstants defines constants used by DrasNetwork.
 */
public class DrasConstants
{
  public static final String EVENT_XML_TAG_EVENT_STATE       = "eventState";
  public static final String EVENT_XML_TAG_PROGRAM_NAME      = "programName";
  
  public static final String EVENT_XML_TAG_EVENT_MOD_NUMBER  = "eventModNumber";
  public static final String EVENT_XML_TAG_EVENT_IDENTIFIER  = "eventIdentifier";
  
  public static final String EVENT_XML_TAG_DRAS_CLIENT_ID           = "drasClientID";
  public static final String EVENT_XML_TAG_EVENT_STATE_ID           = "eventStateID";
  public static final String EVENT_XML_TAG_SCHEMA_VERSION           = "schemaVersion";
  public static final String EVENT_XML_TAG_DRAS_NAME                = "drasName";
  public static final String EVENT_XML_TAG_TEST_EVENT               = "testEvent";
  /**
   * The value is "offLine", with a capital L.
   */
  public static final String EVENT_XML_TAG_OFFLINE                  = "offLine";
  /**
   * The constant name says client data, but the value is "simpleDRModeData", so search by value
   * when matching the XML.
   */
  public static final String EVENT_XML_TAG_SIMPLE_CLIENT_DATA       = "simpleDRModeData";
  /**
   * Starts uppercase, unlike most of the tags around it.
   */
  public static final String EVENT_XML_TAG_EVENT_STATUS             = "EventStatus";
  public static final String EVENT_XML_TAG_OPERATION_MODE_VALUE     = "OperationModeValue";
  public static final String EVENT_XML_TAG_CURRENT_TIME             = "currentTime";
  public static final String EVENT_XML_TAG_OPERATION_MODE_SCHEDULE  = "operationModeSchedule";
  public static final String EVENT_XML_TAG_MODE_TIME_SLOT           = "modeTimeSlot";
  /**
   * The constant name is shorter than its value "eventStateConfirmation".
   */
  public static final String EVENT_XML_TAG_EVENT_CONFIRMATION       = "eventStateConfirmation";
    
  public static final String EVENT_XML_TAG_OPT_IN_STATUS              = "optInStatus";

  // for smart device
  public static final String EVENT_XML_TAG_LIST_OF_EVENT_STATES       = "ListOfEventStates";
  /**
   * Named for smart client data, but the value is "drEventData".
   */
  public static final String EVENT_XML_TAG_SMART_CLIENT_DATA          = "drEventData";
  
  public static final String EVENT_XML_TAG_EVENT_NOTIFICATION_TIME    = "notificationTime";
  public static final String EVENT_XML_TAG_EVENT_START_TIME           = "startTime";
  public static final String EVENT_XML_TAG_EVENT_END_TIME             = "endTime";
}
