/*
 * Creates a support-library AlertDialog builder bound to the given context.
 */
package com.mantano.android.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class DialogHelper {

    public static AlertDialog.Builder createBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
