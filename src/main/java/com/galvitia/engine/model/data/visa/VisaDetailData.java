/*
 * Carries one visa record: its parties, cost, contract and audit fields as plain strings, plus
 * attached files and product facilities. Lombok @Data generates the accessors, and getSignType
 * derives a display label from type.
 */
package com.galvitia.engine.model.data.visa;

import com.galvitia.common.base.BaseBean;
import com.galvitia.common.util.StringUtil;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.ProductFacilityEntity;

import java.util.List;

import lombok.Data;

@Data
public class VisaDetailData extends BaseBean {
    private String projectId;
    private String id;
    private String buildUnit;
    private String constructionUnit;
    private String cost;
    private String controlUnit;
    private String projectManagement;
    private String visaPicture;
    private String pictureUrl;
    private String contractId;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String type;
    private String serviceId;
    private String contractName;
    private List<FileEntity> files;
    private List<ProductFacilityEntity> facilitys;

    /**
     * StringUtil.textString normalises type before comparing, so "0" yields the internal-visa
     * label "内部签证" and any other result yields the external-visa label "外部签证".
     */
    public String getSignType() {
        if (StringUtil.textString(type).equals("0")) {
            return "内部签证";
        } else {
            return "外部签证";
        }
    }
}
