// Stand-in for the AndroidAutoSize library (me.jessyan.autosize): only the members this app calls.
package me.jessyan.autosize.internal;

/**
 * Marker for activities and fragments that opt out of AutoSize's screen adaptation. Nothing in
 * this build adapts screen density, so the marker changes nothing.
 */
public interface CancelAdapt {
}
