/*
 * Starts a timed sequence when the animation ends. It sets the track background to dz and posts
 * SwitchOnBackgroundTask 200 ms later.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.Animator;

final class SwitchOnAnimEndListener extends AnimatorListenerAdapter
{
  final SwitchOnAnimView view;
  
  SwitchOnAnimEndListener(SwitchOnAnimView param)
  {
    this.view = param;
  }
  
  @Override
  public final void onAnimationEnd(Animator paramAnimator)
  {
    // If track or handler is null, the whole chain stops here and no later task is posted.
    if ((this.view.track == null) || (this.view.handler == null)) {
      return;
    }
    this.view.track.setBackgroundResource(R.drawable.dz);
    this.view.handler.postDelayed(new SwitchOnBackgroundTask(this), 200L);
  }
}
