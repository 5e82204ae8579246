package com.galvitia.common.base;

/**
 * Marker of the MVP view interfaces; each screen's view interface extends it with its callbacks.
 */
public interface BaseView {
}
