// Replacement for the outside badgenumber library (not part of this code base): sets the launcher badge with the BADGE_COUNT_UPDATE broadcast; see README.
package badgenumber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public final class BadgeNumberManager {
    private static final BadgeNumberManager INSTANCE = new BadgeNumberManager();

    private BadgeNumberManager() {
    }

    public static BadgeNumberManager getInstance() {
        return INSTANCE;
    }

    public void setBadgeNumber(Context context, int number) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", launcher.getPackageName());
        intent.putExtra("badge_count_class_name", launcher.getClassName());
        context.sendBroadcast(intent);
    }
}
