/*
 * Shows a small chooser for closing, creating a file or uploading, and reports the choice to the
 * caller through result codes. Create returns code 100 at once. Upload first calls the presenter's
 * availableSize, and the matching callback either shows a storage-full error or returns code 110.
 * The other view callbacks have empty bodies.
 */
package com.galvitia.engine.activity.platform.clouddocument;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.engine.R;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentBeanData;
import com.galvitia.engine.model.data.clouddocument.CloudDocumentHomeData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileData;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.galvitia.engine.view.CloudDocumentView;

import java.util.List;

public class CloudDocumentDialogActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> implements CloudDocumentView {
    @Override
    protected int getLayoutView() {
        return R.layout.activity_cloud_document_dialog;
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initStatusBar();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick({R.id.iv_close, R.id.ll_creat_file, R.id.ll_up_file})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                onBackResult();
                break;
            case R.id.ll_up_file:
                // Upload is not returned directly; the space check runs first and its answer
                // arrives in availableSize below.
                mPresenter.availableSize();
                break;
            case R.id.ll_creat_file:
                // Result code 100 tells the caller that create was chosen.
                setResult(100, new Intent());
                onBackResult();
                break;
        }
    }

    @Override
    public void downLoadUrls(List<CloudDocumentBeanData> downloadList) {

    }

    @Override
    public void fileUpload(String path, String path2) {

    }

    @Override
    public void fileUploadMore(List<FileData> fileEntityList) {

    }

    @Override
    public void upToken(String token, FileEntity fileEntity, int tag) {

    }

    @Override
    public void fileRecord(List<StaffData> data) {

    }

    @Override
    public void deleteSuccess() {

    }

    @Override
    public void downLoadUrl(String url, int tag, String id) {

    }

    @Override
    public void cloudHomeData(CloudDocumentHomeData data) {

    }

    @Override
    public void cloudListData(List<CloudDocumentBeanData> dataList) {

    }


    @Override
    public void isExist(boolean exist) {

    }

    @Override
    public void listData(List<ApprovalDetailData> dataList) {

    }

    @Override
    public void availableSize(Integer size) {
        // Zero or a negative size means no space is left; the screen stays open after the error
        // toast.
        if (size <= 0) {
            toastError("当前公司云文档储存空间已满");
        } else {
            // Result code 110 tells the caller that upload was chosen and space is available.
            setResult(110, new Intent());
            onBackResult();
        }
    }
}
