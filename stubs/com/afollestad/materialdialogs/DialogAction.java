// Stand-in for com.afollestad.materialdialogs.DialogAction (material-dialogs). The served 0.9.6.0 is
// built on the old android.support library, which no registry serves, so it cannot run here.
package com.afollestad.materialdialogs;

/**
 * The dialog button a callback was fired for.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
