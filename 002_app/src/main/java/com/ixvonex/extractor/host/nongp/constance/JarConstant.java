/*
 * Holds result codes for hot-fix jar handling, grouped by thousands: 1xxx for copy, 2xxx for
 * check, 3xxx for load, 4001 for download and 5001 for MD5 failures, with 0 for success. It also
 * holds a preference key and a download repeat count of 3.
 */
package com.ixvonex.extractor.host.nongp.constance;

public interface JarConstant {
    int SUCCESS = 0;

    int COPY_FAIL_ASSETS_FILE_NOT_FOUND = 1003;
    int COPY_FAIL_FILE_NOT_CREATE = 1005;
    int COPY_FAIL_GET_FILE_SIZE_ERROR = 1002;
    int COPY_FAIL_NO_SPACE = 1004;
    int COPY_FAIL_UNKNOWN = 1006;

    int CHECK_FAIL_CHECK_SUM_WRONG = 2002;
    int CHECK_FAIL_FILE_NOT_EXIST = 2001;
    int CHECK_FAIL_FILE_SIZE_WRONG = 2003;
    int CHECK_FAIL_JAR_VERSION_CODE_LOWER = 2004;

    int LOAD_FAIL_FILE_NOT_FOUND = 3001;
    int LOAD_FAIL_JAR_NOT_AVAILABLE = 3005;
    int LOAD_FAIL_MKDIR_OPT_ERROR = 3002;
    int LOAD_FAIL_JAR_PACKAGE_NAME_NOT_FOUND = 3004;
    int LOAD_FAIL_UNKNOWN = 3005;


    int DOWN_FAIL = 4001;
    int MD5_FAIL = 5001;

    String SP_KEY_HOT_FIX_LATEST_DOWNLOAD_JAR_VER_CODE = "hot_fix_latest_downloaded_jar_version";

    int DOWNLOAD_JAR_REPEAT_COUNT = 3;
}
