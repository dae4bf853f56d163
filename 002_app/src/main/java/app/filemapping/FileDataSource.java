/*
 * Reads text from the file at a path through AppHelper and parses it into a string map, passing on
 * the decrypt flag and rules.
 */
package app.filemapping;

import android.text.TextUtils;

import app.lifecycle2.AppHelper;

import java.io.File;
import java.util.List;
import java.util.Map;

import attribution.ParamRule;

import source.MapSource;

public class FileDataSource implements MapSource {

    public String readFile(String apkPath) {
        // A null or empty path returns "" without calling AppHelper.
        if (TextUtils.isEmpty(apkPath)) {
            return "";
        }
        return AppHelper.readChannelFromApk(new File(apkPath));
    }

    @Override
    public Map<String, String> readMap(String dataSourcePath,boolean needDecrypt, List<ParamRule> rules) {
        if (TextUtils.isEmpty(dataSourcePath)) {
            return null;
        }

        String fileContent = readFile(dataSourcePath);
        // Empty content, like an empty path, gives null rather than an empty map.
        if (!TextUtils.isEmpty(fileContent)) {
            return AppHelper.parseJsonMap(fileContent,needDecrypt,rules);
        }
        return null;
    }
}
