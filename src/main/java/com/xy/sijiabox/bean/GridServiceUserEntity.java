package com.xy.sijiabox.bean;

import java.util.List;

/**
 * One user serving a grid, with his skill tags.
 */
public class GridServiceUserEntity {

    private String nickName;
    private String avatarUrl;
    private List<UserTagListDTO> userTagList;

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public List<UserTagListDTO> getUserTagList() {
        return userTagList;
    }

    /**
     * One skill tag; isProfessional is the text "专业" for a main skill.
     */
    public static class UserTagListDTO {
        private String isProfessional;
        private String tagValue;

        public String getIsProfessional() {
            return isProfessional;
        }

        public String getTagValue() {
            return tagValue;
        }
    }
}
