/*
 * Edits a company's address. The TeamEntity passed in the intent fills the region text and the
 * street field, and its province, city and district codes are kept in fields that the area picker
 * overwrites. The area tree is requested at start and arrives through getArea; until it has
 * entries, tapping the region shows an error and requests it again. Save copies the codes, the
 * trimmed street text, the user's id and the company id into the same entity and sends it through
 * companyEdit.
 */
package com.galvitia.engine.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.widget.AreaPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class TeamVerifyEditAdressActivity extends BaseTopBarActivity<TeamVerifyPresenter> implements TeamVerifyView {


    @BindView(R.id.tv_choose_adress)
    TextView tvChooseAdress;
    @BindView(R.id.et_adress)
    ClearEditText etAdress;
    /**
     * Null until getArea runs; a null result is stored as an empty list, which the click handler
     * treats the same as not loaded.
     */
    private List<AreaData> allAreaList;
    private String province = "";
    private String city = "";
    private String district = "";

    @Override
    protected int getLayoutView() {
        return R.layout.activity_team_verify_edit_adress;
    }

    TeamEntity detail;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The request goes out before the views are filled; its response arrives later through
        // getArea.
        mPresenter.areacodesTree();
        setTitle("");
        // detail must be present in the intent, because its getters are called directly.
        detail = (TeamEntity) IntentUtil.getInstance().getSerializableExtra(activity);
        // Names are joined with no separator; for example, province "A", city "B" and district "C"
        // show as "ABC".
        tvChooseAdress.setText(StringUtil.textString(detail.getProvinceName()) + StringUtil.textString(detail.getCityName()) + StringUtil.textString(detail.getDistrictName()));
        province = detail.getProvince();
        city = detail.getCity();
        district = detail.getDistrict();
        etAdress.setText(StringUtil.textString(detail.getAddress()));
        EditTextUtil.setEditTextLengthLimit(etAdress, 100);
        toolbar.setNavigationIcon(R.mipmap.icon_guanbi);
        setTopRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detail.setProvince(province);
                detail.setCity(city);
                // Trimmed so leading and trailing spaces are not saved.
                detail.setAddress(etAdress.getText().toString().trim());
                detail.setDistrict(district);
                detail.setCreatedBy(MyApplication.getApplication().getLoginInfo().getId());
                // The id is overwritten with the login's company id, so the edit targets the
                // user's company whatever id the entity arrived with.
                detail.setId(MyApplication.getApplication().getLoginInfo().getCompanyId());
                mPresenter.companyEdit(detail);
            }
        });
    }

    @Override
    protected TeamVerifyPresenter createPresenter() {
        return new TeamVerifyPresenter(this, this);
    }

    @Override
    public void getArea(List<AreaData> bean) {
        if (bean == null) {
            allAreaList = new ArrayList<AreaData>();
        } else {
            allAreaList = bean;
        }
    }

    @OnClick(R.id.tv_choose_adress)
    public void onClick() {
        if (allAreaList == null || allAreaList.size() == 0) {
            toastError("未获取到省市区列表，请稍后！");
            mPresenter.areacodesTree();
        } else {
            AreaPopupWindow areaPopupWindow = new AreaPopupWindow(activity).builder(allAreaList);
            // Preselects the current codes in the picker.
            areaPopupWindow.setDate(province, city, district);
            // The lambda parameters shadow the fields, hence the this. prefix; only the adcodes
            // are kept, and the names are used for display only.
            areaPopupWindow.setListener((province, city, district) -> {
                this.province = province.getAdcode();
                this.city = city.getAdcode();
                this.district = district.getAdcode();
                tvChooseAdress.setText(StringUtil.textString(province.getName()) + StringUtil.textString(city.getName()) + StringUtil.textString(district.getName()));
            }).show();
        }
    }

    @Override
    public void getTeamVerifyInfo(TeamEntity bean) {

    }

    @Override
    public void getUserInfo(UserInfoData bean) {

    }
}
