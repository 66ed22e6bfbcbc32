/*
 * The last step, 300 ms after the animation ends (200 + 100). It sets the track background to e0
 * when track is non-null and calls settleTrack either way.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class SwitchOnFinalTask implements Runnable
{
  private SwitchOnBackgroundTask parent;
  
  SwitchOnFinalTask(SwitchOnBackgroundTask param)
  {
    this.parent = param;
  }
  
  @Override
  public final void run()
  {
    if (this.parent.parent.view.track != null) {
      this.parent.parent.view.track.setBackgroundResource(R.drawable.e0);
    }
    SwitchOnAnimView.settleTrack(this.parent.parent.view);
  }
}
