/*
 * Adds to BaseView the callbacks for the cloud document screens: home and list data, uploads of
 * one or more files, deletion, file records, tokens, existence checks, download addresses and the
 * available size.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

public interface CloudDocumentView extends BaseView {

    void listData(List<ApprovalDetailData> data);


    void cloudHomeData(CloudDocumentHomeData data);

    void cloudListData( List<CloudDocumentBeanData> listCommonData);


    /**
     * Takes the address and the name of a single uploaded file; fileUploadMore below takes a list
     * of FileData instead.
     */
    void fileUpload(String url, String name);

    void fileUploadMore(List<FileData> urlList);

    void deleteSuccess();

    void fileRecord( List<StaffData> data);

    /**
     * Takes a token string together with a FileEntity and an int position.
     */
    void upToken(String token, FileEntity data, int position);


    void isExist(boolean isBoolean);

    /**
     * Takes one address string, an int position and the value named magic, as the caller passes
     * them.
     */
    void downLoadUrl(String data, int position, String magic);

    void downLoadUrls(List<CloudDocumentBeanData> data);

    /**
     * The argument is a boxed Integer, so it may be null, and unboxing a null to int throws
     * NullPointerException.
     */
    void availableSize(Integer data);


}
