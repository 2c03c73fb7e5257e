// Stand-in for RxPermissions (not served here): only the members this app calls.
package com.tbruyelle.rxpermissions2;

public class Permission {

    /** The permission name; for a combined request, the names joined with ", ". */
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }

    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted + '}';
    }
}
