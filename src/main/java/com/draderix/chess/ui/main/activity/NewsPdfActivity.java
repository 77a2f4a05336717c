package com.draderix.chess.ui.main.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.chess.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * Shows the news document of the home banner, a PDF shipped in the app's assets, under the
 * banner's title (extra "title"). The banner's link is not fetched: the one document is shown.
 */
public class NewsPdfActivity extends BaseActivity {

    public static final String PDF_ASSET = "news.pdf";

    @BindView(R.id.webview_activity_report_pdf)
    PDFView pdfView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_pdf;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            ((TextView) findViewById(R.id.tv_learn_title)).setText(title);
        }
        // The view renders once it has a size; a document it cannot open ends in onError.
        pdfView.fromAsset(PDF_ASSET)
                .onError(t -> ToastUitl.showShort(getString(R.string.learn_pdf_failed)))
                .load();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }
}
