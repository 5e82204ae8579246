/*
 * An ItemTouchHelper subclass that adds nothing, passing the callback straight to the base class.
 */
package com.galvitia.engine.helper.recycler;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * ItemTouchHelper帮助类
 */
public class DefaultItemTouchHelper extends ItemTouchHelper {

    public DefaultItemTouchHelper(Callback callback) {
        super(callback);
    }

}
