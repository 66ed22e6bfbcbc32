/*
 * Protected-app permission tutorial built on BasePermissionTutorialActivity. On EMUI 5.0 the fq
 * string (HTML in the title view, plain as the tutorial text) replaces everything else. Elsewhere
 * the text is picked by mLaunchFrom, and for most sources also by whether auto setup was entered.
 * The toggle is always the animated switch.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.text.Html;
import android.view.View;

import com.cms.plugin.permissions.R;
import com.cms.plugin.permissions.common.settings.SettingsManager;
import com.common.rom.EmuiHelper;

public class ProtectAppPermissionTutorialActivity extends BasePermissionTutorialActivity {
    @Override
    protected void initView() {
        // The base setup runs first, then mTitle is overwritten on EMUI 5.0 only.
        super.initView();
        if(EmuiHelper.isEmui50()) {
            mTitle.setText(Html.fromHtml(getString(R.string.fq)));
        }
    }

    @Override
    protected void setFlag() {

    }

    @Override
    protected String getTutorialText() {
        SettingsManager.getInstance();
        boolean settingsEnter = SettingsManager.isAutoSetupEntered();
        // Starts empty, so a source not listed in the switch, such as 400, gets an empty text.
        String title = "";
        // Checked before the switch, so the EMUI 5.0 text wins for every source.
        if(EmuiHelper.isEmui50()) {
            return getString(R.string.fq);
        }
        switch (mLaunchFrom){
            case 50: {
                // Each paired case returns the "entered" string when auto setup was entered,
                // otherwise the other string.
                if(settingsEnter){
                    title = (getString(R.string.cx));
                }else {
                    title = (getString(R.string.cw));
                }
                break;
            }
            case 100: {
                if(settingsEnter){
                    title = (getString(R.string.by));
                }else {
                    title = (getString(R.string.bx));
                }
                break;
            }
            case 150: {
                if(settingsEnter){
                    title = (getString(R.string.c2));
                }else {
                    title = (getString(R.string.c1));
                }
                break;
            }
            case 202: {
                if(settingsEnter){
                    title = (getString(R.string.et));
                }else {
                    title = (getString(R.string.es));
                }
                break;
            }
            // 252 and 253 share one pair of strings.
            case 252:
            case 253: {
                if(settingsEnter){
                    title = (getString(R.string.bw));
                }else {
                    title = (getString(R.string.bv));
                }
                break;
            }
            // Sources 303, 350 and 401 all give d0, whatever settingsEnter is.
            case 303:{
                title = (getString(R.string.d0));
                break;
            }
            case 350:{
                title = (getString(R.string.d0));
                break;
            }
            case 401:{
                title = (getString(R.string.d0));
                break;
            }

        }

        return title;
    }

    @Override
    protected void setupToggleButton() {
        // The check-box root is always hidden and the animated switch always shown.
        mSwitchCheckBoxRoot.setVisibility(View.GONE);
        mSwitchAnimRoot.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initRealView() {

    }
}
