/*
 * Builds and submits a labor-hire ("yonggong") application. On start it loads area codes and the
 * project's approval flow. The user must pick an area before choosing labor types, which are
 * fetched for that province and city and picked in a bottom dialog; each confirmed type becomes a
 * numbered TemporaryAddView row. Selection state lives in chooseType and viewList and is cleared
 * whenever the area changes. On submit, checkData validates the form, builds the ordered approver
 * list, uploads any locally picked attachments first, and then posts a CommonReq through the
 * presenter, while EventBus events keep the approver and copy lists in applyLeader current.
 */
package com.galvitia.engine.fragment.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.base.BaseFragment;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
import com.galvitia.common.model.PickerItem;
import com.galvitia.common.util.BaseUtil;
import com.galvitia.common.util.EditTextUtil;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.ClearEditText;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.CameraHelper;
import com.galvitia.engine.model.common.CommonContent;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.common.CommonReq;
import com.galvitia.engine.model.data.AreaData;
import com.galvitia.engine.model.data.DayLaborerHeadApplyData;
import com.galvitia.engine.model.data.YonggongData;
import com.galvitia.engine.model.data.approval.ApprovalData2;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.user.UserInfoData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.TeamEntity;
import com.galvitia.engine.model.entity.eventbus.EventBusEntityNew;
import com.galvitia.engine.presenter.FilePresenter;
import com.galvitia.engine.presenter.TeamVerifyPresenter;
import com.galvitia.engine.presenter.TemporaryWorkersPresenter;
import com.galvitia.engine.presenter.approve.ApprovePresenter;
import com.galvitia.engine.presenter.common.CommonPresenter;
import com.galvitia.engine.view.ApproveView;
import com.galvitia.engine.view.FileView;
import com.galvitia.engine.view.TeamVerifyView;
import com.galvitia.engine.view.TemporaryWorkersView;
import com.galvitia.engine.view.common.CommonView;
import com.galvitia.engine.widget.AreaPopupWindow;
import com.galvitia.engine.widget.CommonBOTTOMDialog;
import com.galvitia.engine.widget.FileShowView;
import com.galvitia.engine.widget.leader.ApplyLeader;
import com.galvitia.engine.widget.temporaryworkers.TemporaryAddView;
import com.siberiadante.customdialoglib.BottomPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Acts as the CommonView for its CommonPresenter, but leaves the list and detail callbacks empty;
 * submission goes through mPresenter.commonApply.
 */
public class TemporaryWorkersApplyFragment extends BaseFragment<CommonPresenter> implements CommonView {

    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;
    /**
     * Counter label inside the type-picker dialog. It stays null until initDialog first inflates
     * that dialog, which is why the code checks it for null before updating it elsewhere.
     */
    private TextView tvChooseDes;

    private static final String ARGUMENT_PROJECTID = "projectId";

    private static final String ARGUMENT_LIST = "bean";
    String projectId = "";
    PickerItem bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments Bundle that newInstance sets; both values are read back under the
        // same keys used there.
        bean = (PickerItem) getArguments().getSerializable(ARGUMENT_LIST);
        projectId = getArguments().getString(ARGUMENT_PROJECTID);
    }

    /**
     * @param bean      特有参数
     * @param projectId 通用参数
     */
    public static TemporaryWorkersApplyFragment newInstance(PickerItem bean, String projectId) {
        // Storing the values as fragment arguments rather than fields lets onCreate read them
        // again when the system re-creates the fragment.
        TemporaryWorkersApplyFragment fragment = new TemporaryWorkersApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARGUMENT_LIST, bean);
        bundle.putString(ARGUMENT_PROJECTID, projectId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        btnBottom.setText("确认申请");
        // Registration here is paired with the unregister call in onDestroy; onProjectEvent
        // receives events only while the fragment is registered.
        EventBus.getDefault().register(this);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        cashId = IntentUtil.getInstance().getString(activity);
        isAgain = IntentUtil.getInstance().getBoolean(activity);

        //默认放申请人名字
        tvStaffName.setText(MyApplication.getApplication().getLoginInfo().getName());

        //请求地区数据 用于筛选
        requestArea();

        // Caps both the reason and the remark fields at 500 characters.
        EditTextUtil.setEditTextLengthLimit(etMatter, 500);
        EditTextUtil.setEditTextLengthLimit(etRemark, 500);

        //设置联系人的发起位置
        applyLeader.startPlace = 1;
        //请求审批逻辑
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalList(List<ApprovalData2> list) {

            }

            @Override
            public void getApprovalLevel(ApprovalData2 data) {
                // approvalType is stored for checkData, where the value "0" means approvers are
                // flattened into one sequential order.
                approvalType = StringUtil.textString(data.getApprovalType()); //获取审批人的审批方式
                // The copy list and the approval levels both take the allow-copy flag from the
                // same response.
                applyLeader.setCopyer(data.getCc(), StringUtil.textString(data.getAllowCc()));
                applyLeader.setApproval(data.getApprovalLevelList(), StringUtil.textString(data.getApprovalType()), StringUtil.textString(data.getAllowCc()));
            }
        }).getApprovalLevel(projectId, "yonggong");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_temporary_workers_apply;
    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(activity, this);
    }


    @Override
    public void getCommonList(List<CommonData> list) {
    }

    @Override
    public void getDetail(CommonData detail) {
    }

    /**
     * EventBus 更新申请界面联系人
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Type 12 adds chosen copy recipients, type 11 removes a copy recipient or approver, and
        // type 13 adds chosen approvers. Each branch acts only when the event's start place is
        // "1", matching the startPlace given to applyLeader in initView, so events tagged with any
        // other start place are ignored.
        if (event.getType() == 12) { //抄送人
            if (StringUtil.textString(event.getStartPlace()).equals("1")) { //用工申请
                applyLeader.setCopyerChoose(event.getItems());
            }
        } else if (event.getType() == 11) { //删除抄送人or审批人
            if (StringUtil.textString(event.getStartPlace()).equals("1")) { //用工申请
                if (event.getUsePlace() == 0) { //删除抄送人
                    applyLeader.removeCopyer(event.getStaffData());
                } else if (event.getUsePlace() == 1) { //删除审批人
                    applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
                }
            }
        } else if (event.getType() == 13) { //选择审批人更新UI
            if (StringUtil.textString(event.getStartPlace()).equals("1")) { //用工申请
                applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from holding a reference to this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    //请求地区数据
    private void requestArea() {
        // Fetches the area tree asynchronously. A null result is stored as an empty list, so the
        // area click handler can test only the size, show its message and retry this request.
        new TeamVerifyPresenter(activity, new TeamVerifyView() {
            @Override
            public void getTeamVerifyInfo(TeamEntity bean) {

            }

            @Override
            public void getUserInfo(UserInfoData bean) {

            }

            @Override
            public void getArea(List<AreaData> bean) {
                if (bean == null) {
                    allAreaList = new ArrayList<>();
                } else {
                    allAreaList = bean;
                }
            }


        }).areacodesGet();
    }

    private void checkData() {
        // Validation stops at the first failing check and shows one toast. The area label and the
        // province code must both be set; the code is only filled once a pick is made in the area
        // popup.
        if (StringUtil.isEmpty(tvArea.getText().toString().trim()) || StringUtil.isEmpty(province)) {
            toastError("请选择用工地区");
            return;
        }
        String reason = etMatter.getText().toString();
        // The reason is not trimmed, so text made only of spaces passes this check.
        if (TextUtils.isEmpty(reason)) {
            toastError("请输入用工事由");
            return;
        }
        String remark = etRemark.getText().toString();
        List<YonggongData> yonggongData = getItemList();
        if (yonggongData.size() == 0) {
            toastError("请选择用工类型");
            return;
        }
        // Every row must have a start, an end, a positive count and a positive unit price.
        // Messages are prefixed with the type name in quotes; for example, a count of "0" parses
        // to 0 and fails with the "must be greater than 0" message.
        for (YonggongData yonggongDatum : yonggongData) {
            if (StringUtil.isEmpty(yonggongDatum.getStart())) {
                toastError(String.format("“%s”", yonggongDatum.getType()) + "请选择用工时间");
                return;
            }
            if (StringUtil.isEmpty(yonggongDatum.getEnd())) {
                toastError(String.format("“%s”", yonggongDatum.getType()) + "请选择用工时间");
                return;
            }
            if (StringUtil.isEmpty(yonggongDatum.getLaborerSum())) {
                toastError(String.format("“%s”", yonggongDatum.getType()) + "请填写用工数量");
                return;
            }
            if (StringUtil.strToDouble(yonggongDatum.getLaborerSum()) <= 0) {
                toastError(String.format("“%s”", yonggongDatum.getType()) + "用工数量需大于0");
                return;
            }
            if (StringUtil.strToDouble(yonggongDatum.getUnitPrice()) <= 0) {
                toastError(String.format("“%s”", yonggongDatum.getType()) + "用工单价需大于0");
                return;
            }
        }

        List<ApproveEntity> approveList = new ArrayList<>();
        // For sequential approval, levels are walked in applyLeader's order and approveOrder keeps
        // counting across levels. For example, level 1 holding A and B and level 2 holding C gives
        // A=1, B=2 and C=3. Staff with an empty id are skipped without using a number, and any
        // level with no approvers aborts the submit. For any other approvalType, including ""
        // before the flow has loaded, approveList is sent empty.
        if (approvalType.equals("0")) { //流程是按顺序审批
            int approveOrder = 1;
            for (ApprovalData2.ApprovalLevel level : applyLeader.listApprover()) {
                if (level.getApprovalList() != null && level.getApprovalList().size() != 0) {
                    for (StaffData next : level.getApprovalList()) {
                        if (!TextUtils.isEmpty(next.getId())) {
                            ApproveEntity approveEntity = new ApproveEntity();
                            approveEntity.setApproveId(next.getId());
                            approveEntity.setApproveOrder(approveOrder);
                            approveEntity.setApprovalLevel(level.getApprovalLevel());
                            approveOrder++;
                            approveList.add(approveEntity);
                        }
                    }
                } else {
                    toastError("所有流程均需要选择审批人");
                    return;
                }
            }
        }
        CommonReq req = new CommonReq();
        req.setType("yonggong");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(approveList);
        req.setProjectId(projectId);
        // Area codes and names, the reason, the remark and the rows go into the request's content
        // object.
        CommonContent commonContent = new CommonContent<>();
        commonContent.setProvince(province);
        commonContent.setProvinceName(provinceName);
        commonContent.setCity(city);
        commonContent.setCityName(cityName);
        commonContent.setReason(reason);
        commonContent.setRemark(remark);
        // Rows are sent as one JSON string rather than as a nested list.
        commonContent.setItemList(GsonUtil.toJson(yonggongData));
        req.setContent(commonContent);


        // allFileList is rebuilt from fileList on every submit, so tapping submit again does not
        // repeat entries from an earlier attempt before the new uploads are appended.
        allFileList.clear();
        allFileList.addAll(fileList);

        // With local attachments, the request is sent only from the upload callback, after each
        // returned FileData has been turned into a FileEntity name and URL. Without attachments,
        // it is sent immediately.
        if (fileListLocal != null && fileListLocal.size() > 0) {
            new FilePresenter(activity, new FileView() {
                @Override
                public void getFile(List<FileEntity> list) {
                }

                @Override
                public void fileUpload(String fileName, String filePath) {
                }

                @Override
                public void fileUploadMore(List<FileData> list) {
                    for (FileData fileData : list) {
                        FileEntity fileEntity = new FileEntity();
                        fileEntity.setName(fileData.getFileName());
                        fileEntity.setUrl(fileData.getFileUrl());
                        allFileList.add(fileEntity);
                    }
                    upData(req);
                }

                @Override
                public void deleteSuccess() {

                }
            }).uploadMoreFile(fileListLocal);
        } else {
            upData(req);
        }
    }

    /**
     * Must run after allFileList is complete, because the file list is attached here just before
     * the presenter call.
     */
    private void upData(CommonReq commonReq) {
        commonReq.setFiles(allFileList);
        mPresenter.commonApply(commonReq);
    }

    /**
     * Collects each row's data in on-screen order and skips rows whose getData returns null, so an
     * empty result means no usable rows.
     */
    private List<YonggongData> getItemList() {
        List<YonggongData> itemList = new ArrayList<>();
        for (TemporaryAddView temporaryAddView : viewList) {
            if (temporaryAddView.getData() != null) {
                itemList.add(temporaryAddView.getData());
            }
        }
        return itemList;
    }

    @OnClick({R.id.btn_bottom, R.id.btn_choose_yonggong_type, R.id.btn_enclosure, R.id.tv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                checkData();
                break;
            case R.id.tv_area: //选择用工地区
                // Area data may still be loading or may have failed; this branch re-requests it
                // and returns, so the user has to tap again once it arrives.
                if (allAreaList == null || allAreaList.size() == 0) {
                    toastError("未获取到省市区列表，请稍后！");
                    requestArea();
                    return;
                }
                // The popup opens preselected at the current codes. A pick stores the codes and
                // names and shows the three names joined as the label. The chosen rows are then
                // cleared because labor types are fetched per province and city, so earlier
                // choices may not apply to the new area.
                new AreaPopupWindow(activity).builder(allAreaList).setDate(province, city, district).setListener((province12, city1, district1) -> {
                    province = province12.getAdcode();
                    city = city1.getAdcode();
                    district = district1.getAdcode();

                    provinceName = province12.getName();
                    cityName = city1.getName();
                    districtName = district1.getName();

                    tvArea.setText(StringUtil.textString(province12.getName()) + StringUtil.textString(city1.getName()) + StringUtil.textString(district1.getName()));

                    //清空已选择的用工类型
                    llContent.removeAllViews();
                    viewList.clear();
                    chooseType.clear();

                    if (tvChooseDes != null) {
                        tvChooseDes.setText(String.format("已选择:%s种类型", chooseType.keySet().size()));
                    }
                }).show();
                break;
            case R.id.btn_choose_yonggong_type://选择用工类型
                // Same area requirement as in checkData, since the type request needs the province
                // and city codes.
                if (StringUtil.isEmpty(tvArea.getText().toString().trim()) || StringUtil.isEmpty(province)) {
                    toastError("请先选择用工地区");
                    return;
                }
                requestYonggongType();
                break;
            case R.id.btn_enclosure://添加附件
                openChoosePop();
                break;
            default:
                break;
        }
    }


    //请求用工类型
    private void requestYonggongType() {
        // A null list is treated as empty, and an empty list shows a toast without opening the
        // dialog.
        new TemporaryWorkersPresenter(activity, new TemporaryWorkersView() {
            @Override
            public void temporaryWorkersDetail(DayLaborerHeadApplyData bean) {

            }

            @Override
            public void getlaborcostslimitedsList(List<YonggongData> list) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0) {
                    toastShow("当前选择地区没有用工类型!");
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Copying id into laborCostsId makes both fields match for listed items;
                    // getSelect compares laborCostsId, while item clicks key chooseType by id.
                    list.get(i).setLaborCostsId(list.get(i).getId());
                }

                // The rows already on screen seed the dialog's selection, so their types show as
                // checked.
                List<YonggongData> checkList = getItemList();
                initDialog(list, checkList);
            }
        }).getlaborcostslimitedsList(province, city);
    }

    /**
     * Kept as a field so the confirm and close listeners can dismiss it; each call to initDialog
     * replaces it with a new dialog.
     */
    CommonBOTTOMDialog diolog2;

    private void initDialog(List<YonggongData> pickerItems, List<YonggongData> checkList) {
        View viewDialog = LayoutInflater.from(activity).inflate(R.layout.dialog_yonggong_details, null);
        RecyclerView recycler = viewDialog.findViewById(R.id.recyclerview);

        TextView tvConfirm = viewDialog.findViewById(R.id.tv_confirm);
        tvChooseDes = viewDialog.findViewById(R.id.tv_choose_des);
        ImageView ivClose = viewDialog.findViewById(R.id.iv_close);
        // Clearing and reseeding from the current rows throws away toggles made in a dialog that
        // was closed without confirming.
        chooseType.clear();

        for (int i = 0; i < checkList.size(); i++) {
            chooseType.put(checkList.get(i).getLaborCostsId(), checkList.get(i));
        }
        tvChooseDes.setText(String.format("已选择:%s种类型", chooseType.keySet().size()));

        // Confirm rebuilds all rows from chooseType. Rows follow HashMap key iteration order, not
        // the order shown in the dialog.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                List<YonggongData> yonggongData = new ArrayList<>();
                Set<String> strings = chooseType.keySet();
                for (String string : strings) {
                    YonggongData yonggongData2 = chooseType.get(string);
                    yonggongData.add(yonggongData2);
                }
                initYonggongContent(yonggongData);
            }
        });


        // Closing only dismisses the dialog; the on-screen rows are left as they were.
        ivClose.setOnClickListener(v -> {
            diolog2.dismiss();
        });

        QuickAdapter quickAdapter = getAdapter();
        RecyclerViewHelper.builder()
                .openLoadAnimation()
                .setRecyclerViewStyle(activity, recycler)
                .setRecyclerViewAdapter(quickAdapter);
        quickAdapter.setList(pickerItems);
        diolog2 = new CommonBOTTOMDialog(activity, viewDialog, false);
        diolog2.show();
    }


    /**
     * Selected labor types keyed by id, which equals laborCostsId for items from
     * requestYonggongType; each key appears once, so toggling the same type twice deselects it.
     */
    HashMap<String, YonggongData> chooseType = new HashMap();

    /**
     * Row views in display order, kept in step with the children of llContent so rows can be
     * renumbered and read back.
     */
    List<TemporaryAddView> viewList = new ArrayList<>();

    /**
     * Replaces all rows and numbers them from 1. Deleting a row removes its view, its list entry
     * and its chooseType key, then renumbers the rest; for example, deleting row 2 of 3 turns the
     * old row 3 into row 2.
     */
    private void initYonggongContent(List<YonggongData> yonggongData) {
        llContent.removeAllViews();
        viewList.clear();
        for (int i = 0; i < yonggongData.size(); i++) {
            YonggongData yonggongDatum = yonggongData.get(i);
            TemporaryAddView temporaryAddView = new TemporaryAddView(activity);
            temporaryAddView.setData(yonggongDatum);
            temporaryAddView.setCount(i + 1);
            temporaryAddView.setListener(item -> {
                llContent.removeView(temporaryAddView);
                viewList.remove(temporaryAddView);
                chooseType.remove(yonggongDatum.getId());
                for (int j = 0; j < viewList.size(); j++) {
                    TemporaryAddView temporaryAddView1 = viewList.get(j);
                    temporaryAddView1.setCount(j + 1);
                }
            });
            viewList.add(temporaryAddView);
            llContent.addView(temporaryAddView);
        }
    }

    /**
     * Each row shows the type, the region and the price cap, with a checked or unchecked icon
     * taken from getSelect. A tap toggles the item in chooseType, refreshes the counter and
     * redraws the whole list, so every icon reflects the map.
     */
    public QuickAdapter getAdapter() {
        return new QuickAdapter<YonggongData, QuickHolder>(R.layout.recycler_item_yonggong) {
            @Override
            protected void bindViewHolder(QuickHolder helper, YonggongData item, int postion) {
                helper.setText(R.id.tv_title, item.getType())
                        .setText(R.id.tv_des1, item.getRegion())
                        .setText(R.id.tv_limitedPrice, String.format("最高限价：%s元", item.getLimitedPrice()));

                boolean select = getSelect(item);

                ImageView ivSelect = helper.getView(R.id.iv_select);
                if (select) {
                    Drawable drawableDownIcon = getResources().getDrawable(R.mipmap.icon_select_square);
                    ivSelect.setBackground(drawableDownIcon);
                } else {
                    Drawable drawableDownIcon = getResources().getDrawable(R.mipmap.icon_unselect_square);
                    ivSelect.setBackground(drawableDownIcon);
                }
            }

            @Override
            protected void onItemClick(YonggongData item, int postion) {
                boolean select = getSelect(item);
                if (select) {
                    chooseType.remove(item.getId());
                } else {
                    chooseType.put(item.getId(), item);
                }
                if (tvChooseDes != null) {
                    tvChooseDes.setText(String.format("已选择:%s种类型", chooseType.keySet().size()));
                }
                notifyDataSetChanged();
            }
        };
    }

    //设置当前item是否选中状态
    private boolean getSelect(YonggongData item) {
        // Scans the keys and compares each with laborCostsId, which has the same effect as
        // containsKey; it needs laborCostsId to be non-null when the map is not empty.
        if (chooseType.keySet().size() == 0) {
            return false;
        }
        Set<String> strings = chooseType.keySet();
        for (String string : strings) {
            if (item.getLaborCostsId().equals(string)) {
                return true;
            }
        }
        return false;
    }

    //附件
    String cashId;

    /**
     * fileList holds entries copied into every submit; allFileList is that copy plus the uploaded
     * files and is what gets sent.
     */
    List<FileEntity> fileList = new ArrayList<>();
    List<FileEntity> allFileList = new ArrayList<>();
    /**
     * Read by doTaskAfterPermission to pick between the gallery or camera and the file picker.
     */
    int fileType = 0;  //0 图片  2 文件

    /**
     * The photo option needs camera and storage permissions, while the file option needs only
     * storage. When a check fails, the picker is opened later from onRequestPermissionsResult if
     * every requested permission is granted.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity)
                .builder()
                .setCancelable(false)
                .setCanceled(true)
                .addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 0;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        fileType = 2;
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        if (PermitHelper.checkPermission(activity, perms)) {
                            doTaskAfterPermission();
                        }
                    }
                })
                .show();
    }

    CameraHelper cameraHelper;

    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper and listener are created on each call. Each picked path adds an entry to
        // fileListLocal together with a preview view, and removing the preview removes both.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String imagePath) {
                if (BaseUtil.isValid(imagePath)) {
                    File file = new File(imagePath);
                    FileEntity fileEntity = new FileEntity();
                    fileEntity.setEnclosure(file.getName());
                    fileEntity.setEnclosureUrl(imagePath);
                    fileListLocal.add(fileEntity);
                    FileShowView fileShowView = new FileShowView(activity);
                    fileShowView.setOneData(fileEntity.getEnclosure(), fileEntity.getEnclosureUrl(), 0);
                    fileShowView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View item) {
                            fileListLocal.remove(fileEntity);
                            llFuJian.removeView(item);
                        }

                        @Override
                        public void downloadView(View item, FileEntity file, List<FileEntity> fileListLocal) {

                        }
                    });
                    fileShowView.setViewListener(activity);
                    llFuJian.addView(fileShowView);
                }
            }
        });
        // fileType 2 opens the file picker; any other value, including the default 0, opens the
        // Matisse image picker.
        if (fileType == 2) {
            cameraHelper.openFile();
        } else {
            cameraHelper.openMatisse();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermitHelper.PERMISSION_REQUEST_CODE_INIT:
                // Starting from the length check means an empty grantResults, as from a cancelled
                // request, counts as denied and leads to the settings prompt.
                boolean hasAllGranted = grantResults.length > 0;
                // 判断是否所有的权限都已经授予了
                for (int grant : grantResults) {
                    if (grant != PackageManager.PERMISSION_GRANTED) {
                        hasAllGranted = false;
                        break;
                    }
                }
                if (hasAllGranted) {
                    doTaskAfterPermission();
                } else {
                    AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！", activity);
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper stays null until a picker has been opened; after that, activity results are
        // forwarded so it can deliver the picked path to its listener.
        if (cameraHelper != null) {
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    boolean isAgain; //重新提交
    //地区
    private List<AreaData> allAreaList;

    /**
     * Empty until getApprovalLevel returns; only "0" is handled specially in checkData.
     */
    private String approvalType = "";     //审批方式 0 顺序
    //地区
    private String province = "";
    private String city = "";
    private String district = "";

    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";

    /**
     * Attachments picked on the device but not yet uploaded; they are uploaded only when the form
     * is submitted.
     */
    List<FileEntity> fileListLocal = new ArrayList<>();
}
