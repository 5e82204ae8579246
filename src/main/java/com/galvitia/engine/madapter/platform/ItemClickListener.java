/*
 * Callback for taps on either a single home item or a section.
 */
package com.galvitia.engine.madapter.platform;

import com.galvitia.engine.model.entity.HomeItemEntity;

public interface ItemClickListener {
    void itemClicked(HomeItemEntity item);

    void itemClicked(Section section);
}
