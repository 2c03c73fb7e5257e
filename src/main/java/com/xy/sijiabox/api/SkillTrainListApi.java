/*
 * Describes a paged list request to laddie/getSkillTraining that sends a page size, a page number
 * and a job type as a JSON body.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SkillTrainListApi implements IRequestApi, IRequestType {
    public static  final class Bean{
    }
    @Override
    public String getApi() {
        return "laddie/getSkillTraining";
    }

    /**
     * Page size and page number are strings, so callers format the numbers themselves, for example
     * setPageSize("20").
     */
    private String pageSize;//每页多少条
    private String pageNum;  //第几页
    private String careerType; //工种

    public SkillTrainListApi setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public SkillTrainListApi setPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public SkillTrainListApi setCareerType(String careerType) {
        this.careerType = careerType;
        return this;
    }
    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

}
