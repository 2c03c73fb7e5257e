/*
 * Holds stateless static helpers for MD5 hex digests, building a name-sorted name=value query
 * string from pairs, Base64-encoding a file's bytes, and masking the middle digits of a phone
 * number. The methods are independent of each other.
 */
package com.xy.sijiabox.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;

public class StringUtils {
    /**
     * Returns 32 lowercase hex characters. Each of the 16 digest bytes is masked with 0xFF to
     * avoid sign extension and padded with a leading zero below 0x10, so byte 0x0A becomes "0a".
     */
    public static String getMD5Str(String str) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }


    /**
     * Joins pairs as name=value with "&" in ascending name order, so [b=2, a=1] gives "a=1&b=2"; a
     * null list gives "".
     */
    public static String getSing(List<NameValuePair> list) {
        String sing = "";
        if (list != null) {
            String s = "";
            for (int i = 0; i < list.size(); i++) {
                s += list.get(i).getName() + ",";
            }
            // split drops the trailing empty piece left by the final comma, so arr holds only the
            // names.
            String[] arr = s.split(",");
            Arrays.sort(arr);
            sing = "";
            for (int i = 0; i < arr.length; i++) {
                for (int j = 0; j < list.size(); j++) {
                    NameValuePair nameValuePair = list.get(j);
                    if (arr[i].toString().equals(nameValuePair.getName())) {
                        // This reference comparison holds only while sing is still the literal
                        // assigned above, so only the first pair is written without a leading "&".
                        if (sing == "") {
                            sing += nameValuePair.getName() + "=" + nameValuePair.getValue();
                        } else {
                            sing += "&" + nameValuePair.getName() + "=" + nameValuePair.getValue();
                        }
                    }
                }

            }
        }
        return sing;
    }

    /**
     * 对指定的图片进行base64编码
     */
    public static String encodeBase64File(String path) throws Exception {
        File  file = new File(path);
        FileInputStream inputFile = new FileInputStream(file);
        // The buffer is sized from file.length() and filled by a single read; any exception
        // propagates to the caller.
        byte[] buffer = new byte[(int)file.length()];
        inputFile.read(buffer);
        inputFile.close();
        // Base64.DEFAULT inserts line breaks into the output.
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }
    /**
     * Returns null for an empty path or on any failure after logging it; the buffer size comes
     * from available(), and the stream is closed in finally either way.
     */
    public static String imageToBase64(String path){
        if(TextUtils.isEmpty(path)){
            return null;
        }
        InputStream is = null;
        byte[] data =null;
        String result =null;
        try{
            is = new FileInputStream(path);
            data = new byte[is.available()];
            is.read(data);
            result = Base64.encodeToString(data, Base64.DEFAULT);
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            if(null !=is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return result;
    }

    //将手机号格式变化
    public static  String changPhoneNumber(String phoneNumber){
        StringBuffer stringBuffer = new StringBuffer();
        if (phoneNumber.length() > 10){
          phoneNumber = stringBuffer.append(phoneNumber.substring(0,3)).append(phoneNumber.substring(3,7).replace(phoneNumber.substring(3,7),"****")).append(phoneNumber.substring(7,11)).toString();

        }
        return phoneNumber;

    }
}
