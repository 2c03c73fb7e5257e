/*
 * Declares an empty class with no fields, methods or interfaces.
 */
package com.xy.sijiabox.api;

public class ListLickApi {

}
