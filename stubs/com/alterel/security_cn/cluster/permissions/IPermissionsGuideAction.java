// Stand-in for the host's guide-result callback interface (the real host is not to be had).
package com.alterel.security_cn.cluster.permissions;

import android.os.Bundle;
import android.os.RemoteException;

public interface IPermissionsGuideAction {
    void onFinished(Bundle result) throws RemoteException;
}
