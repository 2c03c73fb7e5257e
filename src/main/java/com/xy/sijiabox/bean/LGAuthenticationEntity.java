package com.xy.sijiabox.bean;

/**
 * The answer to a real-name check request; callers read only the envelope code and message.
 */
public class LGAuthenticationEntity {
}
