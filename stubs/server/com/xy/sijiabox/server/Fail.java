/* Stand-in backend (see Server): a checked failure, answered as HTTP 200 with a non-200 code and a message. */
package com.xy.sijiabox.server;

import com.google.gson.JsonElement;

class Fail extends RuntimeException {
    final int code;
    JsonElement data;

    Fail(int code, String message) { super(message, null, false, false); this.code = code; }

    Fail(int code, String message, JsonElement data) { this(code, message); this.data = data; }

    static Fail bad(String message) { return new Fail(400, message); }

    static Fail missing(String what) { return new Fail(500, "record not found: " + what); }
}
