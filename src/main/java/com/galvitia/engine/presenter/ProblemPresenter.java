/*
 * Submits user feedback: the text and login user id go into a ProblemReq, each attached
 * FileEntity's enclosure URL becomes a local File, and everything is sent in one
 * OkGoProxy.uploadFile call. A result that passes checkResult shows a success toast and finishes
 * the activity; a network error hides loading and toasts the message getErrorMes maps from the
 * code.
 */
package com.galvitia.engine.presenter;

import com.galvitia.common.base.BaseActivity;
import com.galvitia.common.base.BasePresenter;
import com.galvitia.common.base.BaseResult;
import com.galvitia.common.util.GsonUtil;
import com.galvitia.common.util.network.OkGoCallback;
import com.galvitia.common.util.network.OkGoProxy;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.requst.ProblemReq;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProblemPresenter extends BasePresenter {
    public ProblemPresenter(BaseActivity activity) {
        super(activity);
    }

    public ProblemPresenter() {
    }

    /**
     * imgPics must be non-null; an empty list sends the request with no files.
     */
    public void feedbacks(String journalContent, List<FileEntity> imgPics) {
        ProblemReq problemReq = new ProblemReq();
        problemReq.setContent(journalContent);

        problemReq.setUserId(MyApplication.getApplication().getLoginInfo().getId());

        showLoading();

        showLoading();

        List<File> mData = new ArrayList<>();

        for (FileEntity entity : imgPics) {
            // Each enclosure URL is used directly as a local file path.
            mData.add(new File(entity.getEnclosureUrl()));
        }
        // The request is logged as JSON before the upload starts.
        Logger.d(GsonUtil.toJson(problemReq));

        OkGoProxy.uploadFile("http://engine.example/engine/feedbacks", problemReq, mData, new OkGoCallback<BaseResult>() {
            @Override
            public void onResult(BaseResult baseResult) {
                hideLoading();
                // Only a passing result closes the screen; a failed check just hides loading and
                // leaves it open.
                if (checkResult(baseResult)) {
                    activity.toastSuccess();
                    activity.finish();
                }
            }

            @Override
            public void netError(String errorCode) {
                hideLoading();
                activity.toastError(getErrorMes(errorCode));
            }
        });

    }
}
