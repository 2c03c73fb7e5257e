package com.xy.sijiabox.bean;

/**
 * The answer of the token and password requests of ApiImpl; nothing reads its content.
 */
public class LoginBean {
}
