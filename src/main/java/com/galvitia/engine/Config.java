package com.galvitia.engine;

/**
 * App-wide constants: web page addresses, intent extra keys and the MQTT broker.
 * The hosts are placeholders; no run reaches them, the settings below point the app elsewhere.
 */
public class Config {

    /**
     * Server setting (system property "galvitia.server", e.g. "http://127.0.0.1:8080"); null when
     * unset. When set, the HTTP clients send every request to it, keeping the path.
     */
    public static final String SERVER = System.getProperty("galvitia.server");

    public static class Common {
        // 用户服务协议
        public static final String URL_SERVICE = "http://web.example/engine/agreement/service.html";
        // 隐私政策
        public static final String URL_YIN_SI = "http://web.example/engine/agreement/privacy.html";
        // 用户付费服务协议
        public static final String URL_FUFEI_XIEYI = "http://web.example/engine/agreement/payment.html";
        // 使用帮助
        public static final String URL_HELPER = "http://web.example/engine/helper/index.html";
        // 消息类型图标，后接 type + ".png"
        public static final String URL_Msg_Icon = "http://web.example/engine/icon/msg/";
        // 工程信息：配置地址 + 此路径 + userId + "&companyId=" + companyId
        public static final String URL_Construction = "#/construction?userId=";
        // 网页模块：urlAddr + 此标记 + userId + "&companyId=...&projectId=..."
        public static final String URL_Tag = "?userId=";
        // 邀请链接：配置地址 + 此路径 + "userId=...&userName=...&companyId=...&companyName=..."
        public static final String URL_QRcode_HEAD = "#/invite?";
        // 令牌前缀（7 个字符），请求头 Authorization = HeaderStart + token
        public static final String HeaderStart = "Bearer ";
        // 两次返回键退出的间隔（毫秒）
        public static final long ExitTime = 2000;
        // 空字符串的替代显示
        public static final String ReplaceStr = "--";
    }

    public static class IntentKey {
        public static final String NAME = "name";
        public static final String NOTIF_PUSH_TYPE = "notif_push_type";
        public static final String CAN_NOT_CHOOSE = "can_not_choose";
        public static final String DATE = "date";
        public static final String CONTROL = "control";
        public static final String PROJECT_CHAGE_ID = "project_chage_id";
        public static final String STORE = "store";
    }

    public static class Mqtt {
        /**
         * Broker setting (system property "galvitia.mqtt", e.g. "tcp://127.0.0.1:1883"); the
         * default is a placeholder host.
         */
        public static final String BORKER_URL = System.getProperty("galvitia.mqtt", "tcp://mqtt.example:1883");
    }
}
