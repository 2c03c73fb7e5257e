/*
 * Describes a profile update to sys/user/update that sends the user id, nickname, mobile, mailbox,
 * avatar URL and sex as a JSON body. The setters return this for chaining, and avatarUrl can also
 * be read back.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class UpdateUserInfoApi implements IRequestApi, IRequestType {
    public  static  final class Bean {

    }

    @Override
    public String getApi() {
        return "sys/user/update";
    }


    public UpdateUserInfoApi setUserLoginAccount(String userLoginAccount) {
        return this;
    }
    /**
     * Because sex is an int, it holds 0 until setSex is called.
     */
    private int sex;
    private String userLoginAccount;
    private String userSystemId;//用户识别码
    private String mailbox;
    private String avatarUrl;
    private String mobile;
    private String nickName;//昵称

    public UpdateUserInfoApi setUserSystemId(String userSystemId) {
        this.userSystemId = userSystemId;
        return this;
    }

    /**
     * This is the only field getter; it returns whatever setAvatarUrl last stored, or null.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public UpdateUserInfoApi setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
        return this;
    }

    public UpdateUserInfoApi setMailbox(String mailbox) {
        this.mailbox = mailbox;
        return this;
    }

    public UpdateUserInfoApi setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UpdateUserInfoApi setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public UpdateUserInfoApi setSex(int sex) {
        this.sex = sex;
        return this;
    }



    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
