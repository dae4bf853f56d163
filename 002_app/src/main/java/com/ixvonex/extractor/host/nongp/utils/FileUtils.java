/*
 * Small file system helpers: creating a directory from a file path, recursive deletion, free space
 * on the data partition, and byte-for-byte copying. makeDirs relies on getFolderName to choose the
 * directory to create. The others stand alone and report failure through a false or empty result.
 */
package com.ixvonex.extractor.host.nongp.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtils {

    /**
     * Creates the directory that getFolderName derives, so a path that is not an existing
     * directory only gets its parent created; for example, "/a/b/c.txt" creates "/a/b". A path
     * with no separator yields "" and returns false.
     */
    public static boolean makeDirs(String path) {
        String folderName = getFolderName(path);
        if (TextUtils.isEmpty(folderName)) {
            return false;
        } else {
            File folder = new File(folderName);
            if (folder.exists() && folder.isDirectory()) {
                return true;
            }
            return folder.mkdirs();
        }
    }

    /**
     * A path that does not exist counts as deleted. Directories are emptied depth first, and the
     * walk stops at the first child that cannot be deleted, leaving the rest in place.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            File file = new File(filePath);
            if (!file.exists()) {
                return true;
            } else {
                if (file.isFile()) {
                    return file.delete();
                } else {
                    try {
                        File[] files = file.listFiles();
                        if (files != null) {
                            for (int i = 0; i < files.length; i++) {
                                if (!deleteFile(files[i].getAbsolutePath())) {
                                    return false;
                                }
                            }
                        }
                        return file.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return false;
                    }
                }
            }
        }
    }

    public static long getRomAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Free bytes equal block size times available blocks; for example, 4096 * 1000 =
        // 4,096,000.
        return blockSize * availableBlocks;
    }


    public static String getFolderName(String fullPath) {
        if (TextUtils.isEmpty(fullPath)) {
            return fullPath;
        }
        File path = new File(fullPath);
        // An existing directory is returned unchanged. Otherwise everything after the last
        // separator is cut off.
        if (path.exists() && path.isDirectory()) {
            return fullPath;
        }
        int lastSpritePos = fullPath.lastIndexOf(File.separator);
        String folderName = "";
        if (lastSpritePos != -1) {
            folderName = fullPath.substring(0, lastSpritePos);
        }
        return folderName;
    }

    /**
     * Overwrites newPath. On any failure the partial target is deleted and false is returned. Both
     * streams are closed in finally either way.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        FileOutputStream fs = null;
        try {
            inStream = new FileInputStream(oldPath);
            fs = new FileOutputStream(newPath);
            byte[] buffer = new byte[8192];
            int byteRead;
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
        } catch (Exception e) {
            e.printStackTrace();

            if (new File(newPath).exists()) {
                new File(newPath).delete();
            }
            return false;
        } finally {
            try {
                if (fs != null) {
                    fs.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (inStream != null) {
                    inStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return true;
    }
}
