/*
 * Immutable pair of ROM name and version, both fixed at construction and exposed through getters.
 */
package com.common.utils;

public final class RomInfo {
  private String name;
  private String version;

  public RomInfo(String name, String version) {
    this.name = name;
    this.version = version;
  }

  public final String getName() {
    return name;
  }

  public final String getVersion() {
    return version;
  }
}
