/*
 * Describes a JSON-body request to the fixed path cabinet/cabinetOne, carrying an area id set
 * through the chainable setAoiId.
 */
package com.xy.sijiabox.api;

import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class GuiInfoApi implements IRequestApi, IRequestType {

    private String aoiId;

    public GuiInfoApi setAoiId(String aoiId) {
        this.aoiId = aoiId;
        return this;
    }

    @Override
    public BodyType getType() {
        return BodyType.JSON;
    }

    @Override
    public String getApi() {
        return "cabinet/cabinetOne";
    }

    public final static class Bean {
    }
}
