package com.galvitia.engine.activity.manage.progress;

import android.text.TextUtils;

import com.galvitia.engine.Config;
import com.galvitia.engine.MyApplication;
import com.galvitia.engine.activity.WebViewActivity;
import com.galvitia.engine.helper.AppconfigsHelper;

/**
 * 项目进度（网页）：the progress page of the current project, for projects whose progress is not
 * kept as native tasks, in the app's web screen. Its address is the server-configured "jindugengxin"
 * page followed by Config.Common.URL_Tag, the user id, the company id and the project id.
 */
public class ProgressWebActivity extends WebViewActivity {

    @Override
    protected String title() {
        return "项目进度";
    }

    @Override
    protected String url() {
        String base = AppconfigsHelper.getInstance().getConfigs(AppconfigsHelper.JinDuGengxin);
        if (TextUtils.isEmpty(base)) {
            // The app configs are not loaded (yet); the page cannot be addressed.
            return "";
        }
        return base + Config.Common.URL_Tag + MyApplication.getApplication().getLoginInfo().getId()
                + "&companyId=" + MyApplication.getApplication().getLoginInfo().getCompanyId()
                + "&projectId=" + MyApplication.getApplication().getProjectId();
    }
}
