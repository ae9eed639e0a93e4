// Stand-in for the Baidu location SDK (com.baidu.location): only the members this app calls.
package com.baidu.location;

/**
 * Base type of the listeners registered on a LocationClient. The app only passes listeners
 * around; this build has no positioning service, so no location is ever delivered to them.
 */
public abstract class BDAbstractLocationListener {
}
