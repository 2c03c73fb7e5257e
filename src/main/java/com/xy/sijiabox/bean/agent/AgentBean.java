package com.xy.sijiabox.bean.agent;

/**
 * One station (agent point) as api/agentPoint/appuser/info lists it: the fields
 * StationInformationActivity shows.
 */
public class AgentBean {
    private String pointName;
    private String address;
    private String contractName;
    private String contractPhone;

    public String getPointName() {
        return pointName;
    }

    public String getAddress() {
        return address;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractPhone() {
        return contractPhone;
    }
}
