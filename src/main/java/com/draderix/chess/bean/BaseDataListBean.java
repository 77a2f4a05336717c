/*
 * Gson target for replies whose data is a single object. code and msg are text, and DataBean is
 * one flat class serving every endpoint declared with this reply type.
 */
package com.draderix.chess.bean;

/**
 * A server reply whose data is one object. Each call fills only the fields it answers.
 */
public class BaseDataListBean {

    private String code;
    private String msg;
    /**
     * Null when the reply has no data field, so getData() must be checked before its getters are
     * used.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appDownloadUrl;
        private String activityRule;
        private String activityId;
        /**
         * memberFlag, ranking and score are ints: when a reply leaves them out, Gson keeps the
         * default 0, which cannot be told apart from a real 0.
         */
        private int memberFlag;
        private String phonenumber;
        private String vipExpirationTime;
        private String paySwitch;
        private String wxQr;
        private String configValue;
        private String token;
        private int ranking;
        private int score;

        public String getAppDownloadUrl() {
            return appDownloadUrl;
        }

        public String getActivityRule() {
            return activityRule;
        }

        public String getActivityId() {
            return activityId;
        }

        public int getMemberFlag() {
            return memberFlag;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public String getVipExpirationTime() {
            return vipExpirationTime;
        }

        public String getPaySwitch() {
            return paySwitch;
        }

        public String getWxQr() {
            return wxQr;
        }

        public String getConfigValue() {
            return configValue;
        }

        public String getToken() {
            return token;
        }

        public int getRanking() {
            return ranking;
        }

        public int getScore() {
            return score;
        }
    }
}
