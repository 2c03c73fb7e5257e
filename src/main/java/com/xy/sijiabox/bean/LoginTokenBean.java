/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.xy.sijiabox.bean;

public class LoginTokenBean {
}
