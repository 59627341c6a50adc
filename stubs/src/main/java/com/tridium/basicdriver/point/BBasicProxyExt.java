// Stand-in for the station framework's basic driver: a proxy extension.
package com.tridium.basicdriver.point;

import javax.baja.driver.point.BProxyExt;

public abstract class BBasicProxyExt extends BProxyExt
{
}
