package com.prineria.domainchecker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
