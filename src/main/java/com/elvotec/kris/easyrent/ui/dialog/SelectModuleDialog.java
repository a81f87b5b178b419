package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Module chooser; only the type of MainActivity's unused field.
 */
public class SelectModuleDialog extends Dialog {

    public SelectModuleDialog(Context context) {
        super(context);
    }
}
