/*
 * Describes a JSON request to sys/dict/list filtered by a single dictionary type, which the
 * chained setter stores as the only body field.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class WorkFraomApi  implements IRequestApi, IRequestType {

    private String dictType;

    public WorkFraomApi setDictType(String dictType) {
        this.dictType = dictType;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "sys/dict/list";
    }

    public static final class Bean {}
}
