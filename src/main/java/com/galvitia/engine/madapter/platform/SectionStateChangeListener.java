/*
 * Callback told when a section is opened or closed, with its new state.
 */
package com.galvitia.engine.madapter.platform;

public interface SectionStateChangeListener {
    void onSectionStateChanged(Section section, boolean isOpen);
}
