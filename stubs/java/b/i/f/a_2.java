package b.i.f;

import android.content.Context;
import android.os.Process;

/**
 * Stand-in for the core compat library's ContextCompat (shrunk name): the permission check.
 */
public class a_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
