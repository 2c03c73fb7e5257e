package com.xy.sijiabox.bean;

/**
 * The order detail handed to OrderDetailsContract.View.order_get_data; nothing reads its content.
 */
public class OrderDetailsEntity {
}
