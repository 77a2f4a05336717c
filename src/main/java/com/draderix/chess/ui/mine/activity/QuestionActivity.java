/*
 * Sends the trimmed feedback text with the current token through the user presenter and closes on
 * a "200" reply; any other reply shows the server's msg and keeps the text for another try.
 */
package com.draderix.chess.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import com.draderix.chess.R;
import com.draderix.chess.bean.BaseDataListBean;
import com.draderix.chess.global.MyApplication;
import com.jaydenxiao.common.commonutils.ToastUitl;

import java.util.HashMap;

/**
 * Feedback: sends the typed text with the user's token (empty when logged out).
 */
public class QuestionActivity extends BaseUserActivity {
    private EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    public void initView() {
        setTitleBar("意见反馈");
        etContent = findViewById(R.id.et_question_content);
        findViewById(R.id.btn_question_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // Input of only whitespace trims to empty and is refused before any request is
                // sent.
                if (content.equals("")) {
                    ToastUitl.showShort("请输入反馈内容");
                    return;
                }
                HashMap<String, Object> maps = new HashMap<>();
                // There is no login check here; whatever the token holds is sent.
                maps.put("app_sso_token", MyApplication.access_token);
                maps.put("content", content);
                mPresenter.getQuestion(maps);
            }
        });
    }

    @Override
    public void returnQuestionInfo(BaseDataListBean baseDataListBean) {
        // Only code "200" counts as success.
        if ("200".equals(baseDataListBean.getCode())) {
            ToastUitl.showShort("提交成功，感谢您的反馈");
            finish();
        } else {
            ToastUitl.showShort(baseDataListBean.getMsg());
        }
    }
}
