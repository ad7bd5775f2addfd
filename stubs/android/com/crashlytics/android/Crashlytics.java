/*
 * Stand-in for the crash-reporting kit (the library is not served): a kit object that Fabric.with
 * accepts; it sends no reports.
 */
package com.crashlytics.android;

public class Crashlytics {
}
