/*
 * Service that does no work and accepts no binding, since onBind returns null.
 */
package com.cms.plugin.permissions.hold;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class Hold2Service extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
