/*
 * Writes a channel string into the APK at the given path and does nothing when the channel or the
 * path is null or empty. IOException and ChannelWriteException are passed to Logger.report instead
 * of being thrown, so the caller never sees a failure.
 */
package app.files2;

import android.text.TextUtils;

import apkerrors.ChannelWriteException;

import app.lifecycle2.AppHelper;

import channel.ApkChannelWriter;

import logging.Logger;

import java.io.File;
import java.io.IOException;

public class FileWriter2 implements ApkChannelWriter {
    @Override
    public void writeChannel(String apkPath, String channel) {
        //渠道号不为空
        if (TextUtils.isEmpty(channel)) return;

        //文件路径不为空
        if (TextUtils.isEmpty(apkPath)) return;

        try {
            AppHelper.writeChannelToApk(new File(apkPath), channel);
        } catch (IOException e) {
            Logger.report(e);
        } catch (ChannelWriteException e) {
            Logger.report(e);
        }
    }
}
