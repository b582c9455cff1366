package com.Evlenia.adventure.New;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
