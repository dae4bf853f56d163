/*
 * Integer codes, written in hexadecimal, that label interface types; six of them fall between
 * 0x0102 and 0x0109, and INTERFACE_TYPE_LOGIN_COOKIE stands apart at 0x1010.
 */
package com.ixvonex.extractor.base;

public interface IHotFixConsDef {

    int INTERFACE_TYPE_YTB_INFO_PARSER = 0x0102;
    int INTERFACE_TYPE_HTML_FILTER = 0x0103;
    int INTERFACE_TYPE_ANALYZER = 0x0104;
    int INTERFACE_TYPE_FINAL_ANALYZER = 0x0105;
    int INTERFACE_TYPE_SIGN_MANAGER_PLUGIN = 0x0107;
    int INTERFACE_TYPE_VIDEO_ANALYZER = 0x0109;

    int INTERFACE_TYPE_LOGIN_COOKIE = 0x1010;

}
