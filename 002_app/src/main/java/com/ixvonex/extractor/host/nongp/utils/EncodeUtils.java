/*
 * Turns strings, byte arrays and files into compact encodings: gzip-compressed bytes, lowercase
 * hex MD5 digests (whole or sliced by a mode constant) and a hex CRC32 of a file. The String
 * overloads and the single-argument MD5 overloads all pass their input to encodeByMd5(byte[],
 * int), which hashes it and slices the result. Checked failures are printed and turned into a null
 * result instead of being thrown.
 */
package com.ixvonex.extractor.host.nongp.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPOutputStream;

public class EncodeUtils {

    /**
     * Mode values for encodeByMd5 pick a slice of the 32-character hex digest. The slice bounds
     * are computed from the number itself, so these values must stay 0 to 4 in this order.
     */
    public static final int MD5_TOTAL = 0;  //总MD5值
    public static final int MD5_PREFIX_8 = 1;//前8位
    public static final int MD5_PREFIX_16 = 2;//前16位
    public static final int MD5_SUFFIX_8 = 3;//第17至24位
    public static final int MD5_SUFFIX_16 = 4;//后16位


    /**
     * Returns null for null or empty input. Otherwise the gzip stream is closed before the buffer
     * is read, so the gzip trailer is included. An IOException also gives null.
     */
    public static byte[] compressForGzip(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ByteArrayOutputStream os = null;
        byte[] bytes = null;
        try {
            os = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(os);
            // String转化为byte数组
            byte[] barr = str.getBytes();// 注意这里的编码
            gzip.write(barr);
            gzip.close();

            bytes = os.toByteArray();
            os.flush();
            os.close();

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bytes;
    }


    /**
     * md5加密
     */
    public static String encodeByMd5(String str) {
        return encodeByMd5(str, MD5_TOTAL);
    }

    /**
     * md5加密
     *
     * @param mode 取值：MD5_TOTAL,MD5_PREFIX_8,MD5_PREFIX_16,MD5_SUFFIX_8,MD5_SUFFIX_16
     */
    public static String encodeByMd5(String str, int mode) {
        try {
            // Text is hashed as UTF-8, so the same string gives the same digest on any device.
            return encodeByMd5(str.getBytes("UTF-8"), mode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encodeByMd5(byte[] bytes) {
        return encodeByMd5(bytes, MD5_TOTAL);
    }

    public static String encodeByMd5(byte[] bytes, int mode) {
        try {
            // Null or empty input skips hashing and ends in null.
            if (bytes != null && bytes.length != 0) {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.reset();
                messageDigest.update(bytes);
                byte[] byteArray = messageDigest.digest();
                StringBuffer md5StrBuff = new StringBuffer();
                for (int i = 0; i < byteArray.length; i++) {
                    // Each byte is masked to the range 0 to 255 and written as two hex digits,
                    // with a leading zero added to single digits. For example, 0x0A becomes "0a",
                    // so the 16 digest bytes always make 32 characters.
                    if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                        md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                    } else {
                        md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                    }
                }
                // Slices by mode: 1 gives chars 0 to 8, 3 gives (3-1)*8=16 to 24, 2 gives
                // (2-2)*8=0 to 16, and 4 gives 16 to 32. Any other mode matches no case and falls
                // through to null.
                switch (mode) {
                    case MD5_TOTAL:
                        return md5StrBuff.toString();
                    case MD5_PREFIX_8:
                    case MD5_SUFFIX_8:
                        return md5StrBuff.substring((mode - 1) * 8, mode * 8);
                    case MD5_PREFIX_16:
                    case MD5_SUFFIX_16:
                        return md5StrBuff.substring((mode - 2) * 8, mode * 8);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Streams the whole file through a CheckedInputStream so the CRC32 accumulates. The result is
     * lowercase hex without leading zeros, so 0x0000ABCD becomes "abcd". A missing or unreadable
     * file gives null.
     */
    public static String getCRC32FromFile(String path) {
        String value = null;
        CRC32 CRC = new CRC32();
        FileInputStream fi = null;
        CheckedInputStream fin = null;
        try {
            fi = new FileInputStream(new File(path));
            fin = new CheckedInputStream(fi, CRC);
            // The loop body is empty because each read alone updates the checksum.
            while (fin.read() != -1) {

            }
            long cc = CRC.getValue();
            value = Long.toHexString(cc);
        } catch (Exception e) {
            e.printStackTrace();
            value = null;
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
                if (fin != null) {
                    fin.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * Hashes the file in 2048-byte chunks and passes only the bytes actually read to the digest.
     * Returns the same 32-character hex form as encodeByMd5. Any failure, including a missing
     * file, gives null.
     */
    public static String getMD5FromFile(String path) {
        String value = null;
        FileInputStream in = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            in = new FileInputStream(new File(path));
            byte[] bytes = new byte[2048];
            int byteCount;
            while ((byteCount = in.read(bytes)) != -1) {
                digester.update(bytes, 0, byteCount);
            }
            byte[] data = digester.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < data.length; ++i) {
                if (Integer.toHexString(0xFF & data[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & data[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & data[i]));
                }
            }
            value = md5StrBuff.toString();
        } catch (Throwable t) {
            t.printStackTrace();
            value = null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
