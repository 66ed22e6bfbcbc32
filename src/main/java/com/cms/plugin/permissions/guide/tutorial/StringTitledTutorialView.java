/*
 * A guide view whose title is the string resource cr. Its content shows switchView in place of
 * contentView and then sets the icon image.
 */
package com.cms.plugin.permissions.guide.tutorial;

import android.content.Context;
import android.view.View;

import com.cms.plugin.permissions.R;

public final class StringTitledTutorialView extends AbstractGuideView {
    public StringTitledTutorialView(final Context context) {
        super(context);
    }

    @Override
    protected final String getTitle() {
        return context.getResources().getString(R.string.cr);
    }

    @Override
    protected final void bindContent() {
        switchView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so contentView takes no layout space.
        contentView.setVisibility(View.GONE);
        setIconImage();
    }
}
