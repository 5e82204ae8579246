/*
 * Adds to BaseView one callback that takes a list of BannerData for the company banner.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.BannerData;

import java.util.List;

public interface CompanyView extends BaseView {


    void getCompanyBanner(List<BannerData> data);

}
