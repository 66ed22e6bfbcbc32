// Stand-in for the stats library's context interface (the library is not to be had).
package com.cmcm.support;

import android.content.Context;

public interface ISupportContext {
    String getPublicData();

    Context getApplicationContext();

    Boolean isDebugMode();

    KSupportEnv.Environment getEnv();

    KSupportPublicBean getPublicBean();
}
