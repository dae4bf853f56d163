/*
 * Stand-in for the crash SDK's (Bugly) user strategy, handed to its initialisation, under the
 * renamed package the code uses: the process that reports, the package, the version and the
 * callback whose data goes with each crash report.
 */
package crashinit;

public class InitCallback {

    public boolean uploadProcess;
    public String appPackageName;
    public String appVersion;
    public CrashHandleCallback crashHandleCallback;

    public void setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCrashHandleCallback(CrashHandleCallback crashHandleCallback) {
        this.crashHandleCallback = crashHandleCallback;
    }
}
