/*
 * Static helpers that turn strings, byte arrays and files into lowercase MD5 hex, and that build
 * request signatures by sorting map keys into key=value text and hashing it with one of the fixed
 * keys. getChuangLanKey chains md5 and CutString over an app key, the current time and the body,
 * then Base64-encodes the result. createRequestSig(Map, String) uses the timestamp's last digit to
 * choose where to cut its hash. The class holds no mutable state; only the constant keys are
 * shared between the methods.
 */
package com.briretra.baseproject.utils.encryption;

import android.text.TextUtils;

import com.briretra.baseproject.utils.Base64Util;
import com.briretra.baseproject.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Utils {

    private static final String CHUANG_LAN_APP_KEY = "YOUR_CHUANG_LAN_APP_KEY";
    private static final String SECRETKEY_FILE = "YOUR_SECRETKEY_FILE";
    private static final String SIG_KEY = "YOUR_SIG_KEY";
    private static final String SECRETKEY_CALL = "YOUR_SECRETKEY_CALL";

    /**
     * Throws so the class is reached only through its static methods.
     */
    private MD5Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * Returns up to cutLength characters from start, clamping both ends to the string instead of
     * throwing; e.g. CutString("abcdef", 4, -3) gives length 3 and start 1, so "bcd", and
     * CutString("abcdef", -2, 4) keeps 2 characters from 0, so "ab".
     */
    public static String CutString(String oldStr, int start, int cutLength) {
        if (start >= 0) {
            if (cutLength < 0) {
                cutLength = 0 - cutLength;
                // A negative length cuts backwards from start
                if (start - cutLength < 0) {
                    cutLength = start;
                    start = 0;
                } else {
                    start = start - cutLength;
                }
            }
            // A start past the end gives an empty string; start equal to the length also ends up
            // as "" once the length is trimmed below.
            if (start > oldStr.length()) {
                return "";
            }
        } else {
            // With a negative start, characters before index 0 are dropped, so only a positive
            // length that reaches past 0 keeps anything.
            if (cutLength < 0) {
                return "";
            }
            if (cutLength + start <= 0) {
                return "";
            } else {
                cutLength = cutLength + start;
                start = 0;
            }
        }
        // Trims the length so the cut never runs past the end of the string.
        if ((oldStr.length() - start) < cutLength) {
            cutLength = oldStr.length() - start;
        }
        return oldStr.substring(start, start + cutLength);
    }


    /**
     * 将字节数组转换成16进制字符串
     */
    public static String bytesToHexString(byte[] bts) {
        String des = "";
        String tmp = null;
        // Null or empty input returns null, not an empty string.
        if (null != bts && bts.length > 0) {
            for (int i = 0; i < bts.length; i++) {
                // Masking with 0xFF maps the signed byte to 0 to 255, so negative bytes don't
                // become ffffffxx; the padding 0 keeps every byte at two characters.
                tmp = (java.lang.Integer.toHexString(bts[i] & 0xFF));
                if (tmp.length() == 1) {
                    des += "0";
                }
                des += tmp;
            }
        } else {
            return null;
        }
        return des;
    }

    /**
     * Joins key=value pairs in sorted key order with no separators and returns the plain text, not
     * a hash; e.g. {b=2, a=1} gives "a=1b=2".
     */
    public static String createRequestSig(Map<String, String> params) {
        Set<String> keysSet = params.keySet();
        List<String> keys = new ArrayList<String>(keysSet);
        Collections.sort(keys);
        StringBuilder strBuilder = new StringBuilder();
        for (String key : keys) {
            strBuilder.append(key).append('=').append(params.get(key));
        }
        return strBuilder.toString();
    }

    /**
     * 将字符串进行MD5加密
     *
     * @param sourceStr 源字符串
     * @return MD5加密后的字符串
     */
    public static String encryptMD5(String sourceStr) {
        // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on
        // it.
        byte[] source = sourceStr.getBytes();
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(source);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        byte tmp[] = md.digest();
        StringBuilder sb = new StringBuilder();
        // Each of the 16 digest bytes becomes two hex digits, giving a 32-character result.
        for (int i = 0; i < tmp.length; i++) {
            if (Integer.toHexString(tmp[i] & 0xff).length() == 1) {
                sb.append("0").append(Integer.toHexString(tmp[i] & 0xff));
            } else {
                sb.append(Integer.toHexString(tmp[i] & 0xff));
            }
        }
        return sb.toString();
    }

    /**
     * Builds the same sorted key=value text as createRequestSig(Map), appends SECRETKEY_CALL, and
     * returns the lowercase MD5 hex of the whole.
     */
    public static String generateNormalizedString(Map<String, String> params) {
        List<String> keys = new ArrayList<String>(params.keySet());
        Collections.sort(keys);
        StringBuilder strBuilder = new StringBuilder();
        for (String key : keys) {
            strBuilder.append(key).append('=').append(params.get(key));
        }
        return DigestUtils.md5Hex(strBuilder.append(SECRETKEY_CALL).toString()).toLowerCase();
    }


    /**
     * 创蓝短信接口 - 获取生成的时间戳 key参数
     */
    public static String getChuangLanKey(String body) {
        // The hashed app key is split in two: keya hashes its first 16 hex characters and keyb its
        // last 16.
        String key = MD5Utils.md5(CHUANG_LAN_APP_KEY);
        String keya = MD5Utils.md5(CutString(key, 0, 16));
        String keyb = MD5Utils.md5(CutString(key, key.length() - 16, 16));

        long time = System.currentTimeMillis();
        String sTime = time + "";
        // keyc is the last 4 hex characters of the MD5 of the current millisecond time, so the
        // result differs from call to call.
        String keyTime = MD5Utils.md5(sTime);
        LogUtil.e("step4:keyTime = " + keyTime);
        String keyc = MD5Utils.CutString(keyTime, keyTime.length() - 4, 4);
        LogUtil.e("step5:keyc = " + keyc);
        String keyd = keya + MD5Utils.md5(keya + keyc);

        // string1 is ten zeros, then the first 16 hex characters of md5(body + keyb), then the raw
        // body; it is Base64-encoded and prefixed with keyc.
        String string1 = "0000000000" + MD5Utils.CutString(MD5Utils.md5(body + keyb), 0, 16) + body;
        LogUtil.e("step7:string1 = " + string1);
        String string3 = Base64Util.encodeStr(string1);
        LogUtil.e("step8:string3 = " + string3);

        String result = keyc + string3;
        LogUtil.e("step9:result = " + result);

        return result;
    }

    public static String getFileMD5(File file) {

        // Directories and missing paths return null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 1024-byte chunks and feeds only the len bytes actually read into the
            // digest.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any read or digest error the stream is closed and null is returned.
            try { if (in != null) in.close(); } catch (IOException ignored) { }
            return null;
        }
        return bytesToHexString(digest.digest());
    }


    public static String md5(String param) {

        // Null or empty input returns "" instead of being hashed.
        if (TextUtils.isEmpty(param)) {
            return "";
        }

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bs = md5.digest(param.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : bs) {
                int num = b & 0xFF;
                String hex = Integer.toHexString(num);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds sorted key=value& pairs, appends key=SIG_KEY, Base64-encodes that, appends the
     * timestamp and takes the 32-character MD5 hex.
     */
    public static String createRequestSig(Map<String, String> params, String timestamp) {
        Set<String> keysSet = params.keySet();
        List<String> keys = new ArrayList<String>(keysSet);
        Collections.sort(keys);
        StringBuilder strBuilder = new StringBuilder();
        for (String key : keys) {
            strBuilder.append(key).append('=').append(params.get(key)).append('&');
        }
        System.out.println("step1："+strBuilder.toString());
        strBuilder.append("key=").append(SIG_KEY);
        String requestSig = Base64.encode(strBuilder.toString().getBytes());
        System.out.println("step3："+requestSig);
        requestSig += timestamp;
        System.out.println("step4："+requestSig);
        requestSig = org.apache.commons.codec.digest.DigestUtils.md5Hex(requestSig);
        System.out.println("step5："+requestSig);
        // The timestamp's last character picks the cut start; e.g. digit 3 keeps hash characters 3
        // to 21 (19 characters) and digit 0 keeps 22. A timestamp that doesn't end in a digit
        // makes parseInt throw.
        int number = Integer.parseInt(timestamp.substring(timestamp.length()-1));
        System.out.println("时间戳最后一位："+number);
        requestSig = requestSig.substring(number, 22);
        System.out.println("step6："+requestSig+",长度："+requestSig.length());
        System.out.println("step7："+requestSig.toUpperCase());
        return requestSig.toUpperCase();
    }



}
