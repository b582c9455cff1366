package com.google.android.gms.analytics;

/** Stand-in for Google Analytics' tracker: only the type, which nothing here calls. */
public class Tracker {
}
