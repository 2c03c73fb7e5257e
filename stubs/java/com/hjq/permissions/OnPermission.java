// Stand-in for XXPermissions (not served here): only the members this app calls.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all of the asked permissions are granted; all is true when none was refused. */
    void hasPermission(List<String> granted, boolean all);

    /** Some permissions were refused; never is true when the system will not ask again. */
    void noPermission(List<String> denied, boolean never);
}
