/*
 * Binds six views of the app detail screen into an InstallActivity. Each id is looked up through
 * the ButterKnife Finder, cast to its widget type and stored on the target, and reset sets the
 * same fields back to null. No click listeners are attached here; the activity registers its own
 * on the download button.
 */
package com.syvolin.enjoyshopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.syvolin.enjoyshopping.R;

public class InstallActivity$$ViewInjector
{
    /**
     * Each lookup fails with its quoted description if source lacks that id, so the layout must
     * contain all six ids with matching widget types.
     */
    public static void inject ( ButterKnife.Finder finder , InstallActivity target , Object source )
    {
        View view;
        view = finder.findRequiredView ( source, R.id.app_name, "field 'app_name'" );
        target.app_name = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.app_size, "field 'app_size'" );
        target.app_size = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.app_shortcut, "field 'app_shortcut'" );
        target.app_shortcut = ( ImageView ) view;
        view = finder.findRequiredView ( source, R.id.app_icon, "field 'app_icon'" );
        target.app_icon = ( ImageView ) view;
        view = finder.findRequiredView ( source, R.id.app_desc, "field 'app_desc'" );
        target.app_desc = ( TextView ) view;
        view = finder.findRequiredView ( source, R.id.app_download, "field 'app_download'" );
        target.app_download = ( Button ) view;
    }

    /**
     * Drops the activity's references to the six bound views.
     */
    public static void reset ( InstallActivity target )
    {
        target.app_name = null;
        target.app_size = null;
        target.app_shortcut = null;
        target.app_icon = null;
        target.app_desc = null;
        target.app_download = null;
    }

}
