/*
 * Adds to BaseView callbacks that take a list of FileEntity, the address and name of one upload or
 * a list of FileData for several, and a signal for deletion.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

public interface FileView extends BaseView {

    void getFile(List<FileEntity> urlList);

    void fileUpload(String url, String name);

    void fileUploadMore(List<FileData> urlList);

    void deleteSuccess();
}
