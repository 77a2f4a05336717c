package com.draderix.chess.ui.main.activity;

import butterknife.BindView;
import butterknife.OnClick;

import com.draderix.chess.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ToastUitl;

/**
 * Shows the news document of the home banner, a PDF shipped in the app's assets. The banner passes
 * no extras, so the one document is always shown.
 */
public class NewsPdfActivity extends BaseActivity {

    public static final String PDF_ASSET = "news.pdf";

    @BindView(R.id.webview_activity_report_pdf)
    PDFView remotePDFViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_pdf;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // The view renders once it has a size; a document it cannot open ends in onError.
        remotePDFViewPager.fromAsset(PDF_ASSET)
                .onError(t -> ToastUitl.showShort(getString(R.string.learn_pdf_failed)))
                .load();
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }
}
