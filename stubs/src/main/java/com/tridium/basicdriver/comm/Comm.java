// Stand-in for the station framework's basic driver: a network's serial or socket link; unused here.
package com.tridium.basicdriver.comm;

public class Comm
{
}
