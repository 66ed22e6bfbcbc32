package com.common.utils;

import android.view.View;

final class HideViewTask implements Runnable{
    private FloatWindowHelper host;
    
    HideViewTask(FloatWindowHelper f)
    {
        host = f;
    }
    
    /**
     * Makes the host view visible and shows it for another toast period. Does nothing when the
     * view is null.
     */
    @Override
    public final void run()
    {
        if (host.view != null) {
            host.view.setVisibility(View.VISIBLE);
            host.showViewTime();
        }
    }
}
