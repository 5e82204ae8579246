/*
 * Runs a form that creates a temporary-labor application or edits an existing one, then sends it
 * with its approvers, copy recipients and attachments. initView picks the mode from cashId: a
 * non-empty id loads the record, and the getDetail callback fills the form, projectId and the
 * approvers, while an empty id takes the current project and loads approvers at once. The chosen
 * region limits which labor types can be fetched, so changing the region clears every chosen type
 * row. Picked types are held in chooseType, keyed by laborCostsId, and rendered as numbered
 * TemporaryAddView rows in llContent. On submit, checkData validates the form, uploads any new
 * local files first, and only then sends the request through upData.
 */
package com.galvitia.engine.activity.platform.apply;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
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

import com.galvitia.common.activity.BaseTopBarActivity;
import com.galvitia.common.adapter.QuickAdapter;
import com.galvitia.common.adapter.QuickHolder;
import com.galvitia.common.helper.AppHelper;
import com.galvitia.common.helper.PermitHelper;
import com.galvitia.common.helper.RecyclerViewHelper;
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
import com.galvitia.engine.model.data.project.ProjectItemData;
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
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

//临时工用工申请页面
public class TemporaryWorkersApplyActivity extends BaseTopBarActivity<CommonPresenter> implements CommonView {

    /**
     * llFuJian shows newly picked local files and llFuJianWeb shows files already stored for a
     * loaded record; both sets go into the one file list that is submitted.
     */
    @BindView(R.id.ll_fu_jian)
    LinearLayout llFuJian;
    @BindView(R.id.ll_fu_jian_web)
    LinearLayout llFuJianWeb;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_staff_name)
    TextView tvStaffName;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_matter)
    ClearEditText etMatter;
    @BindView(R.id.et_remark)
    ClearEditText etRemark;
    @BindView(R.id.btn_enclosure)
    LinearLayout btnEnclosure;
    @BindView(R.id.btn_bottom)
    Button btnBottom;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_choose_yonggong_type)
    LinearLayout btnChooseYonggongType;
    @BindView(R.id.apply_leader)
    ApplyLeader applyLeader;

    // 从别处跳过来的
    String cashId;
    boolean isAgain;  //为true时作为新申请提交，否则编辑原申请
    ProjectItemData project;

    /**
     * Server-side attachments of the loaded record. getDetail replaces this list and each remove
     * button deletes from it, so only the files still present are copied into allFileList at
     * submit.
     */
    List<FileEntity> file = new ArrayList<>();
    List<TemporaryAddView> viewList = new ArrayList<>();
    /**
     * Keys are laborCostsId values. The map is rebuilt from the on-screen rows each time the
     * dialog opens, and it is cleared when the region changes.
     */
    HashMap<String, YonggongData> chooseType = new HashMap<>();//弹窗当中选中的用工类型
    /**
     * Stays empty until the approval-level callback sets it; checkData builds approver entries
     * only when it equals "0".
     */
    private String approvalType = "";
    String projectId = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    CameraHelper cameraHelper;
    int fileType = 0; //0=拍照/相册 2=文件
    List<FileEntity> allFileList = new ArrayList<>(); //提交时附带的附件
    List<FileEntity> fileListLocal = new ArrayList<>(); //本地待上传的附件
    /**
     * Null until areacodesGet answers. A null response is stored as an empty list, so a tap on the
     * area field still retries the request.
     */
    private List<AreaData> allAreaList;



    @Override
    protected int getLayoutView() {
        return R.layout.activity_temporary_workers_apply;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle("临时工用工申请");
        btnBottom.setText("确认申请");
        // Paired with the unregister call in onDestroy; without it onProjectEvent receives no
        // approver or copy-recipient changes.
        EventBus.getDefault().register(this);
        //软键盘弹出时调整布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // An empty cashId means a brand-new application; a non-empty one is the id of the record
        // to load and later edit or resubmit.
        cashId = IntentUtil.getInstance().getString(this);
        isAgain = IntentUtil.getInstance().getBoolean(this);
        tvStaffName.setText(MyApplication.getApplication().getLoginInfo().getName());
        // Loaded up front so the area picker can open without waiting; the area click repeats this
        // request if the list is still missing.
        requestArea();
        // Only an existing record loads details. The detail callback also fills projectId and the
        // approvers. A new page takes the current project and loads its approvers here.
        if(!TextUtils.isEmpty(cashId)){
            mPresenter.commonYonggongDetail(cashId);
        }else{
            projectId = StringUtil.textString(MyApplication.getApplication().getProjectId());
            loadApprovalLevel();
        }
        // Limits both free-text fields to 500 characters.
        EditTextUtil.setEditTextLengthLimit(etMatter,500);
        EditTextUtil.setEditTextLengthLimit(etRemark,500);

    }

    @Override
    protected CommonPresenter createPresenter() {
        return new CommonPresenter(this, this);
    }
    /**
     * 处理传递的值
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProjectEvent(EventBusEntityNew event) {
        // Event type codes used here: 12 replaces the chosen copy recipients, 13 replaces the
        // approvers of the event's level, and 11 removes one person, from the copy list when
        // usePlace is 0 or from the approvers at the given level when it is 1. Other values are
        // ignored.
        if (event.getType() == 12) {//抄送人
            applyLeader.setCopyerChoose(event.getItems());
        } else if (event.getType() == 11) {
            if (event.getUsePlace() == 0) {
                applyLeader.removeCopyer(event.getStaffData());
            } else if (event.getUsePlace() == 1) {
                applyLeader.removeApproval(event.getStaffData(), event.getApprovalLevel());
            }
        } else if (event.getType() == 13) {//审批人
            applyLeader.setApprovalChoose(event.getItems(), event.getApprovalLevel());

        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast. It then builds the
     * request and either sends it or first uploads the local files and sends it from the upload
     * callback.
     */
    private void checkData() {

        // projectId is assigned in getDetail, from the loaded record or else the application's
        // current project, or in initView for a new page. Until then submission stops here.
        if (StringUtil.isEmpty(projectId)) {
            toastError("当前申请无法获取项目信息,请稍后重试");
            return;
        }
        // Both the label and the province code must be set; province is assigned only by the area
        // picker or by getDetail.
        if (StringUtil.isEmpty(tvArea.getText().toString().trim()) || StringUtil.isEmpty(province)) {
            toastError("请选择用工地区");
            return;
        }
        String matter = etMatter.getText().toString();
        // The reason is required; the remark is optional and may be sent empty.
        if (TextUtils.isEmpty(matter)) {
            toastError("请输入用工事由");
            return;
        }
        String remark = etRemark.getText().toString();
        List<YonggongData> items = getItemList();
        if(items.size() == 0){
            toastError("请选择用工类型");
            return;
        }

        // Each row is checked for start, end, a count above zero and a unit price above zero.
        // Every message starts with the row's type in quotes, so type A with laborerSum "0" shows
        // “A”用工数量需大于0.
        for (YonggongData item : items) {
            if(StringUtil.isEmpty(item.getStart())){
                toastError(String.format("“%s”",item.getType())+"请选择用工时间");
                return;
            }
            if(StringUtil.isEmpty(item.getEnd())){
                toastError(String.format("“%s”",item.getType())+"请选择用工时间");
                return;
            }
            if(StringUtil.isEmpty(item.getLaborerSum())){
                toastError(String.format("“%s”",item.getType())+"请填写用工数量");
                return;
            }
            if(StringUtil.strToDouble(item.getLaborerSum()) <= 0){
                toastError(String.format("“%s”",item.getType())+"用工数量需大于0");
                return;
            }
            if(StringUtil.strToDouble(item.getUnitPrice()) <= 0){
                toastError(String.format("“%s”",item.getType())+"用工单价需大于0");
                return;
            }
        }

        List<ApproveEntity> entities = new ArrayList<>();
        if(approvalType.equals("0")){
            // The order counter runs across all levels instead of restarting per level. Level 1
            // with two approvers and level 2 with one yields orders 1, 2 and 3.
            int order = 1;
            for (ApprovalData2.ApprovalLevel s : applyLeader.listApprover()) {
                // One level with no approvers stops the whole submission. Staff with an empty id
                // are skipped and use up no order number.
                if(s.getApprovalList() == null || s.getApprovalList().size() == 0){
                    toastError("所有流程均需要选择审批人");
                    return;
                }
                for (StaffData m : s.getApprovalList()) {
                    if(!TextUtils.isEmpty(m.getId())){
                        ApproveEntity entity = new ApproveEntity();
                        entity.setApproveId(m.getId());
                        entity.setApproveOrder(order);
                        entity.setApprovalLevel(s.getApprovalLevel());
                        order++;
                        entities.add(entity);
                    }

                }

            }
        }

        // When approvalType is anything but "0", including the empty value before the approval
        // callback, the approve list is sent empty.
        CommonReq req = new CommonReq();
        req.setType("yonggong");
        req.setCcList(applyLeader.listCopyer());
        req.setApproveList(entities);
        req.setProjectId(projectId);
        CommonContent content = new CommonContent<>();
        content.setProvince(province);
        content.setProvinceName(provinceName);
        content.setCity(city);
        content.setCityName(cityName);
        content.setReason(matter);
        content.setRemark(remark);
        // The rows are sent as a JSON string; getDetail parses the same field back with
        // GsonUtil.toList.
        content.setItemList(GsonUtil.toJson(items));
        req.setContent(content);

        // Cleared first so a repeated submit does not add the files twice. The list starts from
        // the server files still kept in file.
        allFileList.clear();
        allFileList.addAll(file);
        // Local files are uploaded first, and the request is sent only from fileUploadMore, after
        // the returned names and URLs have been added.
        if(fileListLocal != null && fileListLocal.size() > 0){
            //先上传文件
            FilePresenter filePresenter = new FilePresenter(activity, new FileView() {

                @Override
                public void getFile(List<FileEntity> fileEntityList) {

                }

                @Override
                public void fileUpload(String fileName, String fileUrl) {
                }

                @Override
                public void fileUploadMore(List<FileData> fileEntityList) {
                    // Converts each uploaded FileData into the name and url form used for
                    // submitted files; local entities use the enclosure fields instead.
                    for (FileData fileEntity : fileEntityList) {
                        FileEntity entity = new FileEntity();
                        entity.setName(fileEntity.getFileName());
                        entity.setUrl(fileEntity.getFileUrl());
                        allFileList.add(entity);
                    }
                    upData(req);
                }

                @Override
                public void deleteSuccess() {

                }
            });
            filePresenter.uploadMoreFile(fileListLocal);

        }else{
            upData(req);
        }

    }

    /**
     * Edits only when a record id exists and isAgain is false. With cashId "x" and isAgain false,
     * the id is set and commonEdit is called; with isAgain true, the same content goes to
     * commonApply as a new record.
     */
    private void upData(CommonReq req) {
        req.setFiles(allFileList);
        if(!TextUtils.isEmpty(cashId) && !isAgain){
            req.setId(cashId);
            mPresenter.commonEdit(req);
        }else{
            mPresenter.commonApply(req);
        }
    }

    /**
     * Collects each row's data in display order. Rows whose getData is null are skipped, so they
     * count as not chosen in checkData.
     */
    private List<YonggongData> getItemList() {
        List<YonggongData> itemList = new ArrayList<>();
        for (TemporaryAddView s : viewList) {
            if(s.getData() != null){
                itemList.add(s.getData());
            }

        }
        return itemList;
    }

    @OnClick({R.id.btn_bottom, R.id.tv_area, R.id.btn_enclosure,R.id.btn_choose_yonggong_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom://提交

                checkData();

                break;
            case R.id.btn_enclosure://附件
                openChoosePop();
                break;

            case R.id.tv_area://选择地区

                // Without the area list the picker cannot be built, so this re-requests the list
                // and waits for another tap.
                if(allAreaList == null || allAreaList.size() == 0){
                    toastError("未获取到省市区列表，请稍后！");
                    requestArea();  //请求区域
                    return;
                }
                new AreaPopupWindow(activity)
                        .builder(allAreaList)
                        .setDate(province, city,district)
                        .setListener(new AreaPopupWindow.onSelcetAddressListener() {
                            @Override
                            public void onSelcetAddress(AreaData provinces, AreaData city, AreaData counties) {
                                // Stores the adcodes used for requests together with the names
                                // used in the label and the request content.
                                TemporaryWorkersApplyActivity.this.province = provinces.getAdcode();
                                TemporaryWorkersApplyActivity.this.city = city.getAdcode();
                                TemporaryWorkersApplyActivity.this.district = counties.getAdcode();
                                TemporaryWorkersApplyActivity.this.provinceName = provinces.getName();
                                TemporaryWorkersApplyActivity.this.cityName = city.getName();
                                TemporaryWorkersApplyActivity.this.districtName = counties.getName();
                                tvArea.setText(StringUtil.textString(provinces.getName()) + StringUtil.textString(city.getName()) + StringUtil.textString(counties.getName()));

                                //清空已选类型
                                llContent.removeAllViews();
                                viewList.clear();
                                chooseType.clear();
                                // Labor types are fetched per province and city, so rows from the
                                // previous region are dropped. tvChooseDes exists only once the
                                // dialog has been inflated, hence the null check.
                                if(tvChooseDes != null){
                                    tvChooseDes.setText(String.format("已选择:%s种类型",chooseType.keySet().size()));
                                }
                            }
                        }).show();
                break;

            case R.id.btn_choose_yonggong_type://选择用工类型
                // The type list is fetched for the chosen region, so the region must be set first.
                if (StringUtil.isEmpty(tvArea.getText().toString().trim()) || StringUtil.isEmpty(province)) {
                    toastError("请先选择用工地区");
                    return;
                }
                requestYonggongType();
                break;
        }
    }
    /**
     * 该地区支持的用工类型
     */
    private void requestYonggongType(){
        // Fetches the labor types for the current province and city codes and opens the selection
        // dialog with the result.
        new TemporaryWorkersPresenter(activity, new TemporaryWorkersView() {

            @Override
            public void getlaborcostslimitedsList(List<YonggongData> bean) {
                if (bean == null) {
                    bean = new ArrayList<>();
                }
                if (bean.size() == 0) {
                    toastShow("当前选择地区没有用工类型!");
                    return;
                }
                // Copies each id into laborCostsId so that the map keys agree: getSelect compares
                // laborCostsId while onItemClick adds and removes by id.
                for (int i = 0; i < bean.size(); i++) {
                    bean.get(i).setLaborCostsId(bean.get(i).getId());
                }

                // The current rows are passed in so the dialog opens with them already ticked.
                List<YonggongData> checkList = getItemList();
                initDialog(bean,checkList);

            }

            @Override
            public void temporaryWorkersDetail(DayLaborerHeadApplyData dayLaborerHeadApplyData) {

            }
        }).getlaborcostslimitedsList(province,city);
    }
    private void requestArea() {
        new TeamVerifyPresenter(activity, new TeamVerifyView() {
            @Override
            public void getTeamVerifyInfo(TeamEntity response) {

            }

            @Override
            public void getUserInfo(UserInfoData response) {

            }

            @Override
            public void getArea(List<AreaData> response) {
                if(response == null){
                    allAreaList = new ArrayList<>();
                    return;
                }
                allAreaList = response;
            }
        }).areacodesGet();
    }
    /**
     * 用工类型选择
     */
    CommonBOTTOMDialog diolog2;

    private TextView tvChooseDes;

    /**
     * Builds and shows the bottom dialog. Ticks in the list only change chooseType; the rows on
     * the form change only on confirm.
     */
    private void initDialog(List<YonggongData> list , List<YonggongData> checkList) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_yonggong_details, null);
        RecyclerView rcView = contentView.findViewById(R.id.recyclerview);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvChooseDes = contentView.findViewById(R.id.tv_choose_des);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);

        // Rebuilt from the rows on screen, so picks made before the dialog was closed with the
        // close icon are dropped on the next open.
        chooseType.clear();
        for (int i = 0; i < checkList.size(); i++) {
            chooseType.put(checkList.get(i).getLaborCostsId(),checkList.get(i));
        }

        tvChooseDes.setText(String.format("已选择:%s种类型",chooseType.keySet().size()));
        // Confirm replaces all rows with the map's contents. Kept keys map to the data returned by
        // the existing rows, and new picks map to the fetched list items. HashMap iteration order
        // is unspecified, so the row order can differ from the pick order.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diolog2.dismiss();
                List<YonggongData> result = new ArrayList<>();
                for (String key : chooseType.keySet()) {
                    result.add(chooseType.get(key));
                }

                initYonggongContent(result);
            }
        });
        // Closing dismisses without touching the rows.
        ivClose.setOnClickListener(v -> diolog2.dismiss());
        QuickAdapter<YonggongData, QuickHolder> quickAdapter = getAdapter();
        RecyclerViewHelper.builder().openLoadAnimation().setRecyclerViewStyle(activity, rcView).setRecyclerViewAdapter(quickAdapter);
        quickAdapter.setList(list);
        diolog2 = new CommonBOTTOMDialog(activity, contentView, false);
        diolog2.show();
    }
    /**
     * Replaces every row with one TemporaryAddView per item. Each id is set to laborCostsId so
     * that the delete listener removes the same key that chooseType uses.
     */
    private void initYonggongContent(List<YonggongData> result) {

        llContent.removeAllViews();
        viewList.clear();
        for (int i = 0; i< result.size(); i++) {
            YonggongData s = result.get(i);
            s.setId(s.getLaborCostsId());
            TemporaryAddView view = new TemporaryAddView(activity);
            view.setData(s);
            // Rows are numbered from 1.
            view.setCount(i+1);
            view.setListener(new TemporaryAddView.OnDeleteListener() {
                @Override
                public void onDelete(TemporaryAddView item) {
                    // Removes the row from the layout, the list and the map, then renumbers the
                    // rows left. Deleting the second of three rows leaves numbers 1 and 2.
                    llContent.removeView(view);
                    viewList.remove(view);
                    chooseType.remove(s.getId());
                    for (int i = 0; i < viewList.size(); i++) {
                        TemporaryAddView countView = viewList.get(i);
                        countView.setCount(i+1);
                    }
                }
            });
            viewList.add(view);
            llContent.addView(view);

        }

    }
    /**
     * Each list item shows its type, region and price ceiling, with a checkbox image that follows
     * getSelect; a tap toggles the item in chooseType.
     */
    public QuickAdapter<YonggongData, QuickHolder> getAdapter() {
        return new QuickAdapter<YonggongData, QuickHolder>(R.layout.recycler_item_yonggong) {
            @Override
            protected void bindViewHolder(QuickHolder helper, YonggongData item, int postion) {
                helper
                        .setText(R.id.tv_title, item.getType())
                        .setText(R.id.tv_des1, item.getRegion())
                        .setText(R.id.tv_limitedPrice, String.format("最高限价：%s元",item.getLimitedPrice()))
                ;

                boolean isSelect = getSelect(item);
                ImageView imageSelect = helper.getView(R.id.iv_select) ;
                if(isSelect){
                    imageSelect.setBackground(getResources().getDrawable(R.mipmap.icon_select_square));

                }else{
                    imageSelect.setBackground(getResources().getDrawable(R.mipmap.icon_unselect_square));

                }

            }

            @Override
            protected void onItemClick(YonggongData item, int postion) {
                // Toggles by item.getId(); this matches getSelect's laborCostsId check only
                // because requestYonggongType copied the ids across.
                boolean select = getSelect(item);
                if (select == true){
                    //取消选择
                    chooseType.remove(item.getId());
                }else{
                    //添加选择
                    chooseType.put(item.getId(),item);
                }

                if(tvChooseDes != null){
                    tvChooseDes.setText(String.format("已选择:%s种类型",chooseType.keySet().size()));
                }
                // Redraws every item so each checkbox image matches the updated map.
                notifyDataSetChanged();
            }
        };
    }
    /**
     * Scans the keys and returns true when one equals the item's laborCostsId. The item must carry
     * a non-null laborCostsId, or equals throws.
     */
    private boolean getSelect(YonggongData item) {
        if(chooseType.keySet().size() == 0){
            return false;
        }
        Iterator<String> iterator = chooseType.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if(item.getLaborCostsId().equals(key)){
                return true;
            }
        }
        return false;
    }
    /**
     * Each option sets fileType before the permission check, and doTaskAfterPermission reads it
     * later to decide which picker to open.
     */
    private void openChoosePop() {
        new BottomPopupWindow(activity).builder().setCancelable(false).setCanceled(true).addSheetItem("拍照/相册", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 0;
                // Photos need the camera as well as storage; the file option asks for storage
                // only.
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();//具体的操作
                }
            }
        }).addSheetItem("文件", ContextCompat.getColor(activity, R.color.colorBlack), new BottomPopupWindow.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                fileType = 2;
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (PermitHelper.checkPermission(activity, perms)) {
                    doTaskAfterPermission();//具体的操作
                }
            }
        }).show();
    }

    //从相册或者相机获取了 文件  判断当前是哪个按钮请求的
    @AfterPermissionGranted(PermitHelper.PERMISSION_REQUEST_CODE_INIT)
    private void doTaskAfterPermission() {
        // A new helper is made for each pick, and onActivityResult forwards results to the latest
        // one, so it must be assigned before the picker opens.
        cameraHelper = new CameraHelper(activity);
        cameraHelper.setOnCameraListener(new CameraHelper.OnCameraListener() {
            @Override
            public void onCameraPath(Bitmap bitmap, String fileUrl) {
                // Only a valid path adds an attachment. Removing its view also removes it from
                // fileListLocal, so that file is not uploaded.
                if( BaseUtil.isValid(fileUrl)){
                    File file = new File(fileUrl);
                    FileEntity entity = new FileEntity();
                    entity.setEnclosure(file.getName());
                    entity.setEnclosureUrl(fileUrl);
                    fileListLocal.add(entity);

                    FileShowView itemView = new FileShowView(activity);
                    itemView.setOneData(entity.getEnclosure(), entity.getEnclosureUrl(),0);
                    itemView.setListener(new FileShowView.OnClickListener() {
                        @Override
                        public void removeView(View view) {
                            fileListLocal.remove(entity);
                            llFuJian.removeView(view);
                        }

                        @Override
                        public void downloadView(View view, FileEntity enclosure, List<FileEntity> enclosureList) {

                        }
                    });
                    itemView.setViewListener(activity);
                    llFuJian.addView(itemView);
                }

            }
        });
        // fileType 2 opens the file chooser; any other value opens the photo and camera picker.
        if (fileType == 2) {//文件
            cameraHelper.openFile();
        } else {//拍照或相册
            cameraHelper.openMatisse();
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handles only the init request code with a non-empty result; an empty grantResults array
        // is ignored. A single denied permission sends the user to the app settings.
        if(requestCode == PermitHelper.PERMISSION_REQUEST_CODE_INIT && grantResults.length > 0){
            boolean allGranted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            if (allGranted) {
                doTaskAfterPermission();//获取完权限 直接执行下一步操作
                return;
            }else{
                AppHelper.openAppDetails("添加附件需要访问 “拍照” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！",activity);
            }
        }

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // cameraHelper is still null until an attachment option has run, hence the guard.
        if(cameraHelper != null){
            cameraHelper.onCustomResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void getCommonList(List<CommonData> response) {

    }

    /**
     * Fills the form from the loaded record, then fetches its server attachments and its
     * approvers. The area label is built from the province and city names only.
     */
    @Override
    public void getDetail(CommonData response) {
        //赋值
        province = StringUtil.textString(response.getContent().getProvince());
        city = StringUtil.textString(response.getContent().getCity());
        provinceName = StringUtil.textString(response.getContent().getProvinceName());
        cityName = StringUtil.textString(response.getContent().getCityName());
        projectId = StringUtil.textString(response.getProjectId());
        // When the record has no project, the application's current project is used, so the
        // approver lookup and the submission still get an id.
        if(StringUtil.isEmpty(projectId)){
            projectId = MyApplication.getApplication().getProjectId();
        }

        tvArea.setText(StringUtil.textString(response.getContent().getProvinceName()) + StringUtil.textString(response.getContent().getCityName()));
        etMatter.setText(StringUtil.textString(response.getContent().getReason()));
        etRemark.setText(StringUtil.textString(response.getContent().getRemark()));
        Object itemList = response.getContent().getItemList();
        // String.valueOf turns a null list into "null", so a missing list and a literal "null"
        // both skip parsing. A failed parse gives an empty list and no rows.
        String s1 = String.valueOf(itemList);
        if(!StringUtil.isEmpty(s1) && !s1.equals("null")){
            List<YonggongData> list = GsonUtil.toList(s1, YonggongData.class);
            if (list == null) {
                list = new ArrayList<>();
            }
            initYonggongContent(list);
        }


        //附件
        llFuJianWeb.removeAllViews();
        // Requests the stored attachments by record id and the type "yonggong"; getFile then
        // redraws llFuJianWeb.
        FilePresenter filePresenter = new FilePresenter(activity, new FileView() {

            @Override
            public void getFile(List<FileEntity> fileEntityList) {
                llFuJianWeb.removeAllViews();
                // Replaces the server file list, so what checkData copies later is whatever this
                // callback set, minus any files removed since.
                file = fileEntityList != null ? fileEntityList : new ArrayList<>();
                if (file != null && file.size() > 0) {
                    for (int i = 0; i < file.size(); i++) {
                        FileEntity entity = file.get(i);
                        FileShowView itemView = new FileShowView(activity);
                        // Server files are shown with mode 2 and local picks with mode 0.
                        itemView.setData(file, i, 2);
                        itemView.setListener(new FileShowView.OnClickListener() {
                            @Override
                            public void removeView(View view) {
                                llFuJianWeb.removeView(view);
                                file.remove(entity);
                            }

                            @Override
                            public void downloadView(View view, FileEntity enclosure, List<FileEntity> enclosureList) {

                            }

                        });
                        itemView.setViewListener(activity);
                        llFuJianWeb.addView(itemView);
                    }
                }

            }

            @Override
            public void fileUpload(String fileName, String fileUrl) {

            }

            @Override
            public void fileUploadMore(List<FileData> fileEntityList) {

            }

            @Override
            public void deleteSuccess() {

            }
        });
        filePresenter.getDetailFiles(response.getId(),"yonggong");

        // 这里自动查询审批人
        // 根据所选项目ID请求相关信息
        loadApprovalLevel();

    }

    /**
     * Requests the approval configuration for projectId and "yonggong". It needs projectId set
     * first, which is why it runs at the end of getDetail or after the new-page project assignment
     * in initView.
     */
    private void loadApprovalLevel() {
        new ApprovePresenter(activity, new ApproveView() {
            @Override
            public void getApprovalLevel(ApprovalData2 response) {
                // Kept for checkData, which builds approver entries only when this value is "0".
                approvalType = StringUtil.textString(response.getApprovalType());
                //初始化抄送人
                applyLeader.setCopyer(response.getCc(), StringUtil.textString(response.getAllowCc()));
                //初始化审批人
                applyLeader.setApproval(response.getApprovalLevelList(), StringUtil.textString(response.getApprovalType()),StringUtil.textString(response.getAllowCc()));
            }

            @Override
            public void getApprovalList(List<ApprovalData2> response) {
            }
        }).getApprovalLevel(projectId, "yonggong");
    }


}
