/*
 * The three outcomes a guided permission step reports back: skip, confirm and failure.
 */
package com.cms.plugin.permissions.funcscenes.antiharass;

interface FlowCallback {

    void onSkip();

    void onConfirm();

    void onFailure();
}
