package com.xy.sijiabox.bean.agent;

/**
 * This class has no fields or methods, so its instances carry no data.
 */
public class AgentBean {
}
