/*
 * The second step, 200 ms after the animation ends. It sets the knob drawable from the on flag,
 * moves the knob, then posts SwitchOnFinalTask 100 ms later.
 */
package com.cms.plugin.permissions.guide.tutorial;

import com.cms.plugin.permissions.R;

final class SwitchOnBackgroundTask implements Runnable
{
  final SwitchOnAnimEndListener parent;
  
  SwitchOnBackgroundTask(SwitchOnAnimEndListener param)
  {
    this.parent = param;
  }
  
  @Override
  public final void run()
  {
    // Stops the chain when knob or handler is null.
    if ((this.parent.view.knob == null) || (this.parent.view.handler == null)) {
      return;
    }
    this.parent.view.knob.setBackgroundResource(this.parent.view.on ? R.drawable.g5 : R.drawable.g4);
    SwitchOnAnimView.moveKnob(this.parent.view);
    this.parent.view.handler.postDelayed(new SwitchOnFinalTask(this), 100L);
  }
}
