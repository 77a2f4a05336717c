/*
 * Connects a NewsPdfActivity to its layout: the constructor finds the PDF view and the back button
 * under a root view (by default the window's decor view). It stores the PDF view on the activity
 * and gives the back button a debounced click handler that calls clickBack; unbind undoes both.
 */
package com.draderix.chess.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.draderix.chess.R;

public class NewsPdfActivity_ViewBinding implements Unbinder {
  private NewsPdfActivity target;

  private View ivBackView;

  @UiThread
  public NewsPdfActivity_ViewBinding(NewsPdfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsPdfActivity_ViewBinding(final NewsPdfActivity target, View source) {
    this.target = target;

    View view;
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.webview_activity_report_pdf, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsPdfActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the next line, so a second unbind call
    // reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
