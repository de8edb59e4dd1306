// Stand-in for the TopOn (AnyThink) mediation host (can't be had here): base of a native adapter; the ads come back through the load or bid result; see README.
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
