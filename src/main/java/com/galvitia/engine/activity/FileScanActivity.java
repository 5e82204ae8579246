/*
 * Pages through attachments in a PhotoViewPager. initView reads the start index and a list from
 * the intent, keeps only the FileEntity items, and closes with a toast when none remain.
 * FilePagerAdapter builds each page: a Glide image when the extension is a picture type, otherwise
 * an icon and name that open the file in another app. current tracks the selected page, and
 * showPage refreshes the title, counter and open button from it. A non-empty "fileId" extra
 * records one view through the presenter.
 */
package com.galvitia.engine.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvitia.common.activity.BaseNoTopBarActivity;
import com.galvitia.common.util.IntentUtil;
import com.galvitia.common.util.StringUtil;
import com.galvitia.common.view.MyFileProvider;
import com.galvitia.engine.R;
import com.galvitia.engine.helper.GlideHelper;
import com.galvitia.engine.madapter.PhotoViewPager;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.presenter.CloudDocumentPresenter;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 附件预览：pages through a list of FileEntity attachments starting at the given index. Pictures
 * are shown full size; other files show their type icon and name and open in another app.
 * Extras: the plain string is the start index, the plain serializable the file list, and "fileId"
 * (cloud documents) the document whose view is recorded through CloudDocumentPresenter.fileRecord.
 */
public class FileScanActivity extends BaseNoTopBarActivity<CloudDocumentPresenter> {

    @BindView(R.id.viewpager)
    PhotoViewPager viewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    /**
     * Holds only the FileEntity items of the passed list, in order. It is never empty once
     * initView passes its check.
     */
    private List<FileEntity> files = new ArrayList<>();
    /**
     * Index of the page on screen; initView and the page listener keep it within the list.
     */
    private int current;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_file_scan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .statusBarColor(R.color.colorBlack)
                .statusBarDarkFont(false, 0.5f)
                .init();

        // An index outside the list, such as 7 for 5 files or a negative one, is reset to 0 below.
        current = StringUtil.str2Int(IntentUtil.getInstance().getString(this));
        Object list = IntentUtil.getInstance().getSerializableExtra(this);
        if (list instanceof List) {
            // Items of other types in the raw list are skipped rather than failing the cast.
            for (Object item : (List) list) {
                if (item instanceof FileEntity) {
                    files.add((FileEntity) item);
                }
            }
        }
        if (files.isEmpty()) {
            toastError("没有可预览的文件");
            // Returns after finish so that nothing below touches the empty list.
            finish();
            return;
        }
        if (current < 0 || current >= files.size()) {
            current = 0;
        }

        // A cloud document is marked as viewed by the current user.
        String fileId = IntentUtil.getInstance().getString("fileId", this);
        if (!TextUtils.isEmpty(fileId)) {
            mPresenter.fileRecord(fileId);
        }

        viewPager.setAdapter(new FilePagerAdapter());
        // Jumps without animation. The listener is added afterwards, so this jump fires no
        // onPageSelected; that is why showPage is called explicitly at the end.
        viewPager.setCurrentItem(current, false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                current = position;
                showPage();
            }
        });
        showPage();
    }

    /**
     * Title, counter ("2/5", hidden for a single file) and the open button of the current file.
     */
    private void showPage() {
        FileEntity file = files.get(current);
        tvTitle.setText(StringUtil.textString(file.getFileName()));
        if (files.size() > 1) {
            tvCount.setVisibility(View.VISIBLE);
            // The counter is 1-based: current 1 of 5 files reads "2/5".
            tvCount.setText((current + 1) + "/" + files.size());
        } else {
            tvCount.setVisibility(View.GONE);
        }
        // Pictures are already shown in full on the page, so only other files get the open button.
        tvOpen.setVisibility(isImage(file) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_open:
                openWithOtherApp(files.get(current));
                break;
        }
    }

    /**
     * Hands the file's address to an app that can show it (a viewer or the browser).
     */
    private void openWithOtherApp(FileEntity file) {
        String url = file.getFileUrl();
        if (TextUtils.isEmpty(url)) {
            toastError("文件地址不可用");
            return;
        }
        // A local file goes out as a content URI of the app's file provider: a file URI handed to
        // another app is refused from Android 7 on.
        Uri uri = url.startsWith("/") ? MyFileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(url)) : Uri.parse(url);
        // The type comes from the extension: "pdf" gives application/pdf, while an unknown or
        // empty extension gives null.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Web addresses go out without a type so a browser can take them. Other URIs carry the
        // type when it is known, so a matching viewer is chosen.
        if (mime != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            intent.setDataAndType(uri, mime);
        } else {
            intent.setData(uri);
        }
        // Lets the receiving app read the provider's content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, a toast is shown instead of crashing.
            toastError("没有可以打开此文件的应用");
        }
    }

    /**
     * Takes the extension from the name, else from the URL. "Report.PDF" gives "pdf", and a
     * nameless file at ".../a.jpg?x=1" gives "jpg" once the query is cut.
     */
    private static String extension(FileEntity file) {
        String name = file.getFileName();
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            name = file.getFileUrl();
        }
        if (TextUtils.isEmpty(name) || name.lastIndexOf('.') < 0) {
            return "";
        }
        // Locale.ROOT keeps locale case rules from changing the lowercased extension.
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        int query = ext.indexOf('?');
        return query >= 0 ? ext.substring(0, query) : ext;
    }

    private static boolean isImage(FileEntity file) {
        String ext = extension(file);
        // "pic" is also counted as a picture extension.
        return "jpg".equals(ext) || "jpeg".equals(ext) || "png".equals(ext) || "gif".equals(ext)
                || "bmp".equals(ext) || "webp".equals(ext) || "pic".equals(ext);
    }

    @Override
    protected CloudDocumentPresenter createPresenter() {
        return new CloudDocumentPresenter(this);
    }

    /**
     * Builds each page when the pager asks for it and removes it when destroyed; pages are not
     * reused.
     */
    private class FilePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The page view itself is the key that instantiateItem returns.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final FileEntity file = files.get(position);
            View page;
            if (isImage(file)) {
                ImageView imageView = new ImageView(FileScanActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the file's address into a view that fills the page, scaled with
                // FIT_CENTER.
                GlideHelper.loadImageAllUrl(FileScanActivity.this, file.getFileUrl(), imageView);
                page = imageView;
            } else {
                page = LayoutInflater.from(FileScanActivity.this).inflate(R.layout.item_file_scan, container, false);
                ImageView ivIcon = page.findViewById(R.id.iv_icon);
                TextView tvName = page.findViewById(R.id.tv_name);
                // The presenter picks the type icon from the extension.
                ivIcon.setImageResource(mPresenter.getDocumentTypeImage(extension(file)));
                tvName.setText(StringUtil.textString(file.getFileName()));
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a non-picture page opens that file, the same as the open button.
                        openWithOtherApp(file);
                    }
                });
            }
            // The adapter adds the page to the container itself, as PagerAdapter requires, filling
            // the pager.
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
