// Stand-in for the stats library's log callback (the library is not to be had).
package com.cmcm.support;

public interface ISupportCallback {
    void onPrintLog(String message);
}
