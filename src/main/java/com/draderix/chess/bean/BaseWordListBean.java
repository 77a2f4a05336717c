package com.draderix.chess.bean;

import java.util.List;

/**
 * A server reply whose data is a list of materials (or of rows shaped like them).
 */
public class BaseWordListBean {

    private String code;
    private String msg;
    private List<OfficeDataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<OfficeDataBean> getData() {
        return data;
    }
}
