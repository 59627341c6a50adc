// Stand-in for the station framework's basic driver: a poll scheduler.
package com.tridium.basicdriver.util;

import javax.baja.driver.util.BPollScheduler;

public class BBasicPollScheduler extends BPollScheduler
{
}
