/*
 * Identifies the running ROM by probing vendor system properties in a fixed order and returning
 * the first match. A device exposing several markers is therefore named after the earliest check.
 * Each property is read with the "UNKNOWN" default and counts as present only when the result
 * differs from it. After the MIUI, EMUI, OPPO, LeTV, vivo, Flyme and Amigo checks, it falls back
 * to the brand prefix of the build fingerprint, then to the display id.
 */
package com.common.utils;

import android.text.TextUtils;

import android.os.Build;

public final class RomUtils {
  public static RomInfo getRomInfo() {
    String name;
    // MIUI check
    if ((name = SystemProperties.get("ro.miui.ui.version.name", "UNKNOWN")) != null &&
        name.equals("UNKNOWN") == false) {
      // For example, a version name "V12" gives "MIUI V12". The incremental build string becomes
      // the version, or the version name itself when that string is empty or missing.
      String miuiName = "MIUI " + name;
      String version;
      if (TextUtils.isEmpty(
          (version = SystemProperties.get("ro.build.version.incremental", "UNKNOWN"))) ||
          version.equals("UNKNOWN") == true) {
        version = name;
      }
      return new RomInfo(miuiName, version);
    }

    // EMUI check
    String emuiVersionName = SystemProperties.get("ro.build.version.emui", "UNKNOWN");
    if ((emuiVersionName != null && emuiVersionName.equals("UNKNOWN") == false)) {
      return new RomInfo("EMUI", emuiVersionName);
    }

    // OPPO(Color OS)
    String oppoVersionName = SystemProperties.get("ro.build.version.opporom", "UNKNOWN");
    if (oppoVersionName != null && oppoVersionName.equals("UNKNOWN") == false) {
      return new RomInfo("OPPO", oppoVersionName);
    }

    // LeTV(Le UI)
    String leUiVersionName = SystemProperties.get("ro.letv.release.version", "UNKNOWN");
    if (leUiVersionName != null && leUiVersionName.equals("UNKNOWN") == false) {
      return new RomInfo("letv", leUiVersionName);
    }

    // VIVO(Funtouch OS)
    String vivoName = "";
    String vivoVersionName = SystemProperties.get("ro.vivo.os.version", "UNKNOWN");
    if (vivoVersionName != null && vivoVersionName.equals("UNKNOWN") == false) {
      // The vivo OS name property supplies the ROM name, defaulting to "VIVO" when it is empty.
      vivoName = SystemProperties.get("ro.vivo.os.name", "");
      if (TextUtils.isEmpty(vivoName)) {
        vivoName = "VIVO";
      }

      return new RomInfo(vivoName, vivoVersionName);
    }

    // FlyMe
    String fingerPrint = "";
    try {
      // Any exception here leaves fingerPrint empty, which also skips the fingerprint fallback
      // further down.
      fingerPrint = Build.FINGERPRINT.toLowerCase();
      if (fingerPrint.contains("flyme")) {
        String version = SystemProperties.get("ro.build.version.incremental", "UNKNOWN");
        return new RomInfo("FLYME", version);
      }
    } catch (Exception e) {
      // ignored
    }

    // GioneeOs
    String unknown = "UNKNOWN";
    String gnKey = "ro.gn.extvernumber";
    String gnVersion = SystemProperties.get(gnKey, unknown);
    if (gnVersion != null && gnVersion.equals(unknown) == false) {
      String gnVersionLower = gnVersion.toLowerCase();

      // Gionee's extended version counts only when it mentions amigo; otherwise detection
      // continues.
      if (!TextUtils.isEmpty(gnVersionLower) && gnVersionLower.contains("amigo")) {
        return new RomInfo("amigo", gnVersion);
      }
    }

    // display id
    String display = SystemProperties.get("ro.build.display.id", unknown);
    // The display id is checked for Flyme before Amigo, covering devices whose fingerprint lacks
    // the Flyme marker.
    if (display != null && display.equals(unknown) == false) {
      String displayLower = display.toLowerCase();

      if (!TextUtils.isEmpty(displayLower) && displayLower.contains("flyme")) {
        return new RomInfo("FLYME", display);
      }
      if (!TextUtils.isEmpty(displayLower) && displayLower.contains("amigo")) {
        return new RomInfo("amigo", display);
      }
    }

    // others
    if (fingerPrint.equals("") == false) {
      // The brand is the text before the first slash, so "abc/prod/dev:..." gives "abc". With no
      // slash, the display id, possibly "UNKNOWN", serves as both name and version.
      int index = fingerPrint.indexOf("/");
      if (index == -1) {
        return new RomInfo(display, display);
      }

      String brand = fingerPrint.substring(0, index);
      String version = SystemProperties.get("ro.build.version.incremental", unknown);
      return new RomInfo(brand, version);
    }

    // Reached only when the fingerprint is empty. The name is "UNKNOWN" and the version is the
    // display id, itself "UNKNOWN" if unset.
    return new RomInfo("UNKNOWN", display);
  }
}
